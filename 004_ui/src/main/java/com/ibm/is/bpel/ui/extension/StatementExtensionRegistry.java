package com.ibm.is.bpel.ui.extension;

import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.actions.IStatementCreationAction;
import com.ibm.is.bpel.ui.properties.StatementPropertySection;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Reads the installed extensions for the statements.
 */
public class StatementExtensionRegistry {
	public static final String COPYRIGHT = 
			"\n\n" + //$NON-NLS-1$
			"Licensed Material - Property of Example Vendor" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"5724-I66" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
			"\u00a9 Copyright Example Vendor 2006 - All Rights Reserved." + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "restricted by GSA ADP Schedule Contract with Example Vendor." + "\n\n"; //$NON-NLS-1$ //$NON-NLS-2$

	public static final StatementPropertySection NO_SECTION_FOUND = null;

	private List fDescriptors = new ArrayList();

	/**
	 * Reads the statement extensions and registers a descriptor for each one.
	 */
	public void readStatementSections() {
		IConfigurationElement[] elements = getConfigurationElements("statements"); //$NON-NLS-1$

		for (int i = 0; i < elements.length; i++) {
			IConfigurationElement elem = elements[i];
			if (elem.getName().equals("statement")) //$NON-NLS-1$
			{
				try {
					String label = elem.getAttribute("label"); //$NON-NLS-1$
					IStatementCreationAction action = (IStatementCreationAction) elem
							.createExecutableExtension("creationaction");
					Class propertiesClass = Class.forName(elem.getAttribute("class"));
					StatementDescriptor desc = new StatementDescriptor(action, propertiesClass, label);
					fDescriptors.add(desc);
				} catch (CoreException ex) {
					UIPlugin.getPlugin().logException(ex, false);
				} catch (ClassNotFoundException e) {
					// the extension names a class that cannot be loaded
					UIPlugin.getPlugin().logException(e, false);
				}
			}
		}
	}

	/**
	 * Returns the configuration elements for the given extension point,
	 * or null if the extension point does not exist.
	 */
	private IConfigurationElement[] getConfigurationElements(String extpoint) {
		IConfigurationElement[] result = null;
		IExtensionPoint extensionPoint = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.is.bpel.ui", extpoint); //$NON-NLS-1$
		if (extensionPoint != null) {
			result = extensionPoint.getConfigurationElements();
		}
		return result;
	}

	/**
	 * Returns the descriptors for the statements registered through the
	 * extension point.
	 */
	public List getStatementDescriptors() {
		return fDescriptors;
	}

}
