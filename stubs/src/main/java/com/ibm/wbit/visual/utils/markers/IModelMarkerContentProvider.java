/*
 * Stand-in for com.ibm.wbit.visual.utils.markers.IModelMarkerContentProvider of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.visual.utils.markers;

import org.eclipse.core.resources.IMarker;
import org.eclipse.swt.graphics.Image;

/** The text and image that the editor shows for a marker on a model object. */
public interface IModelMarkerContentProvider {

	String getText(IMarker marker);

	Image getImage(IMarker marker);
}
