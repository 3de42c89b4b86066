/*
 * Shows a read-only details view of an Information Server service or operation inside a property
 * UI. The constructor takes the metadata object from the descriptor's wrapped value. createControl
 * builds a host composite and then calls createContents of a TitleAreaDialog on it, so the
 * dialog's title area, tabs and OK button are drawn inside this widget instead of in a window of
 * their own. The nested dialog reads the widget's metadata object and adds one tab per details
 * page. The widget value is only stored and returned, and the update methods do nothing.
 */
package com.ibm.is.esd;

import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.DefaultServiceDetailsPage;
import com.ibm.is.bpel.ui.metadata.IInfoServerMetaDataObject;
import com.ibm.is.bpel.ui.metadata.IServiceDetailsPage;
import com.ibm.is.bpel.ui.metadata.InfoServerOperation;
import com.ibm.is.bpel.ui.metadata.InfoServerService;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class InfoServerPropertyUIWidget extends PropertyUIWidget {

  /**
   * The copyright notice as a static string
   */
  public static final String COPYRIGHT = new StringBuffer()

      .append(
          "\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM Corporation 2007 - All Rights Reserved.\n")
      .append(
          "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n"
              .intern()).toString();
  /**
   * A message ID
   */
  public static final String MSG_SERVICE_DETAILS_DIALOG_SERVICE_TITLE =
    "InfoServerPropertyUIWidget.ServiceDetailsDialogServiceTitle"; //$NON-NLS-1$

  /**
   * A message ID
   */
  public static final String MSG_SERVICE_DETAILS_DIALOG_SERVICE_MESSAGE =
    "InfoServerPropertyUIWidget.ServiceDetailsDialogServiceMessage"; //$NON-NLS-1$

  /**
   * A message ID
   */
  public static final String MSG_SERVICE_DETAILS_DIALOG_OPERATION_TITLE =
    "InfoServerPropertyUIWidget.ServiceDetailsDialogOperationTitle"; //$NON-NLS-1$

  /**
   * A message ID
   */
  public static final String MSG_SERVICE_DETAILS_DIALOG_OPERATION_MESSAGE =
    "InfoServerPropertyUIWidget.ServiceDetailsDialogOperationMessage"; //$NON-NLS-1$

  /**
   * A message ID
   */
  public static final String MSG_SERVICE_DETAILS_DIALOG_OK = "InfoServerPropertyUIWidget.OK"; //$NON-NLS-1$

  /**
   * Constant reference for help context information.
   */
  public static final String CONTEXT_HELP_ESD_DETAILS_DIALOG = EsdPlugin.PLUGIN_ID +
    ".ESDDetailsDialog"; //$NON-NLS-1$

  /**
   * Displayed value, an encoded string
   */
  private String fWidgetValue;

  /**
   * The object being displayed. DetailsTitleAreaDialog reads this field directly, so it must be
   * set before createControl runs.
   */
  private IInfoServerMetaDataObject fMetaDataObject;

  /**
   * Constructor
   *
   * @param desc
   * @param factory
   */
  public InfoServerPropertyUIWidget(IPropertyDescriptor desc,
                                    IPropertyUIWidgetFactory factory) {
    super(desc, factory);
    // The descriptor must be a BaseSingleValuedProperty whose value is an
    // InfoServerMetaDataObjectWrapper; any other descriptor fails here with a ClassCastException.
    fMetaDataObject =
      ((InfoServerMetaDataObjectWrapper)((BaseSingleValuedProperty)desc).getValue()).
        getInfoServerMetaDataObject();
  }

  public void createControl(Composite parent) {
    Layout layout = parent.getLayout();
    // Margins are zeroed only when the parent uses a GridLayout; other layouts are left as they
    // are.
    if (layout instanceof GridLayout) {
      GridLayout gridLayout = (GridLayout)layout;
      gridLayout.marginHeight = 0;
      gridLayout.marginWidth = 0;
    }

    Composite composite = factory_.createComposite(parent, SWT.NONE);
    composite.setLayout(new GridLayout());

    // The dialog is never opened. Its parent shell is the host composite's shell, and its contents
    // are built directly into the composite.
    DetailsTitleAreaDialog titleAreaDialog =
      new DetailsTitleAreaDialog(this, composite.getShell());
    titleAreaDialog.createContents(composite);
    // FILL_BOTH lets the embedded dialog contents grow with the parent.
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
  }

  /**
   *
   * @return the value of the encoded string
   */
  public String getWidgetValue() {
    return fWidgetValue;
  }

  /**
   * Set the encoded string value.
   *
   * @param value
   */
  public void setWidgetValue(String value) {
    fWidgetValue = value;
  }

  @Override
  public void update() {
    // Not implemented
  }

  @Override
  public void update(int eventMask) {
    // Not implemented
  }

  @Override
  public Control[] getUIControls() {
    return null;
  }

  @Override
  public Control getDefaultFocusControl() {
    return null;
  }

  @Override
  public void changeColumnNumber(int i) {
    
  }

  /**
   * The TitleAreaDialog displaying the details for the selected service or operation
   */
  static class DetailsTitleAreaDialog extends TitleAreaDialog {
    /**
     * This is the composite passed to createContents. getShell and okPressed both use it, so
     * neither may run before createContents has set it.
     */
    private Composite fParent;

    private final InfoServerPropertyUIWidget widget;

    /**
     * Constructor
     *
     * @param widget
     * @param parentShell
     */
    public DetailsTitleAreaDialog(InfoServerPropertyUIWidget widget,
                                  Shell parentShell) {
      super(parentShell);
      this.widget = widget;
    }

    @Override
    protected Control createContents(Composite parent) {
      fParent = parent;

      // super.createContents creates the title area, the dialog area and the button bar.
      // getDialogArea returns something only after this call, which is why the metadata controls
      // are built afterwards.
      Control contents = super.createContents(parent);

      createMetadataControls((Composite)getDialogArea());

      return contents;
    }

    /**
     * Closes the parent shell when the OK button is pressed
     */
    protected void okPressed() {
      // Closes the shell that hosts the embedded contents, since the dialog has no window of its
      // own.
      fParent.getShell().close();
    }

    /**
     * Creates the buttons for this dialog's button bar.
     *
     * @param parent
     *          the parent composite
     */
    protected void createButtonsForButtonBar(Composite parent) {
      // Only an OK button is created; there is no Cancel.
      createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,
        true);
    }

    @Override
    public Shell getShell() {
      // Reports the host shell instead of a dialog shell, which the dialog never creates.
      return fParent.getShell();
    }

    /**
     * Renders the controls for showing the metadata information of the selected service or operation
     *
     * @param parent
     *          the Control that provides parent data for this composite.
     */
    public void createMetadataControls(Composite parent) {
      // establish the message and title based on the type
      String ttl = null;
      String msg = null;

      // Every object that is not an operation, services included, gets the service title and
      // message.
      if (widget.fMetaDataObject instanceof InfoServerOperation) {
        ttl = InfoServerESDMessageUtil.getString(MSG_SERVICE_DETAILS_DIALOG_OPERATION_TITLE);
        msg = InfoServerESDMessageUtil.getString(MSG_SERVICE_DETAILS_DIALOG_OPERATION_MESSAGE);
      }
      else {
        ttl = InfoServerESDMessageUtil.getString(MSG_SERVICE_DETAILS_DIALOG_SERVICE_TITLE);
        msg = InfoServerESDMessageUtil.getString(MSG_SERVICE_DETAILS_DIALOG_SERVICE_MESSAGE);
      }

      setTitle(ttl);
      setMessage(msg);
      setTitleImage(UIPlugin.getPlugin().getImageRegistry().getDescriptor("wizban/infsrvi_wizban.gif") //$NON-NLS-1$
        .createImage());

      Composite result = widget.factory_.createComposite(parent, SWT.NONE);
      GridData data =
        new GridData(GridData.FILL_BOTH);
      // Size hints of 300 by 300 give the tab area its preferred size.
      data.widthHint = 300;
      data.heightHint = 300;
      result.setLayoutData(data);
      FillLayout resultLayout = new FillLayout();
      resultLayout.marginHeight = 5;
      resultLayout.marginWidth = 5;
      result.setLayout(resultLayout);

      CTabFolder cTabFolder = new CTabFolder(result, SWT.FLAT);

      List list = new ArrayList();

      Serializable auth = null;
      InfoServerOperation op = null;

      // The else branch casts to InfoServerOperation and the operation's parent to
      // InfoServerService. A metadata object of any other type fails with a ClassCastException.
      if (widget.fMetaDataObject instanceof InfoServerService) {
        InfoServerService service =
          (InfoServerService)widget.fMetaDataObject;
        auth = service.getAuth();

        DefaultServiceDetailsPage actionDetailsPage =
          new DefaultServiceDetailsPage();
        actionDetailsPage.setServiceInfo(service.getServiceInfo());
        list.add(actionDetailsPage);
      }
      else {
        op = (InfoServerOperation)widget.fMetaDataObject;
        InfoServerService service =
          (InfoServerService)op.getParent();
        auth = op.getAuth();
        // The operation page is also given the parent service's info, not information taken from
        // the operation itself.
        DefaultOperationDetailsPage operationDetailsPage =
          new DefaultOperationDetailsPage();
        operationDetailsPage.setServiceInfo(service.getServiceInfo());
        list.add(operationDetailsPage);
      }

      // Extension pages from the registry are added only for operations, after the default page,
      // and a null result adds nothing. Tab order therefore follows list order: the default page
      // first, then the extension pages.
      if (op != null) {
        List detailList =
          UIPlugin.getPlugin().getISDetailsExtensionRegistry().getDetailsForInput(op);
        if (detailList != null) {
          list.addAll(detailList);          
        }
      }

      for (Iterator i = list.iterator(); i.hasNext();) {
        // Every element of the list, extension pages included, must implement IServiceDetailsPage.
        IServiceDetailsPage item = (IServiceDetailsPage)i.next();
        CTabItem cTabItem =
          new CTabItem(cTabFolder, SWT.FLAT);

        cTabItem.setText(item.getName());

        Composite cTabComposite = new Composite(cTabFolder, SWT.NONE);
        cTabItem.setControl(cTabComposite);
        cTabComposite.setSize(200, 200);
        cTabComposite.setLayout(new FillLayout());

        // init has to run before createControl. op is null for a service, so service pages get
        // only the auth value; for an operation both come from the operation.
        item.init(op, auth, null);
        item.createControl(cTabComposite);
      }

      // The help context is attached to the dialog area that was passed in, not to the tab folder.
      PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
        CONTEXT_HELP_ESD_DETAILS_DIALOG);
    }
  }
}
