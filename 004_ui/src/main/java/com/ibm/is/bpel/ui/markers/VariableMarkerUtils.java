/*
 * Creates the three kinds of variable overlay marker on the workspace file that holds a BPEL
 * variable. Each factory finds the file through DmaUIUtil, then has WBIMarkerUtils create a marker
 * of its own type with the same five attributes: visible, priority 20, a top-left anchor, a
 * localized label and an image path. VariableMarkerContentProvider reads the label and image back
 * for display, and VariableMarkerManager searches for these type strings.
 */
package com.ibm.is.bpel.ui.markers;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.debug.common.breakpoint.WBIMarkerUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;

public class VariableMarkerUtils
{
  
/**
   * The Copyright
   */
public static final String 
COPYRIGHT = "\n\nLicensed Material - Property of Acme Soft\n5724-I66\n© Copyright Acme Soft 2006 - All Rights Reserved.\n" + 
              "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + 
              "restricted by GSA ADP Schedule Contract with Acme Soft.\n\n".intern(); //$NON-NLS-1$ 
  
  public static IMarker createDataSourceMarker(BPELVariable variable)
  {
    // The marker is placed on the file, not on the variable; VariableMarkerManager ties it to the
    // variable afterwards.
    IFile f = DmaUIUtil.getFileResourceFromEObject(variable);
    String type = "com.ibm.is.bpel.ui.dataSourceMarker";
    // The path is stored as the image attribute and later used as the image-registry key.
    String path = "obj9/datasrc_ovr.gif";
    boolean loc = true;
    int priority = 20;
    String anch = "TOP_LEFT";
    String label = Messages.getString("VariableMarkerUtils.DataSourceLabel");
    // Keys and values are paired by position, so reordering one array without the other mislabels
    // attributes; for example, the second key, priority, gets Integer 20.
    return WBIMarkerUtils.createMarker(f,type,new String[]{"com.ibm.wbit.visual.utils.uiModelMarker.visible","com.ibm.wbit.visual.utils.uiModelMarker.priority","com.ibm.wbit.visual.utils.graphicalMarker.anchorPoint","com.ibm.wbit.debug.common.generalBreakpointMarker.breakpointLabel","com.ibm.wbit.debug.common.generalBreakpointMarker.image"},
                                                                          new Object[]{new Boolean(loc), new Integer(priority), anch, label, path});
  }
  
  public static IMarker createSetRefMarker(BPELVariable variable)
  {
    IFile f = DmaUIUtil.getFileResourceFromEObject(variable);
    String type = "com.ibm.is.bpel.ui.setRefMarker";
    String path = "obj9/setref_ovr.gif";
    boolean loc = true;
    int priority = 20;
    String anch = "TOP_LEFT";
    String label = Messages.getString("VariableMarkerUtils.SetReferenceLabel");
    return WBIMarkerUtils.createMarker(f,type,new String[]{"com.ibm.wbit.visual.utils.uiModelMarker.visible","com.ibm.wbit.visual.utils.uiModelMarker.priority","com.ibm.wbit.visual.utils.graphicalMarker.anchorPoint","com.ibm.wbit.debug.common.generalBreakpointMarker.breakpointLabel","com.ibm.wbit.debug.common.generalBreakpointMarker.image"},
                                                                          new Object[]{new Boolean(loc), new Integer(priority), anch, label, path});
  }
  
  public static IMarker createSetMarker(BPELVariable variable)
  {
    IFile f = DmaUIUtil.getFileResourceFromEObject(variable);
    String type = "com.ibm.is.bpel.ui.setMarker";
    String path = "obj9/set_ovr.gif";
    boolean loc = true;
    int priority = 20;
    String anch = "TOP_LEFT";
    // The message key is used exactly as written and has to match its entry in the message bundle.
    String label = Messages.getString("VariableMarkerUtils.SetLabe");
    return WBIMarkerUtils.createMarker(f,type, new String[]{"com.ibm.wbit.visual.utils.uiModelMarker.visible","com.ibm.wbit.visual.utils.uiModelMarker.priority","com.ibm.wbit.visual.utils.graphicalMarker.anchorPoint","com.ibm.wbit.debug.common.generalBreakpointMarker.breakpointLabel","com.ibm.wbit.debug.common.generalBreakpointMarker.image"},
                                                                          new Object[]{new Boolean(loc), new Integer(priority), anch, label, path});
  }
  
}
