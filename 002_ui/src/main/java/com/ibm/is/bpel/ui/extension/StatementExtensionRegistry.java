/*
 * Collects statement descriptors from extensions of the statements extension point under
 * com.ibm.is.bpel.ui. Each descriptor pairs a created creation-action instance, an
 * unloaded-to-instance property section class and a label. readStatementSections must run before
 * getStatementDescriptors returns anything. Each run appends to the same list, so running it twice
 * gives duplicate descriptors.
 */
package com.ibm.is.bpel.ui.extension;

import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.actions.IStatementCreationAction;
import com.ibm.is.bpel.ui.properties.StatementPropertySection;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/**
 * Provides access to any extensions of the <pre>statements</pre>
 * extension point.
 */
public class StatementExtensionRegistry {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Software\n5724-I66\n\u00a9 Copyright Example Software 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Example Software.\n\n".intern();

	/**
	 * If we cannot find an appropriate statement section, use this instead.
	 */
	public static final StatementPropertySection NO_SECTION_FOUND = null;
	
    private List fDescriptors;

    public StatementExtensionRegistry() {
    	fDescriptors = new ArrayList();
    }
    
    public void readStatementSections() {
        IConfigurationElement[] elements = getConfigurationElements("statements"); //$NON-NLS-1$

        // Only elements named statement are read; any other element under the extension point is
        // ignored.
        for (IConfigurationElement element : elements) {
            if (element.getName().equals("statement")) { //$NON-NLS-1$
                // If the action cannot be created or the class cannot be found, the error is
                // logged and only that element is skipped, so the other statements still load.
                try {
                	String label = element.getAttribute("label");
                	IStatementCreationAction creationAction = (IStatementCreationAction)
                		element.createExecutableExtension("creationaction"); //$NON-NLS-1$
                	// Class.forName resolves the name through this class's own loader, and the
                	// class is kept uninstantiated in the descriptor.
                	Class propClass = Class.forName(element.getAttribute("class")); //$NON-NLS-1$
                	StatementDescriptor sDesc = new StatementDescriptor(creationAction, propClass, label);
                	fDescriptors.add(sDesc);
                } catch (CoreException exc) {
                    UIPlugin.getPlugin().logException(exc, false);
                } catch (ClassNotFoundException exc) {
                    // Log an error
                    UIPlugin.getPlugin().logException(exc, false);
                }
            }
        }
    }
    
    private IConfigurationElement[] getConfigurationElements(String extensionPointName) {
        IExtensionRegistry reg = Platform.getExtensionRegistry();
        IExtensionPoint ep = reg.getExtensionPoint("com.ibm.is.bpel.ui", extensionPointName); //$NON-NLS-1$

        // A null result means no extension point with this name is registered.
        if (ep == null) {
            return null;
        }
        return ep.getConfigurationElements();
    }
    
    public List getStatementDescriptors() {
    	return fDescriptors;
    }
}
