package com.ibm.is.bpel.ui.extension;

import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.InfoServerOperation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Provides access to any extensions of the <pre>isdetails</pre> extension
 * point.  These provide a way for other plugins to register new pages
 * of data on the details editor.
 */
public class ISDetailsExtensionRegistry {
	
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Software\n5724-I66\n\u00a9 Copyright Example Software 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Example Software.\n\n".intern();

	public static List EMPTY_LIST = new ArrayList();
	
	private List fDescriptors;
	
	public ISDetailsExtensionRegistry() {
		fDescriptors = new ArrayList();
	}

	/**
	 * Read through the <pre>isdetails</pre> extension point to find
	 * all information about extension pages.
	 */
    public void readExtensions() {
        IConfigurationElement[] elements = getConfigurationElements("isdetails"); //$NON-NLS-1$

        for (IConfigurationElement element : elements) {
            if (element.getName().equals("detailspage")) { //$NON-NLS-1$
                try {
                    ServiceDetailsPageDescriptor desc = new ServiceDetailsPageDescriptor(element);
                    fDescriptors.add(desc);
                } catch (Exception exc) {
                    // Log but keep going
                    UIPlugin.getPlugin().logException(exc, false);
                }
            }
        }
    }
    
    /**
     * Get all the pages that should be displayed for a given input service.
     * 
     * @param op An input service.
     * 
     * @return The list which are registered and can display that input service. Returns
     *         an empty list if none match.
     */
    public List getDetailsForInput(InfoServerOperation op) {
    	List returnList = new ArrayList();
    	for (ServiceDetailsPageDescriptor desc : (List<ServiceDetailsPageDescriptor>)fDescriptors) {
    		if (desc.appliesToInput(op)) {
    			returnList.add(desc.getPage());
    		}
    	}
    	return returnList;
    }
    
    /**
     * Helper method to lookup extension point configuration elements.
     * 
     * @param extensionPointName Name of an extension point.
     * 
     * @return The configuration elements for that extension point.
     */
    private IConfigurationElement[] getConfigurationElements(String extensionPointName) {
        IExtensionRegistry reg = Platform.getExtensionRegistry();
        IExtensionPoint ep = reg.getExtensionPoint("com.ibm.is.bpel.ui", extensionPointName); //$NON-NLS-1$

        if (ep == null) {
            return null;
        }
        return ep.getConfigurationElements();
    }

}
