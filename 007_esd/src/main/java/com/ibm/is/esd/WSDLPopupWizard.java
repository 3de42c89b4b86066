/*
 * Defines a wizard with a single Infoserver connection page, and the page and wizard share one
 * SelectionResult. The constructor builds the page from the selection and keeps the same
 * reference, and the JFace framework later calls addPages to register the page. performFinish does
 * no work and returns true, so the caller reads the selection back through getSelectionResult.
 */
package com.ibm.is.esd;

import com.ibm.is.bpel.ui.util.SelectionResult;
import com.ibm.is.bpel.ui.wizards.InfoserverConnectionPage;

import org.eclipse.jface.wizard.Wizard;

/**
 * WSDL information service popup dialog
 */
public class WSDLPopupWizard extends Wizard {
  public final static String COPYRIGHT = new StringBuffer()
      .append("\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor Inc. 2007 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
      .append("restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n").toString();

  /* messages */
  static public final String MSG_CONNECTION_PAGE_DESCRIPTION = "WSDLPopupWizard.ConnectionPageDescription"; //$NON-NLS-1$
  /**
   * Like the key above, these are message keys that InfoServerESDMessageUtil resolves.
   */
  static public final String MSG_INFOSERVER_CONNECTION_PAGE_NAME = "WSDLPopupWizard.InfoServerConnectionPageName"; //$NON-NLS-1$
  static public final String MSG_WSDL_POP_WIZARD_WINDOW_TITLE = "WSDLPopupWizard.WindowTitle"; //$NON-NLS-1$

  /**
   * Created in the constructor, so it exists before the framework calls addPages.
   */
  private InfoserverConnectionPage fConnectionPage;

  /**
   * The same object passed to the page's constructor, returned as is by getSelectionResult.
   */
  private SelectionResult fSelection;

  public void addPages() {
    addPage(fConnectionPage);

    // The base Wizard.addPages adds nothing, so the connection page stays the only page.
    super.addPages();

  }

  public WSDLPopupWizard(SelectionResult selection) {
    super();
    fConnectionPage = new WSDLPopupConnectionPage(selection);
    fSelection = selection;
    // The window title is resolved by key once, at construction time.
    setWindowTitle(InfoServerESDMessageUtil.getString(MSG_WSDL_POP_WIZARD_WINDOW_TITLE));
  }

  /**
   * Finish the wizard.
   * 
   * @see org.eclipse.jface.wizard.Wizard#performFinish()
   */
  public boolean performFinish() {
    // stub
    return true;
  }

  /**
   * Returns the reference given to the constructor, not a copy.
   */
  public SelectionResult getSelectionResult() {
    return fSelection;
  }

  /**
   * Connection page of the popup wizard, filled from the given selection result.
   */
  static class WSDLPopupConnectionPage extends InfoserverConnectionPage {
    /**
     * Constructs a page.
     * 
     * @param selection the connection information to edit
     */
    protected WSDLPopupConnectionPage(SelectionResult selection) {
      // The page name is resolved from a message key, and the selection is handed on to the
      // InfoserverConnectionPage constructor.
      super(InfoServerESDMessageUtil.getString(MSG_INFOSERVER_CONNECTION_PAGE_NAME), selection);
      // The description shown under the page title is also resolved by key.
      setDescription(InfoServerESDMessageUtil.getString(MSG_CONNECTION_PAGE_DESCRIPTION));

    }
  }
}
