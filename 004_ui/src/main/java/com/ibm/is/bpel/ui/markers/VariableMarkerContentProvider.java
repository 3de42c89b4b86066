/*
 * Supplies the label and image that marker views show for a variable marker, both read back from
 * attributes stored on the marker when VariableMarkerUtils created it. The image attribute holds a
 * path that is looked up in the plug-in's image registry. A failed attribute read is logged, and
 * the method then gives an empty label or no image.
 */
package com.ibm.is.bpel.ui.markers;

import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.wbit.visual.utils.markers.IModelMarkerContentProvider;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

/**
 * Content provider for the variable markers
 */
public class VariableMarkerContentProvider
  implements IModelMarkerContentProvider
{
  
/**
   * The Copyright
   */
public static final String 
COPYRIGHT = "\n\nLicensed Material - Property of Acme Soft\n5724-I66\n© Copyright Acme Soft 2006 - All Rights Reserved.\n" + 
              "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + 
              "restricted by GSA ADP Schedule Contract with Acme Soft.\n\n".intern(); //$NON-NLS-1$  
  
  /*
   * (non-Javadoc)
   * @see com.ibm.wbit.visual.utils.markers.IModelMarkerContentProvider#getText(IMarker)
   */
  public String getText(IMarker marker)
  {
    try
    { 
      // When the marker exists but has no label attribute, this returns null; the empty-string
      // fallback covers only a failed read.
      return (String)marker.getAttribute("com.ibm.wbit.debug.common.generalBreakpointMarker.breakpointLabel"); //$NON-NLS-1$
    }
    catch (CoreException e)
    { 
      UIPlugin.getPlugin().logException(e,false);
      return ""; //$NON-NLS-1$
    }
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.wbit.visual.utils.markers.IModelMarkerContentProvider#getImage(IMarker)
   */
  public Image getImage(IMarker marker)
  { 
    try
    {
      ImageRegistry r = UIPlugin.getDefault().getImageRegistry();
      String path = (String)marker.getAttribute("com.ibm.wbit.debug.common.generalBreakpointMarker.image"); //$NON-NLS-1$
      // The stored path, for example obj9/datasrc_ovr.gif, is the registry key, so an image must
      // be registered under exactly that string or null is returned.
      return r.get(path);
    }
    catch (CoreException e)
    { 
      UIPlugin.getPlugin().logException(e,false);
      return null;
    }
    
  }

}
