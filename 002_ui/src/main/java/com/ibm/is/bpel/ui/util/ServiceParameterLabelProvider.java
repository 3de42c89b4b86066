/*
 * Provides the text and icon for each column of the service parameter table, whose rows are
 * ServiceParameterWrapper objects. Column 0 shows the direction, 1 the name, 2 the variable access
 * string, 3 and 4 the type's local part and namespace, and 5 the description. A missing value
 * shows LABEL_TEXT_NO_VALUE, while unknown elements or columns show an empty string. It keeps no
 * state and registers no listeners.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.wizards.VariablePartSelection;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

public class ServiceParameterLabelProvider implements ITableLabelProvider {
    
    public final static String COPYRIGHT = "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.\n\n".intern();

	public ServiceParameterLabelProvider() {
		super();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		// Only the direction column gets an icon, chosen from the shared plugin image registry by
		// the input flag.
		if (columnIndex != 0) // first column
			return null;
		if (element instanceof ServiceParameterWrapper) {
			String fileName = (((ServiceParameterWrapper)element).isInput() ? "obj16/inprmet_tbl.gif" 
					: "obj16/outprmet_tbl.gif");
			return UIPlugin.getDefault().getImageRegistry().get(fileName);
		}
		
		return null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof ServiceParameterWrapper) {
			ServiceParameterWrapper wrapper = (ServiceParameterWrapper)element;
			TInvokeInformationServiceParameter param = wrapper.getParameter();
			switch (columnIndex) {
			case 0:
				return (wrapper.isInput() ? Messages.getString("ServiceParameterLabelProvider.ColumnTextInput")
						: Messages.getString("ServiceParameterLabelProvider.ColumnTextOutput")); 
			case 1:
				// name of parameter
				return ((param.getName() == null ||param.getName().equals("")) ? InfoserverUIConstants.LABEL_TEXT_NO_VALUE
						: param.getName()); 
			case 2:
				// variable and part
				VariablePartSelection partSelection = new VariablePartSelection();
				partSelection.setVariable(param.getVariable());
				partSelection.setPart(param.getPart());
				partSelection.setQuery(param.getQuery());
				return DmaUIUtil.getVariableAccessString(partSelection);
			case 3:
				// type part of variable
				String typeText = param.getType();
				return (typeText == null ? InfoserverUIConstants.LABEL_TEXT_NO_VALUE
						: QName.valueOf(typeText).getLocalPart());
			case 4:
				// type namespace of variable
				String typeNamespaceText = param.getType();
				return (typeNamespaceText == null ? InfoserverUIConstants.LABEL_TEXT_NO_VALUE
						: QName.valueOf(typeNamespaceText).getNamespaceURI());
			case 5:
				// description
				return (param.getDescription() == null ||param.getDescription().equals("")  ? InfoserverUIConstants.LABEL_TEXT_NO_VALUE
						: param.getDescription());
			}
		}
		
		// Reached for non-wrapper elements and for any column index outside 0 to 5.
		return ""; 
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#addListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void addListener(ILabelProviderListener listener) {
		// no listeners possible
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
	 */
	public void dispose() {
		// nothing to do here.
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.IBaseLabelProvider#isLabelProperty(java.lang.Object, java.lang.String)
	 */
	public boolean isLabelProperty(Object element, String property) {
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ILabelProvider#removeListener(org.eclipse.jface.viewers.ILabelProviderListener)
	 */
	public void removeListener(ILabelProviderListener listener) {
		// nothing to do here
	}

}
