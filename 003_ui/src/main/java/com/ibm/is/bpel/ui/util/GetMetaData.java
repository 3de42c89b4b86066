/*
 * Fetches server metadata as a progress-reporting job: run builds an authentication object from
 * the stored user and password, asks ISMetaDataLookup for metadata over the WSDL port, then
 * packages both with the server and port strings into an InfoServerMetaData. Both getters return
 * null until run has finished without throwing.
 */
package com.ibm.is.bpel.ui.util;

import com.ascential.rti.metadata.MetaData;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.metadata.ISMetaDataLookup;
import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class GetMetaData implements IRunnableWithProgress
{
  public static final String COPYRIGHT =
    "\n\nLicensed Material - Property of Acme\n5724-I66\n\u00a9 Copyright Acme Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
    
  private String fServer;
  private String fUser;
  private String fPassword;
  private InfoServerMetaData fInfoMetaData;
  private Serializable fInfoAuthentication;
  private int fJndiPort;
  private int fWsdlPort;
	
	public GetMetaData(String server, String user, String password, int jndiPort, int wsdlPort) {
		fServer = server;
		fUser = user;
		fPassword  = password;
		fJndiPort = jndiPort;
		fWsdlPort = wsdlPort;
	}

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
	  // Three units in total: one for the authentication step and two handed to the sub-monitor
	  // for the lookup.
	  monitor.beginTask(Messages.getString("GetMetaData.Retrieving_Meta_Data_Task_Label"), 3); //$NON-NLS-1$
	  	  	   
      monitor.subTask(Messages.getString("GetMetaData.Create_Authentication_Object_Task_Label")); //$NON-NLS-1$
      Serializable auth = ISMetaDataLookup.createAuthObject(fUser, fPassword);
  	  monitor.worked(1);

  	  MetaData metaData = null;
  	  IProgressMonitor subMonitor = new SubProgressMonitor(monitor, 2);
  		try {
  		  metaData = ISMetaDataLookup.retrieveMetaData(fServer, auth, fWsdlPort, subMonitor);
  		} catch (ISMetaDataLookup.MetaDataLookupFailedException mdle) {
  			// Ends the task before wrapping the failure, so the monitor is closed on this path
  			// too; callers reach the lookup exception through getCause.
  			monitor.done();
  			throw new InvocationTargetException(mdle);
  		}
  		// Ports are turned into strings, for example 9080 becomes "9080"; only the WSDL port was
  		// used for the lookup, and the JNDI port is just passed along.
  		fInfoMetaData = new InfoServerMetaData(auth, metaData, fServer, String.valueOf(fWsdlPort), String.valueOf(fJndiPort));
  		fInfoAuthentication = auth;
  		monitor.done();
	}

	/**
	 * @return Returns the infoMetaData.
	 */
	public InfoServerMetaData getInfoServerMetaData() {
	  return fInfoMetaData;
	}

	/**
	 * @return Returns the authentication.
	 */
	public Serializable getAuthentication() {
	  return fInfoAuthentication;
	}
}
