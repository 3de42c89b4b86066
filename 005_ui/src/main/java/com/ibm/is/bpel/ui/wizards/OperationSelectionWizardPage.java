/*
 * Lets the user pick one operation from a tree of applications, services and operations supplied
 * by the connection page, then fetches the WSDL details for that operation before the wizard moves
 * on. Tree selections fill a shared SelectionResult with the operation, its parent service and
 * that service's parent application, and they also set whether the page is complete. The tree is
 * rebuilt every time the page becomes visible. getNextPage refuses services that require
 * authentication and keeps the wizard on this page if the WSDL lookup fails.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.ISMetaDataLookup;
import com.ibm.is.bpel.ui.metadata.InfoServerApplication;
import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;
import com.ibm.is.bpel.ui.metadata.InfoServerOperation;
import com.ibm.is.bpel.ui.metadata.InfoServerService;
import com.ibm.is.bpel.ui.metadata.ServiceDetailsDialog;
import com.ibm.is.bpel.ui.util.InfoServiceLabelProvider;
import com.ibm.is.bpel.ui.util.InfoServiceOperationContentProvider;
import com.ibm.is.bpel.ui.util.SelectionResult;
import com.ibm.is.isd.integration.client.ServiceDetails;
import com.ibm.wbit.bpel.ui.util.BPELUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.MessageFormat;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

public class OperationSelectionWizardPage extends WizardPage {

	/**
	 * Shared with the caller; the selection listener fills it with the operation, service and
	 * application, and getNextPage adds namespace, service URI and WSDL definition.
	 */
	private SelectionResult fSelection;
	private Tree fOperationTree;
	private TreeViewer fOperationTreeViewer;
	private ViewerFilter fTypeFilter;
	/**
	 * Supplies the metadata for the tree, read again each time the page is shown.
	 */
	private InfoserverConnectionPage fConnectionPage;
    private Button fDetailsButton;

	/**
	 * Base width handed to BPELUtil.calculateButtonWidth when sizing the details button.
	 */
	private static int BUTTON_SIZE = 60;
	
	protected OperationSelectionWizardPage(String pageName, SelectionResult selection, InfoserverConnectionPage connectionPage) {
		super(pageName);
		this.fSelection = selection;
		setTitle(Messages.getString("OperationSelectionWizardPage.PageTitle")); //$NON-NLS-1$
		setDescription(Messages.getString("OperationSelectionWizardPage.Description")); //$NON-NLS-1$
		setImageDescriptor(UIPlugin.getPlugin().getImageRegistry().getDescriptor("wizban/infsrvi_wizban.gif")); //$NON-NLS-1$
		this.fConnectionPage = connectionPage;
    }
	
	public void createControl(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.is.bpel.ui.WizardPages_OperationSelection"); //$NON-NLS-1$

		Composite treeComposite = new Composite(composite, SWT.NONE);
		treeComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		// Two columns: the label spans both, the tree fills the first, and the details button and
		// button composite stack in the second.
		GridLayout gl_innerComp = new GridLayout(2, false);
		treeComposite.setLayout(gl_innerComp);

		// add description
		Label label = new Label(treeComposite, SWT.NONE);
		label.setText(Messages.getString("OperationSelectionWizardPage.OperationsLabel")); //$NON-NLS-1$
		GridData descriptionGD = new GridData();
		descriptionGD.horizontalSpan = 2;
		label.setLayoutData(descriptionGD);

		// add tree view
		fOperationTree = new Tree(treeComposite, SWT.BORDER);
		fOperationTree.setToolTipText(Messages.getString("OperationSelectionWizardPage.OperationsTreeTooltip")); //$NON-NLS-1$
        fOperationTreeViewer = new TreeViewer(fOperationTree);
        fOperationTreeViewer.setContentProvider(new InfoServiceOperationContentProvider());
        fOperationTreeViewer.setLabelProvider(new InfoServiceLabelProvider());
		GridData arrangerLD = new GridData(SWT.FILL, SWT.FILL, true, true);
		// The tree spans two rows so it sits beside both the details button and the button
		// composite below it.
		arrangerLD.verticalSpan = 2;
		fOperationTree.setLayoutData(arrangerLD);
		
        // add details button
        fDetailsButton = new Button(treeComposite, SWT.PUSH);
        fDetailsButton.setText(Messages.getString("OperationSelectionWizardPage.Details_Button_Label")); //$NON-NLS-1$
        fDetailsButton.setToolTipText(Messages.getString("OperationSelectionWizardPage.Details_Button_Tooltip")); //$NON-NLS-1$
        // Starts disabled because nothing is selected yet; the selection listener turns it on only
        // for operation nodes.
        fDetailsButton.setEnabled(false);

        // add button composite
		Composite buttonComposite = new Composite(treeComposite, SWT.NONE);
		buttonComposite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		GridLayout gl = new GridLayout();
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		buttonComposite.setLayout(gl);

		// size the details button
		int preferredWidth = BPELUtil.calculateButtonWidth(fDetailsButton, BUTTON_SIZE);
		GridData detailsData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
        detailsData.widthHint = preferredWidth;
        fDetailsButton.setLayoutData(detailsData);
 
        // Listeners are attached only after the viewer and details button exist, because both
        // listeners use them.
        addListeners();

        // Next stays disabled until the selection listener sees an operation.
        setPageComplete(false);
		setControl(composite);
	}

	private void addListeners() {
		fOperationTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
                IStructuredSelection selection = (IStructuredSelection) event.getSelection();
                Object obj = selection.getFirstElement();
                // Disabling first means every branch leaves the button off unless an operation is
                // selected.
                fDetailsButton.setEnabled(false);
                
				if (obj instanceof InfoServerOperation) {
					InfoServerOperation operation = (InfoServerOperation) obj;
					fSelection.setOperation(operation);
					// The casts depend on the tree shape operation under service under
					// application; any other parent type throws ClassCastException.
					InfoServerService service = (InfoServerService) operation.getParent();
					fSelection.setService(service.getServiceInfo());
					InfoServerApplication app = (InfoServerApplication) service.getParent();
					fSelection.setApplication(app.getApplicationDetails());
					
					setErrorMessage(null);
					setPageComplete(true);
					fDetailsButton.setEnabled(true);
				} else {
					// Also reached for an empty selection, because getFirstElement then returns
					// null, which fails the instanceof test.
					setPageComplete(false);
					setErrorMessage(Messages.getString("OperationSelectionWizardPage.ErrorMessageNoOperationSelected")); //$NON-NLS-1$
				}
			}
		});

		fDetailsButton.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
				// Reads the viewer's current selection rather than fSelection, so the dialog shows
				// the highlighted node.
				IStructuredSelection selection = (IStructuredSelection) fOperationTreeViewer.getSelection();
				Object selectedElement = selection.getFirstElement();
				if (selectedElement instanceof InfoServerOperation) {
					InfoServerOperation operation = (InfoServerOperation) selectedElement;
					operation.getParent();
                    ServiceDetailsDialog dialog = new ServiceDetailsDialog(getShell(), null, operation, false);
                    dialog.create();
                    // The size can only be set after create() builds the shell, and it must be set
                    // before open() shows it.
                    dialog.getShell().setSize(560, 500);
                    dialog.open();
				}
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        });
	}
	
	/**
	 * Takes the current metadata from the connection page and passes it to setInput, which
	 * rebuilds the tree from that input and drops the previous tree selection.
	 */
	private void fillTree() {
		InfoServerMetaData infoServerMetaData = fConnectionPage.getMetaData();
		if (fTypeFilter != null) {
			fOperationTreeViewer.removeFilter(fTypeFilter);
		}

		fOperationTreeViewer.setInput(infoServerMetaData);
		setErrorMessage(null);
	}
	
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Refilling on every show makes the tree match whatever metadata the connection page holds
		// at that moment.
		if (visible) {
			fillTree();   			
		}
	}
	@Override
	public boolean canFlipToNextPage() {
		// Next depends only on completion, not on whether a following page exists; the WSDL lookup
		// is left to getNextPage.
		return isPageComplete();
	}	
	
	@Override
	public IWizardPage getNextPage() {

		// Returning this keeps the wizard on the current page whenever the service is secured or
		// the lookup fails.
		IWizardPage superResult = this;
		
		// Safe only when the page is complete: getOperation is set by the selection listener, and
		// Next is disabled until then.
		final InfoServerService curService = (InfoServerService) fSelection.getOperation().getParent();
		final ServiceDetails curServiceDetails = curService.getServiceInfo();

		if (curServiceDetails.isAuthenticationRequired()) {
			showSecuredServiceError(curServiceDetails.getName());
		} else {		
			try {
				// Runs in the UI thread (fork false) and cannot be cancelled; the three setters
				// only run if extractAdditionalWSDLInfo returns normally.
				getContainer().run(false, false, new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
						try {
							// A non-numeric port string makes parseInt throw
							// NumberFormatException, which the catch below wraps like any other
							// failure.
							ISMetaDataLookup.AdditionalWSDLInfo info = ISMetaDataLookup.extractAdditionalWSDLInfo(curService, fSelection.getOperation(), fSelection.getServer(), Integer.parseInt(fSelection.getServicePort()), null);
							fSelection.setNamespace(info.getNamespace());
							fSelection.setServiceURI(info.getServiceURI());
							fSelection.setWsdlDefinition(info.getWsdlDefinition());
						} catch (Exception e) {
							// Wrapping keeps the original exception as the cause, so the outer
							// handler can check for IOException.
							throw new InvocationTargetException(e);
						}
					}
				});

				superResult = super.getNextPage();
			} catch (InvocationTargetException e) {
				// Only an IOException cause sets the page error message; every cause, including
				// that one, is also logged by the call after this block.
				if (e.getCause() instanceof IOException) {
					setErrorMessage(Messages.getString("WSDLCreationWizardPage.Connection_Error_Message")); //$NON-NLS-1$
					UIPlugin.getPlugin().logException(e, false);
				}
				UIPlugin.getPlugin().logException(e, true);
			} catch (InterruptedException e) {
				// An interruption is treated like success and advances to the next page.
				superResult = super.getNextPage();
			}
		}
        
		return superResult;   	
	}
	
	/**
	 * Formats the localized message with the service name and opens a modal error dialog on a new
	 * Shell with a single OK button.
	 */
	private static void showSecuredServiceError(String serviceName) {
		
        String title = Messages.getString("OperationSelectionWizardPage.No_Secured_Service_Allowed_Dialog_Title"); //$NON-NLS-1$
        String text = MessageFormat.format(Messages.getString("OperationSelectionWizardPage.No_Secured_Service_Allowed_Dialog_Message"), 
        		new Object[] {serviceName} ); //$NON-NLS-1$

        MessageDialog dialog = new MessageDialog(new Shell(), title, null, text, MessageDialog.ERROR, new String [] {IDialogConstants.OK_LABEL}, 0);
        dialog.create();
        dialog.open();
	}    
}
