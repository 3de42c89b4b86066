/*
 * Checked exception holding a message, a wrapped cause, or both, with serialVersionUID fixed at 1
 * for serialization.
 */
package com.ibm.is.isf.j2ee;

public class J2EEFactoryException extends Exception
{
	static final long serialVersionUID = 1L ;

	public J2EEFactoryException( String msg )
	{
		super( msg );
	}

	public J2EEFactoryException( Throwable inner )
	{
		super( inner );
	}
	
	public J2EEFactoryException( String msg, Throwable inner )
	{
		super( msg, inner );
	}
}
