/*
 * A serializable value holder for one directory group. The constructor sets only the principal id;
 * every other attribute starts as null. All fields are read and written through plain accessors
 * that do no validation or copying.
 */
package com.ibm.is.isf.j2ee.security;

import java.io.Serializable;

/**
 * A group of the user directory: its principal id and the attributes a directory search may match.
 */
public class J2EEGroup implements Serializable {

	/**
	 * Fixed at 1, so serialized groups stay readable while this value is unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The key given to the constructor; setPrincipalId can still replace it, including with null.
	 */
	private String principalId;
	private String name;
	private String groupType;
	private String webAddress;
	private String location;
	private String emailAddress;
	private String organization;

	public J2EEGroup(String principalId) {
		this.principalId = principalId;
	}

	public String getPrincipalId() {
		return principalId;
	}

	public void setPrincipalId(String principalId) {
		this.principalId = principalId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getWebAddress() {
		return webAddress;
	}

	public void setWebAddress(String webAddress) {
		this.webAddress = webAddress;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}
}
