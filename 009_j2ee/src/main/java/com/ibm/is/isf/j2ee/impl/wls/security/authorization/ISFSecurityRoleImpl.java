/*
 * Represents a WebLogic security role identified only by its name: equality and the hash both
 * derive from the name, so two instances built from "Admin" are equal and hash alike.
 */
package com.ibm.is.isf.j2ee.impl.wls.security.authorization;

import java.io.Serializable;

import weblogic.security.service.SecurityRole;

/**
 * Defines the role
 */
public class ISFSecurityRoleImpl implements SecurityRole, Serializable
{
	private static final long serialVersionUID = 1L;

	private String roleName;
	private int hashCode;
	public ISFSecurityRoleImpl( String name )
	{
		this.roleName=name;
		// Computed once, since the name never changes; a null name makes this line throw
		// NullPointerException.
		hashCode=roleName.hashCode()+17;
	}
	
	public boolean equals( Object genericRole )
	{
		if (genericRole == null)
			return false;

		if (this == genericRole)
			return true;

		if ((genericRole instanceof ISFSecurityRoleImpl) == false)
			return false;

		ISFSecurityRoleImpl sampleRole = (ISFSecurityRoleImpl) genericRole;

		// Compare the names
		if (this.roleName.equals(sampleRole.getName()) == false)
			return false;

		return true;
	}
	
	public String toString()
	{
		return roleName;
	}
	public int hashCode()
	{
		return hashCode;
	}

	public String getName()
	{
		return roleName;
	}

	public String getDescription()
	{
		return "";
	}
	
}
