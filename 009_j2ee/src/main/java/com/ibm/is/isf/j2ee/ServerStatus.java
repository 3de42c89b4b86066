/*
 * Fixed set of server startup states, Started and Other, each a singleton registered in a static
 * map by its string value so fromValue and deserialization return the same instances.
 */
package com.ibm.is.isf.j2ee;

import java.io.Serializable;
import java.util.HashMap;

/**
 * it only records the server's startup status.
 */
public class ServerStatus implements Serializable
{
	static final long serialVersionUID = 1L ;

	private String value ;
	/**
	 * Must stay above Started and Other: static initializers run in textual order, and the
	 * constructor puts into this map.
	 */
	private static HashMap table = new HashMap();

	public static final String STARTED_STATUS = "STARTED" ;
	public static final String OTHER_STATUS = "OTHER" ;

	protected ServerStatus( String value )
	{
		this.value = value ;
		table.put( value, this );
	}

	public static final ServerStatus Started = new ServerStatus( STARTED_STATUS );
	public static final ServerStatus Other = new ServerStatus( OTHER_STATUS );

	public String getValue()
	{
		return value ;
	}

	public static ServerStatus fromValue( String value )
	{
		ServerStatus type = (ServerStatus) table.get( value );
		if( type == null )
			throw new IllegalStateException() ;
		return type ;
	}

	public boolean equals( Object obj )
	{
		if( obj != null && obj instanceof ServerStatus )
		{
			return ((ServerStatus)obj).getValue().equals( value );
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

	/**
	 * Swaps a deserialized copy for the registered instance; an unknown value throws
	 * IllegalStateException.
	 */
	public Object readResolve()
	{
		return fromValue( value );
	}

}
