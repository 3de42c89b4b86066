/*
 * Stand-in for the RTI metadata API of the Information Server services tier (com.ascential.rti.metadata):
 * only the members the plug-ins call.
 */
package com.ascential.rti.metadata;

import java.io.Serializable;

/** A kind of service provider (DataStage job, federated query, ...). */
public class ProcessTypeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String fName;
	private final String fDescription;

	public ProcessTypeInfo(String name, String description) {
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
