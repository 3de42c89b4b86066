/*
 * Root of the metadata tree for one server connection: it holds the credentials, metadata home,
 * host name and ports, and has no parent. getProjects and getProcessTypes each query the metadata
 * home once and cache the result until a setter replaces it. They differ on remote failure:
 * project lookup shows an error dialog and returns null, while process-type lookup wraps the error
 * in an InvocationTargetException for the caller to handle. getChildren exposes the projects, so
 * walks of the tree start from this object.
 */
package com.ibm.is.bpel.ui.metadata;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ascential.rti.metadata.MetaData;
import com.ascential.rti.metadata.ProcessTypeInfo;
import com.ascential.rti.metadata.ProjectInfo;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;

public class InfoServerMetaData implements IInfoServerMetaDataObject {
  
  /**
   * COPYRIGHT - start of copyright statement
   */
  public static final String COPYRIGHT =
		"\n\nLicensed Material - Property of IBM" + //$NON-NLS-1$
		"\n5724-I66" + //$NON-NLS-1$
		"\n\u00A9 Copyright IBM Corporation 2006, 2008 - All Rights Reserved." + //$NON-NLS-1$
		"\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$
		"\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

  /**
   * Cached project nodes; null means not loaded yet or the last load failed.
   */
  private InfoServerProject[] fProjects;
  /**
   * Cached raw process-type records from the server, kept unwrapped rather than as tree nodes.
   */
  private ProcessTypeInfo[] fProcessTypes;
  private MetaData fMetaData;
  private Serializable fAuth;
  private String fBootstrapPort;

  private String fServer;
  private String fServicePort;

  /**
   * Private no-argument constructor, so outside code can build a root only by supplying every
   * connection value.
   */
  private InfoServerMetaData() {
    
  }
  
  /**
   * @param auth
   * @param metaData
   * @param hostName
   * @param servicePort
   * @param bootstrapPort
   */
  public InfoServerMetaData(Serializable auth, MetaData metaData, String hostName, String servicePort, String bootstrapPort) {
    super();
    fAuth = auth;
    fMetaData = metaData;
    fServer = hostName;
    fServicePort = servicePort;
    fBootstrapPort = bootstrapPort;
  }
  
  /**
   * @return MetaData
   */
  public MetaData getMetaDataHome() {
    return fMetaData;
  }

  public Serializable getAuth() {
    return fAuth;
  }

  public String getBootstrapPort() {
    return fBootstrapPort;
  }
  
  /**
   * @see com.ibm.is.bpel.ui.metadata.IInfoServerMetaDataObject#getParent()
   */
  public IInfoServerMetaDataObject getParent() {
    // A null parent marks this object as the root of the tree.
    return null;
  }
  
  /**
   * Method getProjects.
   * @return InfoServerProject[]
   */
  public InfoServerProject[] getProjects() throws InvocationTargetException {
    if (fProjects == null) {
      try {
        ProjectInfo[] projects = getMetaDataHome().findAllProjects(getAuth());
        fProjects = new InfoServerProject[projects.length];
        for (int i = 0; i < projects.length; i++) {
          // Each project node gets this root as its parent.
          fProjects[i] = new InfoServerProject(this, projects[i]);
        }
      } catch(RemoteException ie) {
        String message;
        // Use the underlying cause's message when there is one; the wrapper's own message is the
        // fallback.
        if (ie.getCause() == null) {
          message = ie.getMessage();
        } else {
          message = ie.getCause().getMessage();
        }
        
        DmaUIUtil.popUserError(Messages.getString("DmaUIUtil.Dialog_Error_Title"), message); //$NON-NLS-1$

        // Returning null reports the failure to callers, and the empty cache makes the next call
        // retry.
        fProjects = null;
      }
    }
    return fProjects;
  }
  /**
   * Method setProjects.
   * @param projects InfoServerProject[]
   */
  public void setProjects(InfoServerProject[] projects) {
    fProjects = projects;
  }
  /**
   * Method getProcessTypes.
   * @return ProcessTypeDetails[]
   */
  public ProcessTypeInfo[] getProcessTypes() throws InvocationTargetException {
    if (fProcessTypes == null) {
      try {
        // If the server returns null, the cache stays null and the lookup repeats on the next
        // call.
        fProcessTypes = getMetaDataHome().findAllProcessTypes(getAuth());
      }catch(RemoteException ie) {
        // Unlike getProjects, no dialog is shown here; the failure goes to the caller and nothing
        // is cached.
        throw new InvocationTargetException(ie);
      }
    }
    return fProcessTypes;
  }
  /**
   * Method setProcessTypes.
   * @param processTypeDetails ProcessTypeDetails[]
   */
  public void setProcessTypes(ProcessTypeInfo[] processTypeDetails) {
    // Replaces the cache directly; passing null forces the next call to query the server.
    fProcessTypes = processTypeDetails;
  }
  
  /**
   * @see com.ibm.is.bpel.ui.metadata.IInfoServerMetaDataObject#getChildren()
   */
  public IInfoServerMetaDataObject[] getChildren() throws InvocationTargetException {
    return getProjects();
  }

  /**
   * Get the ISD server name
   * 
   * @return The server but not the port.
   */
  public String getServer() {
	  // Host name as given to the constructor.
	  return this.fServer;
  }

  /**
   * Get the ISD server port number
   * 
   * @return The port as a string.
   */
  public String getServicePort() {
      // Kept as the string given to the constructor, with no parsing or range check.
      return this.fServicePort;
  }
}
