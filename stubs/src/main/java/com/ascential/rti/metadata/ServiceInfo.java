/*
 * Stand-in for com.ascential.rti.metadata.ServiceInfo of the Information Server RTI metadata API: only the members the plug-in calls.
 */
package com.ascential.rti.metadata;

public class ServiceInfo implements java.io.Serializable {
}
