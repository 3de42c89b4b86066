/*
 * Holds a user's identity and login state in mutable fields; only the name is set by the
 * constructor, and everything else is set through setters. Roles and groups start as empty arrays
 * and can never become null, while properties is a live map that getProperties hands out directly.
 */
package com.ibm.is.isf.j2ee.impl.common.security;

import com.ibm.is.isf.j2ee.security.J2EEPrincipal;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The J2EEPrincipal of the WebSphere implementation: the user name with its session,
 * roles, groups and properties. Two principals are equal when name and session id are.
 */
public class J2EEPrincipalImpl implements J2EEPrincipal, Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String uniqueName;
	private String uniqueId;
	private String sessionId;
	private boolean isSystem;
	private boolean isTrusted;
	private boolean isHTTPBasicAuth;
	private boolean isHTTPFormAuth;
	private String[] roles = new String[0];
	private String[] groups = new String[0];
	/**
	 * Takes keys and values of any type; getProperty returns null both for a missing key and for a
	 * key mapped to null.
	 */
	private HashMap properties = new HashMap();
	private boolean sessionCreatedByLoginModule;

	public J2EEPrincipalImpl(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUniqueName() {
		return uniqueName;
	}

	public void setUniqueName(String uniqueName) {
		this.uniqueName = uniqueName;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public boolean isSystem() {
		return isSystem;
	}

	public void setIsSystem(boolean isSystem) {
		this.isSystem = isSystem;
	}

	public boolean isTrusted() {
		return isTrusted;
	}

	public void setIsTrusted(boolean isTrusted) {
		this.isTrusted = isTrusted;
	}

	public boolean isHTTPBasicAuth() {
		return isHTTPBasicAuth;
	}

	public void setIsHTTPBasicAuth(boolean isHttpBasicAuth) {
		this.isHTTPBasicAuth = isHttpBasicAuth;
	}

	public boolean isHTTPFormAuth() {
		return isHTTPFormAuth;
	}

	public void setIsHTTPFormAuth(boolean isHttpFormAuth) {
		this.isHTTPFormAuth = isHttpFormAuth;
	}

	public String[] getRoles() {
		return roles;
	}

	public void setRoles(String[] roles) {
		// A null argument becomes an empty array, and any other is cloned, so later changes to the
		// caller's array do not reach this principal.
		this.roles = roles == null ? new String[0] : roles.clone();
	}

	public String[] getGroups() {
		return groups;
	}

	public void setGroups(String[] groups) {
		this.groups = groups == null ? new String[0] : groups.clone();
	}

	public Object getProperty(Object key) {
		return properties.get(key);
	}

	public Object setProperty(Object key, Object value) {
		return properties.put(key, value);
	}

	public Map getProperties() {
		return properties;
	}

	/**
	 * Replaces the flag and returns its old value: set true, then false, returns true the second
	 * time.
	 */
	public boolean setISFSessionCreatedByLoginModule(boolean createdISFSession) {
		boolean previous = sessionCreatedByLoginModule;
		sessionCreatedByLoginModule = createdISFSession;
		return previous;
	}

	public boolean isISFSessionCreatedByLoginModule() {
		return sessionCreatedByLoginModule;
	}

	public boolean equals(Object another) {
		if (!(another instanceof J2EEPrincipalImpl)) {
			return false;
		}
		J2EEPrincipalImpl other = (J2EEPrincipalImpl) another;
		// String.valueOf turns a null field into "null", so two principals with null session ids
		// match, and a null name also matches the literal name "null".
		return String.valueOf(name).equals(String.valueOf(other.name)) && String.valueOf(sessionId).equals(String.valueOf(other.sessionId));
	}

	public int hashCode() {
		// Concatenating the fields stays consistent with equals: name "a" with a null session
		// hashes the text "anull" either way.
		return (String.valueOf(name) + sessionId).hashCode();
	}

	public String toString() {
		// Returns null when the name is null.
		return name;
	}
}
