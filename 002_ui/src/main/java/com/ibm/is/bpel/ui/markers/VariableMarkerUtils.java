/*
 * Creates the three kinds of variable marker, data source, set reference and set, on the file
 * holding a given variable. Each factory fills the same five attributes: visible true, priority
 * 20, anchor TOP_LEFT, a label from Messages and an overlay image path, differing only in marker
 * type id, image and message key. VariableMarkerManager calls these when a variable's type matches
 * a category, and VariableMarkerContentProvider reads the label and image back from the marker.
 */
package com.ibm.is.bpel.ui.markers;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.debug.common.breakpoint.WBIMarkerUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;

public class VariableMarkerUtils {

	public static final String	COPYRIGHT		= "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n".intern(); //$NON-NLS-1$

	public static IMarker createDataSourceMarker(BPELVariable variable) {
		// The marker is placed on the file resource holding the variable; the link back to the
		// variable is added afterwards by VariableMarkerManager.
		IFile file = DmaUIUtil.getFileResourceFromEObject(variable);
		String markerId = "com.ibm.is.bpel.ui.dataSourceMarker"; //$NON-NLS-1$
		// This path is stored as the image attribute and later used as an image-registry key by
		// VariableMarkerContentProvider.
		String gifName = "obj9/datasrc_ovr.gif";		 //$NON-NLS-1$
		boolean isVisible = true;
		int priority = 20;
		String overlayPosition = "TOP_LEFT"; //$NON-NLS-1$
		String label = Messages.getString("VariableMarkerUtils.DataSourceLabel");//$NON-NLS-1$
		// Names and values are parallel arrays: visible, priority, anchor point, label and image
		// in that order, so reordering one without the other mismatches attributes.
		return WBIMarkerUtils.createMarker(
			file,
			markerId,
			new String[] {
				"com.ibm.wbit.visual.utils.uiModelMarker.visible", //$NON-NLS-1$
				"com.ibm.wbit.visual.utils.uiModelMarker.priority", //$NON-NLS-1$
				"com.ibm.wbit.visual.utils.graphicalMarker.anchorPoint", //$NON-NLS-1$
				"com.ibm.wbit.debug.common.generalBreakpointMarker.breakpointLabel", //$NON-NLS-1$
				"com.ibm.wbit.debug.common.generalBreakpointMarker.image" }, //$NON-NLS-1$
			new Object[] {
				new Boolean(isVisible),
				new Integer(priority),
				overlayPosition,
				label,
				gifName });
	}

	/**
	 * Identical to createDataSourceMarker apart from type id, overlay image and label key.
	 */
	public static IMarker createSetRefMarker(BPELVariable variable) {
		IFile file = DmaUIUtil.getFileResourceFromEObject(variable);
		String markerId = "com.ibm.is.bpel.ui.setRefMarker"; //$NON-NLS-1$
		String gifName = "obj9/setref_ovr.gif";	 //$NON-NLS-1$
		boolean isVisible = true;
		int priority = 20;
		String overlayPosition = "TOP_LEFT"; //$NON-NLS-1$
		String label = Messages.getString("VariableMarkerUtils.SetReferenceLabel");//$NON-NLS-1$
		return WBIMarkerUtils.createMarker(
			file,
			markerId,
			new String[] {
				"com.ibm.wbit.visual.utils.uiModelMarker.visible", //$NON-NLS-1$
				"com.ibm.wbit.visual.utils.uiModelMarker.priority", //$NON-NLS-1$
				"com.ibm.wbit.visual.utils.graphicalMarker.anchorPoint", //$NON-NLS-1$
				"com.ibm.wbit.debug.common.generalBreakpointMarker.breakpointLabel", //$NON-NLS-1$
				"com.ibm.wbit.debug.common.generalBreakpointMarker.image" }, //$NON-NLS-1$
			new Object[] {
				new Boolean(isVisible),
				new Integer(priority),
				overlayPosition,
				label,
				gifName });
	}

	/**
	 * Same five attributes again; only the type id, image and message key differ.
	 */
	public static IMarker createSetMarker(BPELVariable variable) {
		IFile file = DmaUIUtil.getFileResourceFromEObject(variable);
		String markerId = "com.ibm.is.bpel.ui.setMarker"; //$NON-NLS-1$
		String gifName = "obj9/set_ovr.gif";  //$NON-NLS-1$
		boolean isVisible = true;
		int priority = 20;
		String overlayPosition = "TOP_LEFT"; //$NON-NLS-1$
		String label = Messages.getString("VariableMarkerUtils.SetLabe");//$NON-NLS-1$
		return WBIMarkerUtils.createMarker(
			file,
			markerId,
			new String[] {
				"com.ibm.wbit.visual.utils.uiModelMarker.visible", //$NON-NLS-1$
				"com.ibm.wbit.visual.utils.uiModelMarker.priority", //$NON-NLS-1$
				"com.ibm.wbit.visual.utils.graphicalMarker.anchorPoint", //$NON-NLS-1$
				"com.ibm.wbit.debug.common.generalBreakpointMarker.breakpointLabel", //$NON-NLS-1$
				"com.ibm.wbit.debug.common.generalBreakpointMarker.image" }, //$NON-NLS-1$
			new Object[] {
				new Boolean(isVisible),
				new Integer(priority),
				overlayPosition,
				label,
				gifName });
	}	
}
