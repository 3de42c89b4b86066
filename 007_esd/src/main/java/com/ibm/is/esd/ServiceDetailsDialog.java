/*
 * Shows one information service in a resizable dialog with a title area and a single OK button.
 * The service is passed to the constructor and kept in a field. When the dialog opens,
 * createDialogArea sets the window title and builds a tab folder with one tab. It fills that tab
 * with a DefaultServiceDetailsPage fed from the service's info and auth. The same pass sets the
 * title, message, banner image and context help, with every text looked up by key through
 * InfoServerESDMessageUtil.
 */
package com.ibm.is.esd;

import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.DefaultServiceDetailsPage;
import com.ibm.is.bpel.ui.metadata.InfoServerService;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * The ServiceDetailsDialog shows the details of an information service using the InfoServerService
 * interface.
 */
public class ServiceDetailsDialog extends TitleAreaDialog {
  public final static String COPYRIGHT = new StringBuffer()
      .append("\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor Inc. 2007 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
      .append("restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n").toString();

  /**
   * These are message keys, not display text; createDialogArea resolves each one through
   * InfoServerESDMessageUtil.getString.
   */
  public static final String MSG_SERVICE_DETAILS_DIALOG_TITLE = "ServiceDetailsDialog.Title"; //$NON-NLS-1$
  public static final String MSG_SERVICE_DETAILS_DIALOG_MESSAGE = "ServiceDetailsDialog.Message"; //$NON-NLS-1$
  public static final String MSG_SERVICE_DETAILS_DIALOG_PAGE_TITLE = "ServiceDetailsDialog.PageTitle"; //$NON-NLS-1$

  /**
   * Help context id made of the plugin id followed by ".ServiceDetailsDialog", so a plugin id
   * "a.b" gives "a.b.ServiceDetailsDialog"; it is bound to the shell at the end of
   * createDialogArea.
   */
  public static final String CONTEXT_HELP_SERVICE_DETAILS_DIALOG = new StringBuffer().append(EsdPlugin.PLUGIN_ID)
      .append(".ServiceDetailsDialog").toString(); //$NON-NLS-1$

  /**
   * Set once by the constructor and read only while the dialog area is built, where its info and
   * auth are dereferenced without a null check.
   */
  private InfoServerService fService;

  /**
   * Dialog constructor
   * 
   * @param parentShell the parent shell
   * @param service the information service to show
   */
  public ServiceDetailsDialog(Shell parentShell, InfoServerService service) {
    // Delegates to the three-argument constructor with true as the isModal flag.
    this(parentShell, service, true);
  }

  /**
   * Dialog constructor
   * 
   * @param parentShell the parent shell
   * @param service the information service to show
   * @param isModal modality flag
   */
  public ServiceDetailsDialog(Shell parentShell, InfoServerService service, boolean isModal) {
    super(parentShell);
    // The base style gives a trimmed, resizable shell; the next line ORs in one more bit chosen by
    // isModal before setShellStyle applies the result.
    int shellStyle = SWT.DIALOG_TRIM | SWT.RESIZE;
    shellStyle |= isModal ? SWT.MODELESS : SWT.NONE;
    setShellStyle(shellStyle);
    fService = service;
  }

  /**
   * Creates the dialog area composite.
   * 
   * @param parent the dialog composite
   * @return the Control
   */
  protected Control createDialogArea(Composite parent) {

    // The shell already exists when createDialogArea runs, so its window title can be set before
    // any content is built.
    Shell shell = getShell();
    shell.setText(InfoServerESDMessageUtil.getString(MSG_SERVICE_DETAILS_DIALOG_TITLE));

    // Everything below is built inside the composite from the superclass, whose grid layout the
    // GridData on the container relies on to fill both directions.
    Composite composite = (Composite) super.createDialogArea(parent);

    Composite sectionContainer = new Composite(composite, SWT.NONE);
    sectionContainer.setLayoutData(new GridData(GridData.FILL_BOTH));
    FillLayout sectionLayout = new FillLayout();
    // Puts five-pixel margins on each side of the tab folder.
    sectionLayout.marginHeight = 5;
    sectionLayout.marginWidth = 5;
    sectionContainer.setLayout(sectionLayout);
    CTabFolder tabFolder = new CTabFolder(sectionContainer, SWT.FLAT);
    DefaultServiceDetailsPage detailsPage = new DefaultServiceDetailsPage();
    // The page gets the service info here and the auth in init, and both happen before
    // createControl builds its widgets into the tab.
    detailsPage.setServiceInfo(fService.getServiceInfo());
    CTabItem tabItem = new CTabItem(tabFolder, SWT.FLAT);
    tabItem.setText(detailsPage.getName());
    // The tab's control is a plain composite with a fill layout, so the page's widgets created in
    // it take the whole tab area.
    Composite tabComposite = new Composite(tabFolder, SWT.NONE);
    tabItem.setControl(tabComposite);
    tabComposite.setLayout(new FillLayout());

    detailsPage.init(null, fService.getAuth(), null);
    detailsPage.createControl(tabComposite);

    setTitle(InfoServerESDMessageUtil.getString(MSG_SERVICE_DETAILS_DIALOG_PAGE_TITLE));
    setMessage(InfoServerESDMessageUtil.getString(MSG_SERVICE_DETAILS_DIALOG_MESSAGE));
    // The banner image is looked up by path in the UI plugin's image registry, and the Image
    // created from it becomes the title image.
    ImageDescriptor desc = UIPlugin.getPlugin().getImageRegistry().getDescriptor(
        "wizban/infsrvi_wizban.gif");
    Image titleImage = desc.createImage();
    setTitleImage(titleImage);

    PlatformUI.getWorkbench().getHelpSystem().setHelp(getShell(), CONTEXT_HELP_SERVICE_DETAILS_DIALOG);
    // Returns the inner container, not the superclass composite, as the dialog area.
    return sectionContainer;
  }

  /**
   * Create the buttons of the button bar.
   * 
   * @param parent the parent composite
   */
  protected void createButtonsForButtonBar(Composite parent) {
    // add OK button
    createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
  }
}
