/*
 * A serializable value holder for one directory user. The constructor sets only the principal id,
 * and each other attribute stays null until its setter is called. Every field is a plain String
 * read and written through accessors with no validation, so phone numbers, addresses and names
 * keep whatever text the caller stores.
 */
package com.ibm.is.isf.j2ee.security;

import java.io.Serializable;

/**
 * A user of the user directory: its principal id and the attributes a directory search may match.
 */
public class J2EEUser implements Serializable {

	/**
	 * Deserialization compares this value with the class's, so it stays 1 while the stored form is
	 * meant to stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The only value required at construction; setPrincipalId can still replace it.
	 */
	private String principalId;
	private String firstName;
	private String lastName;
	private String emailAddress;
	private String title;
	private String jobTitle;
	/**
	 * The phone, pager and fax fields below hold free text with no format checks.
	 */
	private String homePhoneNumber;
	private String imName;
	private String location;
	private String officePhoneNumber;
	private String cellPhoneNumber;
	private String pagerNumber;
	private String faxNumber;
	/**
	 * The whole business address is one string, not split into parts.
	 */
	private String businessAddress;
	private String organization;

	public J2EEUser(String principalId) {
		this.principalId = principalId;
	}

	public String getPrincipalId() {
		return principalId;
	}

	public void setPrincipalId(String principalId) {
		this.principalId = principalId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getEmailAddress() {
		return emailAddress;
	}

	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getHomePhoneNumber() {
		return homePhoneNumber;
	}

	public void setHomePhoneNumber(String homePhoneNumber) {
		this.homePhoneNumber = homePhoneNumber;
	}

	public String getImName() {
		return imName;
	}

	public void setImName(String imName) {
		this.imName = imName;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getOfficePhoneNumber() {
		return officePhoneNumber;
	}

	public void setOfficePhoneNumber(String officePhoneNumber) {
		this.officePhoneNumber = officePhoneNumber;
	}

	public String getCellPhoneNumber() {
		return cellPhoneNumber;
	}

	public void setCellPhoneNumber(String cellPhoneNumber) {
		this.cellPhoneNumber = cellPhoneNumber;
	}

	public String getPagerNumber() {
		return pagerNumber;
	}

	public void setPagerNumber(String pagerNumber) {
		this.pagerNumber = pagerNumber;
	}

	public String getFaxNumber() {
		return faxNumber;
	}

	public void setFaxNumber(String faxNumber) {
		this.faxNumber = faxNumber;
	}

	public String getBusinessAddress() {
		return businessAddress;
	}

	public void setBusinessAddress(String businessAddress) {
		this.businessAddress = businessAddress;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}
}
