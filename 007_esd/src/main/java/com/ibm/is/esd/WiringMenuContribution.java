package com.ibm.is.esd;

import com.ibm.wbit.wiring.ui.contributions.IWiringSelectionAction;
import com.ibm.wbit.wiring.ui.editparts.ImportEditPart;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.ImportBinding;
import com.ibm.wsspi.sca.scdl.webservice.WebServiceImportBinding;

import java.util.Iterator;

import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbenchPart;

/**
 * WiringMenuContribution is used as a way to add context menu items to the wiring editor screen when
 * InformationServer WSDL web services imports are selected.
 */
public class WiringMenuContribution extends SelectionAction implements IWiringSelectionAction {
  public final static String COPYRIGHT = new StringBuffer()
      .append("\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor Inc. 2007 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
      .append("restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n").toString();

  public WiringMenuContribution() {
    super(null);
  }

  /**
   * @param part the workbench part
   */
  public WiringMenuContribution(IWorkbenchPart part) {
    super(part);
  }

  /*
   * @see SelectionAction#setSelection(ISelection)
   */
  public void setSelection(ISelection selection) {
    super.setSelection(selection);
  }

  /*
   * @see SelectionAction#setWorkbenchPart(IWorkbenchPart)
   */
  public void setWorkbenchPart(IWorkbenchPart part) {
    super.setWorkbenchPart(part);
  }

  /**
   * Get the WebServiceImportBinding from the selection if it exists
   * 
   * @return if there is a selection return a WebserviceImportBinding if found
   */
  WebServiceImportBinding getWebServiceBinding() {
    WebServiceImportBinding binding = null;
    ISelection sel = getSelection();
    if (sel instanceof IStructuredSelection) {
      IStructuredSelection selection = (IStructuredSelection) sel;
      // only the first selected element is looked at
      for (Iterator it = selection.iterator(); it.hasNext();) {
        Object subSelection = it.next();
        if (subSelection instanceof ImportEditPart) {
          subSelection = ((ImportEditPart) subSelection).getModel();
        }
        if (subSelection instanceof Import) {
          Import scaImport = (Import) subSelection;
          ImportBinding iBinding = scaImport.getBinding();
          if (iBinding instanceof WebServiceImportBinding) {
            binding = (WebServiceImportBinding) iBinding;
          }
        }
        break;
      }
    }
    return binding;
  }

  /**
   * <p>
   * Determines whether this <b>Action </b> is enabled. Subclasses override.
   * </p>
   * 
   * @return the enabled state
   */
  protected boolean calculateEnabled() {
    return getWebServiceBinding() != null;

  }

  /**
   * Shows the information service details for the selected web service import.
   */
  public void run() {
    WebServiceImportBinding binding = getWebServiceBinding();

    // we have the binding, lets find the WSD who it belongs to.
    StructuredSelection sel = new StructuredSelection((Object) binding);

    WSDLPopupAction popupAction = new WSDLPopupAction();

    popupAction.selectionChanged(null, sel);
    popupAction.run(null);

  }
}
