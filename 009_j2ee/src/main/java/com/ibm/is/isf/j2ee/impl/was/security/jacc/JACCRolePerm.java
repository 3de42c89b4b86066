/*
 * Serializable pairing of a role identifier with that role's permission list, both filled through
 * protected setters after the no-argument constructor.
 */
package com.ibm.is.isf.j2ee.impl.was.security.jacc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JACCRolePerm implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String roleId;
	private List permissions;
	
	protected JACCRolePerm() {
	}

	/**
	 * Creates and keeps an empty list on first call when none is set, so the result is never null.
	 */
	protected List getPermissions() {
		if (permissions == null)
			permissions = new ArrayList();
		return permissions;
	}

	protected void setPermissions(List list) {
		permissions = list;
	}

	protected String getRoleId() {
		return roleId;
	}

	protected void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	
}
