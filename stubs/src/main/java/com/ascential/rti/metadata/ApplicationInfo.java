/*
 * Stand-in for com.ascential.rti.metadata.ApplicationInfo of the Information Server RTI metadata API: only the members the plug-in calls.
 */
package com.ascential.rti.metadata;

public class ApplicationInfo implements java.io.Serializable {
}
