/*
 * Stand-in for com.ibm.wbit.debug.common.breakpoint.WBIMarkerUtils of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.debug.common.breakpoint;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;

public class WBIMarkerUtils {

	/** A marker of the type on the file, with the attributes; null (and logged) if the file takes no marker. */
	public static IMarker createMarker(IFile file, String type, String[] attributeNames, Object[] values) {
		try {
			IMarker marker = file.createMarker(type);
			marker.setAttributes(attributeNames, values);
			return marker;
		} catch (CoreException e) {
			Logger.getLogger(WBIMarkerUtils.class.getName()).log(Level.WARNING, e.getMessage(), e);
			return null;
		}
	}
}
