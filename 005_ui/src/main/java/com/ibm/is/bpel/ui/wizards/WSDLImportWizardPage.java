package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.is.bpel.ui.util.FileUtil;
import com.ibm.is.bpel.ui.util.SelectionResult;
import com.ibm.is.isd.integration.client.IntegrationException;
import com.ibm.is.isd.integration.client.ServiceBindingDetails;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

/**
 * <p>
 * Wizard page that lets the user view the service's WSDL in a browser and choose whether an existing WSDL file
 * is overwritten.
 */
public class WSDLImportWizardPage extends WizardPage {

	 /**
	  * Copyright
	  */
	 public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor Corporation 2008 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n".intern();

	private static final String INFO_MESSAGE_WSDL_EXISTS = "WSDLCreationWizardPage.InfoMessageWSDLFileExists"; //$NON-NLS-1$

	// the object selected to run as a process
	private SelectionResult fSelection;

	// the current project
	private IProject fCurrentProject;

	private Composite fParentComposite;
	
	//keep track of whether to overwrite wsdl file
	private boolean fOverwriteWSDLFile = true;
	

	/**
	 * Id of the browser instance, kept so the same browser is reused
	 */
	private String fBrowserId = null;

	/**
	 * Default constructor.
	 * 
	 * @param pageName
	 *            the title for this wizard page.
	 * @param selection
	 *            the selected service or process.
	 * @param currentProject
	 *            the current project to place the WSDL file in
	 */
	protected WSDLImportWizardPage(String pageName, SelectionResult selection, IProject currentProject) {
		super(pageName);

		fCurrentProject = currentProject;
		fSelection = selection;
		setTitle(Messages.getString("WSDLCreationWizardPage.PageTitle")); //$NON-NLS-1$
		setDescription(Messages.getString("WSDLCreationWizardPage.Description")); //$NON-NLS-1$
		setImageDescriptor(UIPlugin.getPlugin().getImageRegistry().getDescriptor("wizban/bo_wizban.gif"));
	}

	/**
	 * Creates the empty parent composite of the page; its contents are built when the page becomes visible.
	 */
	public void createControl(Composite parent) {
		fParentComposite = new Composite(parent, SWT.NONE);
		setControl(fParentComposite);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(fParentComposite,
				"com.ibm.is.bpel.ui.WizardPages_WSDLImport");
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);

		if (visible) {
			createPageControls();
			fParentComposite.layout();
		} else {
			// remove page contents					
			Control[] kids = fParentComposite.getChildren();
			for (int idx=0; idx<kids.length; idx++) {
				kids[idx].dispose();
			}						
		}
	}

	/**
	 * Compute the URL of the service's WSDL to show in the browser.
	 * 
	 * @return a URL value
	 */
	private String computeUrl() {

		String url;
		String wsdlUri = getWSDLUri();

		if (wsdlUri == null) {
			url = "about:blank";
		} else {
			try {
				url = MessageFormat.format("http://{0}:{1}/{2}", fSelection.getServer(), fSelection
						.getServicePort(), fSelection.getOperation().getIntegrationService().getSilentLoginUri(
								wsdlUri));
	
			} catch (IntegrationException e) {
				String errMsg;
				
				if (e.getCause() == null) {
					errMsg = e.getMessage();
				} else {
					errMsg = e.getCause().getMessage();
				}
				
				DmaUIUtil.popUserError(Messages.getString("DmaUIUtil.Dialog_Error_Title"),
						errMsg);				
				
				url = "about:blank";
			} 
		}

		return url;

	}

	/**
	 * Create the wizard page controls.
	 */
	private void createPageControls() {

		fParentComposite.setLayout(new GridLayout());

		Composite oComp = new Composite(fParentComposite, SWT.NONE);
		oComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		oComp.setLayout(new GridLayout(1, false));

		Button showBpelButton = new Button(oComp, SWT.PUSH);
		showBpelButton.setText(Messages.getString("WSDLCreationWizardPage.View_WSDL_Open_Browser_Label")); //$NON-NLS-1$
		showBpelButton.setToolTipText(Messages.getString("WSDLCreationWizardPage.View_WSDL_Open_Browser_ToolTip")); //$NON-NLS-1$
		showBpelButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				try {
					IWorkbenchBrowserSupport browserSupport = PlatformUI.getWorkbench().getBrowserSupport();

					IWebBrowser wb = browserSupport.createBrowser(fBrowserId);
					fBrowserId = wb.getId();
					URL url = new URL(computeUrl());
					wb.openURL(url);
				} catch (MalformedURLException e) {
					UIPlugin.getPlugin().logException(e, true);
				} catch (PartInitException e) {
					UIPlugin.getPlugin().logException(e, true);
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
		
		String serviceName = fSelection.getService().getName();
		
		Composite checkBoxComposite = new Composite(fParentComposite, SWT.NONE);
		checkBoxComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		checkBoxComposite.setLayout(new GridLayout(2, false));			
		
		final Button overwrite = new Button(checkBoxComposite, SWT.CHECK);
		overwrite.setToolTipText(Messages.getString("WSDLCreationWizardPage.Overwrite_WSDL_File_ToolTip"));	
		overwrite.setText(Messages.getString("WSDLCreationWizardPage.Overwrite_WSDL_File_Label"));	
		overwrite.setSelection(false);
		fOverwriteWSDLFile = false;
		
		setPageComplete(true); //initialize to true
		
		//determine whether to enable check and/or set error/info page messages
		if (doesWSDLFileExists(serviceName)) {
			setErrorMessage(MessageFormat.format(Messages.getString(INFO_MESSAGE_WSDL_EXISTS), FileUtil.getWSDLFilename(serviceName))); 
		} else {
			overwrite.setEnabled(false);
			setErrorMessage(null);			
		}
		
		overwrite.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			public void widgetSelected(SelectionEvent e) {
				Button checkbox = (Button)e.widget;
				fOverwriteWSDLFile = checkbox.getSelection();
				String msg = null;
				
				if (!fOverwriteWSDLFile) {				
					msg = MessageFormat.format(Messages.getString(INFO_MESSAGE_WSDL_EXISTS), FileUtil.getWSDLFilename(fSelection.getService().getName()));
				} 
				
				setErrorMessage(msg);
			}
		});		
	}
	
	/**
	 * Determines if the WSDL file already exists in the current project
	 * 
	 * @param serviceName
	 *            the internal name of the service/process
	 * @return true if the WSDL file already exists
	 */
	private boolean doesWSDLFileExists(String serviceName) {
		String fileName = FileUtil.getWSDLFilename(serviceName);
		return FileUtil.doesFileExists(fCurrentProject, fileName);
	}
	
    /**
     * Do overwrite wsdl
     * @return boolean true to overwrite wsdl file or false not to
     */
	public boolean doOverwriteWSDLFile() {
		return fOverwriteWSDLFile;
	}	
	

	
	/**
	 * Get the WSDL URL for this service
	 * 
	 * @return a URL, or null if no binding has a SOAP/HTTP WSDL
	 */
	private String getWSDLUri() {

		String result = null;;
		
		try {
			String opId = fSelection.getService().getId();
			
			ServiceBindingDetails[] details = fSelection.getOperation().getIntegrationService().getServiceBindings(opId);
			
			for (int x = 0; x < details.length && result == null; x++) {
				ServiceBindingDetails d = details[x];
				
				if (d.getSoapHttpWsdlUri() != null) {
					result = d.getSoapHttpWsdlUri();
				}
			}
		} catch (IntegrationException e) {
			result = "about:blank";
		}

		return result;
	}	

	/*
	 * Allow page to be finished once the page has been visited and shown to the user.
	 * 
	 * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
	 */
	public boolean isPageComplete() {

		return super.isPageComplete() && isCurrentPage();
	}

}
