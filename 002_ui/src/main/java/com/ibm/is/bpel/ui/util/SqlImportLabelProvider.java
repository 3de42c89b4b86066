/*
 * Supplies the labels for a two-column table of workspace files in a JFace viewer. Column 0 shows
 * the file name with an icon from the plugin's image registry, and column 1 shows the file's full
 * workspace path in the platform's separator style. The provider keeps no state, so listener
 * registration, disposal and property checks all do nothing.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.is.bpel.ui.UIPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class SqlImportLabelProvider implements ITableLabelProvider {
    
    public final static String COPYRIGHT = "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.\n\n".intern();

	public SqlImportLabelProvider() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		// Column 0 gets the icon for every element, even one that is not an IFile, and the other
		// columns get no image.
		switch(columnIndex) {
		case 0:
			return UIPlugin.getPlugin().getImageRegistry().get("obj16/sqlfile.gif");
		default:
			return null;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		// Any element that is not an IFile gets no text in any column.
		if (element instanceof IFile) {
			IFile file = (IFile) element;
			switch(columnIndex) {
			case 0:
				return file.getName();
			case 1:
				// A full path such as /Project/sql/a.sql is shown as \Project\sql\a.sql on
				// Windows.
				return file.getFullPath().toOSString();
			default:
				return null;
			}
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
		// not supported
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
		// nothing to do here
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		// Returning false means a property change never forces a relabel, so labels change only
		// when the viewer is refreshed or updated.
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
		// nothing to do here
	}

}
