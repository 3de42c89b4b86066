/*
 * Stand-in for com.ascential.rti.metadata.ProjectInfo of the Information Server RTI metadata API: only the members the plug-in calls.
 */
package com.ascential.rti.metadata;

public class ProjectInfo implements java.io.Serializable {
}
