package com.ibm.is.bpel.ui.metadata;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.is.isd.integration.client.ApplicationDetails;
import com.ibm.is.isd.integration.client.IntegrationException;
import com.ibm.is.isd.integration.client.ServiceBindingDetails;
import com.ibm.is.isd.integration.client.ServiceDetails;
import com.ibm.is.isd.integration.client.ServiceName;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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

  private InfoServerService[] fServices;
  private ApplicationDetails fApplicationDetails;

  /**
   * @param parent
   * @param applicationDetails
   */
  public InfoServerApplication(IInfoServerMetaDataObject parent, ApplicationDetails applicationDetails) {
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
    	 ServiceName[] services = getIntegrationService().getServicesInApplication(fApplicationDetails.getId());
    	 
    	 List serviceDataList = new ArrayList();
         for (ServiceName serviceName : services) {
        	 // get the binding information for the service
        	 ServiceBindingDetails[] sbd = getIntegrationService().getServiceBindings(serviceName.getId());
        	 // Loop and checks if there is a SOAP/HTTP binding type (type 1)
        	 for (ServiceBindingDetails serviceBindingDetails : sbd) {
				if (serviceBindingDetails.getType() == 1) {
			         ServiceDetails[] sd = getIntegrationService().getServiceDetails(new String[]{serviceName.getId()});
			         serviceDataList.add(new ServiceDataStorage(sd[0], sbd));
					 break;
				}
        	 
			}
         }
         fServices = new InfoServerService[serviceDataList.size()];
         int loopcount = 0;
         for (Iterator iterator = serviceDataList.iterator(); iterator.hasNext();) {
			ServiceDataStorage serviceContainer = (ServiceDataStorage) iterator.next();
			 ServiceDetails serviceDetails = serviceContainer.getServiceDetail();
	         ServiceBindingDetails[] sbdObj = serviceContainer.getServiceBindingsArr();
			 fServices[loopcount] = new InfoServerService(this, serviceDetails, sbdObj);
	         loopcount++;
         }
    	}catch(IntegrationException ie) {
    		String message;
    		if (ie.getCause() == null) {
    		  message = ie.getMessage();
    		} else {
    		  message = ie.getCause().getMessage();
    		}
    		
    		DmaUIUtil.popUserError(Messages.getString("DmaUIUtil.Dialog_Error_Title"), message); //$NON-NLS-1$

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
    fServices = services;
  }
  
  /**
   * @return ApplicationDetails
   */
  public ApplicationDetails getApplicationDetails() {
    return fApplicationDetails;
  }
  
  /**
   * @see com.ibm.is.bpel.ui.metadata.IInfoServerMetaDataObject#getChildren()
   */
  public IInfoServerMetaDataObject[] getChildren() throws InvocationTargetException {
    return getServices();
  }
  private class ServiceDataStorage {
	  private ServiceDetails fServiceDetail;
      private ServiceBindingDetails[] fBindingDetailArr;
      
      public ServiceDataStorage(ServiceDetails serviceDetails, ServiceBindingDetails[] bindingDetails) {
    	  fServiceDetail = serviceDetails;
    	  fBindingDetailArr = bindingDetails;
      }
      
	public ServiceDetails getServiceDetail() {
		return fServiceDetail;
	}

	public ServiceBindingDetails[] getServiceBindingsArr() {
		return fBindingDetailArr;
	}
  }
}
