/*
 * Checked exception raised by client operations such as initRuntime and runAs; holds a message, a
 * cause, or both.
 */
package com.ibm.is.isf.j2ee;

public class J2EEClientException extends Exception
{
	static final long serialVersionUID = 1L ;

	public J2EEClientException( String msg )
	{
		super( msg );
	}

	public J2EEClientException( Throwable inner )
	{
		super( inner );
	}
	
	public J2EEClientException( String msg, Throwable inner )
	{
		super( msg, inner );
	}
}
