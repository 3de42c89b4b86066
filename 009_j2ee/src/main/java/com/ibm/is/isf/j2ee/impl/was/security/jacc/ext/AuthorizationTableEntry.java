package com.ibm.is.isf.j2ee.impl.was.security.jacc.ext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One role of an application's authorization table: the users and groups mapped to it,
 * and whether everyone or all authenticated users are.
 */
public class AuthorizationTableEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private String roleId;
	private boolean everyoneSubject;
	private boolean authenticatedUsersSubject;
	private List users = new ArrayList();
	private List groups = new ArrayList();

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public boolean getEveryoneSubject() {
		return everyoneSubject;
	}

	public void setEveryoneSubject(boolean everyoneSubject) {
		this.everyoneSubject = everyoneSubject;
	}

	public boolean getAuthenticatedUsersSubject() {
		return authenticatedUsersSubject;
	}

	public void setAuthenticatedUsersSubject(boolean authenticatedUsersSubject) {
		this.authenticatedUsersSubject = authenticatedUsersSubject;
	}

	/** @return the names of the users mapped to the role. */
	public List getUsers() {
		return users;
	}

	/** @return the names of the groups mapped to the role. */
	public List getGroups() {
		return groups;
	}
}
