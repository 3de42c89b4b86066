package com.ibm.is.bpel.ui.properties;

import com.ascential.rti.metadata.OperationInfo;
import com.ascential.rti.metadata.ParameterInfo;
import com.ascential.rti.metadata.ProcessTypeInfo;
import com.ascential.rti.metadata.ServiceInfo;
import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceStatement;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.ISMetaDataLookup;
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
import com.ibm.wbit.ui.WBIUIUtils;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;
import com.ibm.wbit.visual.utils.flatui.FlatFormLayout;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;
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
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * A class that creates/populates UI components for the InfoServer Activity.
 */
public class InfoServerUI
{
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp.\n5724-I66\n\u00a9 Copyright Example Corp. 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

  /**
   * UI context.
   */
  InfoServerUIContext fUIContext;

  private InfoServerOperation fOperation;

  private ServiceInfo fService;

  /**
   * Starting point for building the UI.
   */
  private Composite fParentComposite;

  /**
   * Composite section immediately under the parent composite.
   */
  private Composite fUpperComposite;

  /**
   * Composite section containing the service and operation information.
   */
  private Composite fOperationSection;

  /**
   * Composite section containing the parameter table.
   */
  private Composite fTableSection;

  /**
   * The HashMap holding the user/password pairs, keyed by server and service port
   */
  private static HashMap<String, String[]> fAuthentication = new HashMap<String, String[]>();

  /**
   * Saved authentication object
   */
  private Serializable fAuthenticationObject;

  /**
   * Label to show the name of the selected service.
   */
  private Label fServiceValueLabel;

  /**
   * Label to show the name of the selected operation.
   */
  private Label fOperationValueLabel;

  /**
   * Label to show the description of the selected service.
   */
  private Label fServiceDescriptionValueLabel;

  /**
   * Label to show the description of the selected operation.
   */
  private Label fOperationDescriptionValueLabel;

  /**
   * Label to show the type of the selected operation.
   */
  private Label fTypeValueLabel;

  /**
   * Button that brings up the operation selection dialog.
   */
  private Button fBrowseOperationButton;

  /**
   * Table to show the parameters of the selected operation.
   */
  private Table fParameterTable;

  /**
   * Server section
   */
  private Composite fServerSection;

  /**
   * The viewer for the parameter table.
   */
  private TableViewer fViewer;

  // //////////////////////
  // Parameter table columns
  // //////////////////////

  /**
   * The index of the column that gets edited when the Enter or F2 key is pressed.
   */
  public static final int MAPPING_COLUMN_INDEX = 2;

  /**
   * The identifier of the column that holds the parameter/mapping icons.
   */
  public static final String ICON_COLUMN = "0"; //$NON-NLS-1$

  /**
   * The identifier of the column that holds the parameter name.
   */
  public static final String NAME_COLUMN = "1"; //$NON-NLS-1$

  /**
   * The identifier of the column that holds the mapping value.
   */
  public static final String MAPPING_COLUMN = "2"; //$NON-NLS-1$

  /**
   * The identifier of the column that holds the parameter type.
   */
  public static final String TYPE_COLUMN = "3"; //$NON-NLS-1$

  /**
   * The identifier of the column that holds the namespace of the parameter type.
   */
  public static final String TYPE_NS_COLUMN = "4"; //$NON-NLS-1$

  /**
   * The identifier of the column that holds the parameter description.
   */
  public static final String DESCRIPTION_COLUMN = "5"; //$NON-NLS-1$

  /**
   * The cell editor used for the new mapping column.
   */
  private DialogCellEditor fCellEditor;

  private ICellModifier fModifier;

  /**
   * Button that brings up the meta data dialog
   */
  private Button fShowDetailsButton;

  /**
   * Value field that displays the selected server
   */
  private Label fServerLabelValue;

  /**
   * Value field that display the wsdl service port (set by browse dialog)
   */
  private Label fServicePortValue;

  private Composite fOperationComposite;

  /**
   * Constructor.
   * 
   * @param uiContext
   */
  public InfoServerUI(InfoServerUIContext uiContext)
  {
    super();
    fUIContext = uiContext;
  }

  //
  // //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Helper methods
  // //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  protected Composite createFlatFormComposite(Composite parent)
  {
    Composite fFlatFormComposite = //
    fUIContext.getTabbedPropertySheetWidgetFactory().createFlatFormComposite(parent);
    FlatFormLayout flatLayout = new FlatFormLayout();
    flatLayout.marginHeight = 0;
    flatLayout.marginWidth = 0;
    fFlatFormComposite.setLayout(flatLayout);
    return fFlatFormComposite;
  }

  //
  // //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // UI component creation
  // //////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  /**
   * Constructs the UI for the properties page.
   */
  public void createControls()
  {
    // Create the top level container for the content
    Composite section = fUIContext.getParentComposite();
    TabbedPropertySheetWidgetFactory widgetFactory = fUIContext.getTabbedPropertySheetWidgetFactory();
    fParentComposite = widgetFactory.createComposite(section);
    // Top to bottom layout
    GridLayout parentLayout = new GridLayout();
    fParentComposite.setLayout(parentLayout);
    // Create the upper section into components
    fUpperComposite = widgetFactory.createComposite(fParentComposite);
    GridLayout layout = new GridLayout(2, false);
    fUpperComposite.setLayout(layout);
    GridData layoutData = new GridData(GridData.FILL_HORIZONTAL);
    fUpperComposite.setLayoutData(layoutData);
    fOperationSection = widgetFactory.createComposite(fUpperComposite);
    FillLayout fillLayout = new FillLayout();
    fillLayout.marginHeight = 0;
    fillLayout.marginWidth = 0;
    fOperationSection.setLayout(fillLayout);
    // Create the server section
    fServerSection = widgetFactory.createComposite(fUpperComposite);
    TableWrapLayout tableLayout = new TableWrapLayout();
    tableLayout.topMargin = 0;
    tableLayout.bottomMargin = 0;
    tableLayout.leftMargin = 5;
    tableLayout.rightMargin = 0;
    fServerSection.setLayout(tableLayout);
    // Create the table section
    fTableSection = createFlatFormComposite(fParentComposite);
    // add help to the composite
    PlatformUI.getWorkbench().getHelpSystem().setHelp(fTableSection,
        "com.ibm.is.bpel.ui.PropertySections_InfoServer_ParameterTable"); //$NON-NLS-1$
    // Set dimensions for operation section
    fOperationSection.setLayoutData(new GridData());
    // Set dimensions for server section
    layoutData = new GridData(GridData.FILL_BOTH);
    fServerSection.setLayoutData(layoutData);
    // Set diminsions for the table
    layoutData = new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL);
    fTableSection.setLayoutData(layoutData);
    // Build upper sections
    createOperationControls(fOperationSection);
    createTableControls(fTableSection);
    createServerControls(fServerSection);
  }

  private void createServerControls(Composite server)
  {
    // Server properties appear in a collapsible section

    TabbedPropertySheetWidgetFactory widgetFactory = fUIContext.getTabbedPropertySheetWidgetFactory();
    Section section = widgetFactory.createSection(server, ExpandableComposite.TITLE_BAR | ExpandableComposite.FOCUS_TITLE
        | ExpandableComposite.TWISTIE);
    section.setText(Messages.getString("InfoServerUI.ServerSettingsSectionText")); //$NON-NLS-1$
    section.setExpanded(false);
    section.setLayoutData(new TableWrapData(256));
    Composite sectionControl = widgetFactory.createComposite(section);
    // Use a name/value layout
    GridLayout sectionLayout = new GridLayout(2, false);
    sectionLayout.marginHeight = 0;
    sectionLayout.marginWidth = 2;
    sectionControl.setLayout(sectionLayout);

    // //////////////////
    // Server
    // //////////////////
    widgetFactory.createLabel(sectionControl, Messages.getString("InfoServerUI.ServerLabel")); //$NON-NLS-1$
    fServerLabelValue = widgetFactory.createLabel(sectionControl, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

    // //////////////////
    // WSDL port
    // //////////////////
    widgetFactory.createLabel(sectionControl, Messages.getString("InfoServerUI.WSDLPortLabel")); //$NON-NLS-1$
    fServicePortValue = widgetFactory.createLabel(sectionControl, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

    // Pack the section
    section.setClient(sectionControl);
  }

  /**
   * Creates operation widgets.
   * 
   * @param section
   */
  private void createOperationControls(Composite section)
  {
    TabbedPropertySheetWidgetFactory widgetFactory = fUIContext.getTabbedPropertySheetWidgetFactory();

    Composite thisSection = widgetFactory.createComposite(section);
    GridLayout sectionLayout = new GridLayout(2, false);
    sectionLayout.marginHeight = 0;
    sectionLayout.marginWidth = 0;
    thisSection.setLayout(sectionLayout);

    // //////////////////
    // Operation label/button
    // //////////////////
    widgetFactory.createLabel(thisSection, Messages.getString("InfoServerUI.OperationLabel")); //$NON-NLS-1$
    fOperationComposite = widgetFactory.createComposite(thisSection);
    GridLayout opLayout = new GridLayout(3, false);
    opLayout.marginHeight = 0;
    opLayout.marginWidth = 0;
    fOperationComposite.setLayout(opLayout);
    fOperationValueLabel = //
    widgetFactory.createLabel(//
        fOperationComposite, //
        InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
    fOperationValueLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    fBrowseOperationButton = //
    widgetFactory.createButton(//
        fOperationComposite, //
        Messages.getString("InfoServerUI.BrowseLabel"), //$NON-NLS-1$
        SWT.PUSH);
    fBrowseOperationButton.setToolTipText(Messages.getString("InfoServerUI.BrowseToolTip")); //$NON-NLS-1$
    fBrowseOperationButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));

    fShowDetailsButton = //
    widgetFactory.createButton(//
        fOperationComposite, //
        Messages.getString("InfoServerUI.DetailsLabel"), //$NON-NLS-1$
        SWT.PUSH);
    fShowDetailsButton.setToolTipText(Messages.getString("InfoServerUI.Details_ToolTip")); //$NON-NLS-1$

    // //////////////////
    // Operation description
    // //////////////////
    widgetFactory.createLabel(thisSection, Messages.getString("InfoServerUI.OperationDescription")); //$NON-NLS-1$
    fOperationDescriptionValueLabel = //
    widgetFactory.createLabel(thisSection, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

    // //////////////////
    // Service name
    // //////////////////
    widgetFactory.createLabel(thisSection, Messages.getString("InfoServerUI.ServiceLabel")); //$NON-NLS-1$
    fServiceValueLabel = //
    widgetFactory.createLabel(thisSection, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

    // //////////////////
    // Service description
    // //////////////////
    widgetFactory.createLabel(thisSection, Messages.getString("InfoServerUI.ServiceDescription")); //$NON-NLS-1$
    fServiceDescriptionValueLabel = //
    widgetFactory.createLabel(thisSection, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

    // //////////////////
    // Type name
    // //////////////////
    widgetFactory.createLabel(thisSection, Messages.getString("InfoServerUI.TypeLabel")); //$NON-NLS-1$
    fTypeValueLabel = widgetFactory.createLabel(thisSection, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

    // Add listener
    addBrowseButtonListener();
    addDetailsButtonListener();
  }

  private void addDetailsButtonListener()
  {
    fShowDetailsButton.addSelectionListener(new SelectionListener()
    {

      public void widgetDefaultSelected(SelectionEvent e)
      {
      }

      public void widgetSelected(SelectionEvent e)
      {
        final TInvokeInformationServiceStatement ssStatement = fUIContext.getInformationServiceModel();
        String authuser = null;
        String authpw = null;

        // Previously authenticated?
        String[] auth = getAuthentication();
        if (auth != null)
        {
          authuser = auth[0];
          authpw = auth[1];
        }
        // Create the dialog and set the  user password
        UserPasswordDialog userPwDialog = //
        new UserPasswordDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), authuser, authpw);
        userPwDialog.create();
        userPwDialog.open();
        int returnCode = userPwDialog.getReturnCode();
        // Cancelled out of dialog
        if (returnCode != Window.OK)
        {
          return;
        }

        // Get out the user and password
        String uiuser = userPwDialog.getUser();
        String uipw = userPwDialog.getPassword();

        // Credentials are new if we currently have some and
        // they are different from what we use to have
        boolean credentialsChanged = false;
        if (auth != null)
        {
          credentialsChanged = !uiuser.equals(authuser) && !uipw.equals(authpw);
        }

        // Credentials change? If so, we need to clear out the old meta data
        if (credentialsChanged)
        {
          fOperation = null;
        }

        // Ok, we should update the auth info on the UI
        SelectionResult result = new SelectionResult();
        result.setServer(ssStatement.getServer());
        result.setUser(uiuser);
        result.setPassword(uipw);
        result.setServicePort(String.valueOf(ssStatement.getServicePort()));
        setAuthentication(result);

        // Do we need teh meta data?
        // Do we have it already?
        if (fOperation == null)
        {
          // We no nothing about current state.
          // Compute the new state
          final String service = ssStatement.getService();
          final String operation = ssStatement.getOperation();
          // Define the job to get the data
          final GetMetaData gmd = //
          new GetMetaData(ssStatement.getServer(), uiuser, uipw, ssStatement.getServicePort());
          Job job = //
          new Job(Messages.getString("InfoServerUI.Retrieving_Meta_Data_Job_Label")) //$NON-NLS-1$
          {
            @Override
            protected IStatus run(IProgressMonitor monitor)
            {
              try
              {
                gmd.run(monitor);
                // Serialize out the authentication object
                fAuthenticationObject = gmd.getAuthentication();
                InfoServerOperation found = computeInfoServerOperation(gmd, service, operation);
                if (found == null)
                {
                  return Status.CANCEL_STATUS;
                }
                fOperation = found;
                return Status.OK_STATUS;
              }
              catch (InvocationTargetException e1)
              {
                // Log exception
                UIPlugin.getPlugin().logException(e1, false);
                // Inform user
                DmaUIUtil.popUserError( //
                Messages.getString("InfoServerUI.Connection_Error_Titel"), //$NON-NLS-1$
                    Messages.getString("InfoServerUI.Connection_Error_Message")); //$NON-NLS-1$
                return Status.CANCEL_STATUS;
              }
              catch (InterruptedException e1)
              {
                return Status.CANCEL_STATUS;
              }
            }
          }; // Job
          // Job definition
          job.setUser(true);
          job.addJobChangeListener(new IJobChangeListener()
          {

            public void aboutToRun(IJobChangeEvent event)
            {
            }

            public void awake(IJobChangeEvent event)
            {
            }

            public void done(IJobChangeEvent event)
            {
              if (event.getResult().getSeverity() == Status.OK)
              {
                Display.getDefault().asyncExec(new Runnable()
                {
                  public void run()
                  {
                    openMetaDataDialog();
                  }
                });
              }
            }

            public void running(IJobChangeEvent event)
            {
            }

            public void scheduled(IJobChangeEvent event)
            {
            }

            public void sleeping(IJobChangeEvent event)
            {
            }
          });
          job.schedule();
        } // fOperation == null
        else
        {
          fAuthenticationObject = ISMetaDataLookup.createAuthObject(uiuser, uipw);
          openMetaDataDialog();
        }
      } // public void widgetSelected(SelectionEvent e)

    }); // fShowDetailsButton.addSelectionListener
  }

  /**
   * Find the given operation qualified by the service given. If the operation is not found, null is returned. If the
   * service is not found, null is returned. otherwise, the operation is returned.
   * 
   * @param gmd
   *          object containing the information
   * @param service
   *          name
   * @param operation
   *          name
   * @return InfoServerOperation or null
   * @throws InvocationTargetException
   */
  private InfoServerOperation computeInfoServerOperation(GetMetaData gmd, String service, String operation)
      throws InvocationTargetException
  {
    InfoServerOperation iso = null;
    // Process the data
    InfoServerProject[] ispa = gmd.getInfoServerMetaData().getProjects();
    if (ispa == null || ispa.length == 0 || ispa[0] == null)
    {
      return null;
    }
    InfoServerApplication[] isapa = ispa[0].getApplications();
    if (isapa == null || isapa.length < 0)
    {
      return null;
    }
    application_loop: //
    for (InfoServerApplication isa : isapa)
    {
      if (isa == null)
      {
        continue;
      }
      InfoServerService[] isspa = isa.getServices();
      if (isspa == null || isspa.length < 0)
      {
        continue;
      }
      // Iterate over services
      for (InfoServerService iss : isspa)
      {
        if (iss == null)
        {
          continue;
        }
        ServiceInfo si = iss.getServiceInfo();
        if (!service.equals(si.getName()))
        {
          continue;
        }
        // Iterate over operations
        InfoServerOperation[] isopa = iss.getOperations();
        if (isopa == null || isopa.length < 0)
        {
          continue;
        }
        // Found correct
        for (InfoServerOperation iso_ : isopa)
        {
          if (iso_ == null)
          {
            continue;
          }
          if (operation.equals(iso_.getOperation().getName()))
          {
            iso = iso_;
            break application_loop;
          }
        }
      }
    }
    return iso;
  }

  private void addBrowseButtonListener()
  {
    fBrowseOperationButton.addSelectionListener(new SelectionListener()
    {

      public void widgetDefaultSelected(SelectionEvent e)
      {
      }

      public void widgetSelected(SelectionEvent e)
      {
        // Obtain the resource context for obtaining the appropriate server settings
        IResource resource = fUIContext.getUnderlyingResource();

        // Create dialog with previous settings
        SelectionResult result = new SelectionResult();
        TInvokeInformationServiceStatement ssStatement = fUIContext.getInformationServiceModel();
        // Previous settings, or project settings?
        if (ssStatement.getServer() == null || "".equals(ssStatement.getServer())) //$NON-NLS-1$
        {
          HashMap defaults = DmaUIUtil.getDefaultServerSettings(resource);
          result.setServer((String) defaults.get(InfoserverUIConstants.DEFAULT_WISD_SERVER));
          result.setServicePort((String) defaults.get(InfoserverUIConstants.DEFAULT_WISD_SERVICE_PORT));
        }
        else
        {
          // Previously selected settings
          result.setServer(ssStatement.getServer());
          result.setServicePort(String.valueOf(ssStatement.getServicePort()));
          // Username and password?
          String[] auth = getAuthentication();
          if (auth != null)
          {
            result.setUser(auth[0]);
            result.setPassword(auth[1]);
          }
        }

        // Setup context for service/operation selection
        OperationSelectionWizard dialog = //
        new OperationSelectionWizard(fUIContext.getEnclosingProject(), result);
        int returnCode = WBIUIUtils.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), dialog);
        if (returnCode == Window.CANCEL)
        {
          return;
        }

        // Obtain the selection
        SelectionResult selection = dialog.getSelection();
        // Establish service and operation, which is what matters
        fOperation = selection.getOperation();
        fService = selection.getService();
        // Apply the changes to the model
        applyChanges(selection);
        // Save new settings for next go around
        setNewDefaults(selection);
        // Save authorization
        setAuthentication(selection);
        // Refresh UI:
        refresh();
      }

    });
  }

  /**
   * Save the username and password for the server and service port given
   * 
   * @param result
   */
  private void setAuthentication(SelectionResult result)
  {
    String key = result.getServer() + result.getServicePort();
    String[] value = {result.getUser(), result.getPassword()};
    fAuthentication.put(key, value);
  }

  /**
   * Return the user and password for the current server+serviceport, if they exist. Otherwise null is returned
   * 
   * @return string array [0] - username [1] - password
   */
  private String[] getAuthentication()
  {
    final TInvokeInformationServiceStatement ssStatement = fUIContext.getInformationServiceModel();
    String key = ssStatement.getServer() + ssStatement.getServicePort();
    Object storedObject = fAuthentication.get(key);
    if (storedObject != null)
      return (String[]) storedObject;
    return null;
  }

  /**
   * Apply the changes resulting from the selection dialog.
   * 
   * @param result
   */
  protected void applyChanges(SelectionResult result)
  {
    // Get input parameters
    ServiceInfo service = result.getService();
    OperationInfo operation = result.getOperation().getOperation();
    // Create the command and add all the changes
    // to the command (to make the UI 1 transaction)
    CompoundCommand command = fUIContext.createCompoundCommand();
    command.setLabel(Messages.getString("InfoServerUI.SelectOperationCommandLabel")); //$NON-NLS-1$
    // Get the info service model
    DmaPackage pkg = DmaPackage.eINSTANCE;
    TInvokeInformationServiceStatement ssStatement = fUIContext.getInformationServiceModel();

    // Operation
    String opName;
    if (operation.getName() == null || operation.getName().equals("")) //$NON-NLS-1$
      opName = null;
    else
      opName = operation.getName().toString();
    command.add(//
        fUIContext.createUpdateCommand(//
            ssStatement, //
            pkg.getTInvokeInformationServiceStatement_Operation(), //
            opName, //
            Messages.getString("InfoServerUI.SetOperationCommandLabel"))); //$NON-NLS-1$
    // Operation description
    String descriptionValue;
    if (operation.getDescription() == null || operation.getDescription().equals("")) //$NON-NLS-1$
      descriptionValue = null;
    else
      descriptionValue = operation.getDescription();
    command.add(//
        fUIContext.createUpdateCommand(//
            ssStatement, //
            pkg.getTInvokeInformationServiceStatement_OperationDescription(), //
            descriptionValue, //
            Messages.getString("InfoServerUI.SetOperationDescriptionCommandLabel"))); //$NON-NLS-1$

    // Service Name
    command.add(fUIContext.createUpdateCommand(ssStatement, //
        pkg.getTInvokeInformationServiceStatement_Service(), //
        service.getName(), //
        Messages.getString("InfoServerUI.SetServiceCommandLabel"))); //$NON-NLS-1$

    // Service description
    command.add(fUIContext.createUpdateCommand(ssStatement, //
        pkg.getTInvokeInformationServiceStatement_ServiceDescription(), //
        service.getDescription(), //
        Messages.getString("InfoServerUI.SetServiceDescriptionCommandLabel"))); //$NON-NLS-1$

    // Namespace
    command.add(fUIContext.createUpdateCommand(//
        ssStatement, //
        pkg.getTInvokeInformationServiceStatement_Namespace(), //
        result.getNamespace(), //
        Messages.getString("InfoServerUI.SetNamespaceCommandLabel"))); //$NON-NLS-1$

    // Port (integer)
    command.add(fUIContext.createUpdateCommand(ssStatement, //
        pkg.getTInvokeInformationServiceStatement_ServicePort(), //
        Integer.valueOf(Integer.parseInt(result.getServicePort())), //
        Messages.getString("InfoServerUI.SetPortCommandLabel"))); //$NON-NLS-1$

    // URI
    command.add(fUIContext.createUpdateCommand(ssStatement, //
        pkg.getTInvokeInformationServiceStatement_ServiceURI(), //
        result.getServiceURI(), //
        Messages.getString("InfoServerUI.SetURICommandLabel"))); //$NON-NLS-1$

    // Server
    command.add(fUIContext.createUpdateCommand(ssStatement, //
        pkg.getTInvokeInformationServiceStatement_Server(), //
        result.getServer(), //
        Messages.getString("InfoServerUI.SetServerCommand"))); //$NON-NLS-1$

    // Process Type
    String descr = null;
    ProcessTypeInfo pti = operation.getProcessType();
    if (pti != null)
    {
      descr = pti.getName();
      if (pti.getDescription() == null)
      {
        InfoServerMetaData isad = //
        (InfoServerMetaData) fOperation.getParent().getParent().getParent().getParent();

        ProcessTypeInfo[] processTypes;
        try
        {
          processTypes = isad.getProcessTypes();
        }
        catch (InvocationTargetException e)
        {
          UIPlugin.getDefault().logException(e, false);
          throw new RuntimeException(e);
        }
        for (ProcessTypeInfo p : processTypes)
        {
          if (p.getName().equals(pti.getName()))
          {
            descr = p.getDescription();
            break;
          }
        }
      }
      else
        descr = pti.getDescription();
    }
    command.add(fUIContext.createUpdateCommand(ssStatement, //
        pkg.getTInvokeInformationServiceStatement_OperationType(), //
        descr, //
        Messages.getString("InfoServerUI.SetProcessTypeCommandLabel"))); //$NON-NLS-1$

    // Application
    String name = result.getApplication().getName();
    command.add(fUIContext.createUpdateCommand(//
        ssStatement, //
        pkg.getTInvokeInformationServiceStatement_Application(), //
        name, //
        Messages.getString("InfoServerUI.SetApplicationCommandLabel"))); //$NON-NLS-1$

    // Update input parameters
    // Remove existing parameters
    command.add(//
        fUIContext.createRemoveAllFromListCommand(//
            ssStatement, //
            pkg.getTInvokeInformationServiceStatement_Input(), //
            Messages.getString("InfoServerUI.RemoveAllInputCommandLabel"))); //$NON-NLS-1$
    // add server operation parameters
    for (ParameterInfo info : operation.getInputParameters())
    {
      TInvokeInformationServiceParameter param = //
      DmaFactory.eINSTANCE.createTInvokeInformationServiceParameter();
      param.setName(info.getName());
      param.setDescription(info.getDescription());
      param.setType(info.getTypeName().toString());
      command.add(//
          fUIContext.createAddToListCommand(//
              ssStatement, //
              pkg.getTInvokeInformationServiceStatement_Input(), //
              param, //
              Messages.getString("InfoServerUI.AddInputParameterCommandLabel"))); //$NON-NLS-1$
    }

    ParameterInfo opParam = operation.getOutputParameter();
    TInvokeInformationServiceParameter oparam = null;
    if (opParam != null)
    {
      oparam = //
      DmaFactory.eINSTANCE.createTInvokeInformationServiceParameter();
      oparam.setName(opParam.getName());
      oparam.setDescription(opParam.getDescription());
      oparam.setType(opParam.getTypeName().toString());
    }

    command.add(//
        fUIContext.createUpdateCommand(//
            ssStatement, //
            pkg.getTInvokeInformationServiceStatement_Output(), //
            oparam, //
            Messages.getString("InfoServerUI.AddOutputParameterCommandLabel"))); //$NON-NLS-1$

    fUIContext.execute(command);
  }

  //
  // //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // Table
  // //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  private void createTableControls(Composite parent)
  {
    // Create table widget
    fParameterTable = fUIContext.getTabbedPropertySheetWidgetFactory().createTable(//
        parent, //
        SWT.FULL_SELECTION);
    FlatFormData data = new FlatFormData();
    data.top = new FlatFormAttachment(0, 0);
    data.left = new FlatFormAttachment(0, 0);
    data.right = new FlatFormAttachment(100, 0);
    data.bottom = new FlatFormAttachment(100, 0);
    fParameterTable.setLayoutData(data);

    TableLayout layout = new TableLayout();
    fParameterTable.setLayout(layout);
    // Associate columns with layout object
    // Column : Weight
    // 0 : 1
    // 1 : 1
    // 2 : 2
    // 3 : 2
    // 4 : 4
    // 5 : 6
    layout.addColumnData(new ColumnWeightData(1, false));
    layout.addColumnData(new ColumnWeightData(1));
    layout.addColumnData(new ColumnWeightData(2));
    layout.addColumnData(new ColumnWeightData(2));
    layout.addColumnData(new ColumnWeightData(4));
    layout.addColumnData(new ColumnWeightData(6));
    TableColumn iconColumn = //
    new TableColumn(fParameterTable, SWT.LEFT);
    iconColumn.setText(""); //$NON-NLS-1$
    TableColumn nameColumn = //
    new TableColumn(fParameterTable, SWT.LEFT);
    nameColumn.setText(Messages.getString("InfoServerUI.NameColumn")); //$NON-NLS-1$
    TableColumn mappingColumn = //
    new TableColumn(fParameterTable, SWT.LEFT);
    mappingColumn.setText(Messages.getString("InfoServerUI.MappingColumn")); //$NON-NLS-1$
    TableColumn typeColumn = new TableColumn(fParameterTable, SWT.LEFT);
    typeColumn.setText(Messages.getString("InfoServerUI.TypeColumn")); //$NON-NLS-1$
    TableColumn typeNsColumn = new TableColumn(fParameterTable, SWT.LEFT);
    typeNsColumn.setText(Messages.getString("InfoServerUI.Type_NS_Column_Text")); //$NON-NLS-1$
    TableColumn descColumn = //
    new TableColumn(fParameterTable, SWT.LEFT);
    descColumn.setText(Messages.getString("InfoServerUI.DescriptionColumn")); //$NON-NLS-1$
    fParameterTable.setHeaderVisible(true);
    fParameterTable.setLinesVisible(true);
    // Add cell editors
    fViewer = new TableViewer(fParameterTable);
    fViewer.setContentProvider(createParameterTreeContentProvider());
    fViewer.setLabelProvider(createParameterTableLabelProvider());
    fViewer.setColumnProperties(//
        new String[] //
            {// in order of the columns
            ICON_COLUMN, NAME_COLUMN, MAPPING_COLUMN, TYPE_COLUMN, TYPE_NS_COLUMN, DESCRIPTION_COLUMN});
    // Create cell editors when needed
    CellEditor[] cellEditors = createCellEditors();
    fViewer.setCellEditors(cellEditors);
    // Create modifier
    fModifier = createParameterCellModifier();
    fViewer.setCellModifier(fModifier);

    // Edit the mapping column of the selected parameter
    // when the Enter or F2 key is pressed.
    fParameterTable.addKeyListener(new KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        if (e.keyCode == SWT.CR || e.keyCode == SWT.F2)
        {
          IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
          Object element = null;
          boolean allow = true;
          if (selection != null && !selection.isEmpty())
          {
            element = selection.getFirstElement();
          }
          if (element == null)
          {
            allow = false;
          }
          if (allow)
          {
            fViewer.editElement(element, MAPPING_COLUMN_INDEX);
          }
        }
      }
    });
  }

  private CellEditor[] createCellEditors()
  {
    CellEditor[] result = new CellEditor[6];
    result[0] = new TextCellEditor(fParameterTable);
    result[1] = new TextCellEditor(fParameterTable);
    fCellEditor = createCellEditor(fParameterTable);
    fCellEditor.addListener(new ICellEditorListener()
    {
      public void applyEditorValue()
      {
        // Refresh the parameter table from the model
        TInvokeInformationServiceStatement ss = fUIContext.getInformationServiceModel();
        fViewer.setInput(ss);
      }

      public void cancelEditor()
      {
      }

      public void editorValueChanged(boolean oldValidState, boolean newValidState)
      {
      }

    });
    result[2] = fCellEditor;
    result[3] = new TextCellEditor(fParameterTable);
    result[4] = new TextCellEditor(fParameterTable);
    result[5] = new TextCellEditor(fParameterTable);
    return result;
  }

  //
  // //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  // UI methods
  // //////////////////////////////////////////////////////////////////////////////////////////////////////////////////
  public void refresh()
  {
    // Update labels (make sure we operate relative to where labels are in layout
    TInvokeInformationServiceStatement ss = fUIContext.getInformationServiceModel();
    String operationName = ss.getOperation();
    fOperationValueLabel.setText(operationName != null ? operationName : InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
    String opDescription = ss.getOperationDescription();
    fOperationDescriptionValueLabel.setText(opDescription != null ? opDescription
        : InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
    String serviceDescription = ss.getServiceDescription();
    fServiceDescriptionValueLabel.setText(serviceDescription != null ? serviceDescription
        : InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
    String opType = ss.getOperationType();
    fTypeValueLabel.setText(opType != null ? opType : InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
    String serviceValue = ss.getService();
    fServiceValueLabel.setText(serviceValue != null ? serviceValue : InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
    // Refresh the table
    fViewer.setInput(fUIContext.getInformationServiceModel());
    // Relayout all the components
    // Mark sections for layout before attempting re-layout
    // (optimally, we'd mark anything beneath this also)
    fParentComposite.layout(true); // layout upper and below
    fParentComposite.getParent().layout(true);
    fUpperComposite.layout(true); // upper section
    fOperationValueLabel.getParent().layout(true); // operation section
    fOperationValueLabel.getParent().getParent().layout(true); // still operation section
    fOperationValueLabel.getParent().getParent().getParent().layout(true); // still operation section
    fOperationDescriptionValueLabel.getParent().layout(true); // operation section
    fServiceDescriptionValueLabel.getParent().layout(true); // operation section

    // update the value of the server
    String serverName = ss.getServer() != null ? ss.getServer() : InfoserverUIConstants.LABEL_TEXT_NO_VALUE;
    if (fServerLabelValue != null)
      fServerLabelValue.setText(serverName);

    // update the value of the serviceport
    String portValue = //
    ss.getServicePort() != 0 ? //
      String.valueOf(ss.getServicePort()) : InfoserverUIConstants.LABEL_TEXT_NO_VALUE;
    if (fServicePortValue != null)
      fServicePortValue.setText(portValue);

    // Mark layout approprate
    fServerSection.layout(true); // server section
    fServerSection.getParent().layout(true); // server section
    fServerLabelValue.getParent().layout(true); // server section
    fServerLabelValue.getParent().getParent().layout(true); // server section

    // The operation details button should be enabled whenever
    // an operation has been selected:
    if (fShowDetailsButton != null)
      fShowDetailsButton.setEnabled(//
          ss.getService() != null && ss.getOperation() != null);

    if (fParentComposite != null)
      fParentComposite.layout(true);
    fUIContext.getParentComposite().getParent().layout(true);

    if (fBrowseOperationButton != null)
    {
      fBrowseOperationButton.setFocus();
    }
  }

  /**
   * Factory for creating a parameter tree content provider instance
   * 
   * @return a content provider
   */
  public IContentProvider createParameterTreeContentProvider()
  {
    return new ServiceParameterContentProvider();
  }

  /**
   * Factory for creating a parameter table label provider instance
   * 
   * @return a label provider
   */
  public ITableLabelProvider createParameterTableLabelProvider()
  {
    return new ServiceParameterLabelProvider();
  }

  /**
   * Factory for creating a parameter cell modifier instance
   * 
   * @return a cell modifier
   */
  public ICellModifier createParameterCellModifier()
  {
    return new RtiParameterCellModifier(fUIContext);
  }

  /**
   * Factory for creating a parameter cell editor instance
   * 
   * @return a cell editor
   */
  public DialogCellEditor createCellEditor(Table parent)
  {
    return new RtiParameterCellEditor(parent, fUIContext);
  }

  /**
   * Notification that a parameter has changed and must be updated.
   * 
   * @param parameter
   */
  public void parameterChanged(Object parameter)
  {
    fViewer.update(parameter, null);
  }

  private void openMetaDataDialog()
  {
    Shell s = //
    (PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null) ? //
      PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell() : new Shell();
    final Shell shell = s;
    shell.getDisplay().asyncExec(new Runnable()
    {
      public void run()
      {
        ServiceDetailsDialog dialog = //
        new ServiceDetailsDialog(shell, null, fOperation, fAuthenticationObject);
        dialog.create();
        dialog.getShell().setSize(560, 500);
        dialog.open();
      }
    });
  }

  /**
   * Save the current defaults for the server and port.
   * 
   * @param result
   */
  private void setNewDefaults(SelectionResult result)
  {
    IResource resource = fUIContext.getUnderlyingResource();
    DmaUIUtil.setDefaultServerSettings(resource, result.getServer(), result.getServicePort());
  }

  /**
   * Clear old content
   */
  public void unsetMetaData()
  {
    fOperation = null;
    fService = null;
  }
}
