/*
 * Checked exception whose three constructors forward a message, a wrapped cause, or both to
 * Exception.
 */
package com.ibm.is.isf.j2ee.generator;

/**
 * General J2EEGenerator Exception 
 */
public class J2EEGeneratorException extends java.lang.Exception
{
    static final long serialVersionUID = 1L;
    
	public J2EEGeneratorException(String m)
	{
		super(m);
	}

	public J2EEGeneratorException(Throwable ex)
	{
		super(ex);
	}

	public J2EEGeneratorException(String m, Throwable ex)
	{
		super(m, ex);
	}

}
