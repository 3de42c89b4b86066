/*
 * Stand-in for com.ibm.wbit.bpel.extensions.BPELExtensionRegistry of the WID BPEL model: the serializers and
 * deserializers of the extension elements of BPEL processes, by parent type and element type, which plug-ins
 * add through the extension point com.ibm.wbit.bpel.registryExtensions.
 */
package com.ibm.wbit.bpel.extensions;

import javax.wsdl.extensions.ExtensionRegistry;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

import com.ibm.wbit.bpel.ui.BPELUIPlugin;

public class BPELExtensionRegistry extends ExtensionRegistry {

	private static final long serialVersionUID = 1L;

	private static BPELExtensionRegistry instance;

	/** The registry, extended by each registered registry extension on first use. */
	public static synchronized BPELExtensionRegistry getInstance() {
		if (instance == null) {
			instance = new BPELExtensionRegistry();
			for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.wbit.bpel.registryExtensions")) { //$NON-NLS-1$
				try {
					((IBPELRegistryExtension) element.createExecutableExtension("class")).extend(instance); //$NON-NLS-1$
				} catch (CoreException e) {
					BPELUIPlugin.log(e);
				}
			}
		}
		return instance;
	}
}
