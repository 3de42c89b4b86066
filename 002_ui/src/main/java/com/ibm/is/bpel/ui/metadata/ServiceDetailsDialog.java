/*
 * Shows a dialog with details of one InfoServerOperation, built from pages that the plugin's
 * details extension registry supplies for that operation. If any supplied page is a URL details
 * page, the first supplied page fills the dialog alone. Otherwise a default page holding the
 * parent service's info is placed first, and every page gets its own tab. Each page gets the
 * operation, authentication object and context through init before it creates its controls.
 */
package com.ibm.is.bpel.ui.metadata;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;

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
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class ServiceDetailsDialog extends TitleAreaDialog {

	public static final String COPYRIGHT = ("\n\nLicensed Material - Property of Example Vendor\n" + "5724-I66\n" + //$NON-NLS-1$
	        "© Copyright Example Vendor 2006 - All Rights Reserved.\n" + //$NON-NLS-1$			
	        "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	        "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n").intern(); //$NON-NLS-1$
			
	private InfoServerOperation fOperationInfo;
	private Serializable fAuthentication;
	private Object fContext;
	
	public ServiceDetailsDialog(Shell parentShell, Object context, InfoServerOperation cInfo, Serializable auth) {
		this(parentShell, context, cInfo, true ,auth);	
	}
	
	/**
	 * The resizeable flag only adds SWT.MODELESS; SWT.RESIZE is set either way.
	 */
	public ServiceDetailsDialog(Shell parentShell, Object context, InfoServerOperation cInfo, boolean resizeable, Serializable auth) {
		super(parentShell);	
		int shellstyle = SWT.TITLE | SWT.CLOSE | SWT.BORDER | SWT.RESIZE;
		if (resizeable)	shellstyle |= SWT.MODELESS; 
		this.setShellStyle(shellstyle);
		fAuthentication = auth;
		fContext = context;
		fOperationInfo = cInfo;
	}
		
	protected Control createDialogArea(Composite parent) {
		// The registry result is copied into a new list, so the default page can later be inserted
		// at index 0 without changing the registry's list. A null registry result leaves the list
		// empty.
		List pages_extension = new ArrayList();
		List pages_registry = UIPlugin.getPlugin().getISDetailsExtensionRegistry().getDetailsForInput(fOperationInfo);
		if (pages_registry != null) {
			pages_extension.addAll(pages_registry);
		}		
		// a URL details page is shown alone instead of in tabs
		boolean hideTabs = false;
		Iterator it = pages_extension.iterator();
		while (it.hasNext()) {
			Object o = it.next();
			if ( o instanceof AbstractURLDetailsPage )  { 
					hideTabs=true; break;				
				}
		}
		getShell().setText(Messages.getString("ServiceDetailsDialog.DialogTitle")); //$NON-NLS-1$
		Composite dialogArea = (Composite) super.createDialogArea(parent);	
		Composite container = new Composite(dialogArea, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(gd);
		FillLayout layout = new FillLayout();
		layout.marginHeight = 5;
		layout.marginWidth = 5;       
		container.setLayout(layout);
		if (hideTabs) {
			// Only index 0 is shown here, whichever page triggered hideTabs.
			IServiceDetailsPage page = (IServiceDetailsPage) pages_extension.get(0);			
			page.init(fOperationInfo, fAuthentication,fContext);			
			page.createControl(container);
			setMessage(Messages.getString("ServiceDetailsDialog.Description")); //$NON-NLS-1$
		} else {			 
			 CTabFolder tb = new CTabFolder(container,SWT.FLAT);     
			 DefaultServiceDetailsPage defPage = new DefaultServiceDetailsPage();
			 // The operation's parent must be an InfoServerService, or the cast throws
			 // ClassCastException.
			 defPage.setServiceInfo(((InfoServerService) fOperationInfo.getParent()).getServiceInfo());		 
			 // Inserting at index 0 makes the default page the first tab. With an empty registry
			 // list it is the only tab.
			 pages_extension.add(0,defPage);
			 it = pages_extension.iterator();
			 while (it.hasNext()) {
				 IServiceDetailsPage page = (IServiceDetailsPage) it.next();
				 CTabItem item = new CTabItem(tb,SWT.FLAT); 				
				 item.setText(page.getName());
				 // Each page gets its own FillLayout composite, set as the tab's control, so the
				 // page's controls fill the tab.
				 Composite c = new Composite(tb, SWT.NONE);
				 item.setControl(c);
				 c.setLayout(new FillLayout());
				 // The page is given init before createControl, so its data is in place when its
				 // controls are built.
				 page.init(fOperationInfo, fAuthentication, fContext);
				 page.createControl(c);
			 }
			 setMessage(Messages.getString("ServiceDetailsDialog.DescriptionTabs")); //$NON-NLS-1$
		}
		setTitle(Messages.getString("ServiceDetailsDialog.PageTitel")); //$NON-NLS-1$
		// A new image is created from the registered descriptor each time the dialog area is
		// built.
		setTitleImage(UIPlugin.getPlugin().getImageRegistry().getDescriptor("wizban/infsrvi_wizban.gif").createImage());//$NON-NLS-1$
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(getShell(),"com.ibm.is.bpel.ui.WizardPages_AdditionalMetaData");     //$NON-NLS-1$
		// The container is returned, not the base dialog area, so callers get the composite that
		// holds the pages.
		return container;
	}
	
	protected void createButtonsForButtonBar(Composite parent) {
		// Only an OK button, set as the default, is added, so the dialog offers no cancel action.
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL,true);
	}	
}
