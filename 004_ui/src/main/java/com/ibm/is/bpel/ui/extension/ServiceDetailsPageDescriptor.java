package com.ibm.is.bpel.ui.extension;

import com.ibm.is.bpel.ui.metadata.IServiceDetailsPage;
import com.ibm.is.bpel.ui.metadata.InfoServerOperation;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * This wraps an ISServiceDetailsExtension and knows it's properties.
 */
public class ServiceDetailsPageDescriptor
{
    public static final String COPYRIGHT =
        "\n\n" + //$NON-NLS-1$
        "Licensed Material - Property of Example Vendor" + //$NON-NLS-1$
        "\n" + //$NON-NLS-1$
        "5724-I66" + //$NON-NLS-1$
        "\n" + //$NON-NLS-1$
        "\u00a9 Copyright Example Vendor 2006 - All Rights Reserved." +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" +  //$NON-NLS-1$
        "\n" +  //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with Example Vendor." +  //$NON-NLS-1$
        "\n\n"; //$NON-NLS-1$
    
    private IServiceDetailsPage fPage;
    
    /**
     * Constructs the descriptor from the given configuration element
     * @param page
     * @throws Exception
     */
    public ServiceDetailsPageDescriptor(IConfigurationElement page) throws Exception
    {
        String fileref = page.getAttribute("name"); //$NON-NLS-1$
        String image = page.getAttribute("image"); //$NON-NLS-1$
        String description = page.getAttribute("description"); //$NON-NLS-1$
        String label = page.getAttribute("title"); //$NON-NLS-1$
        fPage = (IServiceDetailsPage) page.createExecutableExtension("class"); //$NON-NLS-1$
        fPage.setDescription(description);
        fPage.setTitle(label);
        fPage.setName(fileref);
        if (image != null)
        {
            ImageDescriptor descriptor = AbstractUIPlugin.imageDescriptorFromPlugin(page.getDeclaringExtension().getNamespace(), image);
            fPage.setImageDescriptor(descriptor);
        }
    }
    
    /**
     * Check if this details page thinks that it can deal with the given input.
     */
    public boolean appliesToInput(InfoServerOperation input)
    {
        return fPage.canDisplayObject(input);
    }
    
    /**
     * Returns the details page wrapped by this descriptor.
     */
    public IServiceDetailsPage getPage()
    {
        return fPage;
    }
}
