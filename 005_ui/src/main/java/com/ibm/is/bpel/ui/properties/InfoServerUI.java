package com.ibm.is.bpel.ui.properties;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceStatement;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.InfoServerApplication;
import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;
import com.ibm.is.bpel.ui.metadata.InfoServerOperation;
import com.ibm.is.bpel.ui.metadata.InfoServerProject;
import com.ibm.is.bpel.ui.metadata.InfoServerService;
import com.ibm.is.bpel.ui.metadata.ServiceDetailsDialog;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.is.bpel.ui.util.GetMetaData;
import com.ibm.is.bpel.ui.util.RtiParameterCellEditor;
import com.ibm.is.bpel.ui.util.RtiParameterCellModifier;
import com.ibm.is.bpel.ui.util.SelectionResult;
import com.ibm.is.bpel.ui.util.ServiceParameterContentProvider;
import com.ibm.is.bpel.ui.util.ServiceParameterLabelProvider;
import com.ibm.is.bpel.ui.wizards.OperationSelectionWizard;
import com.ibm.is.bpel.ui.wizards.UserPasswordDialog;
import com.ibm.is.isd.integration.client.ProcessTypeDetails;
import com.ibm.is.isd.integration.client.ServiceDetails;
import com.ibm.is.isd.integration.client.ServiceOperationDetails;
import com.ibm.is.isd.integration.client.Variable;
import com.ibm.wbit.ui.WBIUIUtils;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;
import com.ibm.wbit.visual.utils.flatui.FlatFormLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Provides the controls and logic for the WISD extension properties page.
 */
public class InfoServerUI {

	/**
	 * The copyright notice.
	 */
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n" + "5724-I66\n" + "\u00a9 Copyright IBM Corporation 2006, 2008 - All Rights Reserved.\n" + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$

	/**
	 * This holds the ui context provided by the creating properties page.
	 */
	InfoServerUIContext fUIContext;
	
	/**
	 * This holds the selected operation.
	 */
	private InfoServerOperation fOperation;

	/**
	 * The parent composite (that is where the content of the page is to be created).
	 */
	private Composite fParentComposite;
	
	/**
	 * This is an uppper-level composite containing "Operation Settings" and "Server Settings" sections.
	 */
	private Composite fUpperComposite;

	/**
	 * This composite holds the upper half of the page.
	 */
	private Composite fOperationSection;

	/**
	 * This holds the lower half of the page.
	 */
	private Composite fTableSection;
	
	/**
	 * This holds the server settings.
	 */
	private Composite fServerSection;

	/**
	 * Authentication information (that is, user and password) kept in a static map
	 * instead of the model.
	 * Key is server string + port.
	 */
	private static HashMap<String, String[]> fAuthentication = new HashMap<String, String[]>();

	/**
	 * This holds the operation name.
	 */
	private Label fOperationValueLabel;
	
	/**
	 * This holds the operation description.
	 */
	private Label fOperationDescriptionValueLabel;

	/**
	 * This holds the service element name.
	 */
	private Label fServiceValueLabel;
	
	/**
	 * This holds the service description.
	 */
	private Label fServiceDescriptionValueLabel;
	
	/**
	 * This holds the server name.
	 */
	private Label fServerLabelValue;
	
	/**
	 * This holds the service port.
	 */
	private Label fServicePortValue;
	
	/**
	 * This holds the operation type.
	 */
	private Label fTypeValueLabel;
	
	/**
	 * This holds the operation selection button.
	 */
	private Button fBrowseOperationButton;
	
	/**
	 * Button to bring up service meta data dialog.
	 */
	private Button fShowDetailsButton;
	
	/**
	 * This holds the composite with the operation name and its buttons.
	 */
	private Composite fOperationComposite;
	
	/**
	 * This holds the parameter table.
	 */
	private Table fParameterTable;
	
	/**
	 * This holds the viewer of the parameter table.
	 */
	private TableViewer fViewer;

	/** Table column index for the mapping column. */
	public final static int MAPPING_COLUMN_INDEX = 2;

	/** Column ID for the icon column. */
	public final static String ICON_COLUMN = "0"; //$NON-NLS-1$

	/** Column ID for the name column. */
	public final static String NAME_COLUMN = "1"; //$NON-NLS-1$

	/** Column ID for the mapping column. */
	public final static String MAPPING_COLUMN = "2"; //$NON-NLS-1$

	/** Column ID for the type column. */
	public final static String TYPE_COLUMN = "3"; //$NON-NLS-1$

	/** Column ID for the type namespace column. */
	public final static String TYPE_NS_COLUMN = "4"; //$NON-NLS-1$

	/** Column ID for the description column. */
	public final static String DESCRIPTION_COLUMN = "5"; //$NON-NLS-1$

	/**
	 * For the mapping column, we need to present an editor for the column in order to
	 * edit the variable Mapping.
	 */
	private DialogCellEditor fCellEditor;
	
	/**
	 * The cell modifier of the parameter table.
	 */
	private ICellModifier fModifier;
	
	protected Composite createFlatFormComposite(Composite parent) {
		Composite composite = fUIContext.getTabbedPropertySheetWidgetFactory().createFlatFormComposite(parent);
		FlatFormLayout layout = new FlatFormLayout();
	    layout.marginHeight = 0; 
		layout.marginWidth = 0;
		composite.setLayout(layout);
		return composite;
	}

	/**
	 * Constructor.
	 * 
	 * @param aUIContext
	 *            the context
	 */
	public InfoServerUI(InfoServerUIContext aUIContext) {
		fUIContext = aUIContext;
	}

	/**
	 * Creates the UI controls.
	 */
	public void createControls() {

		Composite parent = fUIContext.getParentComposite();
		TabbedPropertySheetWidgetFactory factory = fUIContext.getTabbedPropertySheetWidgetFactory();
		fParentComposite = factory.createComposite(parent);
		GridLayout parentLayout = new GridLayout();
		fParentComposite.setLayout(parentLayout);
		
		fUpperComposite = factory.createComposite(fParentComposite);
		GridLayout upperLayout = new GridLayout(2, false);
		fUpperComposite.setLayout(upperLayout);
		fUpperComposite.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL | GridData.FILL_HORIZONTAL));
		
		fOperationSection = factory.createComposite(fUpperComposite);
		FillLayout operationSectionLayout = new FillLayout();
		operationSectionLayout.marginHeight = 0;
		operationSectionLayout.marginWidth = 0;
		fOperationSection.setLayout(operationSectionLayout);

		fServerSection = factory.createComposite(fUpperComposite);
		TableWrapLayout layout = new TableWrapLayout();
		layout.topMargin = 0;
		layout.bottomMargin = 0;
		layout.leftMargin = 5;
		layout.rightMargin = 0;
		fServerSection.setLayout(layout);
		
		fTableSection = createFlatFormComposite(fParentComposite);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fTableSection,"com.ibm.is.bpel.ui.PropertySections_InfoServer_ParameterTable");
		
		fOperationSection.setLayoutData(new GridData());
		fServerSection.setLayoutData(new GridData(GridData.FILL_BOTH));
		fTableSection.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		createOperationControls(fOperationSection);
		createTableControls(fTableSection);
		createServerControls(fServerSection);
	}

	/**
	 * Creates the collapsible section showing the server and port settings.
	 * 
	 * @param parentComposite
	 *            the parent composite for this section
	 */
	private void createServerControls(Composite parentComposite) {
		TabbedPropertySheetWidgetFactory factory = fUIContext.getTabbedPropertySheetWidgetFactory();
		final Section section = factory.createSection(parentComposite, Section.TITLE_BAR | Section.FOCUS_TITLE | Section.TWISTIE);

		section.setText(Messages.getString("InfoServerUI.ServerSettingsSectionText")); //$NON-NLS-1$
		section.setExpanded(false);
		TableWrapData data = new TableWrapData(256);
		section.setLayoutData(data);

		Composite sectionComposite = factory.createComposite(section);
		GridLayout tableLayout = null;
		tableLayout = new GridLayout(2, false);
		tableLayout.marginHeight = 0;
		tableLayout.marginWidth = 2;
		sectionComposite.setLayout(tableLayout);

		factory.createLabel(sectionComposite, Messages.getString("InfoServerUI.ServerLabel"));
		fServerLabelValue = factory.createLabel(sectionComposite, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

		factory.createLabel(sectionComposite, Messages.getString("InfoServerUI.WSDLPortLabel"));
		fServicePortValue = factory.createLabel(sectionComposite, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

		section.setClient(sectionComposite);
	}	
	
	
	/**
	 * Creates the UI controls representing the details about the selected operation (which
	 * operation, service and type).
	 * 
	 * @param parentComposite
	 *            the parent composite for this section
	 */
	private void createOperationControls(Composite parentComposite) {

		TabbedPropertySheetWidgetFactory factory = fUIContext.getTabbedPropertySheetWidgetFactory();

		Composite sectionComposite = factory.createComposite(parentComposite);
		GridLayout tableLayout = null;
		tableLayout = new GridLayout(2, false);
		tableLayout.marginHeight = 0;
		tableLayout.marginWidth = 0;
		sectionComposite.setLayout(tableLayout);

		factory.createLabel(sectionComposite, Messages.getString("InfoServerUI.OperationLabel"));
		fOperationComposite = factory.createComposite(sectionComposite);
		GridLayout operationTableLayout;
		operationTableLayout = new GridLayout(3, false);
		operationTableLayout.marginHeight = 0;
		operationTableLayout.marginWidth = 0;
		fOperationComposite.setLayout(operationTableLayout);
		fOperationValueLabel = factory.createLabel(fOperationComposite, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
		fOperationValueLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fBrowseOperationButton = factory.createButton(fOperationComposite, Messages.getString("InfoServerUI.BrowseLabel"), SWT.PUSH);
		fBrowseOperationButton.setToolTipText(Messages.getString("InfoServerUI.BrowseToolTip"));
		fBrowseOperationButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
		fShowDetailsButton = factory.createButton(fOperationComposite, Messages.getString("InfoServerUI.DetailsLabel"), SWT.PUSH);
		fShowDetailsButton.setToolTipText(Messages.getString("InfoServerUI.Details_ToolTip"));
		
		factory.createLabel(sectionComposite, Messages.getString("InfoServerUI.OperationDescription"));
		fOperationDescriptionValueLabel = factory.createLabel(sectionComposite, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

		factory.createLabel(sectionComposite, Messages.getString("InfoServerUI.ServiceLabel"));
		fServiceValueLabel = factory.createLabel(sectionComposite, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

		factory.createLabel(sectionComposite, Messages.getString("InfoServerUI.ServiceDescription"));
		fServiceDescriptionValueLabel = factory.createLabel(sectionComposite, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
		
		factory.createLabel(sectionComposite, Messages.getString("InfoServerUI.TypeLabel"));
		fTypeValueLabel = factory.createLabel(sectionComposite, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

		addBrowseButtonListener();
		addDetailsButtonListener();
	}

	
	/**
	 * Adds the listener for the details button. This asks for user and password and
	 * opens the service details dialog, reading the meta data first if needed.
	 */
	private void addDetailsButtonListener() {
		fShowDetailsButton.addSelectionListener(new SelectionListener() {
			
			// show details dialog
			public void widgetSelected(SelectionEvent aEvent) {

				// model object
				TInvokeInformationServiceStatement informationServiceModel = fUIContext.getInformationServiceModel();
				
				// Store user and password as entered within the Details Dialog.
				String userID = null;
				String password = null;
				boolean userValueChanged = false;
				boolean passwordValueChanged = false;
				// get authentication settings
				String[] authentication = getAuthentication();
				if (authentication != null) {
					// Store old user ID, password. We will need to check if any of these values were changed.
					String oldUserID = authentication[0];
					String oldPassword = authentication[1];

					UserPasswordDialog userPwDialog = new UserPasswordDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
							oldUserID, oldPassword);
					userPwDialog.create();
					userPwDialog.open();

					// check if dialog was cancelled or not
					if (userPwDialog.getReturnCode() != Window.OK) {
						return;
					}

					userID = userPwDialog.getUser();
					password = userPwDialog.getPassword();

					// Did we edit the user ID?
					if (!userID.equals(oldUserID)) {
						userValueChanged = true;
					}

					// Did we edit the password?
					if (!password.equals(oldPassword)) {
						passwordValueChanged = true;
					}

					// Were both user ID and password changed?
					if (userValueChanged && passwordValueChanged) {
						// User previously had userID/password attribute AND edited both. Clear the cached metaData so it is read in again.
						fOperation = null;
					}
				} else {
					UserPasswordDialog userPwDialog = new UserPasswordDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
							null, null);
					userPwDialog.create();
					userPwDialog.open();
					// check if dialog was cancelled or not
					if (userPwDialog.getReturnCode() != Window.OK) {
						return;
					}

					userID = userPwDialog.getUser();
					password = userPwDialog.getPassword();
				}

				SelectionResult details = new SelectionResult();
				details.setServer(informationServiceModel.getServer());
				details.setUser(userID);
				details.setPassword(password);
				details.setServicePort(String.valueOf(informationServiceModel.getServicePort()));
				
				// cache user/password values locally
				setAuthentication(details);
				
				if (fOperation == null) {
					final String service = informationServiceModel.getService();
					final String operation =  informationServiceModel.getOperation();
					final GetMetaData metaDataJob = new GetMetaData(informationServiceModel.getServer(), userID, password, informationServiceModel.getServicePort());
					Job bgJob = new Job(Messages.getString("InfoServerUI.Retrieving_Meta_Data_Job_Label")) {
						@Override
						protected IStatus run(IProgressMonitor aMonitor) {
							try {
								metaDataJob.run(aMonitor);
								InfoServerOperation tempOperation = computeInfoServerOperation(metaDataJob, service, operation);
								if (tempOperation == null) { 
									return Status.CANCEL_STATUS; // Do not open dialog - the required element does not exist in the WISD.								
								} else {
									fOperation = tempOperation;
								}
							} catch (InvocationTargetException e) { 
								UIPlugin.getPlugin().logException(e, false);
								DmaUIUtil.popUserError(Messages.getString("InfoServerUI.Connection_Error_Titel"), Messages.getString("InfoServerUI.Connection_Error_Message"));
								return Status.CANCEL_STATUS;
							} catch (InterruptedException ie) {
								return Status.CANCEL_STATUS;
							}
							return Status.OK_STATUS;
						}
					}; 
					
					bgJob.setUser(true);
					bgJob.addJobChangeListener(new IJobChangeListener(){
						public void aboutToRun(IJobChangeEvent event) {
						}
										public void awake(IJobChangeEvent event) {
										} 

										public void done(IJobChangeEvent event) {
											IStatus status = event.getResult();
											if (status.getSeverity() == IStatus.OK) { 
												Display.getDefault().asyncExec(new Runnable() {
													public void run() {
														// run in display thread
														openMetaDataDialog();
													}
												});
											}
										}

										public void running(IJobChangeEvent event) {
										}

										public void scheduled(IJobChangeEvent event) {
										}

										public void sleeping(IJobChangeEvent event) {
										}
					});
					bgJob.schedule();
				} else {
					openMetaDataDialog();
				}
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			
		});
		
	}
	
	private InfoServerOperation computeInfoServerOperation(GetMetaData metaDataJob, String aService, String aOperation) throws InvocationTargetException {
		InfoServerOperation infoServerOperation = null;
		InfoServerMetaData infoServerMetaData = metaDataJob.getInfoServerMetaData();
		InfoServerProject[] projects = infoServerMetaData.getProjects();
		if (projects != null) {
			for (InfoServerProject project : projects) {
				InfoServerApplication[] applications = project.getApplications();
				if (applications != null) {
					for (InfoServerApplication application : applications) {
						if (application == null) {
							continue;
						}
						InfoServerService[] services = application.getServices();
						if (services != null) {
							for (InfoServerService service : services) {
								if (service == null) {
									continue;
								}
								if (aService.equals(service.getServiceInfo().getName())) {
									// We found the correct service
									InfoServerOperation[] operations = service.getOperations();
									if (operations != null) {
										for (InfoServerOperation op : operations) {
											if (op == null) {
												continue;
											}
											if(aOperation.equals(op.getOperation().getName())) {
												// We found the correct operation.
												return op;
											}
										}											
									}
								}
							}
						}
					}
				}
			}


		}

		return infoServerOperation;
	}
	
	/**
	 * Adds the listener for the browse button. This opens the operation selection
	 * wizard.
	 */
	private void addBrowseButtonListener() {

		fBrowseOperationButton.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent aEvent) {
				IResource underlying = fUIContext.getUnderlyingResource();
				SelectionResult selection = new SelectionResult();

				// model object
				TInvokeInformationServiceStatement informationServiceModel = fUIContext.getInformationServiceModel();

				if (informationServiceModel.getServer() == null || "".equals(informationServiceModel.getServer())) { //$NON-NLS-1$
					// check if there is a default value set in the preferences
					HashMap defaults = DmaUIUtil.getDefaultServerSettings(underlying);
					selection.setServer((String) defaults.get(InfoserverUIConstants.DEFAULT_WISD_SERVER));
					selection.setServicePort((String) defaults.get(InfoserverUIConstants.DEFAULT_WISD_SERVICE_PORT));
				} else {
					selection.setServer(informationServiceModel.getServer());
					selection.setServicePort(String.valueOf(informationServiceModel.getServicePort()));
					
					// get authentication settings
					String[] authentication = getAuthentication();
					if (authentication != null) {
						selection.setUser(authentication[0]);
						selection.setPassword(authentication[1]);
					}
				}
				
				OperationSelectionWizard wizard = new OperationSelectionWizard(fUIContext.getEnclosingProject(), selection);
				int wizardStatus = WBIUIUtils.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
				if (wizardStatus != Window.CANCEL) {
					SelectionResult details = wizard.getSelection();
					fOperation = details.getOperation();
					applyChanges(details);
					setNewDefaults(details);
					
					// cache user/password values locally
					setAuthentication(details);
					// set fields in the properties view
					refresh();
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}
	
	/**
	 * Puts the user/password values in the local map, keyed by server and port.
	 * 
	 * @param aDetails selection result containing the user/password info
	 */
	private void setAuthentication(SelectionResult aDetails) {
		String key = aDetails.getServer() + aDetails.getServicePort();
		String[] values = new String[] { aDetails.getUser(),aDetails.getPassword()};
		fAuthentication.put(key, values);
	}

	
	/**
	 * Gets User/Password information from local HashMap keyed by server and port.
	 * 
	 * @return Array of String containing User/Password info.
	 */
	private String[] getAuthentication() {
		TInvokeInformationServiceStatement informationServiceModel = fUIContext.getInformationServiceModel();
		String key = informationServiceModel.getServer() + informationServiceModel.getServicePort();
		Object values = fAuthentication.get(key);
		if (values != null) {
			return (String[]) values;
		}

		return null;
	}
	

	/**
	 * Called if user happy with selection.
	 * 
	 * @param aDetails
	 *            the selection details
	 */
	protected void applyChanges(SelectionResult aDetails) {
		ServiceDetails service = aDetails.getService();
		ServiceOperationDetails operation = aDetails.getOperation().getOperation();

		// create compound command
		CompoundCommand compoundCommand = fUIContext.createCompoundCommand();
		compoundCommand.setLabel(Messages.getString("InfoServerUI.SelectOperationCommandLabel")); //$NON-NLS-1$

		DmaPackage pkg = DmaPackage.eINSTANCE;
		TInvokeInformationServiceStatement model = fUIContext.getInformationServiceModel();

		String operationName = operation.getName();
		if (operationName == null || operationName.equals("")) { //$NON-NLS-1$
			operationName = null;
		} else {
			operationName = operationName.toString();
		}
		Command command = fUIContext.createUpdateCommand(model, pkg.getTInvokeInformationServiceStatement_Operation(), operationName, Messages
				.getString("InfoServerUI.SetOperationCommandLabel")); //$NON-NLS-1$
		compoundCommand.add(command);

		String operDescription = operation.getDescription();
		if (operDescription == null || operDescription.equals("")) { //$NON-NLS-1$
			operDescription = null;
		}
		command = fUIContext.createUpdateCommand(model, pkg.getTInvokeInformationServiceStatement_OperationDescription(), operDescription, Messages
				.getString("InfoServerUI.SetOperationDescriptionCommandLabel")); //$NON-NLS-1$
		compoundCommand.add(command);

		command = fUIContext.createUpdateCommand(model, pkg.getTInvokeInformationServiceStatement_Service(), service.getName(), Messages
				.getString("InfoServerUI.SetServiceCommandLabel")); //$NON-NLS-1$
		compoundCommand.add(command);

		command = fUIContext.createUpdateCommand(model, pkg.getTInvokeInformationServiceStatement_ServiceDescription(), service.getDescription(), Messages
				.getString("InfoServerUI.SetServiceDescriptionCommandLabel")); //$NON-NLS-1$
		compoundCommand.add(command);

		command = fUIContext.createUpdateCommand(model, pkg.getTInvokeInformationServiceStatement_Namespace(), aDetails.getNamespace(), Messages
				.getString("InfoServerUI.SetNamespaceCommandLabel")); //$NON-NLS-1$
		compoundCommand.add(command);

		command = fUIContext.createUpdateCommand(model, pkg.getTInvokeInformationServiceStatement_ServicePort(), new Integer(Integer.parseInt(aDetails.getServicePort())), Messages
				.getString("InfoServerUI.SetPortCommandLabel")); //$NON-NLS-1$
		compoundCommand.add(command);

		command = fUIContext.createUpdateCommand(model, pkg.getTInvokeInformationServiceStatement_ServiceURI(), aDetails.getServiceURI(), Messages
				.getString("InfoServerUI.SetURICommandLabel")); //$NON-NLS-1$
		compoundCommand.add(command);

		command = fUIContext.createUpdateCommand(model, pkg.getTInvokeInformationServiceStatement_Server(), aDetails.getServer(), Messages
				.getString("InfoServerUI.SetServerCommand")); //$NON-NLS-1$
		compoundCommand.add(command);

		String processType = operation.getProcessTypeName();

		// replace the process type name by its display name from the meta data
		if (processType != null) {
			Object wisdNode = fOperation.getParent().getParent().getParent().getParent();
			for (ProcessTypeDetails processTypeDetail : ((InfoServerMetaData) wisdNode).getProcessTypes()) {
				if (processTypeDetail.getTypeName().equals(processType)) {
					processType = processTypeDetail.getDisplayName();
					break;
				}
			}
		}
		command = fUIContext.createUpdateCommand(model, pkg.getTInvokeInformationServiceStatement_OperationType(), processType, Messages
				.getString("InfoServerUI.SetProcessTypeCommandLabel")); //$NON-NLS-1$
		compoundCommand.add(command);

		String appl = aDetails.getApplication().getName();
		command = fUIContext.createUpdateCommand(model, pkg.getTInvokeInformationServiceStatement_Application(), appl, Messages
				.getString("InfoServerUI.SetApplicationCommandLabel")); //$NON-NLS-1$
		compoundCommand.add(command);

		// clear old inputs
		command = fUIContext.createRemoveAllFromListCommand(model, pkg.getTInvokeInformationServiceStatement_Input(), Messages
				.getString("InfoServerUI.RemoveAllInputCommandLabel")); //$NON-NLS-1$
		compoundCommand.add(command);

		// add inputs
		for (Variable parameter : operation.getParameters()) {
			TInvokeInformationServiceParameter newParam = DmaFactory.eINSTANCE.createTInvokeInformationServiceParameter();
			newParam.setName(parameter.getName());
			newParam.setDescription(parameter.getName());
			newParam.setType(parameter.getType().toString());
			command = fUIContext.createAddToListCommand(model, pkg.getTInvokeInformationServiceStatement_Input(), newParam, Messages
					.getString("InfoServerUI.AddInputParameterCommandLabel")); //$NON-NLS-1$
			compoundCommand.add(command);
		}

		// set outputs
		Variable variable = operation.getReturnType();
		TInvokeInformationServiceParameter param = null;
		if (variable != null) {
			param = DmaFactory.eINSTANCE.createTInvokeInformationServiceParameter();
			param.setName(variable.getName());
			param.setDescription(variable.getName());
			param.setType(variable.getType().toString());
		}
		command = fUIContext.createUpdateCommand(model, pkg.getTInvokeInformationServiceStatement_Output(), param, Messages
				.getString("InfoServerUI.AddOutputParameterCommandLabel")); //$NON-NLS-1$
		compoundCommand.add(command);

		fUIContext.execute(compoundCommand);
	}

	/**
	 * Creates the parameter table.
	 * 
	 * @param parentComposite
	 *            parent composite
	 */
	private void createTableControls(Composite parentComposite) {

		TabbedPropertySheetWidgetFactory factory = fUIContext.getTabbedPropertySheetWidgetFactory();
		fParameterTable = factory.createTable(parentComposite, SWT.FULL_SELECTION);

		FlatFormData data = new FlatFormData();
		data.top = new FlatFormAttachment(0, 0);
		data.left = new FlatFormAttachment(0, 0);
		data.right = new FlatFormAttachment(100, 0);
		data.bottom = new FlatFormAttachment(100, 0);
		
		fParameterTable.setLayoutData(data);
		
		TableLayout layout = new TableLayout();
		fParameterTable.setLayout(layout);
		layout.addColumnData(new ColumnWeightData(1, false));
		layout.addColumnData(new ColumnWeightData(1));
		layout.addColumnData(new ColumnWeightData(2));
		layout.addColumnData(new ColumnWeightData(2));
		layout.addColumnData(new ColumnWeightData(4));
		layout.addColumnData(new ColumnWeightData(6));


		// create table columns
		new TableColumn(fParameterTable, SWT.LEFT).setText(""); //$NON-NLS-1$
		new TableColumn(fParameterTable, SWT.LEFT).setText(Messages.getString("InfoServerUI.NameColumn")); //$NON-NLS-1$
		new TableColumn(fParameterTable, SWT.LEFT).setText(Messages.getString("InfoServerUI.MappingColumn")); //$NON-NLS-1$
		new TableColumn(fParameterTable, SWT.LEFT).setText(Messages.getString("InfoServerUI.TypeColumn")); //$NON-NLS-1$
		new TableColumn(fParameterTable, SWT.LEFT).setText(Messages.getString("InfoServerUI.Type_NS_Column_Text")); //$NON-NLS-1$
		new TableColumn(fParameterTable, SWT.LEFT).setText(Messages.getString("InfoServerUI.DescriptionColumn")); //$NON-NLS-1$
		

		fParameterTable.setHeaderVisible(true);
		fParameterTable.setLinesVisible(true);

		fViewer = new TableViewer(fParameterTable);
		fViewer.setContentProvider(createParameterTreeContentProvider());
		fViewer.setLabelProvider(createParameterTableLabelProvider());

		fViewer.setColumnProperties(new String[] { ICON_COLUMN, NAME_COLUMN, MAPPING_COLUMN, TYPE_COLUMN, TYPE_NS_COLUMN, DESCRIPTION_COLUMN });

		CellEditor[] editors = createCellEditors();
		fViewer.setCellEditors(editors);
		
		fModifier = createParameterCellModifier();
		fViewer.setCellModifier(fModifier);

		fParameterTable.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent event) {
				if (event.keyCode == SWT.CR || event.keyCode == SWT.F2) {
					/* ENTER or F2 starts editing the mapping of the selected parameter */
					IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
					if (selection == null || selection.isEmpty()) {
						return;
					}
					fViewer.editElement(selection.getFirstElement(), MAPPING_COLUMN_INDEX);
				}
			}
		});
	}

	/**
	 * This creates the collection of cell editors.
	 * 
	 * @return the cell editors
	 */
	private CellEditor[] createCellEditors() {
		CellEditor[] editors = new CellEditor[6];
		editors[0] = new TextCellEditor(fParameterTable);
		editors[1] = new TextCellEditor(fParameterTable);
		fCellEditor = createCellEditor(fParameterTable);
		fCellEditor.addListener(new ICellEditorListener() {
			public void applyEditorValue() {
				fViewer.setInput(fUIContext.getInformationServiceModel());
			}

			public void cancelEditor() {

			}

			public void editorValueChanged(boolean anOldValidState, boolean aNewValidState) {
			}
		});
		editors[2] = fCellEditor;
				
		editors[3] = new TextCellEditor(fParameterTable);
		editors[4] = new TextCellEditor(fParameterTable);
		editors[5] = new TextCellEditor(fParameterTable);
		return editors;
	}

	/**
	 * This refreshes the fields displayed in the properties page.
	 */
	public void refresh() {

		TInvokeInformationServiceStatement model = fUIContext.getInformationServiceModel();

		String operation = model.getOperation();
		fOperationValueLabel.setText(operation != null ? operation : InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
		
		String operationDescription = model.getOperationDescription();
		fOperationDescriptionValueLabel.setText(operationDescription != null  ? operationDescription : InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

		String serviceDescription = model.getServiceDescription();
		fServiceDescriptionValueLabel.setText(serviceDescription != null ? serviceDescription : InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
		
		String type = model.getOperationType();
		fTypeValueLabel.setText(type != null ? type : InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

		String service = model.getService();
		fServiceValueLabel.setText(service != null ? service : InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

		fViewer.setInput(fUIContext.getInformationServiceModel());

		fParentComposite.layout(true);
		fParentComposite.getParent().layout(true);
		fUpperComposite.layout(true);
		fOperationValueLabel.getParent().layout(true);
		fOperationValueLabel.getParent().getParent().layout(true);
		fOperationValueLabel.getParent().getParent().getParent().layout(true);
		fOperationDescriptionValueLabel.getParent().layout(true);
		fServiceDescriptionValueLabel.getParent().layout(true);

		String server = model.getServer() != null ? model.getServer() : InfoserverUIConstants.LABEL_TEXT_NO_VALUE;
		if (fServerLabelValue != null) {
			fServerLabelValue.setText(server);
		}
		String servicePort =  model.getServicePort() != 0 ? String.valueOf(model.getServicePort()) : InfoserverUIConstants.LABEL_TEXT_NO_VALUE;
		if (fServicePortValue != null) {
			fServicePortValue.setText(servicePort);
		}
		fServerSection.layout(true);
		fServerSection.getParent().layout(true);
		fServerLabelValue.getParent().layout(true);
		fServerLabelValue.getParent().getParent().layout(true);

		if (fShowDetailsButton != null) {
			fShowDetailsButton.setEnabled(model.getService() != null && model.getOperation() != null);
		}

		if (fParentComposite != null) {
			fParentComposite.layout(true);
		}
		
		fUIContext.getParentComposite().getParent().layout(true);

		if (fBrowseOperationButton != null) {
			fBrowseOperationButton.setFocus();
		}
	}

	/**
	 * @return the content provider
	 */
	public IContentProvider createParameterTreeContentProvider() {
		return new ServiceParameterContentProvider();
	}

	/**
	 * @return the label provider
	 */
	public ITableLabelProvider createParameterTableLabelProvider() {
		return new ServiceParameterLabelProvider();
	}

	/**
	 * This returns the modifier for the parameters.
	 * @return the cell modifier
	 */
	public ICellModifier createParameterCellModifier() {
		return new RtiParameterCellModifier(fUIContext);
	}

	/**
	 * This returns the cell editor for the given table
	 * @param table the table for the cell editor
	 * @return the dialog cell editor
	 */
	public DialogCellEditor createCellEditor(Table table) {
		return new RtiParameterCellEditor(table, fUIContext);
	}

	/**
	 * Marks a parameter changed so it can be updated on the tree.
	 * 
	 * @param aParameter
	 *            the parameter that changed
	 */
	public void parameterChanged(Object aParameter) {
		fViewer.update(aParameter, null);
	}
	
	private void openMetaDataDialog() {
		final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null ? PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell() : new Shell();
		shell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				// open dialog
				ServiceDetailsDialog dlg = new ServiceDetailsDialog(shell, null, fOperation);
				dlg.create();
				dlg.getShell().setSize(560, 500);
				dlg.open();
			}
		});
	}

	/**
	 * Stores the server and port of the given selection as new defaults.
	 * @param details the selection
	 */
	private void setNewDefaults(SelectionResult details) {
		DmaUIUtil.setDefaultServerSettings(fUIContext.getUnderlyingResource(), details.getServer(), details.getServicePort());
	}

	
	/**
	 * Unset metadata in order to read it in again.
	 */
	public void unsetMetaData() {
		fOperation = null;
		
	}
}
