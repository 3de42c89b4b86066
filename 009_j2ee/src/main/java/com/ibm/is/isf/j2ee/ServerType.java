/*
 * Closed set of server kinds WEBSPHERE, WEBLOGIC and COSMINEXUS, each a singleton keyed by its
 * string value in a static lookup map.
 */
package com.ibm.is.isf.j2ee;

import java.io.Serializable;
import java.util.HashMap;

/**
 * it only records the J2EE server type.
 */
public class ServerType implements Serializable
{
	static final long serialVersionUID = 1L ;

	private String value ;
	private static HashMap table = new HashMap();

	public static final String WEBSPHERE_VALUE = "WEBSPHERE" ;
	public static final String WEBLOGIC_VALUE = "WEBLOGIC" ;
	public static final String COSMINEXUS_VALUE = "COSMINEXUS" ;

	/**
	 * Protected so a subclass can add kinds; each construction registers itself, and a repeated
	 * value replaces the earlier map entry.
	 */
	protected ServerType( String value )
	{
		this.value = value ;
		table.put( value, this );
	}

	public static final ServerType WEBSPHERE = new ServerType( WEBSPHERE_VALUE );
	public static final ServerType WEBLOGIC = new ServerType( WEBLOGIC_VALUE );
	public static final ServerType COSMINEXUS = new ServerType( COSMINEXUS_VALUE );

	public String getValue()
	{
		return value ;
	}

	/**
	 * Case-sensitive lookup: fromValue("WEBLOGIC") returns WEBLOGIC, while "weblogic" or null
	 * finds nothing and throws IllegalStateException.
	 */
	public static ServerType fromValue( String value )
	{
		ServerType type = (ServerType) table.get( value );
		if( type == null )
			throw new IllegalStateException() ;
		return type ;
	}

	/**
	 * Equality is by string value, so a subclass instance with the same value equals the constant.
	 */
	public boolean equals( Object obj )
	{
		if( obj != null && obj instanceof ServerType )
		{
			return ((ServerType)obj).getValue().equals( value );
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
