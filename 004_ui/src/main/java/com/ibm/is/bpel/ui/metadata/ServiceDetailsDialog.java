/*
 * Shows the details of an information-server operation in a title-area dialog, with one tab per
 * details page. The first tab is a default page filled with the service info of the operation's
 * parent service. Further pages come from the plugin's details extension registry for the same
 * operation. Each page is initialised with the stored operation, authentication object and context
 * before its controls are built, so the three constructor arguments reach every page. Only an OK
 * button is offered.
 */
package com.ibm.is.bpel.ui.metadata;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class ServiceDetailsDialog extends TitleAreaDialog {

  public static final String	COPYRIGHT = "\n\nLicensed Material - Property of Northwind\n5724-I66\n\u00a9 Copyright Northwind Ltd 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n".intern(); //$NON-NLS-1$
  
  private InfoServerOperation fOperationInfo;
  private Serializable fAuthentication;
  private Object fContext;
  
  
  /**
   * Delegates to the full constructor with isReSizeable set to true.
   */
  public ServiceDetailsDialog(Shell parentShell,Object context, InfoServerOperation operationInfo , Serializable authentication) {
    this(parentShell, context,operationInfo, true,authentication);
  }

  public ServiceDetailsDialog(Shell parentShell, Object context,InfoServerOperation operationInfo, boolean isReSizeable,Serializable authentication) {
    super(parentShell);
  
    int shellFlags = SWT.CLOSE | SWT.BORDER | SWT.TITLE | SWT.RESIZE;
    if (isReSizeable) {
	shellFlags |= SWT.NONE;
    }
    // The style is applied when the shell is created, so it must be set before the dialog opens.
    setShellStyle(shellFlags);
    fAuthentication = authentication;
    fContext = context;
    fOperationInfo = operationInfo;
  }
  
  @Override
  protected Control createDialogArea(Composite parent)
  {
      // Sets the window-bar text; the heading inside the title area is set separately further
      // down.
      getShell().setText(Messages.getString("ServiceDetailsDialog.DialogTitle")); //$NON-NLS-1$

      // The superclass returns the composite below the title area, which uses a GridLayout, so the
      // child needs GridData FILL_BOTH to take the free space.
      Composite header = (Composite) super.createDialogArea(parent);

      Composite main = new Composite(header,SWT.NONE);      
      GridData gridData = new GridData(GridData.FILL_BOTH);
      main.setLayoutData(gridData);
      
      // The FillLayout lets the single tab folder fill the inner composite, leaving a 5-pixel
      // margin on each side.
      FillLayout layout = new FillLayout();
      layout.marginHeight = 5;
      layout.marginWidth = 5;
      main.setLayout(layout);
         

      CTabFolder tabFolder = new CTabFolder(main, SWT.FLAT);      
      
      // create default details Page
      List<IServiceDetailsPage> pageList = new ArrayList<IServiceDetailsPage>();
      DefaultServiceDetailsPage defPage = new DefaultServiceDetailsPage();
      // Expects the operation's parent to be an InfoServerService; any other parent type throws
      // ClassCastException, and a null parent throws NullPointerException.
      defPage.setServiceInfo(((InfoServerService)fOperationInfo.getParent()).getServiceInfo());
      //add default page to collection
      pageList.add(defPage);
      
      // Registry pages are added after the default page, so the default tab always comes first,
      // followed by the tabs in the order the registry returns them; a null result just means no
      // extra tabs.
      List<IServiceDetailsPage> additionalPages =  UIPlugin.getPlugin().getISDetailsExtensionRegistry().getDetailsForInput(fOperationInfo);
     //add all aditional pages to list
      if (additionalPages != null){
        pageList.addAll(additionalPages);
      } 
      //Create pages
      for (IServiceDetailsPage pageElement: pageList){
        CTabItem ti = new CTabItem(tabFolder, SWT.FLAT);
        ti.setText(pageElement.getName());
        // Each page gets its own FillLayout composite as the tab's control, created on the tab
        // folder because CTabItem.setControl needs a child of that folder.
        Composite c = new Composite(tabFolder, SWT.NONE);
        ti.setControl(c);
        c.setLayout(new FillLayout());
        //init the page
        pageElement.init(fOperationInfo,fAuthentication,fContext);
        pageElement.createControl(c);          
      }
      
      setTitle(Messages.getString("ServiceDetailsDialog.PageTitel")); //$NON-NLS-1$
      setMessage(Messages.getString("ServiceDetailsDialog.Description")); //$NON-NLS-1$
      setTitleImage(UIPlugin.getPlugin().getImageRegistry().getDescriptor("wizban/infsrvi_wizban.gif").createImage()); //$NON-NLS-1$

      // Registers a help context id for the shell with the workbench help system.
      PlatformUI.getWorkbench().getHelpSystem().setHelp(getShell(), "com.ibm.is.bpel.ui.WizardPages_AdditionalMetaData"); //$NON-NLS-1$

      // Returns the inner composite rather than the superclass area.
      return main;
  }

  /**
   * Replaces the default OK/Cancel pair; OK is made the default button.
   */
  protected void createButtonsForButtonBar(Composite parent) {    
    // create only the OK button
    createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
  }

}
