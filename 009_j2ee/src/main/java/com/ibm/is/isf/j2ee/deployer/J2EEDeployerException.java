/*
 * Checked exception built from a message, a cause, or both, with each value handed unchanged to
 * Exception.
 */
package com.ibm.is.isf.j2ee.deployer;

/**
 * General J2EEDeployer Exception 
 */
public class J2EEDeployerException extends java.lang.Exception
{
    static final long serialVersionUID = 1L;
    
	public J2EEDeployerException(String m)
	{
		super(m);
	}

	public J2EEDeployerException(Throwable ex)
	{
		super(ex);
	}

	public J2EEDeployerException(String m, Throwable ex)
	{
		super(m, ex);
	}

}
