/*
 * Stand-in for the RTI metadata API of the Information Server services tier (com.ascential.rti.metadata):
 * only the members the plug-ins call.
 */
package com.ascential.rti.metadata;

import java.io.Serializable;
import java.net.URL;
import java.util.Calendar;

/** A service of an application, with its operations and the location of its WSDL. */
public class ServiceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String fName;
	private final String fDescription;
	private final String fContact;
	private final String fCreatedBy;
	private final String fVersion;
	private final Calendar fCreationDate;
	private final Calendar fLastModifiedDate;
	private final String fLastModifiedBy;
	private final URL fDescriptionPage;
	private final String fWsdlLocation;
	private final OperationInfo[] fOperations;

	public ServiceInfo(String name, String description, String contact, String createdBy, String version, Calendar creationDate, Calendar lastModifiedDate, String lastModifiedBy, URL descriptionPage, String wsdlLocation, OperationInfo[] operations) {
		fName = name;
		fDescription = description;
		fContact = contact;
		fCreatedBy = createdBy;
		fVersion = version;
		fCreationDate = creationDate;
		fLastModifiedDate = lastModifiedDate;
		fLastModifiedBy = lastModifiedBy;
		fDescriptionPage = descriptionPage;
		fWsdlLocation = wsdlLocation;
		fOperations = operations;
	}

	public String getName() {
		return fName;
	}

	public String getDescription() {
		return fDescription;
	}

	public String getContact() {
		return fContact;
	}

	public String getCreatedBy() {
		return fCreatedBy;
	}

	public String getVersion() {
		return fVersion;
	}

	public Calendar getCreationDate() {
		return fCreationDate;
	}

	public Calendar getLastModifiedDate() {
		return fLastModifiedDate;
	}

	public String getLastModifiedBy() {
		return fLastModifiedBy;
	}

	public URL getDescriptionPage() {
		return fDescriptionPage;
	}

	public String getWsdlLocation() {
		return fWsdlLocation;
	}

	public OperationInfo[] getOperations() {
		return fOperations;
	}
}
