/*
 * Supplies the icon and text that a JFace viewer shows for information server applications,
 * services and operations. Both label methods test the element's runtime type and handle only
 * those three types. Icons come from the plugin's shared image registry by key, and text is built
 * from each element's detail object. Listener registration and disposal hold no state, so the
 * provider can be shared or discarded freely.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.InfoServerApplication;
import com.ibm.is.bpel.ui.metadata.InfoServerOperation;
import com.ibm.is.bpel.ui.metadata.InfoServerService;
import com.ibm.is.isd.integration.client.ServiceOperationDetails;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

/**
 * This class provides the labels of the server applications, deployed on
 * information server, in the WSDL browsing dialog.
 * 
 */
public class InfoServiceLabelProvider implements ILabelProvider
{
    /**
    * Copyright
    */
    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor 2006, 2008 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n".intern();

    /**
     * Returns the icon of the passed in <code>element</code>.
     * Only Operations, Web Services or Applications get an icon.
     */
	public Image getImage(Object element) 
	{
        // Each branch looks up a registry key; JFace's ImageRegistry returns null for a key that
        // was never registered, so a missing image shows as no icon rather than an error.
        if (element instanceof InfoServerOperation) {
            return UIPlugin.getDefault().getImageRegistry().get("obj16/ws_oprtion_obj.gif");
        } else if (element instanceof InfoServerService) {
    		return UIPlugin.getDefault().getImageRegistry().get("pal/infsrvi_pal.gif");
        } else if (element instanceof InfoServerApplication) {
        		return UIPlugin.getDefault().getImageRegistry().get("obj16/app_obj.gif");
        }
        // Any other element, null included, gets no icon.
        return null;
	}

	/**
	 * Returns the label of the specified element.
	 */
	public String getText(Object element)
	{
	      // Stays null for an element of any other type, so such nodes show no text.
	      String retVal = null;
	      
	      if (element instanceof InfoServerApplication)
	      {
	        retVal = ((InfoServerApplication)element).getApplicationDetails().getName(); 
	      }
	      else if (element instanceof InfoServerService)
	      {
	        retVal = ((InfoServerService)element).getServiceInfo().getName(); 
	      }
	      else if (element instanceof InfoServerOperation)
	      {
		  	ServiceOperationDetails operDetails = ((InfoServerOperation)element).getOperation();
		  	String description = "";
		  			
		  	// The description is appended only when it is non-null and non-empty: name "getOrder"
		  	// with description "Reads an order" gives "getOrder - Reads an order", while a null or
		  	// "" description gives just "getOrder".
		  	if (operDetails.getDescription() != null && (operDetails.getDescription().length() > 0)) {
		  		description = " - " + operDetails.getDescription();  //$NON-NLS-1$
		  	} 
			retVal = operDetails.getName() + description;
		  }

		return retVal;
	}

	/**
	 * Does nothing
	 */
	public void addListener(ILabelProviderListener listener) 
	{

	}

	/**
	 * Does nothing
	 */
	public void dispose() 
	{

	}

	/**
	 * Returns false
	 */
	public boolean isLabelProperty(Object element, String property) 
	{
		// False tells the viewer that no property change on an element ever requires its label to
		// be refreshed.
		return false;
	}

	/**
	 * Does nothing
	 */
	public void removeListener(ILabelProviderListener listener) 
	{

	}

}
