/*
 * Stand-in for the RTI metadata API of the Information Server services tier (com.ascential.rti.metadata):
 * only the members the plug-ins call.
 */
package com.ascential.rti.metadata;

import java.io.Serializable;
import javax.xml.namespace.QName;

/** A parameter of an operation, typed by an XSD type. */
public class ParameterInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String fName;
	private final String fDescription;
	private final QName fTypeName;

	public ParameterInfo(String name, String description, QName typeName) {
		fName = name;
		fDescription = description;
		fTypeName = typeName;
	}

	public String getName() {
		return fName;
	}

	public String getDescription() {
		return fDescription;
	}

	public QName getTypeName() {
		return fTypeName;
	}
}
