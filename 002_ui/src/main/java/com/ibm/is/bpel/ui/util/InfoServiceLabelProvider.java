/*
 * Supplies icons and text for viewer elements that are application, service or operation objects
 * from the information server metadata. Both getImage and getText branch on the runtime type of
 * the element, so any other object gets a null image and null text. The listener methods and
 * dispose keep no state, and isLabelProperty answers false for every property, so a viewer never
 * refreshes a label just because one property of an element changed.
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

/**
 * This is a label provider class for displaying project configuration items (Application,
 * Service, and Operation) for the IBM Information Server project.
 */

public class InfoServiceLabelProvider implements ILabelProvider {

  public static final String COPYRIGHT = 
    "\n\nLicensed Material - Property of IBM\n5724-I66\n" +
    "\u00A9 Copyright IBM Corporation 2006 - All Rights Reserved.\n" +
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

  /**
   * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
   */
  public Image getImage(Object obj) {
    // Images are fetched by path key from the plug-in's shared JFace image registry, which owns
    // and disposes them, so this provider has nothing to release in dispose.
    if (obj instanceof InfoServerOperation) {
      return UIPlugin.getDefault().getImageRegistry().get("obj16/ws_oprtion_obj.gif");
    }
    else if (obj instanceof InfoServerService) {
      return UIPlugin.getDefault().getImageRegistry().get("pal/infsrvi_pal.gif");
    }
    else if (obj instanceof InfoServerApplication) {
      return UIPlugin.getDefault().getImageRegistry().get("obj16/app_obj.gif");
    }
    else {
      // Elements of any other type are shown without an icon.
      return null;
    }
  }

  /**
   * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
   */
  public String getText(Object obj) {
    // Stays null for element types not handled below, so such elements get no text.
    String text = null;
    if (obj instanceof InfoServerApplication) {
      text = ((InfoServerApplication) obj).getApplicationInfo().getName();
    }
    else if (obj instanceof InfoServerService) {
      text = ((InfoServerService) obj).getServiceInfo().getName();
    }
    else if (obj instanceof InfoServerOperation) {
      OperationInfo operationInfo = ((InfoServerOperation) obj).getOperation();
      // An operation is labelled as its name plus " - " and its description, but only when the
      // description is non-null and non-empty; for example name "getCustomer" with description
      // "Reads a row" gives "getCustomer - Reads a row", while an empty description gives just
      // "getCustomer".
      String desc = 
        operationInfo.getDescription() != null && !"".equals(operationInfo.getDescription()) ? //$NON-NLS-1$
          " - " + operationInfo.getDescription() :
            "";
      // A null operation name would appear as the text "null" through string concatenation.
      text = operationInfo.getName() + desc;
    }
    return text;
  }

  public void addListener(ILabelProviderListener listener) {
  }

  public void dispose() {
  }

  public boolean isLabelProperty(Object element, String property) {
    return false;
  }

  public void removeListener(ILabelProviderListener listener) {
  }

}
