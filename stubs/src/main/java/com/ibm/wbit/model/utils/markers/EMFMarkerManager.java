/*
 * Stand-in for com.ibm.wbit.model.utils.markers.EMFMarkerManager of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.model.utils.markers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/** Ties markers to model objects: a marker holds the URI of its object. */
public class EMFMarkerManager {

	public static final String EMF_ATTRIBUTE = "com.ibm.wbit.model.utils.emfObject"; //$NON-NLS-1$

	/** The markers set on or last found for each object, for the object that has left its resource (a deleted one). */
	private static final Map<EObject, List<IMarker>> MARKERS = new WeakHashMap<EObject, List<IMarker>>();

	public static void setEMFAttribute(IMarker marker, EObject object) throws CoreException {
		marker.setAttribute(EMF_ATTRIBUTE, EcoreUtil.getURI(object).toString());
		MARKERS.computeIfAbsent(object, o -> new ArrayList<IMarker>()).add(marker);
	}

	/** The markers of the object, on the file that holds it; those set on it, once it is out of its resource. */
	public static List getMarkers(EObject object) throws CoreException {
		List result = new ArrayList();
		if (object.eResource() == null) {
			result.addAll(MARKERS.getOrDefault(object, new ArrayList<IMarker>()));
			return result;
		}
		String uri = EcoreUtil.getURI(object).toString();
		IResource file = ResourcesPlugin.getWorkspace().getRoot().findMember(new Path(object.eResource().getURI().toPlatformString(true)));
		if (file != null) {
			for (IMarker marker : file.findMarkers(null, true, IResource.DEPTH_ZERO)) {
				if (uri.equals(marker.getAttribute(EMF_ATTRIBUTE))) {
					result.add(marker);
				}
			}
		}
		MARKERS.put(object, new ArrayList<IMarker>(result));
		return result;
	}
}
