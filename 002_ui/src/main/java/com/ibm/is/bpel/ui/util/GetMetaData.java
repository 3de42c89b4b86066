/*
 * Fetches server metadata as a progress-reporting operation. It builds an authentication object
 * from the stored user and password, retrieves metadata from the server with it and the port, and
 * then keeps both for the getters. Callers construct it, run it, and then read
 * getInfoServerMetaData and getAuthentication; both return null until a run succeeds.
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

public class GetMetaData implements IRunnableWithProgress {
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern(); //$NON-NLS-1$

  private String fServer;

  private String fUser;
  private String fPassword;
  /**
   * The port is passed to the lookup as is and stored in the metadata as its decimal string, e.g.
   * 9080 becomes "9080".
   */
  private int fWsdlPort;
  

  private InfoServerMetaData fInfoMetaData;

  private Serializable fInfoAuthentication;

  public GetMetaData(String server, String user, String password,
      int bootStrapPortOrWsdlPort) {
    super();
    fServer = server;
    fUser = user;
    fPassword = password;
    fWsdlPort = bootStrapPortOrWsdlPort;
  }

  public void run(IProgressMonitor monitor) throws InvocationTargetException,
      InterruptedException {

    // There are three work units: one for creating the authentication object and two for the
    // lookup.
    monitor.beginTask(Messages.getString("GetMetaData.Retrieving_Meta_Data_Task_Label"), 3); //$NON-NLS-1$

    // Create the property object
    monitor.subTask(Messages
        .getString("GetMetaData.Create_Authentication_Object_Task_Label")); //$NON-NLS-1$
    Serializable authentication = ISMetaDataLookup.createAuthObject(fUser,
        fPassword);
    monitor.worked(1);
    // Retrieve meta data from infoserver
    MetaData md = null;
    // The sub-monitor maps whatever progress the lookup reports onto the remaining 2 units.
    IProgressMonitor tmp = new SubProgressMonitor(monitor, 2);
    try {
      md = ISMetaDataLookup.retrieveMetaData(fServer, authentication, fWsdlPort, tmp);
    } catch (ISMetaDataLookup.MetaDataLookupFailedException e) {
      // A lookup failure ends the task and is rethrown wrapped, leaving both results unset.
      monitor.done();
      throw new java.lang.reflect.InvocationTargetException(e);
    }

    fInfoMetaData = new InfoServerMetaData(authentication, md, fServer, String.valueOf(fWsdlPort));
    fInfoAuthentication = authentication;
    monitor.done();
  }

  public InfoServerMetaData getInfoServerMetaData() {
    return fInfoMetaData;
  }

  public Serializable getAuthentication() {
    return fInfoAuthentication;
  }

}
