/*
 * Closed set of user registry kinds keyed by lowercase codes (local, ldap, wim, isf, isfpam), with
 * equality, hashing and deserialization all based on that code.
 */
package com.ibm.is.isf.j2ee;

import java.io.Serializable;
import java.util.HashMap;

public class UserRegistryType implements Serializable
{
	static final long serialVersionUID = 1L ;

	private String value ;
	/**
	 * Declared before the five constants so it exists when their constructors register them.
	 */
	private static HashMap table = new HashMap();

	protected UserRegistryType( String value )
	{
		this.value = value ;
		table.put( value, this );
	}

	public static final UserRegistryType localOS = new UserRegistryType( "local" );
	public static final UserRegistryType LDAP = new UserRegistryType( "ldap" );
	public static final UserRegistryType WIM = new UserRegistryType( "wim" );
	public static final UserRegistryType Internal = new UserRegistryType( "isf" );
	public static final UserRegistryType InternalPAM = new UserRegistryType( "isfpam" );

	public String getValue()
	{
		return value ;
	}

	/**
	 * The codes appear only in the constructor calls, not in named String constants:
	 * fromValue("ldap") returns LDAP, but fromValue("LDAP") throws IllegalStateException.
	 */
	public static UserRegistryType fromValue( String value )
	{
		UserRegistryType type = (UserRegistryType) table.get( value );
		if( type == null )
			throw new IllegalStateException() ;
		return type ;
	}

	public boolean equals( Object obj )
	{
		if( obj != null && obj instanceof UserRegistryType )
		{
			return ((UserRegistryType)obj).getValue().equals( value );
		}
		return false ;
	}

	public int hashCode() 
	{
		return value.hashCode();
	}

	public String toString()
	{
		return value ;
	}

	public Object readResolve()
	{
		return fromValue( value );
	}

}
