/*
 * Checked exception declared by many J2EEServer queries; wraps a message, an underlying cause, or
 * both.
 */
package com.ibm.is.isf.j2ee;

public class J2EEServerException extends Exception
{
	static final long serialVersionUID = 1L ;

	public J2EEServerException( String msg )
	{
		super( msg );
	}

	public J2EEServerException( Throwable inner )
	{
		super( inner );
	}
	
	public J2EEServerException( String msg, Throwable inner )
	{
		super( msg, inner );
	}
}
