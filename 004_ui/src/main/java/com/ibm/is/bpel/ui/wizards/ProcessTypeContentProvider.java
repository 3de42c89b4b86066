/*
 * Supplies both the contents and the row labels for the process-type checklist on the operation
 * selection page. getElements turns metadata input into its process types, minus two named types;
 * each row then shows the type's description, or its name when there is none. Label listeners are
 * ignored and no label property triggers a refresh.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ascential.rti.metadata.ProcessTypeInfo;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;

/**
 * The ProcessTypeContentProvider.
 * 
 * 
 */
public class ProcessTypeContentProvider
		implements
		IStructuredContentProvider,
		ITableLabelProvider {
	static public final String COPYRIGHT = "\n\nLicensed Material - Property of ExampleCo\n5724-I66\n\u00a9 Copyright ExampleCo Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with ExampleCo Corp.\n\n".intern();

	/**
	 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
	 */
	public Object[] getElements(Object inputElement) {
		// Any other input, including null, yields an empty list.
		if (inputElement instanceof InfoServerMetaData) {
			InfoServerMetaData mdata = (InfoServerMetaData) inputElement;
			ProcessTypeInfo[] types;
			try {
				types = mdata.getProcessTypes();
				List list = new ArrayList();
				for (int i = 0; i < types.length; i++) {
					// These two type names never appear in the list, so they can never be checked.
					// Operations of these types are therefore always hidden once a filter is
					// applied.
					if (!types[i].getName().equals("ConnectorAccessHandler")
							&& !types[i].getName().equals("RTI:TX")) {
						list.add(types[i]);
					}
				}
				return list.toArray();
			} catch (InvocationTargetException e) {
				UIPlugin.getPlugin().logException(e,
						true);
			}
		}
		return new Object[0];
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	 */
	public void dispose() {
	}

	/**
	 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer,
	 *      java.lang.Object, java.lang.Object)
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object,
	 *      int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		// no column images, only the label text
		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object,
	 *      int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		// Takes the one column into account only; columnIndex is ignored.
		if (element instanceof ProcessTypeInfo) {
			ProcessTypeInfo type = (ProcessTypeInfo) element;
			String description = type.getDescription();
			// Falls back to the type name when there is no description, so a row is never blank
			// for a named type.
			if (description == null) {
				description = type.getName();
			}
			return description;
		}
		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object,
	 *      java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Labels never refresh on a property change of an element.
		return false;
	}

	/**
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
	}
}
