/*
 * Supplies label text and icon for the variable markers by reading two attributes stored on each
 * marker. The keys match those VariableMarkerUtils writes at creation, so the label and image path
 * set there come back here for display.
 */
package com.ibm.is.bpel.ui.markers;

import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.wbit.visual.utils.markers.IModelMarkerContentProvider;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.graphics.Image;

public class VariableMarkerContentProvider
    implements IModelMarkerContentProvider {

    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
        + "restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n".intern(); //$NON-NLS-1$
    
    /*
     * (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.markers.IModelMarkerContentProvider#getText(org.eclipse.core.resources.IMarker)
     */
    public String getText(IMarker marker) {
        try {
            // A missing attribute yields null; only a failed read is logged and turned into an
            // empty label.
            return (String) marker.getAttribute("com.ibm.wbit.debug.common.generalBreakpointMarker.breakpointLabel"); //$NON-NLS-1$
        } catch (CoreException e) {
            UIPlugin.getPlugin().logException(e, false);
        }
        return ""; //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.wbit.visual.utils.markers.IModelMarkerContentProvider#getImage(org.eclipse.core.resources.IMarker)
     */
    public Image getImage(IMarker marker) {
        try {
            // The stored path, such as obj9/set_ovr.gif, is the image-registry key; a failed read
            // is logged and gives no image.
            return UIPlugin.getDefault().getImageRegistry().get((String) marker.getAttribute("com.ibm.wbit.debug.common.generalBreakpointMarker.image")); //$NON-NLS-1$
        } catch (CoreException e) {
            UIPlugin.getPlugin().logException(e, false);
        }
        return null;
    }
}
