/*
 * Builds and runs the property-sheet section that configures an activity which invokes an
 * Information Service operation. The top-left pane shows the operation, application, descriptions
 * and type, with Browse and Details buttons. A collapsible server-settings pane sits to its right,
 * and a parameter table fills the space below. All reads and writes go through the
 * TInvokeInformationServiceStatement that the shared InfoServerUIContext returns. Browse opens a
 * selection wizard seeded from the statement or from project defaults, then writes the result as
 * one compound command, saves server defaults and credentials, and calls refresh to redraw.
 * createControls must run before refresh or any listener, because they use the widgets it creates.
 */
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
import com.ibm.wbit.ui.WBIUIUtils;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;
import com.ibm.wbit.visual.utils.flatui.FlatFormLayout;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.Section;

public class InfoServerUI
{
   public final static String COPYRIGHT =
      "\n\nLicensed Material - Property of IBM\n5724-I66\n"
      + "\u00a9 Copyright IBM Corporation 2006 - All Rights Reserved.\n"
      + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
      + "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();

   // Information Service UI context.
   InfoServerUIContext fUIContext;

   // The selected Information Service operation.
   InfoServerOperation fOperation;
   /**
    * Service chosen in the wizard. The Browse listener sets it together with fOperation, and
    * unsetMetaData clears it.
    */
   private ServiceInfo fService;
   private Composite fParentComposite;
   private Composite fOperationSection;
   private Composite fTableSection;
   /**
    * Static, so one map serves every instance in the running workbench and lives only in memory.
    * The key is server, bootstrap port and service port joined with no separator. For example,
    * server srv with ports 2809 and 9080 gives the key srv28099080. The value is a two-element
    * array holding user then password.
    */
   private static HashMap fAuthentication = new HashMap();
   /**
    * Handed as the last argument to the details dialog that openMetaDataDialog opens.
    */
   Serializable fAuthenticationObject;
   private Label fApplicationValueLabel;
   private Label fOperationValueLabel;
   private Label fServiceDescriptionValueLabel;
   private Label fOperationDescriptionValueLabel;
   private Label fTypeValueLabel;
   private Button fBrowseOperationButton;
   private Table fParameterTable;
   private Composite fServerSection;
   /**
    * Package-visible viewer over fParameterTable. Its input is reset to the statement by refresh
    * and again after the mapping editor applies a value.
    */
   TableViewer fViewer;
   /**
    * Must match the mapping column's position, its property string MAPPING_COLUMN and the slot of
    * the dialog editor in createCellEditors. Reordering the columns means changing all four
    * together.
    */
   public static final int MAPPING_COLUMN_INDEX = 2;

   // Table column identifiers
   public static final String ICON_COLUMN = "0";
   /**
    * Each property string is its column's index written as text, so "2" is the mapping column at
    * index 2. The viewer passes these strings to the cell modifier as the property of the cell
    * being edited.
    */
   public static final String NAME_COLUMN = "1";
   public static final String MAPPING_COLUMN = "2";
   public static final String TYPE_COLUMN = "3";
   public static final String TYPE_NS_COLUMN = "4";
   public static final String DESCRIPTION_COLUMN = "5";

   // Table cell editors
   private DialogCellEditor fCellEditor;
   /**
    * Cell modifier installed on fViewer. It is created from the shared context by
    * createParameterCellModifier.
    */
   private ICellModifier fModifier;

   /**
    * refresh enables this button only when the statement holds both a service name and an
    * operation name.
    */
   private Button fShowDetailsButton;

   /**
    * Shows the statement's server, or the no-value placeholder when the server is null.
    */
   private Label fServerLabelValue;

   /**
    * Shows the statement's service port, or the placeholder when the port is 0.
    */
   private Label fServicePortValue;

   /**
    * Only stores the context. No widgets exist until createControls is called.
    */
   public InfoServerUI(InfoServerUIContext ctx)
   {
      this.fUIContext = ctx;
   }

   /**
    * Margins are zeroed so that children attached with FlatFormData sit flush against the edges of
    * the new composite.
    */
   protected Composite createFlatFormComposite(Composite parent)
   {
      final TabbedPropertySheetWidgetFactory factory =
         fUIContext.getTabbedPropertySheetWidgetFactory();
      final Composite c = factory.createFlatFormComposite(parent);
      final FlatFormLayout layout = new FlatFormLayout();
      layout.marginHeight = 0;
      layout.marginWidth = 0;
      c.setLayout(layout);
      return c;
   }

   /**
    * Creates the controls for the Information Service property section.
    */
   public void createControls()
   {
      // Every pane below is a child of this composite, and refresh lays it out again after label
      // texts change.
      fParentComposite = createFlatFormComposite(fUIContext.getParentComposite());

      final TabbedPropertySheetWidgetFactory factory =
         fUIContext.getTabbedPropertySheetWidgetFactory();
      /**
       * Upper / top layout pane of the property section.
       */
      fOperationSection = factory.createComposite(fParentComposite);
      // A FillLayout makes the single composite built by createOperationControls fill this pane.
      final FillLayout fillLayout = new FillLayout();
      fillLayout.marginHeight = 0;
      fillLayout.marginWidth = 0;
      fOperationSection.setLayout(fillLayout);

      fServerSection = factory.createComposite(fParentComposite);
      final FillLayout serverFillLayout = new FillLayout();
      serverFillLayout.marginHeight = 0;
      serverFillLayout.marginWidth = 0;
      fServerSection.setLayout(serverFillLayout);

      /**
       * Lower / bottom layout pane of the property section containing the list of parameters table.
       */
      fTableSection = createFlatFormComposite(fParentComposite);
      // Attaches a help context id to the table pane.
      PlatformUI.getWorkbench().getHelpSystem().setHelp(fTableSection, "com.ibm.is.bpel.ui.PropertySections_InfoServer_ParameterTable");

      // Layout stuff.
      FlatFormData formData = new FlatFormData();
      // The operation pane is pinned to the top-left and keeps its natural size. The server pane
      // below starts 5 pixels to its right and stretches to the right edge.
      formData.top = new FlatFormAttachment(0, 0);
      formData.left = new FlatFormAttachment(0, 0);
      fOperationSection.setLayoutData(formData);

      formData = new FlatFormData();
      formData.top = new FlatFormAttachment(0, 0);
      formData.left = new FlatFormAttachment(fOperationSection, 5);
      formData.right = new FlatFormAttachment(100, 0);
      fServerSection.setLayoutData(formData);

      formData = new FlatFormData();
      // The table pane starts 4 pixels below the operation pane, so its top follows the operation
      // pane's height. It then fills the remaining width and height.
      formData.top = new FlatFormAttachment(fOperationSection, 4);
      formData.left = new FlatFormAttachment(0, 0);
      formData.right = new FlatFormAttachment(100, 0);
      formData.bottom = new FlatFormAttachment(100, 0);
      fTableSection.setLayoutData(formData);

      // All three builders must finish before refresh runs, since refresh writes to labels and the
      // viewer that these calls create.
      createOperationControls(fOperationSection);
      createTableControls(fTableSection);
      createServerControls(fServerSection);
   }

   private void createServerControls(Composite parent)
   {
      final TabbedPropertySheetWidgetFactory factory =
         fUIContext.getTabbedPropertySheetWidgetFactory();
      Section section = factory.createSection(parent, 266);
      section.setText(Messages.getString("InfoServerUI.ServerSettingsSectionText"));
      // The section starts collapsed. Its two value labels keep the placeholder until refresh
      // fills them from the statement.
      section.setExpanded(false);
      Composite c = factory.createComposite(section);
      // Two columns hold caption and value pairs: server, then WSDL port.
      GridLayout layout = new GridLayout(2, false);
      layout.marginHeight = 0;
      layout.marginWidth = 0;
      c.setLayout(layout);

      factory.createLabel(c, Messages.getString("InfoServerUI.ServerLabel"));
      
      fServerLabelValue = factory.createLabel(c, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
      
      factory.createLabel(c, Messages.getString("InfoServerUI.WSDLPortLabel"));
      
      fServicePortValue = factory.createLabel(c, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

      section.setClient(c);
   }

   /**
    * Create controls for the operation pane of the Information Service UI.
    *
    * @param parent The parent composite that will contain the controls.
    */
   private void createOperationControls(Composite parent)
   {
      final TabbedPropertySheetWidgetFactory factory =
         fUIContext.getTabbedPropertySheetWidgetFactory();

      // Captions go in the left column and values in the right. The operation row's value cell is
      // a nested composite holding the value label, Browse and Details.
      final Composite c = factory.createComposite(parent);
      final GridLayout layout = new GridLayout(2, false);
      c.setLayout(layout);
      factory.createLabel(c, Messages.getString("InfoServerUI.OperationLabel"));
      {
         final Composite bc = factory.createComposite(c);
         final GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
         bc.setLayoutData(gridData);
         final GridLayout bl = new GridLayout(3, false);
         bl.marginHeight = 0; // remove some vertical space
         bl.marginWidth = 0;
         bc.setLayout(bl);
         fOperationValueLabel = factory.createLabel(bc, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
         final GridData operationGridData = new GridData(GridData.FILL_HORIZONTAL);
         // The label grabs the spare width, which pushes the two buttons to the right end of the
         // row.
         fOperationValueLabel.setLayoutData(operationGridData);
         fBrowseOperationButton =
            factory.createButton(bc, Messages.getString("InfoServerUI.BrowseLabel"), SWT.PUSH);
         fBrowseOperationButton.setToolTipText(Messages.getString("InfoServerUI.BrowseToolTip"));
         fBrowseOperationButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_END));
         fShowDetailsButton =
            factory.createButton(bc, Messages.getString("InfoServerUI.DetailsLabel"), SWT.PUSH);
         fShowDetailsButton.setToolTipText(Messages.getString("InfoServerUI.Details_ToolTip"));
      }
      factory.createLabel(c, Messages.getString("InfoServerUI.ApplicationLabel"));
      fApplicationValueLabel = factory.createLabel(c, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
      factory.createLabel(c, Messages.getString("InfoServerUI.ServiceDescription"));
      fServiceDescriptionValueLabel = factory.createLabel(c, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
      factory.createLabel(c, Messages.getString("InfoServerUI.OperationDescription"));
      fOperationDescriptionValueLabel =
         factory.createLabel(c, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
      factory.createLabel(c, Messages.getString("InfoServerUI.TypeLabel"));
      fTypeValueLabel = factory.createLabel(c, InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
      // Listeners are added only here, after both buttons exist.
      addBrowseButtonListener();
      addDetailsButtonListener();
   }

   private void addDetailsButtonListener()
   {
      // The listener class receives this instance so it can reach the fields and methods shown
      // here.
      fShowDetailsButton.addSelectionListener(new InfoServerUIShowDetailsListener(this));
   }

   /**
    * Get the selected operation inside the InfoServerMetaData object.
    * This contains all the Service Info and Operation Info objects.
    *
    * @param metaDataRunnable <code>GetMetaData</code> object
    * @param serviceName name of the service
    * @param operationName name of the operation
    * @return <code>InfoServerOperation</code> object that knows about its parents
    * @throws InvocationTargetException
    */
   final InfoServerOperation computeInfoServerOperation(
      GetMetaData metaDataRunnable,
      String serviceName,
      String operationName)
      throws InvocationTargetException
   {
      // The search covers only the first project. It walks that project's applications in order,
      // then services whose service-info name equals serviceName, then operations whose name
      // equals operationName. Null array entries are skipped. serviceName and operationName must
      // be non-null, because equals is called on them. If nothing matches, the method returns
      // null.
      final InfoServerMetaData infoserverMetaData = metaDataRunnable.getInfoServerMetaData();
      InfoServerOperation result = null;
      final InfoServerProject[] projects = infoserverMetaData.getProjects();
      if (projects != null && projects.length > 0 && projects[0] != null)
      {
         final InfoServerApplication[] applications = projects[0].getApplications();
         if (applications != null && applications.length >= 0)
         {
            // Every loop also tests result == null, so the first match ends all three loops. If
            // two applications each hold a service of that name with the operation, the one in the
            // earlier application is returned.
            for (int applicationIndex = 0; result == null && applicationIndex < applications.length; applicationIndex++)
            {
               if (applications[applicationIndex] != null)
               {
                  final InfoServerService[] services = applications[applicationIndex].getServices();
                  if (services != null && services.length >= 0)
                  {
                     for (int serviceIndex = 0; result == null && serviceIndex < services.length; serviceIndex++)
                     {
                        if (services[serviceIndex] != null
                           && serviceName.equals(services[serviceIndex].getServiceInfo().getName()))
                        {
                           final InfoServerOperation[] operations =
                              services[serviceIndex].getOperations();
                           if (operations != null && operations.length >= 0)
                           {
                              for (int operationIndex = 0; result == null
                                 && operationIndex < operations.length; operationIndex++)
                              {
                                 if (operations[operationIndex] != null
                                    && operationName.equals(operations[operationIndex].getOperation().getName()))
                                 {
                                    result = operations[operationIndex];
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
      return result;
   }

   /**
    * Adds a selection listener to the browse button. When pressed, a operation selection wizard
    * dialog will be opened.
    */
   private void addBrowseButtonListener()
   {
      fBrowseOperationButton.addSelectionListener(new SelectionListener()
      {

         public void widgetDefaultSelected(SelectionEvent e)
         {
         // do nothing.
         }

         // The wizard is seeded with server settings, opened, and on finish its selection is
         // written to the model and shown.
         public void widgetSelected(SelectionEvent e)
         {
            boolean useDefaults = true;
            IResource resource = fUIContext.getUnderlyingResource();
            // Check if we have a previous selection.
            SelectionResult defaultSelectionResults = new SelectionResult();
            {
               TInvokeInformationServiceStatement tInvokeInformationService =
                  fUIContext.getInformationServiceModel();
               // The wizard is seeded from the statement only when it already names a non-empty
               // server. Saved credentials are added only if the same server and port triple was
               // chosen earlier in this session.
               if (tInvokeInformationService.getServer() != null
                  && !"".equals(tInvokeInformationService.getServer()))
               {
                  defaultSelectionResults.setServer(tInvokeInformationService.getServer());
                  // The model holds the ports as numbers while SelectionResult takes strings, so
                  // they are converted with String.valueOf.
                  defaultSelectionResults.setBootStrapPort(String.valueOf(tInvokeInformationService.getBootstrapPort()));
                  defaultSelectionResults.setServicePort(String.valueOf(tInvokeInformationService.getServicePort()));
                  String[] auth = getAuthentication();
                  if (auth != null)
                  {
                     defaultSelectionResults.setUser(auth[0]);
                     defaultSelectionResults.setPassword(auth[1]);
                  }
                  useDefaults = false;
               }
            }
            // With no server in the statement, the project defaults are used instead, as stored by
            // an earlier setNewDefaults. The map values are cast to String.
            if (useDefaults)
            {
               HashMap hashMap = DmaUIUtil.getDefaultServerSettings(resource);
               defaultSelectionResults.setServer((String) hashMap.get(InfoserverUIConstants.DEFAULT_WISD_SERVER));
               defaultSelectionResults.setBootStrapPort((String) hashMap.get(
                  InfoserverUIConstants.DEFAULT_WISD_BOOTSTRAP_PORT));
               defaultSelectionResults.setServicePort((String) hashMap.get(
                  InfoserverUIConstants.DEFAULT_WISD_SERVICE_PORT));
            }

            OperationSelectionWizard wizard =
               new OperationSelectionWizard(
                  fUIContext.getEnclosingProject(),
                  defaultSelectionResults);
            // Any return code other than CANCEL is treated as a finished wizard.
            if (Window.CANCEL
               != WBIUIUtils.openWizard(
                  PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                  wizard))
            {
               SelectionResult sr = wizard.getSelection();
               // fOperation must be set before applyChanges runs. applyChanges walks fOperation's
               // parents to look up a missing process-type description.
               fOperation = sr.getOperation();
               fService = sr.getService();
               // The order is: write the model, store the server settings as defaults, remember
               // the credentials, then refresh. refresh must come last because it reads the
               // updated statement.
               applyChanges(sr);
               // make the new server settings the project defaults.
               setNewDefaults(sr);
               setAuthentication(sr);
               refresh();
            }
         }
      });
   }

   /**
    * Builds the key from the selection's strings, in the same order getAuthentication uses for the
    * model's values. The keys match when the port strings equal the ports in decimal form, such as
    * "2809" and 2809. A later call with the same key replaces the earlier pair.
    */
   final void setAuthentication(SelectionResult sr)
   {
      String key = sr.getServer() + sr.getBootStrapPort() + sr.getServicePort();
      String[] value = new String[] { sr.getUser(), sr.getPassword()};
      fAuthentication.put(key, value);
   }

   /**
    * String concatenation turns the numeric ports into decimal text. A null server becomes the
    * text null in the key. The method returns the stored user and password pair, or null if this
    * triple was never saved.
    */
   final String[] getAuthentication()
   {
      TInvokeInformationServiceStatement statement =
         fUIContext.getInformationServiceModel();
      String key = statement.getServer() + statement.getBootstrapPort() + statement.getServicePort();
      Object result = fAuthentication.get(key);
      if (result != null)
      {
         return (String[]) result;
      }
      else
      {
         return null;
      }
   }

   /**
    * Applies a given selection result to the Information Service DMA element.
    *
    * @param sr The selection result to be applied.
    */
   protected void applyChanges(SelectionResult sr)
   {
      // sr must carry a service, an operation, an application and numeric port strings. Each step
      // below only adds a command, so any exception raised before the final execute leaves the
      // model unchanged.
      ServiceInfo serviceInfo = sr.getService();
      OperationInfo opInfo = sr.getOperation().getOperation();

      // Create a compound command.
      // This allows all the model updates to be undone in one go.
      final CompoundCommand command = fUIContext.createCompoundCommand();
      command.setLabel(Messages.getString("InfoServerUI.SelectOperationCommandLabel"));

      final DmaPackage dmaPackage = DmaPackage.eINSTANCE;
      TInvokeInformationServiceStatement dmaElement =
         fUIContext.getInformationServiceModel();

      // set the operation
      String operation = opInfo.getName();
      // An empty or null operation name is stored as null. The operation description below is
      // handled the same way.
      String operationName =
         operation == null || operation.equals("") ? null : opInfo.getName().toString();
      command.add(
         fUIContext.createUpdateCommand(
            dmaElement,
            dmaPackage.getTInvokeInformationServiceStatement_Operation(),
            operationName,
            Messages.getString("InfoServerUI.SetOperationCommandLabel")));

      // set the operation description
      String operationDescription =
         opInfo.getDescription() == null || opInfo.getDescription().equals("")
            ? null
            : opInfo.getDescription();
      command.add(
         fUIContext.createUpdateCommand(
            dmaElement,
            dmaPackage.getTInvokeInformationServiceStatement_OperationDescription(),
            operationDescription,
            Messages.getString("InfoServerUI.SetOperationDescriptionCommandLabel")));

      // set the service
      command.add(
         fUIContext.createUpdateCommand(
            dmaElement,
            dmaPackage.getTInvokeInformationServiceStatement_Service(),
            serviceInfo.getName(),
            Messages.getString("InfoServerUI.SetServiceCommandLabel")));

      // set the service description
      command.add(
         fUIContext.createUpdateCommand(
            dmaElement,
            dmaPackage.getTInvokeInformationServiceStatement_ServiceDescription(),
            serviceInfo.getDescription(),
            Messages.getString("InfoServerUI.SetServiceDescriptionCommandLabel")));

      // set the namespace
      command.add(
         fUIContext.createUpdateCommand(
            dmaElement,
            dmaPackage.getTInvokeInformationServiceStatement_Namespace(),
            sr.getNamespace(),
            Messages.getString("InfoServerUI.SetNamespaceCommandLabel")));

      // set the port
      Integer portValue =
         new Integer(Integer.parseInt(sr.getServicePort()));
      // The parse just above throws NumberFormatException for a non-numeric port. That happens
      // before anything executes, so no partial update reaches the model. The bootstrap port below
      // is parsed the same way.
      command.add(
         fUIContext.createUpdateCommand(
            dmaElement,
            dmaPackage.getTInvokeInformationServiceStatement_ServicePort(),
            portValue,
            Messages.getString("InfoServerUI.SetPortCommandLabel")));

      // set the bootstrap port
      portValue =
         new Integer(Integer.parseInt(sr.getBootStrapPort()));

      command.add(
         fUIContext.createUpdateCommand(
            dmaElement,
            dmaPackage.getTInvokeInformationServiceStatement_BootstrapPort(),
            portValue,
            Messages.getString("InfoServerUI.BootstrapPortCommand")));

      // set the service URI
      command.add(
         fUIContext.createUpdateCommand(
            dmaElement,
            dmaPackage.getTInvokeInformationServiceStatement_ServiceURI(),
            sr.getServiceURI(),
            Messages.getString("InfoServerUI.SetURICommandLabel")));

      // set the server
      command.add(
         fUIContext.createUpdateCommand(
            dmaElement,
            dmaPackage.getTInvokeInformationServiceStatement_Server(),
            sr.getServer(),
            Messages.getString("InfoServerUI.SetServerCommand")));

      // set the process type
      String operationType = null;
      // The process type's own description is preferred. If it has none, the description is looked
      // up by name among the top-level metadata's process types. If no name matches there, the
      // type name itself is stored. With no process type at all, null is stored.
      ProcessTypeInfo processType = opInfo.getProcessType();
      if (processType != null)
      {
         operationType = processType.getName();
         if (processType.getDescription() == null)
         {
            // Lookup the description by stepping up the tree to get the top level MetaData.
            InfoServerMetaData metaData =
               (InfoServerMetaData) fOperation.getParent().getParent().getParent().getParent();
            ProcessTypeInfo[] allProcessTypes;
            try
            {
               allProcessTypes = metaData.getProcessTypes();
               for (int processTypeIndex = 0; processTypeIndex < allProcessTypes.length; processTypeIndex++)
               {
                  if (allProcessTypes[processTypeIndex].getName().equals(processType.getName()))
                  {
                     operationType = allProcessTypes[processTypeIndex].getDescription();
                     break;
                  }
               }
            }
            catch (InvocationTargetException ex)
            {
               // The failure is logged, then rethrown unchecked. This abandons the compound
               // command before anything runs.
               UIPlugin.getDefault().logException(ex, false);
               throw new RuntimeException(ex);
            }
         }
         else
         {
            operationType = processType.getDescription();
         }
      }
      command.add(
         fUIContext.createUpdateCommand(
            dmaElement,
            dmaPackage.getTInvokeInformationServiceStatement_OperationType(),
            operationType,
            Messages.getString("InfoServerUI.SetProcessTypeCommandLabel")));

      // set the application
      String application = sr.getApplication().getName();
      command.add(
         fUIContext.createUpdateCommand(
            dmaElement,
            dmaPackage.getTInvokeInformationServiceStatement_Application(),
            application,
            Messages.getString("InfoServerUI.SetApplicationCommandLabel")));

      // Remove all current input parameters.
      command.add(
         fUIContext.createRemoveAllFromListCommand(
            dmaElement,
            dmaPackage.getTInvokeInformationServiceStatement_Input(),
            Messages.getString("InfoServerUI.RemoveAllInputCommandLabel")));

      // Add all the new input parameters.
      ParameterInfo[] parms = opInfo.getInputParameters();
      for (int i = 0; i < parms.length; i++)
      {
         ParameterInfo nextParm = parms[i];
         TInvokeInformationServiceParameter newParam =
            DmaFactory.eINSTANCE.createTInvokeInformationServiceParameter();
         newParam.setName(nextParm.getName());
         newParam.setDescription(nextParm.getDescription());
         // The type name comes from getTypeName() through toString(). The return parameter below
         // takes its type the same way.
         newParam.setType(nextParm.getTypeName().toString());

         command.add(
            fUIContext.createAddToListCommand(
               dmaElement,
               dmaPackage.getTInvokeInformationServiceStatement_Input(),
               newParam,
               Messages.getString("InfoServerUI.AddInputParameterCommandLabel")));
      }

      // Add the return parameter.
      ParameterInfo rp = opInfo.getOutputParameter();
      // When the operation has no output parameter, null is written, which clears any output left
      // from an earlier selection.
      TInvokeInformationServiceParameter returnParam = null;
      if (rp != null)
      {
         returnParam = DmaFactory.eINSTANCE.createTInvokeInformationServiceParameter();
         returnParam.setName(rp.getName());
         returnParam.setDescription(rp.getDescription());
         returnParam.setType(rp.getTypeName().toString());
      }

      command.add(
         fUIContext.createUpdateCommand(
            dmaElement,
            dmaPackage.getTInvokeInformationServiceStatement_Output(),
            returnParam,
            Messages.getString("InfoServerUI.AddOutputParameterCommandLabel")));

      // Finally execute the command.
      fUIContext.execute(command);
   }

   /**
    * Creates the controls for the table viewer.
    *
    * @param parent
    */
   private void createTableControls(Composite parent)
   {
      final TabbedPropertySheetWidgetFactory factory =
         fUIContext.getTabbedPropertySheetWidgetFactory();
      // create the table
      fParameterTable = factory.createTable(parent, SWT.FULL_SELECTION);

      // layout table with other controls
      FlatFormData formData = new FlatFormData();
      formData.top = new FlatFormAttachment(0, 0);

      formData.left = new FlatFormAttachment(0, 0);
      formData.right = new FlatFormAttachment(100, 0);
      formData.bottom = new FlatFormAttachment(100, 0);
      fParameterTable.setLayoutData(formData);

      TableLayout layout = new TableLayout();
      fParameterTable.setLayout(layout);

      // The relative widths are 1:1:2:2:4:6, sixteen parts in all. On a 640-pixel table the
      // description column gets about 240 pixels. The icon column is the only one the user cannot
      // resize.
      layout.addColumnData(new ColumnWeightData(1, false)); // icon
      layout.addColumnData(new ColumnWeightData(1)); // name
      layout.addColumnData(new ColumnWeightData(2)); // mapping
      layout.addColumnData(new ColumnWeightData(2)); // type
      layout.addColumnData(new ColumnWeightData(4)); // type namespace
      layout.addColumnData(new ColumnWeightData(6)); // description

      // icons with no name
      TableColumn column = new TableColumn(fParameterTable, SWT.LEFT);
      column.setText("");

      column = new TableColumn(fParameterTable, SWT.LEFT);
      column.setText(Messages.getString("InfoServerUI.NameColumn"));

      column = new TableColumn(fParameterTable, SWT.LEFT);
      column.setText(Messages.getString("InfoServerUI.MappingColumn"));

      column = new TableColumn(fParameterTable, SWT.LEFT);
      column.setText(Messages.getString("InfoServerUI.TypeColumn"));

      column = new TableColumn(fParameterTable, SWT.LEFT);
      column.setText(Messages.getString("InfoServerUI.Type_NS_Column_Text"));

      column = new TableColumn(fParameterTable, SWT.LEFT);
      column.setText(Messages.getString("InfoServerUI.DescriptionColumn"));

      fParameterTable.setHeaderVisible(true);
      fParameterTable.setLinesVisible(true);

      // create the TableViewer
      fViewer = new TableViewer(fParameterTable);
      // set the content provider for the TableViewer
      fViewer.setContentProvider(createParameterTreeContentProvider());

      // set the label provider for the table
      fViewer.setLabelProvider(createParameterTableLabelProvider());
      // set the column properties
      String[] columnProperties =
         {ICON_COLUMN, NAME_COLUMN, MAPPING_COLUMN, TYPE_COLUMN, TYPE_NS_COLUMN, DESCRIPTION_COLUMN};
      // The viewer reports these strings to the cell modifier to tell it which column is being
      // edited.
      fViewer.setColumnProperties(columnProperties);

      CellEditor[] editors = createCellEditors();

      fViewer.setCellEditors(editors);

      fModifier = createParameterCellModifier();
      fViewer.setCellModifier(fModifier);

      // The key listener receives this instance so it can act on the table and its viewer.
      fParameterTable.addKeyListener(new InfoServerUIParameterKeyListener(this));
   }

   private CellEditor[] createCellEditors()
   {
      // The editor at index i serves column i. Only index 2, the mapping column, uses a dialog
      // editor, and the other five are plain text editors.
      CellEditor editors[] = new CellEditor[6];
      editors[0] = new TextCellEditor(fParameterTable);
      editors[1] = new TextCellEditor(fParameterTable);
      fCellEditor = createCellEditor(fParameterTable);
      fCellEditor.addListener(new ICellEditorListener()
      {
         public void applyEditorValue()
         {
            // After a mapping is applied, the whole statement is set as input again so every row
            // is redrawn from the model.
            fViewer.setInput(fUIContext.getInformationServiceModel());
         }

         public void cancelEditor()
         {
         // do nothing.
         }

         public void editorValueChanged(boolean oldValidState, boolean newValidState)
         {
         // do nothing.
         }
      });
      editors[2] = fCellEditor;
      editors[3] = new TextCellEditor(fParameterTable);
      editors[4] = new TextCellEditor(fParameterTable);
      editors[5] = new TextCellEditor(fParameterTable);

      return editors;
   }

   /**
    * Refresh the UI from the model.
    *
    */
   public void refresh()
   {
      TInvokeInformationServiceStatement dmaElement =
         fUIContext.getInformationServiceModel();

      // Every model value that is null is shown as the no-value placeholder.
      String value = dmaElement.getOperation();
      fOperationValueLabel.setText(value != null ? value : InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

      String opDescription = dmaElement.getOperationDescription();
      fOperationDescriptionValueLabel.setText(
         opDescription != null ? opDescription : InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

      String servDescription = dmaElement.getServiceDescription();
      fServiceDescriptionValueLabel.setText(
         servDescription != null ? servDescription : InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

      value = dmaElement.getOperationType();
      fTypeValueLabel.setText(value != null ? value : InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

      value = dmaElement.getApplication();
      fApplicationValueLabel.setText(value != null ? value : InfoserverUIConstants.LABEL_TEXT_NO_VALUE);

      fViewer.setInput(fUIContext.getInformationServiceModel());

      // ensure parents lay out properly.
      fOperationValueLabel.getParent().layout(true);
      fOperationDescriptionValueLabel.getParent().layout(true);
      fServiceDescriptionValueLabel.getParent().layout(true);
      
      String portValue  = dmaElement.getServer() !=null? dmaElement.getServer() : InfoserverUIConstants.LABEL_TEXT_NO_VALUE;
      fServerLabelValue.setText(portValue);           
      
      // A service port of 0 counts as unset and shows the placeholder.
      portValue = dmaElement.getServicePort() != 0? String.valueOf(dmaElement.getServicePort()) : InfoserverUIConstants.LABEL_TEXT_NO_VALUE;
      fServicePortValue.setText(portValue);


      // Details is enabled only when both the service and the operation are present in the
      // statement.
      fShowDetailsButton.setEnabled(
         dmaElement.getService() == null || dmaElement.getOperation() == null ? false : true);
      fParentComposite.layout();

      // Focus is put on Browse after each refresh.
      fBrowseOperationButton.setFocus();
   }

   /**
    * Initialization for the content provider for an Information Service parameter tree viewer.
    * @return the content provider for an Information Service parameter tree viewer.
    */
   public IContentProvider createParameterTreeContentProvider()
   {
      // Each call returns a new provider. createTableControls calls this and the three factories
      // below once each.
      return new ServiceParameterContentProvider();
   }

   /**
    * Initialization for the the label provider for an Information Service parameter tree viewer.
    * @return the label provider for an Information Service parameter tree viewer.
    */
   public ITableLabelProvider createParameterTableLabelProvider()
   {
      return new ServiceParameterLabelProvider();
   }

   /**
    * Initialization for the the cell modifier for an Information Service parameter tree viewer.
    * @return the cell modifier for an Information Service parameter tree viewer.
    */
   public ICellModifier createParameterCellModifier()
   {
      // The modifier is built with the shared context.
      return new RtiParameterCellModifier(fUIContext);
   }

   /**
    * Initialization for the the cell editor for an Information Service parameter tree viewer.
    * @return the cell editor for an Information Service parameter tree viewer.
    */
   public DialogCellEditor createCellEditor(Table theParent)
   {
      // Builds the mapping column's dialog editor on the given table with the shared context.
      return new RtiParameterCellEditor(theParent, fUIContext);
   }

   public void parameterChanged(Object theParameter)
   {
      // Passing null as the properties redraws every column of that one element. The element must
      // already be in the viewer's content.
      fViewer.update(theParameter, null);
   }

   final void openMetaDataDialog()
   {
      // Open the ServiceDetails Dialog
      Shell tempShell =
         PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null
            ? PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()
            : new Shell();

      final Shell shell = tempShell;
      // asyncExec runs the dialog on the display thread after the current event returns.
      // fOperation and fAuthenticationObject are read at that later moment, not when the dialog is
      // scheduled.
      shell.getDisplay().asyncExec(new Runnable()
      {
         public void run()
         {
            ServiceDetailsDialog detailsDialog =
               new ServiceDetailsDialog(
                  shell,
                  null,
                  fOperation,
                  fAuthenticationObject);
            detailsDialog.create();
            // The size is set after create(), once the dialog shell exists, and before open().
            detailsDialog.getShell().setSize(560, 500);
            detailsDialog.open();
         }
      });
   }

   private void setNewDefaults(SelectionResult sr)
   {
      IResource resource = fUIContext.getUnderlyingResource();
      // The service port is passed before the bootstrap port.
      DmaUIUtil.setDefaultServerSettings(resource, sr.getServer(), sr.getServicePort(), sr.getBootStrapPort());
   }

   /**
    * Unset meta-data root object.
    */
   public void unsetMetaData()
   {
      // Only the selection fields are cleared. The model and widgets keep their current values
      // until the next refresh or selection.
      this.fOperation = null;
      this.fService = null;
   }

   /**
    * Retrieves the information service metadata from the server.
    *
    */
   public static class RetrieveServiceInfo extends Job
   {

      public static final String COPYRIGHT = "\n\n(C) Copyright IBM Corporation 2006.\n\n";

      /**
       * The parent information service UI.
       */
      private final InfoServerUI infoServerUI;

      /**
       * Constructor.
       *
       * @param isUI The parent information service UI.
       * @param uiName The job name.
       */
      public RetrieveServiceInfo(InfoServerUI isUI, String uiName)
      {
         // The given name becomes the job's name.
         super(uiName);
         this.infoServerUI = isUI;
      }

      /**
       * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
       */
      protected IStatus run(IProgressMonitor monitor)
      {
         // Get information service details
         infoServerUI.fUIContext.getInformationServiceModel();

         IStatus status = null;

         if (status == null)
         {
            status = Status.OK_STATUS;
         }

         return status;
      }

   }

}
