/*
 * Turns each ServiceParameterWrapper row into the text and icon of six table columns: direction,
 * name, bound variable access, type local name, type namespace and description. Column 0 carries
 * the only icon, chosen by the wrapper's input flag from the plugin image registry. Missing or
 * empty values show the shared no-value label, and unknown columns or non-wrapper elements give an
 * empty string.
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

/**
 * Label Provicer for the IS service viewers input / output data set.
 * 
 */
public class ServiceParameterLabelProvider implements ITableLabelProvider {

	public final static String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	public Image getColumnImage(Object element, int columnIndex) {
		if (columnIndex == 0 && element instanceof ServiceParameterWrapper) {
			ServiceParameterWrapper wrapper = (ServiceParameterWrapper) element;
			String imgName = wrapper.isInput() ? "obj16/inprmet_tbl.gif" : "obj16/outprmet_tbl.gif";
			return UIPlugin.getDefault().getImageRegistry().get(imgName);
		}
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof ServiceParameterWrapper) {
			ServiceParameterWrapper wrapper = (ServiceParameterWrapper) element;
			TInvokeInformationServiceParameter param = wrapper.getParameter();
			switch (columnIndex) {
			case 0:
				return (wrapper.isInput() ? Messages.getString("ServiceParameterLabelProvider.ColumnTextInput") : Messages
						.getString("ServiceParameterLabelProvider.ColumnTextOutput"));
			case 1:
				// Both a null and an empty name fall back to the no-value label.
				return (param.getName() != null && !param.getName().equals("") ? param.getName() : InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
			case 2:
				// Variable
				VariablePartSelection vas = new VariablePartSelection();
				vas.setVariable(param.getVariable());
				vas.setPart(param.getPart());
				vas.setQuery(param.getQuery());
				String accessStr = DmaUIUtil.getVariableAccessString(vas);
				return accessStr;
			case 3:
				String type = param.getType();
				if (type == null) {
					return InfoserverUIConstants.LABEL_TEXT_NO_VALUE;
				}
				// QName.valueOf reads the "{namespace}local" form, so for "{urn:a}T" this column
				// shows "T" and column 4 shows "urn:a"; a type without braces shows whole here and
				// as an empty namespace there.
				QName localName = QName.valueOf(type);
				return localName.getLocalPart();
			case 4:
				type = param.getType();
				if (type == null) {
					return InfoserverUIConstants.LABEL_TEXT_NO_VALUE;
				}
				QName XMLNamespace = QName.valueOf(type);
				return XMLNamespace.getNamespaceURI();
			case 5:
				return (param.getDescription() != null && !param.getDescription().equals("") ? param.getDescription()
						: InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
			}
		}
		return "";
	}

	public void addListener(ILabelProviderListener arg0) {
	}

	public void dispose() {
	}

	/**
	 * Returning false tells the viewer that no property change affects these labels.
	 */
	public boolean isLabelProperty(Object arg0, String arg1) {
		return false;
	}

	public void removeListener(ILabelProviderListener arg0) {
	}

}
