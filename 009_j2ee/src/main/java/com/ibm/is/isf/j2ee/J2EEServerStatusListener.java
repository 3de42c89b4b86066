package com.ibm.is.isf.j2ee;

/**
 * Receives notifications about the server's running state.
 */
public interface J2EEServerStatusListener
{

	/**
	 * be called when the server is running.
	 */
	public void serverRunning() ;

	/**
	 * be called immediate after the server receives the 
	 * 	stopping request.
	 */
	public void serverStopping() ;

}
