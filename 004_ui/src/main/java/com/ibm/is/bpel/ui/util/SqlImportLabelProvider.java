/*
 * Supplies table cell labels for file rows. Column 0 shows a shared SQL file icon and the file
 * name, and column 1 shows the file's full path. Other columns, and text for elements that are not
 * an IFile, get null. Listener methods do nothing, and no property change asks for a relabel.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.is.bpel.ui.UIPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class SqlImportLabelProvider implements ITableLabelProvider {

	public static final String COPYRIGHT = new StringBuffer()
		.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n") //$NON-NLS-1$
		.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString(); //$NON-NLS-1$
	
	public Image getColumnImage(Object element, int columnIndex) {
		Image image = null;
		
		// The icon is chosen by column alone, so column 0 shows it even for elements that are not
		// files.
		switch (columnIndex){
		
			case 0: 
				image = UIPlugin.getPlugin().getImageRegistry().get("obj16/sqlfile.gif"); //$NON-NLS-1$
				break;
			default :	
				break;
		}
		
		return image;					
	}

	public String getColumnText(Object element, int columnIndex) {
		 String text = null;
		
			if (element instanceof IFile) {
				IFile file = (IFile) element;
				switch (columnIndex){
			
				case 0: 
					text = file.getName();
					break;
				case 1:
					// getFullPath is rooted at the workspace, and toOSString uses the platform's
					// separator, so /proj/sql/a.sql becomes \proj\sql\a.sql on Windows.
					text = file.getFullPath().toOSString();
					break;
				default :
					
					break;
				}
			}
		
		return text;
	}

	public void addListener(ILabelProviderListener listener) {

	}

	public void dispose() {

	}

	public boolean isLabelProperty(Object element, String property) {

		// Returning false means a property change never forces a row to be relabeled.
		return false;
	}

	public void removeListener(ILabelProviderListener listener) {

	}
}
