package com.ibm.is.esd;

import com.ibm.is.bpel.ui.util.SelectionResult;
import com.ibm.is.bpel.ui.wizards.InfoserverConnectionPage;

import org.eclipse.jface.wizard.Wizard;

public class WSDLPopupWizard extends Wizard {

  public final static String COPYRIGHT = "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor 2007 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
    + "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n".intern();

  public static final String MSG_CONNECTION_PAGE_DESCRIPTION = "WSDLPopupWizard.ConnectionPageDescription"; //$NON-NLS-1$

  public static final String MSG_INFOSERVER_CONNECTION_PAGE_NAME = "WSDLPopupWizard.InfoServerConnectionPageName"; //$NON-NLS-1$

  public static final String MSG_WSDL_POP_WIZARD_WINDOW_TITLE = "WSDLPopupWizard.WindowTitle"; //$NON-NLS-1$

  static class WSDLPopupConnectionPage extends InfoserverConnectionPage {

    protected WSDLPopupConnectionPage(SelectionResult result) {
      super(InfoServerESDMessageUtil.getString(MSG_INFOSERVER_CONNECTION_PAGE_NAME), result);
      setDescription(InfoServerESDMessageUtil.getString(MSG_CONNECTION_PAGE_DESCRIPTION));
    }
  }

  /**
   * Connection page.
   */
  private InfoserverConnectionPage fConnectionPage;

  /**
   * User supplied value Uses this object to store selected info from the wizard pages.
   */
  private SelectionResult fSelection;

  /**
   * Adds the pages to the wizard.
   */
  public void addPages() {
    this.addPage(fConnectionPage);
    super.addPages();
  }

  /**
   * Constructor for WSDLPopupWizard.
   */
  public WSDLPopupWizard(SelectionResult selection) {
    super();
    fConnectionPage = new WSDLPopupConnectionPage(selection);
    fSelection = selection;
    this.setWindowTitle(InfoServerESDMessageUtil.getString(MSG_WSDL_POP_WIZARD_WINDOW_TITLE));
  }

  /**
   * Don't need a finish.
   */
  public boolean performFinish() {
    return true;
  }

  /**
   * @return the selection result holding the values entered in the wizard
   */
  public SelectionResult getSelectionResult() {
    return fSelection;
  }
}
