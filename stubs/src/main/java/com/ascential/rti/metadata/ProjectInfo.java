/*
 * Stand-in for the RTI metadata API of the Information Server services tier (com.ascential.rti.metadata):
 * only the members the plug-ins call.
 */
package com.ascential.rti.metadata;

import java.io.Serializable;

/** A project of the services tier. */
public class ProjectInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String fName;
	private final String fDescription;

	public ProjectInfo(String name, String description) {
		fName = name;
		fDescription = description;
	}

	public String getName() {
		return fName;
	}

	public String getDescription() {
		return fDescription;
	}
}
