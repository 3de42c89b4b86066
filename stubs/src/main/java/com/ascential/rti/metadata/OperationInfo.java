/*
 * Stand-in for com.ascential.rti.metadata.OperationInfo of the Information Server RTI metadata API: only the members the plug-in calls.
 */
package com.ascential.rti.metadata;

public class OperationInfo implements java.io.Serializable {
}
