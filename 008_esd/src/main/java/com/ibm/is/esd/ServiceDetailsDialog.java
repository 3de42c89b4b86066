/*
 * Shows one service's details in a title-area dialog. The constructor fixes the shell style; when
 * the dialog is opened, createDialogArea nests a fill-layout composite in the standard dialog area
 * and places a DefaultServiceDetailsPage in it, built from the service's info. It also sets the
 * window text, heading, message, banner image and F1 help context, and the button bar holds a
 * single OK button.
 */
package com.ibm.is.esd;

import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.DefaultServiceDetailsPage;
import com.ibm.is.bpel.ui.metadata.InfoServerService;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Displays the details of the Information Server service
 */
public class ServiceDetailsDialog extends TitleAreaDialog
{
      public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
                                                   "5724-I66\n" + //$NON-NLS-1$
                                                   "© Copyright IBM Corporation 2007, 2008 - All Rights Reserved.\n" + //$NON-NLS-1$
                                                   "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
                                                   "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n" //$NON-NLS-1$
                                                   .intern();

      /**
       * The three message keys are resolved through InfoServerESDMessageUtil when the dialog area
       * is built.
       */
      public static final String MSG_SERVICE_DETAILS_DIALOG_TITLE = "ServiceDetailsDialog.Title"; //$NON-NLS-1$
      public static final String MSG_SERVICE_DETAILS_DIALOG_MESSAGE = "ServiceDetailsDialog.Message"; //$NON-NLS-1$
      public static final String MSG_SERVICE_DETAILS_DIALOG_PAGE_TITLE = "ServiceDetailsDialog.PageTitle"; //$NON-NLS-1$
      
      /**
       * The help context id is the plugin id with the dialog's name appended, and it is bound to
       * the shell for F1.
       */
      public static final String CONTEXT_HELP_SERVICE_DETAILS_DIALOG = EsdPlugin.PLUGIN_ID + ".ServiceDetailsDialog";

      private InfoServerService fService;

      public ServiceDetailsDialog(Shell parentShell, InfoServerService service)
      {
         // Resizing defaults to true.
         this(parentShell, service, true);
      }

      public ServiceDetailsDialog(Shell parentShell, InfoServerService service, boolean canresize)
      {
         super(parentShell);

         // The base style already includes a border, close box, title bar and resize handle.
         int style = SWT.BORDER | SWT.CLOSE | SWT.TITLE | SWT.RESIZE;

         if (canresize)
            style = style | SWT.NONE;

         // JFace applies the shell style when it creates the shell, so it has to be set here,
         // before the dialog is opened.
         this.setShellStyle(style);

         // Kept until createDialogArea runs, which happens only when the dialog is opened.
         fService = service;
      }

      protected Control createDialogArea(Composite parent)
      {
         // This is the window's title bar text; the heading in the title area is set separately
         // further down.
         this.getShell().setText(InfoServerESDMessageUtil.getString(MSG_SERVICE_DETAILS_DIALOG_TITLE));

         // The parent dialog area uses a GridLayout, which is why the child gets GridData, here
         // filling both directions.
         Composite parentComposite = (Composite)super.createDialogArea(parent);

         Composite composite = new Composite(parentComposite, SWT.NULL);
         GridData gdata = new GridData(GridData.FILL_BOTH);
         composite.setLayoutData(gdata);

         // FillLayout makes the page's single control fill the composite, with a 5-pixel margin on
         // every side.
         FillLayout fillLayout = new FillLayout();
         fillLayout.marginHeight = 5;
         fillLayout.marginWidth = 5;
         composite.setLayout(fillLayout);

         DefaultServiceDetailsPage page = new DefaultServiceDetailsPage();
         // The page receives the service info and is initialised before its control is created.
         page.setServiceInfo(fService.getServiceInfo());
         page.init(null, null);

         page.createControl(composite);

         setTitle(InfoServerESDMessageUtil.getString(MSG_SERVICE_DETAILS_DIALOG_PAGE_TITLE)); 
         setMessage(InfoServerESDMessageUtil.getString(MSG_SERVICE_DETAILS_DIALOG_MESSAGE));
         // Looks up the banner image descriptor in the UI plugin's image registry and creates a
         // new image from it each time the dialog area is built.
         Image titleImage = UIPlugin.getPlugin().getImageRegistry().getDescriptor("wizban/infsrvi_wizban.gif").createImage(); //$NON-NLS-1$
         setTitleImage(titleImage);

         // Set F1 help
         IWorkbench workbench = PlatformUI.getWorkbench();
         workbench.getHelpSystem().setHelp(getShell(), CONTEXT_HELP_SERVICE_DETAILS_DIALOG);

         // The inner composite is returned, not the parent area.
         return composite;
      }

      protected void createButtonsForButtonBar(Composite parent)
      {
         // Only an OK button is made, and it is the default button; there is no Cancel.
         createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
      }

}
