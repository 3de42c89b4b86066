/*
 * Checked exception that carries a message, an underlying cause, or both, passing each straight to
 * the Exception constructors.
 */
package com.ibm.is.isf.j2ee.config;

/**
 * General J2EEConfigurator Exception 
 */
public class J2EEConfiguratorException extends java.lang.Exception
{
    static final long serialVersionUID = 1L;
    
	public J2EEConfiguratorException(String m)
	{
		super(m);
	}

	public J2EEConfiguratorException(Throwable ex)
	{
		super(ex);
	}

	public J2EEConfiguratorException(String m, Throwable ex)
	{
		super(m, ex);
	}

}
