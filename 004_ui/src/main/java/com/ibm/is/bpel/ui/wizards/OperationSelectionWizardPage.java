/*
 * Shows the operations from the metadata supplied by the connection page in a tree, and a
 * checklist of process types that narrows that tree. Selecting an operation in the tree writes the
 * operation, service and application into the shared SelectionResult and completes the page. Each
 * time the page becomes visible, fillTree reloads both viewers from the connection page's metadata
 * and checks every type. Pressing Next runs a lookup that adds namespace, service URI and WSDL
 * definition to the same SelectionResult, and the wizard stays on this page if the lookup fails.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ascential.rti.metadata.ProcessTypeInfo;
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
import com.ibm.wbit.bpel.ui.util.BPELUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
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
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

/**
 * This is the wizard page to select the Metadata service operation to be used.
 */

public class OperationSelectionWizardPage
		extends
		WizardPage {
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of ExampleCo\n5724-I66\n\u00a9 Copyright ExampleCo Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with ExampleCo Corp.\n\n".intern();
	/**
	 * Selection shared with the rest of the wizard; the tree listener fills it and getNextPage
	 * reads and extends it.
	 */
	private SelectionResult fSelection;
	private Tree fOperationTree;
	private TreeViewer fOperationTreeViewer;
	private CheckboxTableViewer fCheckList;
	/**
	 * The one type filter on the tree, or null before the first check change; it is kept so the
	 * next recompute can remove it before adding a replacement.
	 */
	private ViewerFilter fTypeFilter;
	/**
	 * Source of the metadata that feeds both viewers and of the authentication handed to the
	 * details dialog.
	 */
	private InfoserverConnectionPage fConnectionPage;
	private Button fDetailsButton;
	private Button fSelectAllButton;
	private Button fDeSelectAllButton;
	/**
	 * Width passed to BPELUtil.calculateButtonWidth for each of the three buttons.
	 */
	private static int BUTTON_SIZE = 60;

	protected OperationSelectionWizardPage(String name, final SelectionResult selection,
			InfoserverConnectionPage conPage) {
		super(name);
		fSelection = selection;
		setTitle(Messages.getString("OperationSelectionWizardPage.PageTitle"));
		setDescription(Messages.getString("OperationSelectionWizardPage.Description"));
		setImageDescriptor(UIPlugin.getPlugin().getImageRegistry().getDescriptor(
				"wizban/infsrvi_wizban.gif"));
		fConnectionPage = conPage;
	}

	/**
	 * Creates this wizard page.
	 * 
	 * @see IDialogPage#createControl
	 */
	public void createControl(Composite parent) {
		// The outer container is the page control handed to setControl and carries the help
		// context.
		Composite buttonsPageContainer = new Composite(parent, SWT.NONE);
		buttonsPageContainer.setLayout(new GridLayout());

		PlatformUI.getWorkbench().getHelpSystem().setHelp(buttonsPageContainer,
				"com.ibm.is.bpel.ui.WizardPages_OperationSelection");

		Composite c = new Composite(buttonsPageContainer, SWT.NONE);
		c.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Two-column grid: the labels span both columns, the tree and the type list fill the left
		// column, and the buttons sit on the right.
		c.setLayout(new GridLayout(2,
				false));

		Label label = new Label(c,
				SWT.NONE);
		label.setText(Messages.getString("OperationSelectionWizardPage.OperationsLabel"));
		GridData data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		fOperationTree = new Tree(c,
				SWT.BORDER);
		fOperationTree.setToolTipText(Messages
				.getString("OperationSelectionWizardPage.OperationsTreeTooltip"));
		fOperationTreeViewer = new TreeViewer(fOperationTree);
		fOperationTreeViewer.setContentProvider(new InfoServiceOperationContentProvider());
		fOperationTreeViewer.setLabelProvider(new InfoServiceLabelProvider());

		data = new GridData(GridData.FILL_BOTH);
		// The tree spans two rows so the details button takes only the top cell beside it.
		data.verticalSpan = 2;
		fOperationTree.setLayoutData(data);

		fDetailsButton = new Button(c,
				SWT.PUSH);
		fDetailsButton.setText(Messages.getString("OperationSelectionWizardPage.Details_Button_Label"));
		fDetailsButton.setToolTipText(Messages.getString("OperationSelectionWizardPage.Details_Button_Tooltip"));
		// Stays disabled until the tree selection is an operation.
		fDetailsButton.setEnabled(false);

		label = new Label(c,
				SWT.NONE);
		label.setText(Messages.getString("OperationSelectionWizardPage.TypesLabel"));
		label.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		data = new GridData();
		data.horizontalSpan = 2;
		label.setLayoutData(data);

		fCheckList = CheckboxTableViewer.newCheckList(c, SWT.FLAT | SWT.BORDER);
		fCheckList.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
		fCheckList.getTable().setToolTipText(
				Messages.getString("OperationSelectionWizardPage.CheckListTooltip"));

		// One object serves as both content and label provider for the type list.
		ProcessTypeContentProvider processTypeContentProvider = new ProcessTypeContentProvider();
		fCheckList.setContentProvider(processTypeContentProvider);
		fCheckList.setLabelProvider(processTypeContentProvider);

		fCheckList.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));

		Composite buttonContainer = new Composite(c,
				SWT.NONE);
		buttonContainer.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		buttonContainer.setLayout(layout);

		fSelectAllButton = new Button(buttonContainer,
				SWT.PUSH);
		fSelectAllButton.setText(Messages.getString("OperationSelectionWizardPage.Check_All_Button_Label"));
		fSelectAllButton.setToolTipText(Messages.getString("OperationSelectionWizardPage.Check_All_Button_Tooltip"));

		fDeSelectAllButton = new Button(buttonContainer,
				SWT.PUSH);
		fDeSelectAllButton.setText(Messages.getString("OperationSelectionWizardPage.Uncheck_All_Button_Label"));
		fDeSelectAllButton.setToolTipText(Messages.getString("OperationSelectionWizardPage.Uncheck_All_Button_Tooltip"));

		int uncheckAllSize = BPELUtil.calculateButtonWidth(fDeSelectAllButton,
				BUTTON_SIZE);
		int checkAllSize = BPELUtil.calculateButtonWidth(fSelectAllButton,
				BUTTON_SIZE);
		int buttonSize = BPELUtil.calculateButtonWidth(fDetailsButton,
				BUTTON_SIZE);
		// All three buttons get the widest computed width as their width hint, so the right-hand
		// column lines up.
		int maxSize = Math.max(Math.max(uncheckAllSize,
				checkAllSize), buttonSize);

		data = new GridData();
		data.widthHint = maxSize;
		fDeSelectAllButton.setLayoutData(data);

		data = new GridData();
		data.widthHint = maxSize;
		fSelectAllButton.setLayoutData(data);

		data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
		data.widthHint = maxSize;
		fDetailsButton.setLayoutData(data);

		addListeners();

		// The page starts incomplete; only selecting an operation completes it.
		setPageComplete(false);
		setControl(buttonsPageContainer);
	}

	/**
	 * Wires the tree, the buttons and the type check list.
	 */
	private void addListeners() {
		// Only an operation node is a valid choice; selecting an application or service marks the
		// page incomplete and shows the no-operation error.
		fOperationTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				Object selectedItem = ((IStructuredSelection) event.getSelection())
						.getFirstElement();
				// Disabled first so that any non-operation selection leaves it off.
				fDetailsButton.setEnabled(false);
				if (selectedItem instanceof InfoServerOperation) {
					InfoServerOperation operation = (InfoServerOperation) selectedItem;
					fSelection.setOperation(operation);
					// Relies on the tree order: an operation's parent is its service, and the
					// service's parent is its application.
					InfoServerService service = (InfoServerService) operation.getParent();
					fSelection.setService(service.getServiceInfo());
					InfoServerApplication app = (InfoServerApplication) service.getParent();
					fSelection.setApplication(app.getApplicationInfo());
					setErrorMessage(null);
					setPageComplete(true);
					fDetailsButton.setEnabled(true);
				} else {
					setPageComplete(false);
					setErrorMessage(Messages
							.getString("OperationSelectionWizardPage.ErrorMessageNoOperationSelected"));
				}
			}
		});

		fDetailsButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			// Reads the tree's current selection again rather than the SelectionResult, so the
			// dialog always shows the highlighted operation.
			public void widgetSelected(SelectionEvent event) {
				Object selectedItem = ((IStructuredSelection) fOperationTreeViewer.getSelection())
						.getFirstElement();
				if (selectedItem instanceof InfoServerOperation) {
					InfoServerOperation operation = (InfoServerOperation) selectedItem;
					InfoServerService service = (InfoServerService) operation.getParent();

					ServiceDetailsDialog serviceDetailsDialog = new ServiceDetailsDialog(
							getShell(),
							null,
							operation,
							false,
							fConnectionPage.getAuthentication());

					// create() builds the dialog shell first, which the size call needs before
					// open().
					serviceDetailsDialog.create();
					serviceDetailsDialog.getShell().setSize(560,
							500);
					serviceDetailsDialog.open();
				}
			}
		});

		// Checking or unchecking all types changes the list programmatically, so each button
		// recomputes the tree itself.
		fSelectAllButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			public void widgetSelected(SelectionEvent event) {
				fCheckList.setAllChecked(true);
				reComputeTree();
			}
		});

		fDeSelectAllButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {
			}

			public void widgetSelected(SelectionEvent event) {
				fCheckList.setAllChecked(false);
				reComputeTree();
			}
		});

		// A user click on a single checkbox also rebuilds the tree filter.
		fCheckList.addCheckStateListener(new ICheckStateListener() {
			public void checkStateChanged(CheckStateChangedEvent event) {
				reComputeTree();
			}
		});
	}

	/**
	 * Replaces the tree filter with one for the currently checked types.
	 */
	private void reComputeTree() {
		// Builds a filter from the checked elements; with none checked, the filter hides every
		// node in the tree.
		Object[] checkedTypes = fCheckList.getCheckedElements();
		// The old filter is removed first; otherwise filters would stack and the tree would show
		// only nodes matching every earlier set of checks.
		if (fTypeFilter != null) {
			fOperationTreeViewer.removeFilter(fTypeFilter);
		}
		fTypeFilter = new TypeFilter(this, // page
				checkedTypes);
		fOperationTreeViewer.addFilter(fTypeFilter);
	}

	private void fillTree() {
		// Removing the filter without rechecking means the reloaded tree starts unfiltered,
		// matching the all-checked list.
		InfoServerMetaData input = fConnectionPage.getMetaData();
		if (fTypeFilter != null) {
			fOperationTreeViewer.removeFilter(fTypeFilter);
		}
		fOperationTreeViewer.setInput(input);
		fCheckList.setInput(input);
		// checking all types
		fCheckList.setAllChecked(true);
		setErrorMessage(null);
	}

	/**
	 * Sets the visible to the selected value.
	 * 
	 * @param visible
	 *            flag
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Runs on every showing, so returning to this page reloads the metadata, checks all types
		// again and drops any filter.
		if (visible == true) {
			fillTree();
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#canFlipToNextPage()
	 */
	public boolean canFlipToNextPage() {
		// Checking completeness alone, instead of the base behaviour that also calls getNextPage,
		// keeps button updates from starting the lookup below.
		return isPageComplete();
	}

	/**
	 * @see org.eclipse.jface.wizard.WizardPage#getNextPage()
	 */
	public IWizardPage getNextPage() {
		try {
			// Runs in the UI thread (fork false) and cannot be cancelled; any exception inside is
			// wrapped in InvocationTargetException.
			getContainer().run(false,
					false,
					new IRunnableWithProgress() {
						public void run(IProgressMonitor monitor) throws InvocationTargetException,
								InterruptedException {
							try {
								// Needs an operation already chosen, which the page-complete check
								// ensures before Next is enabled.
								InfoServerOperation operation = fSelection.getOperation();
								ISMetaDataLookup.AdditionalWSDLInfo additionalWSDLInfo = ISMetaDataLookup
										.extractAdditionalWSDLInfo((InfoServerService) operation.getParent(),
												fSelection.getServer(), 
												Integer.parseInt(fSelection.getServicePort()), null);
								fSelection.setNamespace(additionalWSDLInfo.getNamespace());
								fSelection.setServiceURI(additionalWSDLInfo.getServiceURI());
								fSelection.setWsdlDefinition(additionalWSDLInfo.getWsdlDefinition());
							} catch (Exception ex) {
								// Also covers a service port that is not a number, since the
								// NumberFormatException from parseInt lands here.
								throw new InvocationTargetException(ex);
							}
						}
					});
		} catch (InvocationTargetException e) {
			// An IOException cause is shown to the user as a connection error and logged with the
			// flag false; any other cause is logged with the flag true and no message is set.
			if (e.getCause() instanceof IOException) {
				setErrorMessage(Messages.getString("BOCreationWizardPage.Connection_Error_Message"));
				UIPlugin.getPlugin().logException(e,
						false);
			} else {
				UIPlugin.getPlugin().logException(e,
						true);
			}
			// Returning this page keeps the wizard where it is after a failed lookup.
			return this;
		} catch (InterruptedException e) {
			// ignore - just proceed to the next page
		}
		// Reached on success, and also when the run is interrupted.
		return super.getNextPage();
	}

	/**
	 * Keeps a tree node only if it leads to at least one operation whose process type is checked.
	 */
	private static class TypeFilter
			extends ViewerFilter {
		public static final String COPYRIGHT = "\n\n(C) Copyright ExampleCo Corporation 2006.\n\n";

		private Object[] fTypes;
		private final OperationSelectionWizardPage page;

		TypeFilter(OperationSelectionWizardPage page, Object[] types) {
			this.page = page;
			fTypes = types;
		}

		public boolean select(Viewer viewer, Object parentElement, Object element) {
			boolean result = true;
			// An application is kept if any of its services passes; a failure to load its services
			// is logged and the application is hidden.
			if (element instanceof InfoServerApplication) {
				InfoServerApplication app = (InfoServerApplication) element;
				try {
					InfoServerService[] service = app.getServices();
					boolean found = false;
					for (int i = 0; i < service.length; i++) {
						if (selectService(service[i])) {
							found = true;
							break;
						}
					}
					result = found;
				} catch (InvocationTargetException e) {
					UIPlugin.getPlugin().logException(e,
							true);
					result = false;
				}
			} else {
				if (element instanceof InfoServerService) {
					InfoServerService service = (InfoServerService) element;
					result = selectService(service);
				} else {
					if (element instanceof InfoServerOperation) {
						result = selectOperation((InfoServerOperation) element);
					} else {
						// Any node that is not an application, service or operation is hidden.
						result = false;
					}
				}
			}
			return result;
		}

		/**
		 * A service is kept when at least one operation matches; a service with no operations is
		 * hidden.
		 */
		private boolean selectService(InfoServerService service) {
			boolean result = false;
			InfoServerOperation[] operations = service.getOperations();
			for (int i = 0; i < operations.length; i++) {
				if (selectOperation(operations[i])) {
					result = true;
					break;
				}
			}
			return result;
		}

		/**
		 * Tells whether the operation's process type is one of the checked types.
		 */
		private boolean selectOperation(InfoServerOperation operation) {
			boolean result = false;
			ProcessTypeInfo typeInfo = operation.getOperation().getProcessType();
			for (int j = 0; j < fTypes.length; j++) {
				// Types are compared by name, not by object identity. Example: with types named A
				// and B checked, an operation of type C fails here, and so does a service whose
				// only operation is C.
				if (typeInfo.getName().equals(((ProcessTypeInfo) fTypes[j]).getName())) {
					result = true;
					break;
				}
			}
			return result;
		}
	}
}
