/*
 * Stand-in for the marker support of WebSphere Integration Developer's (WID) editors: the content providers that
 * plug-ins register at the extension point com.ibm.wbit.visual.utils.markerContentProviders (element
 * markerContentProvider, attributes markerType and class) give the text and image that an editor shows for a marker
 * of their type on a model object.
 */
package com.ibm.wbit.visual.utils.markers;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

public class ModelMarkerContentProviders {

	/** The content provider registered for the type of the marker, or null. */
	public static IModelMarkerContentProvider getProvider(IMarker marker) throws CoreException {
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.wbit.visual.utils.markerContentProviders")) { //$NON-NLS-1$
			if (marker.getType().equals(element.getAttribute("markerType"))) { //$NON-NLS-1$
				return (IModelMarkerContentProvider) element.createExecutableExtension("class"); //$NON-NLS-1$
			}
		}
		return null;
	}
}
