package com.ibm.is.bpel.ui.extension;

import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.InfoServerOperation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the installed extension points and keeps track of the details pages.
 */
public class ISDetailsExtensionRegistry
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
    
    public static List EMPTY_LIST = new ArrayList();
    private List fDescriptors = new ArrayList();
    
    /**
     * Reads the details page extensions and registers a descriptor for each one.
     */
    public void readExtensions()
    {
        IConfigurationElement[] elements = getConfigurationElements("isdetails"); //$NON-NLS-1$
    
        for (int i=0; i<elements.length; i++)
        {
            IConfigurationElement elem = elements[i];
            if (elem.getName().equals("detailspage")) //$NON-NLS-1$
            {
                try
                {
                    ServiceDetailsPageDescriptor desc = new ServiceDetailsPageDescriptor(elem);
                    fDescriptors.add(desc);
                }
                catch (Exception ex)
                {
                    UIPlugin.getPlugin().logException(ex, false);
                }
            }
        }
    }
    
    /**
     * Checks our list of registered details pages and returns a list of IServiceDetailPage  instances
     * which deemed that they may apply to the object passed in.
     */
    public List getDetailsForInput(InfoServerOperation input)
    {
        List list = new ArrayList();
        ServiceDetailsPageDescriptor desc = null;
        for (Iterator iter = fDescriptors.iterator(); iter.hasNext(); )
        {
            desc = (ServiceDetailsPageDescriptor) iter.next();
            if (desc.appliesToInput(input))
                list.add(desc.getPage());
        }
        return list;
    }
    

    /**
     * Returns the configuration elements for the given extension point,
     * or null if the extension point does not exist.
     */
    private IConfigurationElement[] getConfigurationElements(String extpoint)
    {
        IConfigurationElement[] result = null;
        IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.is.bpel.ui", extpoint); //$NON-NLS-1$
        if (extensionPoint != null)
        {
           result = extensionPoint.getConfigurationElements();
        }
        return result;
    }


}
