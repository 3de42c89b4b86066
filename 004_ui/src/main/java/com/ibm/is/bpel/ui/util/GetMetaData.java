/*
 * A runnable-with-progress that fetches metadata from an Information Server, for a progress dialog
 * or service to call run on. run builds an authentication object from the user and password, then
 * retrieves the metadata using the server name and the JNDI and WSDL ports. It wraps both in an
 * InfoServerMetaData. The getters return null until a run has completed successfully.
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

/** This class is for retrieving the metadata from the Information
 * Server as a runnable with progress.
 */
public class GetMetaData implements IRunnableWithProgress {

    public static final String COPYRIGHT =
	    "\n\nLicensed Material - Property of Example Vendor Inc.\n" + //$NON-NLS-1$
	    "5724-I66\n" + //$NON-NLS-1$
	    "\u00A9 Copyright Example Vendor Inc. 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
	    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	    "restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n".intern(); //$NON-NLS-1$
    
    private String fServer;
    private String fUser;
    private String fPassword;

    private InfoServerMetaData fInfoMetaData;
    private Serializable fInfoAuthentication;
    private int fJndiPort;
    private int fWsdlPort;

    /**
     * Only stores the connection settings; no network access happens until run.
     */
    public GetMetaData(String server, String user, String password, int jndiPort, int wsdlPort) {
        this.fServer = server;
        this.fUser = user;
        this.fPassword = password;
        this.fJndiPort = jndiPort;
        this.fWsdlPort = wsdlPort;
    }

    public void run(IProgressMonitor monitor)
	    throws InvocationTargetException, InterruptedException {

        // The task has three units: one for building the authentication object, and two handed to
        // the lookup through a SubProgressMonitor.
        monitor.beginTask(
                Messages.getString("GetMetaData.Retrieving_Meta_Data_Task_Label"), 3); //$NON-NLS-1$
        monitor.subTask(
                Messages.getString("GetMetaData.Create_Authentication_Object_Task_Label")); //$NON-NLS-1$
        Serializable authentication = ISMetaDataLookup.createAuthObject(this.fUser, this.fPassword);
        monitor.worked(1);
    
        MetaData metaData;
        
        SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 2);
        try {
            metaData = ISMetaDataLookup.retrieveMetaData(
                    this.fServer, authentication, this.fJndiPort, this.fWsdlPort, subMonitor);
        } catch (ISMetaDataLookup.MetaDataLookupFailedException e) {
            // A lookup failure ends the monitor and is rethrown wrapped in
            // InvocationTargetException, the form IRunnableWithProgress callers unwrap. The result
            // fields keep their previous values.
            monitor.done();
            throw new InvocationTargetException(e);
        }
        
        // The ports are passed as strings in WSDL-then-JNDI order, the reverse of this class's
        // constructor.
        this.fInfoMetaData = new InfoServerMetaData(
                authentication, metaData, this.fServer, 
                String.valueOf(this.fWsdlPort), String.valueOf(this.fJndiPort));
        this.fInfoAuthentication = authentication;
        monitor.done();
    }
    
    public InfoServerMetaData getInfoServerMetaData() {
        return fInfoMetaData;
    }

    public Serializable getAuthentication() {
        return this.fInfoAuthentication;
    }

}
