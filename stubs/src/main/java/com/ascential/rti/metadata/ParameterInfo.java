/*
 * Stand-in for com.ascential.rti.metadata.ParameterInfo of the Information Server RTI metadata API: only the members the plug-in calls.
 */
package com.ascential.rti.metadata;

public class ParameterInfo implements java.io.Serializable {
}
