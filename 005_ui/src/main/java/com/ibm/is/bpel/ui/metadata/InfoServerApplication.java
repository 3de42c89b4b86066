/*
 * Wraps one application's metadata record as a tree node whose children are its services, loaded
 * on first request. getServices asks the metadata home from the superclass for this application's
 * services, wraps each in an InfoServerService whose parent is this node, and caches the array so
 * later calls and getChildren reuse it. A remote failure is shown in an error dialog rather than
 * thrown, and leaves the cache null so the next call queries the server again.
 */
package com.ibm.is.bpel.ui.metadata;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ascential.rti.metadata.ApplicationInfo;
import com.ascential.rti.metadata.ServiceInfo;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;

public class InfoServerApplication extends AbstractInfoServerMetaData {
  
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
   * Cached child nodes; null means either not loaded yet or the last load failed.
   */
  private InfoServerService[] fServices;
  private ApplicationInfo fApplicationDetails;

  /**
   * @param parent
   * @param applicationDetails
   */
  public InfoServerApplication(IInfoServerMetaDataObject parent, ApplicationInfo applicationDetails) {
    super(parent);
    fApplicationDetails = applicationDetails;
    
  }
  /**
   * Method getServices.
   * @return InfoServerService[]
   */
  public InfoServerService[] getServices() throws InvocationTargetException {
    if (fServices == null) {
    	
    	try {
    	 ServiceInfo[] services = getMetaDataHome().findAllServicesInApplication(getAuth(), fApplicationDetails);
         fServices = new InfoServerService[services.length];
         // Output order follows the order the server returned, one node per ServiceInfo.
         for (int loopcount = 0; loopcount < services.length; loopcount++) {
			 fServices[loopcount] = new InfoServerService(this, services[loopcount]);
         }
    	}catch(RemoteException ie) {
    		String message;
    		// Use the underlying cause's message when there is one; the wrapper's own message is
    		// the fallback.
    		if (ie.getCause() == null) {
    		  message = ie.getMessage();
    		} else {
    		  message = ie.getCause().getMessage();
    		}
    		
    		DmaUIUtil.popUserError(Messages.getString("DmaUIUtil.Dialog_Error_Title"), message); //$NON-NLS-1$

    		// Clearing the cache makes this method return null to signal failure and retry the
    		// lookup on its next call.
    		fServices = null;
    	}
    }
    return fServices;
  }

  /**
 * Method setServices.
 * @param services InfoServerService[]
 */
  public void setServices(InfoServerService[] services) {
    // Replaces the cache directly; passing null forces the next getServices call to reload from
    // the server.
    fServices = services;
  }
  
  /**
   * @return ApplicationDetails
   */
  public ApplicationInfo getApplicationInfo() {
    return fApplicationDetails;
  }
  
  /**
   * @see com.ibm.is.bpel.ui.metadata.IInfoServerMetaDataObject#getChildren()
   */
  public IInfoServerMetaDataObject[] getChildren() throws InvocationTargetException {
    // Children are the services, so this can return null after a failed load.
    return getServices();
  }
}
