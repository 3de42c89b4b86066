/*
 * Holds, under an identifier fixed at construction, three separate permission lists: unchecked,
 * excluded and per-role. Callers fill them either by adding to the list a getter returns or by
 * handing a whole list to a setter. The lists are raw, so nothing checks what kind of element they
 * hold.
 */
package com.ibm.is.isf.j2ee.impl.was.security.jacc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JACCContext implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String id;
	private List uncheckedPermissions;
	private List excludedPermissions;
	private List rolePermissions;	

	public JACCContext(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
	
	/**
	 * Each getter creates and keeps an empty list when none is set, so it never returns null and
	 * additions persist; setting null makes the next get start a fresh list.
	 */
	public List getUncheckedPermissions() {
		if (uncheckedPermissions == null)
			uncheckedPermissions = new ArrayList();
		return uncheckedPermissions;
	}
	
	public void setUncheckedPermissions(List list) {
		uncheckedPermissions = list;
	}

	public List getExcludedPermissions() {
		if (excludedPermissions == null)
			excludedPermissions = new ArrayList();
		return excludedPermissions;
	}

	public void setExcludedPermissions(List list) {
		excludedPermissions = list;
	}

	public List getRolePermissions() {
		if (rolePermissions == null)
			rolePermissions = new ArrayList();
		return rolePermissions;
	}

	public void setRolePermissions(List list) {
		rolePermissions = list;
	}

}
