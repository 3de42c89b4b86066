/*
 * Supplies both the rows and the cell text for a JFace table of process types, so one instance can
 * be set as the viewer's content provider and label provider. getElements turns an
 * InfoServerMetaData input into its process types minus two excluded type names, and getColumnText
 * labels each resulting row. The class keeps no state, so its dispose, input-change and listener
 * methods do nothing.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;
import com.ibm.is.isd.integration.client.ProcessTypeDetails;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * The content provider that supplies the process type table contents for the wizard selection content
 * 
 */
public class ProcessTypeContentProvider implements IStructuredContentProvider, ITableLabelProvider {
	
	 /**
	  * Copyright
	  */
	 public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor Corporation 2006, 2008 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n".intern();
	

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public Object[] getElements(Object element) {
	
		// Any input that is not InfoServerMetaData, including null, yields this empty array and so
		// an empty table.
		Object[] elements = new Object[0];
		
		if (element instanceof InfoServerMetaData) {
			
			InfoServerMetaData metaData = (InfoServerMetaData) element;
			ProcessTypeDetails[] pTypeDetails = metaData.getProcessTypes();
			
			//Filter out ConnectorAccessHandler and RTI:TX
			List<ProcessTypeDetails> filteredPTypeDetails = new ArrayList<ProcessTypeDetails>();
			// Keeps the metadata's order and drops only the two excluded names, compared exactly
			// and case-sensitively.
			for (ProcessTypeDetails typeDetails : pTypeDetails) {
				if (! (typeDetails.getTypeName().equals("ConnectorAccessHandler") ||
				      typeDetails.getTypeName().equals("RTI:TX"))) {
					filteredPTypeDetails.add(typeDetails);
				}
			}
			
			elements =filteredPTypeDetails.toArray();
		}
		
		
		return elements;
	}

	/**
	 * No column shows an image.
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/**
	 * The column index is ignored, so every column gets the same text; elements of other types get
	 * null.
	 */
	public String getColumnText(Object element, int columnIndex) {

		String label = null;
		
		if (element instanceof ProcessTypeDetails) {
			
			ProcessTypeDetails pTypeDetails = (ProcessTypeDetails) element;
			
			label = pTypeDetails.getDisplayName();
			
			// A type with no display name, for example one named "X", is shown as "X".
			if (label == null) {
				label = pTypeDetails.getTypeName();
			}

		}
		
		
		return label;
	}

	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * Returning false means no property change forces a label refresh.
	 */
	public boolean isLabelProperty(Object element, String property) {	
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {
	}

}
