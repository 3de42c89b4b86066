package com.ibm.is.bpel.ui.util;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.metadata.ISMetaDataLookup;
import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;
import com.ibm.is.isd.integration.client.Integration;
import com.ibm.is.isd.integration.client.IntegrationException;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Utility class used to execute long running tasks of retrieving the
 * InfoServer metadata and authenticating while the "Please wait..." progress
 * indicator is displayed
 */
public class GetMetaData implements IRunnableWithProgress {
	
    /**
    * Copyright
    */
    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor 2006, 2008 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n".intern();
	
	private String fServer;
	private String fUser;
	private String fPassword;
	private InfoServerMetaData fInfoMetaData;
	private int fWsdlPort;

	// ------------------------------------------------------------------------------------
	/**
	 * Constructor of class
	 * @param server name of InfoServer Services server
	 * @param user Name of User
	 * @param passwd Password of User
	 * @param wsdlPort WSDL port of InfoServer Services
	 */
	public GetMetaData (String server, String user, String passwd, int wsdlPort)
	{
		fServer = server;
		fUser = user;
		fPassword = passwd;
		fWsdlPort = wsdlPort;
	}
	
	// ------------------------------------------------------------------------------------
     /**
      * Run method of worker thread to create an Integration Object for authentication and to be used
      * to retrieve all required metadata information.
      * @param monitor Must not be null
      */	
	public void run (IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

		Integration service = null;

		monitor.beginTask(Messages.getString("GetMetaData.Retrieving_Meta_Data_Task_Label"), 3); //$NON-NLS-1$

		monitor.subTask(Messages.getString("GetMetaData.Create_Authentication_Object_Task_Label")); //$NON-NLS-1$
		monitor.worked(1);

		SubProgressMonitor subMonitor = new SubProgressMonitor (monitor, 2);
		try 
		{
			service = ISMetaDataLookup.createIntegrationService(fServer, fWsdlPort, subMonitor);
			service.login (fUser, fPassword);
		}
		catch (IntegrationException e)
		{
			monitor.done();
			throw new InvocationTargetException (e);
		}
		catch (ISMetaDataLookup.MetaDataLookupFailedException e)
		{
			monitor.done();
			throw new InvocationTargetException (e);
		}

		fInfoMetaData = new InfoServerMetaData (service, fServer, String.valueOf(fWsdlPort));
		monitor.done();
	}

	// ------------------------------------------------------------------------------------
	/**
	 * Retrieves the current instance of the InfoServer metadata
	 * @return Metadata
	 */
	public InfoServerMetaData getInfoServerMetaData()
	{
		return fInfoMetaData;
	}
}
