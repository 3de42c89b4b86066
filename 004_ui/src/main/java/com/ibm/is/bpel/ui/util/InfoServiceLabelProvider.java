/*
 * Supplies the icon and display text for metadata tree nodes: applications, services and
 * operations each get their own image and a name, and an operation's label also carries its
 * description when it has one. getImage and getText both choose by runtime type, and any other
 * element gets null from both. The listener and dispose methods do nothing, so the provider holds
 * no state and a label changes only when the viewer refreshes the whole element.
 */
package com.ibm.is.bpel.ui.util;

import com.ascential.rti.metadata.OperationInfo;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.InfoServerApplication;
import com.ibm.is.bpel.ui.metadata.InfoServerOperation;
import com.ibm.is.bpel.ui.metadata.InfoServerService;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.swt.graphics.Image;

public class InfoServiceLabelProvider implements ILabelProvider {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM" + "\n" + "5724-I66"
    + "\n" +
      "\u00a9 Copyright IBM Corporation 2006 - All Rights Reserved."
    + "\n" +
      "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure"
    + "\n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();

	public InfoServiceLabelProvider() {
		super();
	}

	/**
	* @see ILabelProvider#getImage(Object)
	*/
	public Image getImage(Object element) {
		// Images are looked up by key in the plugin's shared image registry, so a key that was
		// never registered there yields null rather than an error.
		if (element instanceof InfoServerOperation){
			return UIPlugin.getDefault().getImageRegistry().get("obj16/ws_oprtion_obj.gif"); //$NON-NLS-1$
		}
		else if (element instanceof InfoServerService){
			return UIPlugin.getDefault().getImageRegistry().get("pal/infsrvi_pal.gif"); //$NON-NLS-1$
		}
		else if (element instanceof InfoServerApplication){
			return UIPlugin.getDefault().getImageRegistry().get("obj16/app_obj.gif"); //$NON-NLS-1$
		}
		// Elements of any other type are shown without an image.
		return null;
	}

	/**
	* @see ILabelProvider#getText(Object)
	*/
	public String getText(Object element) {

		if (element instanceof InfoServerApplication){
			InfoServerApplication service = (InfoServerApplication) element;
			return service.getApplicationInfo().getName();
		}
		if (element instanceof InfoServerService){
			InfoServerService service = (InfoServerService) element;
			return service.getServiceInfo().getName();
		}
		if (element instanceof InfoServerOperation){
			InfoServerOperation operationObject = (InfoServerOperation) element;
			OperationInfo operation = operationObject.getOperation();
			String description = ""; //$NON-NLS-1$
			// The separator is added only for a non-null, non-empty description; for example, name
			// "getCustomer" with description "Reads a row" gives "getCustomer - Reads a row",
			// while a null or "" description gives just "getCustomer".
			if (operation.getDescription() != null && !"".equals(operation.getDescription())){ //$NON-NLS-1$
				description = " - " + operation.getDescription(); //$NON-NLS-1$
			}
			return (operation.getName() + description);
		}

		// Unrecognised elements get null text.
		return null;
	}

	/**
	* @see IBaseLabelProvider#addListener(ILabelProviderListener)
	*/
	public void addListener(ILabelProviderListener listener) {
	}

	/**
	* @see IBaseLabelProvider#dispose()
	*/
	public void dispose() {
	}

	/**
	* @see IBaseLabelProvider#isLabelProperty(Object, String)
	*/
	public boolean isLabelProperty(Object element, String property) {
		// Returning false tells the viewer that no property change affects a label, so labels are
		// recomputed only on a full refresh of the element.
		return false;
	}

	/**
	* @see IBaseLabelProvider#removeListener(ILabelProviderListener)
	*/
	public void removeListener(ILabelProviderListener listener) {
	}

}
