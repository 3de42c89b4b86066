/*
 * Builds one details page from one extension configuration element. It creates the page class the
 * element names, then copies the element's name, title, description and optional image onto that
 * page. Callers then use appliesToInput to ask whether the page can show a given operation, and
 * getPage to fetch it.
 */
package com.ibm.is.bpel.ui.extension;

import com.ibm.is.bpel.ui.metadata.IServiceDetailsPage;
import com.ibm.is.bpel.ui.metadata.InfoServerOperation;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Represents the information needed to instantiate a
 * {@link IServiceDetailsPage} instance and information about that 
 * page itself.
 */
public class ServiceDetailsPageDescriptor {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Software\n5724-I66\n\u00a9 Copyright Example Software 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Example Software.\n\n".intern();
	
	private IServiceDetailsPage fPage;
	
	public ServiceDetailsPageDescriptor(IConfigurationElement config) 
		throws Exception {
		String name = config.getAttribute("name");
		String image = config.getAttribute("image");
        String description = config.getAttribute("description");
        String title = config.getAttribute("title");

        // The page is created inside the constructor, so a missing or failing class throws out of
        // it and no descriptor is built.
        fPage = (IServiceDetailsPage) config.createExecutableExtension("class"); //$NON-NLS-1$
     
        fPage.setDescription(description);
        fPage.setTitle(title);
        fPage.setName(name);
        
        // The image attribute is optional; when set, it is resolved as a path inside the plug-in
        // that declared the extension.
        if (image != null) {
        	ImageDescriptor iDesc = AbstractUIPlugin.imageDescriptorFromPlugin(config.getDeclaringExtension().getNamespace(), image);
            fPage.setImageDescriptor(iDesc);
        }
	}
	
	public boolean appliesToInput(InfoServerOperation op) {
		return fPage.canDisplayObject(op);
	}
	
	public IServiceDetailsPage getPage() {
		return fPage;
	}
	
}
