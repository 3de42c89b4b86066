/*
 * Stand-in for the RTI metadata API of the Information Server services tier (com.ascential.rti.metadata):
 * only the members the plug-ins call.
 */
package com.ascential.rti.metadata;

import java.io.Serializable;

/** An application of a project. */
public class ApplicationInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String fName;
	private final String fDescription;
	private final String fProjectName;

	public ApplicationInfo(String name, String description, String projectName) {
		fName = name;
		fDescription = description;
		fProjectName = projectName;
	}

	public String getName() {
		return fName;
	}

	public String getDescription() {
		return fDescription;
	}

	/** The project the application belongs to. */
	public String getProjectName() {
		return fProjectName;
	}
}
