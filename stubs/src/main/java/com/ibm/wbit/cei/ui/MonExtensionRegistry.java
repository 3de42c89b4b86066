/*
 * Stand-in for the monitoring (CEI) support of WebSphere Integration Developer (WID): the delegates that plug-ins
 * register at the extension point com.ibm.wbit.cei.ui.monExtensionDelegates (element delegate, attribute class)
 * name the event sources of the model objects they add.
 */
package com.ibm.wbit.cei.ui;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class MonExtensionRegistry {

	public static List<IMonExtensionDelegate> getDelegates() throws CoreException {
		List<IMonExtensionDelegate> delegates = new ArrayList<IMonExtensionDelegate>();
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.wbit.cei.ui.monExtensionDelegates")) { //$NON-NLS-1$
			delegates.add((IMonExtensionDelegate) element.createExecutableExtension("class")); //$NON-NLS-1$
		}
		return delegates;
	}

	/** The event source name of the model object, from the first delegate that names it, or null. */
	public static String computeEventSourceName(EObject modelObject) throws CoreException {
		for (IMonExtensionDelegate delegate : getDelegates()) {
			String name = delegate.computeEventSourceName(modelObject);
			if (name != null) {
				return name;
			}
		}
		return null;
	}

	/** The model object of the resource that the event source name names, or null. */
	public static EObject getModelObject(Resource resource, String eventSourceName) throws CoreException {
		for (IMonExtensionDelegate delegate : getDelegates()) {
			EObject modelObject = delegate.getModelObject(resource, eventSourceName);
			if (modelObject != null) {
				return modelObject;
			}
		}
		return null;
	}
}
