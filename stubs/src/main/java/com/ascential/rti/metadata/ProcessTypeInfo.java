/*
 * Stand-in for com.ascential.rti.metadata.ProcessTypeInfo of the Information Server RTI metadata API: only the members the plug-in calls.
 */
package com.ascential.rti.metadata;

public class ProcessTypeInfo implements java.io.Serializable {
}
