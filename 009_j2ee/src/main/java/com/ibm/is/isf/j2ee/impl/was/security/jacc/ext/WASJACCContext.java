package com.ibm.is.isf.j2ee.impl.was.security.jacc.ext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores the role configuration of an application context: its id and its
 * authorization table entries (roles, everyone, authenticated users).
 *
 */
public class WASJACCContext implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;  // Application context id
	private List authorizationTableEntries; // Used by role configurations
	
	public WASJACCContext(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public List getAuthorizationTableEntries() {
		if (authorizationTableEntries == null) authorizationTableEntries = new ArrayList();
		return authorizationTableEntries;
	}

	public void setAuthorizationTableEntries(List list) {
		authorizationTableEntries = list;
	}
}
