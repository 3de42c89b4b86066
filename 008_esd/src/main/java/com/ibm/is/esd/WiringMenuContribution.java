/*
 * Offers a wiring-editor action that is enabled only when the first selected element is an SCA
 * import, or an import edit part, whose binding is a web service import binding. Running it passes
 * that binding to a WSDLPopupAction as a one-element selection and then runs that action.
 */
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

public class WiringMenuContribution extends SelectionAction implements IWiringSelectionAction {

  public final static String COPYRIGHT = "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor 2007 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
    + "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n".intern();

  public WiringMenuContribution() {
    // The part stays null until setWorkbenchPart supplies one.
    super((IWorkbenchPart) null);
  }

  public WiringMenuContribution( IWorkbenchPart part ) {
    super(part);
  }

  public void setSelection( ISelection selection ) {
    super.setSelection(selection);
  }

  public void setWorkbenchPart( IWorkbenchPart part ) {
    super.setWorkbenchPart(part);
  }

  /**
   * Returns null when the selection is not structured or is empty, when its first element is
   * neither an Import nor an ImportEditPart wrapping one, or when the binding is not a web service
   * binding.
   */
  WebServiceImportBinding getWebServiceBinding() {
    // Only the first element of the selection is looked at.

    WebServiceImportBinding binding = null;
    if (getSelection() instanceof IStructuredSelection) {
      IStructuredSelection sselect = (IStructuredSelection) getSelection();
      for (Iterator iter = sselect.iterator(); iter.hasNext();) {
        Object next = (Object) iter.next();
        if (next instanceof Import) {
          ImportBinding tbinding = ((Import) next).getBinding();
          if (tbinding instanceof WebServiceImportBinding) {
            binding = (WebServiceImportBinding) tbinding;
          }
        } else if (next instanceof ImportEditPart) {
          Object model = ((ImportEditPart) next).getModel();
          if (model instanceof Import) {
            ImportBinding tbinding = ((Import) model).getBinding();
            if (tbinding instanceof WebServiceImportBinding) {
              binding = (WebServiceImportBinding) tbinding;
            }
          }
        }
        // The break runs unconditionally, so the loop body runs only once, for the first element.
        break;
      }
    }
    return binding;
  }

  protected boolean calculateEnabled() {
    // Enablement depends only on whether a web service binding was found in the current selection.
    return (getWebServiceBinding() != null);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.action.IAction#run()
   */
  public void run() {
    WebServiceImportBinding binding = getWebServiceBinding();

    // The binding is wrapped so WSDLPopupAction receives it through its selection-change method,
    // like a viewer selection.
    StructuredSelection ss = new StructuredSelection(binding);
    WSDLPopupAction action = new WSDLPopupAction();
    // The selection must be handed over before run, which works from it; both calls pass null for
    // the action argument.
    action.selectionChanged(null, ss);
    action.run(null);
  }
}
