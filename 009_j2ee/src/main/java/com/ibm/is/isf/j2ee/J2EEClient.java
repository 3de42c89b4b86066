/*
 * Declares the client-side runtime contract: report the server type, supply a JAAS configuration
 * name and callback handler, initialize from an options Hashtable, and set or run under a Subject.
 */
package com.ibm.is.isf.j2ee;

import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Hashtable;

import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;

public interface J2EEClient {
	public ServerType getServerType() ;

	public String getJAASConfigName() ;
	public CallbackHandler getCallbackHandler( String registryType, String iforDomainName, Hashtable options ) ;

	public void initRuntime( Hashtable options ) throws J2EEClientException ;

	public void setCurrentSubject( Subject subject ) ;
	
	public Object runAs( Subject subject, PrivilegedAction action ) throws J2EEClientException ;
	/**
	 * Only this overload also declares PrivilegedActionException, which its callers must handle.
	 */
	public Object runAs( Subject subject, PrivilegedExceptionAction action ) throws J2EEClientException, PrivilegedActionException ;
}
