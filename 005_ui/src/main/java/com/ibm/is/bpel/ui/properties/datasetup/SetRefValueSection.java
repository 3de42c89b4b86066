package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TDataSource;
import com.ibm.bpe.customactivities.dma.model.TDeclarationEntry;
import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.bpe.customactivities.dma.model.TProperty;
import com.ibm.bpe.customactivities.dma.model.TSchemaName;
import com.ibm.bpe.customactivities.dma.model.TSchemaNameGenerate;
import com.ibm.bpe.customactivities.dma.model.TSetAddress;
import com.ibm.bpe.customactivities.dma.model.TSetDataDefinitionStatements;
import com.ibm.bpe.customactivities.dma.model.TSetProperties;
import com.ibm.bpe.customactivities.dma.model.TSetReference;
import com.ibm.bpe.customactivities.dma.model.TTableName;
import com.ibm.bpe.customactivities.dma.model.TTableNameGenerate;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.commands.AddStatementPropertyToSetRefPropertiesCommand;
import com.ibm.is.bpel.ui.commands.RemoveStatementPropertyFromSetRef;
import com.ibm.is.bpel.ui.commands.SetAddressForSetRefCommand;
import com.ibm.is.bpel.ui.commands.SetDataSourceForSetRefCommand;
import com.ibm.is.bpel.ui.commands.SetDefinitionStatementsForProperty;
import com.ibm.is.bpel.ui.commands.SetPropertiesForSetRefCommand;
import com.ibm.is.bpel.ui.commands.SetSchemaNameCommand;
import com.ibm.is.bpel.ui.commands.SetTableNameCommand;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;
import com.ibm.wbit.bpel.ui.properties.ChangeTracker;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.wbit.bpel.ui.util.MultiObjectAdapter;
import com.ibm.wbit.visual.utils.details.IOngoingChange;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;
import com.ibm.wbit.visual.utils.flatui.FlatFormLayout;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Section;

/**
 * This class contains the <code>Composite</code> for User-Interface elements displaying the Schema
 * name, Schema prefix and Table name and Table prefix of the SetRef fields. Communication with the
 * workbench handled by the class <code>VariableValueContainerSection</code>
 * 
 * @see VariableValueContainerSection
 */
public class SetRefValueSection extends AbstractVariableValueSection
{

  /**
   * Holds the copyright string
   */
  public static final String COPYRIGHT = ("\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006, 2008 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n").intern(); //$NON-NLS-1$

  public static final int PREFIX_MAX_LEN = 8;

  /**
   * parent composite where the other widgets are added
   */
  private Composite fParentComposite;

  /**
   * composite where the Schema-Labels and texts for input are created
   */
  private Composite fSchemaComposite;

  /**
   * composite where the Table-Labels and texts for input are created
   */
  private Composite fTableComposite;

  /**
   * composite for the inclusive or exclusive visibility of the table fields, which is enabled by
   * the checkbox in Advanced Settings
   */
  private Composite fPrepareComposite;

  /**
   * composite where the Datasource Labels and texts are created
   */
  private Composite fDataSourceComposite;

  /**
   * composite where the checkbox is created which enables the user-defined setDataDefinition
   * part
   */
  private Composite fCheckboxComposite;

  /**
   * Composite where the Schema and Table composites are contained
   */
  private Composite fSchemaTableComposite;

  /**
   * the text area to input the Schema name
   */
  private Text fSchemaNameText;

  /**
   * the text area to input the Schema prefix
   */
  private Text fSchemaPrefixText;

  /**
   * the text area to input the Table name
   */
  private Text fTableNameText;

  /**
   * the text area to input the Table prefix
   */
  private Text fTablePrefixText;

  /**
   * the text area to input the Datasource name (JNDI)
   */
  private Text fDataSourceText;

  /**
   * label for the schema name text area
   */
  private Label fSchemaNameLabel;

  /**
   * label for the schema prefix text area
   */
  private Label fSchemaPrefixLabel;

  /**
   * label for the table name text area
   */
  private Label fTableNameLabel;

  /**
   * label for the table prefix text area
   */
  private Label fTablePrefixLabel;

  /**
   * holds the label attached to the Datasource text area
   */
  private Label fDataSourceJndiLabel;

  /**
   * checkbox to enable/disable the inclusive visibility of the Schema name and prefix
   */
  private Button fSchemaGenerate;

  /**
   * checkbox to enable/disable the inclusive visibility of the Table name and prefix
   */
  private Button fTableGenerate;

  /**
   * checkbox to enable/disable the user-defined setDataDefinition statement
   */
  private Button fCheckbox;

  /**
   * Change tracker for the schema generate field
   */
  private ChangeTracker fGenerateSchemaTracker;

  /**
   * Change tracker for the schema name field
   */
  private ChangeTracker fSchemaNameTracker;

  /**
   * Change tracker for the schema prefix field
   */
  private ChangeTracker fSchemaPrefixTracker;

  /**
   * Change tracker for the table generate field
   */
  private ChangeTracker fGenerateTableTracker;

  /**
   * Change tracker for the table name field
   */
  private ChangeTracker fTableNameTracker;

  /**
   * Change tracker for the table prefix field
   */
  private ChangeTracker fTablePrefixTracker;

  /**
   * Change tracker for the datasource jndi field
   */
  private ChangeTracker fDataSourceTracker;

  /**
   * holds the listener for the checkbox to enable the user-defined statements
   */
  private SelectionListener fCheckboxListener;

  /**
   * User interface for the generating the SetDataDefinitionStatement
   */
  private SetReferenceStatementsSection fSetReferenceStatementSection;

  /**
   * the section holding the advanced settings for the setDataDefinition statements
   */
  private Section fSetRefStatementParent;

  /**
   * standard label width
   */
  private static final int LONG_LABEL_WIDTH = 120;

  /**
   * This holds the top section which wraps the commands of this section.
   */
  private BPELPropertySection fTopSection;

  /**
   * Constructs a <code>SetRefValueSection</code>
   * 
   * @param topSection
   */
  public SetRefValueSection(final BPELPropertySection topSection)
  {
    super();
    fTopSection = topSection;
  }

  /**
   * Creates the widgets for the SetRef value
   * 
   * @see com.ibm.is.bpel.ui.properties.datasetup.AbstractVariableValueSection#createValueClient(org.eclipse.swt.widgets.Composite)
   * 
   * @param composite
   */
  protected void createValueClient(final Composite composite)
  {

    fParentComposite = createFlatFormComposite(composite);
    // Composite for the SetRef details
    fSchemaTableComposite = createFlatFormComposite(fParentComposite);
    FlatFormData schemaTableData = new FlatFormData();
    schemaTableData.top = new FlatFormAttachment(0, 0);
    schemaTableData.left = new FlatFormAttachment(0, 0);
    schemaTableData.right = new FlatFormAttachment(100, 0);
    fSchemaTableComposite.setLayoutData(schemaTableData);

    Section schemaSection = wf.createSection(fSchemaTableComposite, ExpandableComposite.TITLE_BAR);
    schemaSection.setText(Messages.getString("SetRefValueSection.Schema_Group_Name")); //$NON-NLS-1$
    FillLayout schemaSectionLayout = new FillLayout();
    schemaSectionLayout.marginWidth = 0;
    schemaSectionLayout.marginHeight = 0;
    schemaSection.setLayout(schemaSectionLayout);
    FlatFormData schemaSectionData = new FlatFormData();
    schemaSectionData.top = new FlatFormAttachment(0, 0);
    schemaSectionData.left = new FlatFormAttachment(0, 0);
    schemaSectionData.right = new FlatFormAttachment(50, -15);
    schemaSection.setLayoutData(schemaSectionData);
    fSchemaComposite = wf.createComposite(schemaSection);
    FlatFormLayout schemaLayout = new FlatFormLayout();
    schemaLayout.marginWidth = 0;
    schemaLayout.marginHeight = 0;
    fSchemaComposite.setLayout(schemaLayout);
    schemaSection.setClient(fSchemaComposite);

    Section tableSection = wf.createSection(fSchemaTableComposite, ExpandableComposite.TITLE_BAR);
    tableSection.setText(Messages.getString("SetRefValueSection.Table_Group_Name")); //$NON-NLS-1$
    FillLayout tableSectionLayout = new FillLayout();
    tableSectionLayout.marginWidth = 0;
    tableSectionLayout.marginHeight = 0;
    tableSection.setLayout(tableSectionLayout);
    FlatFormData tableSectionData = new FlatFormData();
    tableSectionData.top = new FlatFormAttachment(0, 0);
    tableSectionData.left = new FlatFormAttachment(50, 15);
    tableSectionData.right = new FlatFormAttachment(100, 0);
    tableSection.setLayoutData(tableSectionData);
    fTableComposite = wf.createComposite(tableSection);
    FlatFormLayout tableLayout = new FlatFormLayout();
    tableLayout.marginWidth = 0;
    tableLayout.marginHeight = 0;
    fTableComposite.setLayout(tableLayout);
    tableSection.setClient(fTableComposite);

    fPrepareComposite = wf.createComposite(fParentComposite);
    fDataSourceComposite = createFlatFormComposite(fParentComposite);
    fCheckboxComposite = createFlatFormComposite(fParentComposite);
    FlatFormData dataSourceData = new FlatFormData();
    dataSourceData.top = new FlatFormAttachment(fSchemaTableComposite, 12);
    dataSourceData.left = new FlatFormAttachment(0, 0);
    dataSourceData.right = new FlatFormAttachment(100, 0);
    fDataSourceComposite.setLayoutData(dataSourceData);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(fDataSourceComposite,
        "com.ibm.is.bpel.ui.InitialValueSections_SetRef_DataSource"); //$NON-NLS-1$
    FlatFormData checkboxData = new FlatFormData();
    checkboxData.top = new FlatFormAttachment(fDataSourceComposite, 12);
    checkboxData.left = new FlatFormAttachment(0, 0);
    checkboxData.right = new FlatFormAttachment(100, 0);
    fCheckboxComposite.setLayoutData(checkboxData);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(fCheckboxComposite,
        "com.ibm.is.bpel.ui.InitialValueSections_SetRef_EnablePreparation"); //$NON-NLS-1$
    FlatFormData prepareData = new FlatFormData();
    prepareData.top = new FlatFormAttachment(fCheckboxComposite, 12);
    prepareData.left = new FlatFormAttachment(0, 0);
    prepareData.right = new FlatFormAttachment(100, 0);
    prepareData.bottom = new FlatFormAttachment(100, 0);
    fPrepareComposite.setLayoutData(prepareData);
    FillLayout layout = new FillLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    fPrepareComposite.setLayout(layout);

    createSchemaWidgets(fSchemaComposite);
    createTableWidgets(fTableComposite);
    createDataSourceWidgets(fDataSourceComposite);
    createCheckboxWidgets(fCheckboxComposite);
    createPrepareStatementSection(fPrepareComposite);

    createChangeTrackers();
    createCheckboxListener();

    createPrefixValidation();
  }

  /**
   * creates the checkbox to enable the user-defined SetDataDefinition statement
   * 
   * @param composite
   */
  private void createCheckboxWidgets(final Composite composite)
  {
    fCheckbox = wf.createButton(composite, Messages.getString("SetRefValueSection.Checkbox_Label"), //$NON-NLS-1$
        SWT.CHECK);
    fCheckbox.setToolTipText(Messages.getString("SetRefValueSection.Checkbox_Tooltip")); //$NON-NLS-1$
    FlatFormData data = new FlatFormData();
    data.top = new FlatFormAttachment(0, 0);
    data.left = new FlatFormAttachment(0, 0);
    fCheckbox.setLayoutData(data);
  }

  /**
   * creates the input for the Datasource
   * 
   * @param composite
   */
  private void createDataSourceWidgets(final Composite composite)
  {

    fDataSourceJndiLabel = wf.createLabel(composite, Messages
        .getString("SetRefValueSection.Datasource_JNDI_Name_Label")); //$NON-NLS-1$
    fDataSourceText = wf.createText(composite, ""); //$NON-NLS-1$
    fDataSourceText.setToolTipText(Messages
        .getString("SetRefValueSection.Datasource_JNDI_Name_Tool_Tip")); //$NON-NLS-1$
    FlatFormData data1 = new FlatFormData();
    data1.top = new FlatFormAttachment(0, 0);
    data1.left = new FlatFormAttachment(0, 0);
    data1.width = BPELUtil.calculateLabelWidth(fDataSourceJndiLabel, LONG_LABEL_WIDTH);
    fDataSourceJndiLabel.setLayoutData(data1);
    FlatFormData data2 = new FlatFormData();
    data2.top = new FlatFormAttachment(0, 0);
    data2.left = new FlatFormAttachment(fDataSourceJndiLabel, 5);
    data2.right = new FlatFormAttachment(100, 0);
    fDataSourceText.setLayoutData(data2);

  }

  /**
   * creates a section holding the advanced settings for the user-defined SetDataDefinition
   * 
   * @param composite
   */
  private void createPrepareStatementSection(final Composite composite)
  {
    fSetRefStatementParent = wf.createSection(composite, ExpandableComposite.TITLE_BAR
        | Section.DESCRIPTION | ExpandableComposite.COMPACT | ExpandableComposite.FOCUS_TITLE
        | ExpandableComposite.TWISTIE);
    fSetRefStatementParent
        .setText(Messages.getString("SetRefValueSection.Advanced_Settings_Label")); //$NON-NLS-1$
    fSetRefStatementParent.setExpanded(false);
    fSetRefStatementParent.setDescription(Messages
        .getString("SetRefValueSection.Section_Description")); //$NON-NLS-1$
    Composite client = wf.createComposite(fSetRefStatementParent);
    FillLayout layout = new FillLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    client.setLayout(layout);
    fSetRefStatementParent.setClient(client);
    fSetReferenceStatementSection = new SetReferenceStatementsSection(fTopSection);
    fSetReferenceStatementSection.createClient(client, getTabbedPropertySheetPage());
    fSetReferenceStatementSection.aboutToBeShown();
  }

  /**
   * Creates the change trackers
   */
  private void createChangeTrackers()
  {
    createSchemaGenerateTracker();
    createSchemaNameTracker();
    createSchemaPrefixTracker();
    createTableGenerateTracker();
    createTableNameTracker();
    createTablePrefixTracker();
    createDataSourceTracker();
  }

  /**
   * Enables all of the change trackers
   */
  private void startChangeTrackers()
  {
    fGenerateSchemaTracker.startTracking();
    fSchemaNameTracker.startTracking();
    fSchemaPrefixTracker.startTracking();
    fGenerateTableTracker.startTracking();
    fTableNameTracker.startTracking();
    fTablePrefixTracker.startTracking();
    fDataSourceTracker.startTracking();

  }

  /**
   * Disables all of the change trackers
   */
  private void stopChangeTrackers()
  {
    fGenerateSchemaTracker.stopTracking();
    fSchemaNameTracker.stopTracking();
    fSchemaPrefixTracker.stopTracking();
    fGenerateTableTracker.stopTracking();
    fTableNameTracker.stopTracking();
    fTablePrefixTracker.stopTracking();
    fDataSourceTracker.stopTracking();

  }

  /**
   * returns the foundation for the command which sets/ resets the schema value of the SetAddress
   * This command is wrapped by a VariableValue modification command in the according callback.
   * 
   * @return the command to set/reset the schema value
   */
  protected Command getSchemaModificationCommand()
  {
    CompoundCommand command = new CompoundCommand();
    TSetAddress setAddress = getSetAddress(command);
    command.add(new SetSchemaNameCommand(setAddress, getSchemaValue()));
    return command;
  }

  /**
   * Returns the foundation for the command which sets the table value of the Set address which is
   * afterwards wrapped by a VariableValue modification command in the according callback.
   * 
   * @return command which sets the table value to the SetAddress
   */
  protected Command getTableModificationCommand()
  {
    CompoundCommand command = new CompoundCommand();
    TSetAddress setAddress = getSetAddress(command);
    command.add(new SetTableNameCommand(setAddress, getTableValue()));
    return command;
  }

  /**
   * Returns the foundation for the command which sets/resets the user-defined
   * TSetDataDefinitionStatement. This command is wrapped by a VariableValue modification command in
   * the according callback.
   * 
   * @return the command to set/reset the TSetDataDefinitionStatement
   */
  protected Command getCheckboxEnableCommand()
  {
    CompoundCommand command = new CompoundCommand();
    TSetReference sr = createSetReferenceOnDemand(command);
    TSetProperties setProperties = sr.getSetProperties();
    if (fCheckbox.getSelection())
    {
      if (setProperties == null)
      {
        setProperties = DmaFactory.eINSTANCE.createTSetProperties();
        command.add(new SetPropertiesForSetRefCommand(sr, setProperties));
      }
      TProperty statementProperty = DmaFactory.eINSTANCE.createTProperty();
      statementProperty.setName("setDataDefinitionStatements"); //$NON-NLS-1$
      command.add(new AddStatementPropertyToSetRefPropertiesCommand(setProperties,
          statementProperty));
      if ((TSetDataDefinitionStatements) statementProperty.getValue() == null)
      {
        TSetDataDefinitionStatements definitionStatements = DmaFactory.eINSTANCE
            .createTSetDataDefinitionStatements();
        command.add(new SetDefinitionStatementsForProperty(statementProperty, definitionStatements));
      }
    }
    else
    {
      TProperty statementProperty = getDefinitionProperty(setProperties);
      return new RemoveStatementPropertyFromSetRef(setProperties, statementProperty);
    }
    return command;
  }

  /**
   * Creates a SetAddress, if required, and returns it
   * 
   * @param command
   * @return the set address
   */
  protected TSetAddress getSetAddress(final CompoundCommand command)
  {
    TSetReference sr = createSetReferenceOnDemand(command);
    TSetAddress setAddress = sr.getSetAddress();
    if (setAddress == null)
    {
      setAddress = DmaFactory.eINSTANCE.createTSetAddress();
      command.add(new SetAddressForSetRefCommand(sr, setAddress));
    }
    return setAddress;
  }

  /**
   * returns the filled schema name from the fields Schema Name and Schema Prefix; the
   * GenerateOption is set to true or false, depending on the checkbox.
   * 
   * @return the schema name, or null if no name is given and nothing is generated
   */
  protected TSchemaName getSchemaValue()
  {
    TSchemaName schemaName = DmaFactory.eINSTANCE.createTSchemaName();
    if (fSchemaGenerate.getSelection())
    {
      schemaName.setGenerate(TSchemaNameGenerate.YES_LITERAL);
      schemaName.setPrefix(fSchemaPrefixText.getText().equals("") ? null : fSchemaPrefixText //$NON-NLS-1$
          .getText());
      schemaName.setName(null);
    }
    else
    {
      if (fSchemaNameText.getText().equals("")) //$NON-NLS-1$
        return null;

      schemaName.setGenerate(TSchemaNameGenerate.NO_LITERAL);
      schemaName.setPrefix(null);
      schemaName
          .setName(fSchemaNameText.getText().equals("") ? null : fSchemaNameText.getText()); //$NON-NLS-1$
    }
    return schemaName;
  }

  /**
   * Returns a filled set address table.
   * 
   * @return the TTableName holding the user data
   */
  protected TTableName getTableValue()
  {
    TTableName tableName = DmaFactory.eINSTANCE.createTTableName();
    if (fTableGenerate.getSelection())
    {
      tableName.setGenerate(TTableNameGenerate.YES_LITERAL);
      tableName.setPrefix(fTablePrefixText.getText().equals("") ? null : fTablePrefixText //$NON-NLS-1$
          .getText());
      tableName.setName(null);
    }
    else
    {
      if (fTableNameText.getText().equals("")) //$NON-NLS-1$
        return null;
      tableName.setGenerate(TTableNameGenerate.NO_LITERAL);
      tableName.setPrefix(null);
      tableName
          .setName(fTableNameText.getText().equals("") ? null : fTableNameText.getText()); //$NON-NLS-1$
    }
    return tableName;
  }

  /**
   * Constructs a change tracker which checks for a changing TSchemaName generate value and
   * documents this change using a command.
   */
  private void createSchemaGenerateTracker()
  {
    IOngoingChange ongoingChange = new IOngoingChange()
    {
      public String getLabel()
      {
        return Messages.getString("SetRefValueSection.Set_Generate_Schema_Value_Command_Label"); //$NON-NLS-1$
      }

      public Command createApplyCommand()
      {
        return ((VariableValueContainerSection) fTopSection).wrap(getSchemaModificationCommand());
      }

      public void restoreOldState()
      {
        refresh();
      }
    };
    fGenerateSchemaTracker = new ChangeTracker(fSchemaGenerate, ongoingChange,
        getCommandFramework());
  }

  /**
   * Constructs a change tracker which checks for a changing TSchemaName name value and creates a
   * command to document this change.
   */
  private void createSchemaNameTracker()
  {
    IOngoingChange ongoingChange = new IOngoingChange()
    {
      public String getLabel()
      {
        return Messages.getString("SetRefValueSection.Set_Schema_Name_Value_Command_Label"); //$NON-NLS-1$
      }

      public Command createApplyCommand()
      {
        return ((VariableValueContainerSection) fTopSection).wrap(getSchemaModificationCommand());
      }

      public void restoreOldState()
      {
        refresh();
      }
    };
    fSchemaNameTracker = new ChangeTracker(fSchemaNameText, ongoingChange, getCommandFramework());
  }

  /**
   * Constructs a change tracker which check for a changing TSchemaName prefix value and creates a
   * command to document this change.
   */
  private void createSchemaPrefixTracker()
  {
    IOngoingChange ongoingChange = new IOngoingChange()
    {
      public String getLabel()
      {
        return Messages.getString("SetRefValueSection.Set_Schema_Prefix_Value_Command_Label"); //$NON-NLS-1$
      }

      public Command createApplyCommand()
      {
        return ((VariableValueContainerSection) fTopSection).wrap(getSchemaModificationCommand());
      }

      public void restoreOldState()
      {
        refresh();
      }
    };
    fSchemaPrefixTracker = new ChangeTracker(fSchemaPrefixText, ongoingChange, getCommandFramework());
  }

  /**
   * Constructs a change tracker which checks for a changing TTableName generate value and creates a
   * command to document this change.
   */
  private void createTableGenerateTracker()
  {
    IOngoingChange ongoingChange = new IOngoingChange()
    {
      public String getLabel()
      {
        return Messages.getString("SetRefValueSection.Set_Generate_Table_Value_Command_Label"); //$NON-NLS-1$
      }

      public Command createApplyCommand()
      {
        return ((VariableValueContainerSection) fTopSection).wrap(getTableModificationCommand());
      }

      public void restoreOldState()
      {
        refresh();
      }
    };
    fGenerateTableTracker = new ChangeTracker(fTableGenerate, ongoingChange, getCommandFramework());
  }

  /**
   * Constructs a change tracker which checks for a changing TTableName name field and creates a
   * command to document this change.
   */
  private void createTableNameTracker()
  {
    IOngoingChange ongoingChange = new IOngoingChange()
    {
      public String getLabel()
      {
        return Messages.getString("SetRefValueSection.Set_Table_Name_Value_Command_Label"); //$NON-NLS-1$
      }

      public Command createApplyCommand()
      {
        return ((VariableValueContainerSection) fTopSection).wrap(getTableModificationCommand());
      }

      public void restoreOldState()
      {
        refresh();
      }
    };
    fTableNameTracker = new ChangeTracker(fTableNameText, ongoingChange, getCommandFramework());
  }

  /**
   * Constructs a change tracker which checks for a changing TTableName prefix field and creates a
   * command to document this change.
   */
  private void createTablePrefixTracker()
  {
    IOngoingChange ongoingChange = new IOngoingChange()
    {
      public String getLabel()
      {
        return Messages.getString("SetRefValueSection.Set_Table_Prefix_Value_Command_Label"); //$NON-NLS-1$
      }

      public Command createApplyCommand()
      {
        return ((VariableValueContainerSection) fTopSection).wrap(getTableModificationCommand());
      }

      public void restoreOldState()
      {
        refresh();
      }
    };
    fTablePrefixTracker = new ChangeTracker(fTablePrefixText, ongoingChange, getCommandFramework());
  }

  /**
   * Creates a change tracker which checks the database name (JNDI) of the data source of the table.
   */
  private void createDataSourceTracker()
  {
    IOngoingChange ongoingChange = new IOngoingChange()
    {
      public String getLabel()
      {
        return Messages.getString("SetRefValueSection.Edit_Datasource_Value_Command_Label"); //$NON-NLS-1$
      }

      public Command createApplyCommand()
      {
        CompoundCommand command = new CompoundCommand();
        TSetAddress setAddress = getSetAddress(command);
        command.add(new SetDataSourceForSetRefCommand(setAddress, getDataSourceValue()));
        return ((VariableValueContainerSection) fTopSection).wrap(command);
      }

      public void restoreOldState()
      {
        refresh();
      }
    };
    fDataSourceTracker = new ChangeTracker(fDataSourceText, ongoingChange, getCommandFramework());
  }

  /**
   * returns a filled TDatasource
   * 
   * @return the data source holding the user data
   */
  private TDataSource getDataSourceValue()
  {
    TDataSource dataSource = DmaFactory.eINSTANCE.createTDataSource();
    dataSource.setJndiName(fDataSourceText.getText().equals("") ? null : fDataSourceText.getText()); //$NON-NLS-1$
    return dataSource;
  }

  /**
   * creates a listener for the prefix text areas which displays a message dialog, if the prefix
   * name is set larger than 8 characters
   */
  private void createPrefixValidation()
  {
    KeyListener prefixValidation = new KeyListener()
    {
      public void keyPressed(final KeyEvent event)
      {
      // not considered
      }

      public void keyReleased(final KeyEvent event)
      {
        Text text = (Text) event.getSource();
        String currentText = text.getText();
        if (currentText.length() > PREFIX_MAX_LEN)
        {
          MessageDialog error = new MessageDialog(
              new Shell(),
              Messages.getString("SetRefValueSection.Invalid_Prefix_Dialog_Titel"), null, //$NON-NLS-1$
              Messages.getString("SetRefValueSection.Invalid_Prefix_Dialog_Message"), //$NON-NLS-1$
              MessageDialog.ERROR, new String[]
              { IDialogConstants.OK_LABEL }, 0);
          error.create();
          error.open();
          text.setText(currentText.substring(0, PREFIX_MAX_LEN));
        }
      }
    };
    fTablePrefixText.addKeyListener(prefixValidation);
    fSchemaPrefixText.addKeyListener(prefixValidation);

  }

  /**
   * adds the listener to the checkbox, to enable the user-defined statement, which displays a
   * message dialog, if the user disables the user-defined statement
   */
  private void createCheckboxListener()
  {
    fCheckboxListener = new SelectionListener()
    {

      public void widgetSelected(final SelectionEvent event)
      {
        boolean proceed = true;
        IPreferenceStore ps = UIPlugin.getPlugin().getPreferenceStore();
        if (!ps.contains("disable_userdefined_statements_dialog_warning")) //$NON-NLS-1$
        {
          ps.setDefault("disable_userdefined_statements_dialog_warning", false); //$NON-NLS-1$
          ps.setValue("disable_userdefined_statements_dialog_warning", false); //$NON-NLS-1$
        }
        boolean indicator = ps.getBoolean("disable_userdefined_statements_dialog_warning"); //$NON-NLS-1$
        if (indicator == false && fCheckbox.getSelection() == false)
        {
          MessageDialogWithToggle mdwt = MessageDialogWithToggle
              .openYesNoQuestion(
                  PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                  Messages.getString("SetRefValueSection.Checkbox_Dialog_Title"), Messages.getString("SetRefValueSection.Checkbox_Dialog_Message"), //$NON-NLS-1$ //$NON-NLS-2$
                  Messages.getString("SetRefValueSection.Checkbox_Dialog_Toggle_Message"), indicator, //$NON-NLS-1$
                  ps,
                  "disable_userdefined_statements_dialog_warning"); //$NON-NLS-1$
          proceed = mdwt.getReturnCode() == IDialogConstants.YES_ID ? true : false;
          if (proceed && mdwt.getToggleState() != mdwt.getPrefStore().getBoolean(
              "disable_userdefined_statements_dialog_warning")) //$NON-NLS-1$
            mdwt.getPrefStore().setValue("disable_userdefined_statements_dialog_warning", //$NON-NLS-1$
                mdwt.getToggleState());
        }
        if (proceed)
        {
          Command command = getCheckboxEnableCommand();
          command.setLabel(Messages.getString("SetRefValueSection.Set_Checkbox_Command_Label")); //$NON-NLS-1$
          getCommandFramework().execute(
              ((VariableValueContainerSection) fTopSection).wrap(command));
        }
        else
        {
          refresh();
        }
      }

      public void widgetDefaultSelected(SelectionEvent event)
      {
      }
    };
    fCheckbox.addSelectionListener(fCheckboxListener);
  }

  /**
   * creates the composite with the input for the table name with all relevant display details and
   * attaches it to it's composite
   * 
   * @param composite
   */
  private void createTableWidgets(final Composite composite)
  {

    Composite main = createFlatFormComposite(composite);
    // Composite for the checkboxes
    GridLayout mainLayout = new GridLayout(2, false);
    fTableGenerate = wf.createButton(main,
        Messages.getString("SetRefValueSection.Table_Generate_Label"), SWT.CHECK); //$NON-NLS-1$
    fTableGenerate.setToolTipText(Messages.getString("SetRefValueSection.Table_Generate_Checkbox_Tool_Tip")); //$NON-NLS-1$
    FlatFormData tableData = new FlatFormData();
    tableData.top = new FlatFormAttachment(0, 4);
    tableData.left = new FlatFormAttachment(0, mainLayout.marginWidth);
    fTableGenerate.setLayoutData(tableData);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(fTableGenerate,
        "com.ibm.is.bpel.ui.InitialValueSections_SetRef_GenerateTable"); //$NON-NLS-1$

    // Composite for the labels and texts
    GridData labelLayoutData1 = new GridData();
    GridData textLayoutData1 = new GridData(GridData.FILL_HORIZONTAL);
    GridData labelLayoutData2 = new GridData();
    GridData textLayoutData2 = new GridData(GridData.FILL_HORIZONTAL);
    Composite composite2 = wf.createComposite(composite);
    // Layout for second composite
    FlatFormData bottomData = new FlatFormData();
    bottomData.top = new FlatFormAttachment(main, 0);
    bottomData.left = new FlatFormAttachment(0, 0);
    bottomData.right = new FlatFormAttachment(100, 0);
    composite2.setLayoutData(bottomData);
    // create label and textbox for Table name and Table prefix in their own Composite
    fTableNameLabel = wf.createLabel(composite2, Messages
        .getString("SetRefValueSection.Table_Name_Label")); //$NON-NLS-1$
    fTableNameText = wf.createText(composite2, ""); //$NON-NLS-1$
    fTableNameText.setToolTipText(Messages
        .getString("SetRefValueSection.Table_Name_Text_Tool_Tip")); //$NON-NLS-1$
    fTablePrefixLabel = wf.createLabel(composite2, Messages
        .getString("SetRefValueSection.Table_Prefix_Label")); //$NON-NLS-1$
    fTablePrefixText = wf.createText(composite2, ""); //$NON-NLS-1$
    fTablePrefixText.setToolTipText(Messages.getString("SetRefValueSection.Table_Prefix_Text_Tool_Tip")); //$NON-NLS-1$

    // set Layout Manager and Layout Data
    mainLayout.verticalSpacing = 8;
    composite2.setLayout(mainLayout);
    fTableNameLabel.setLayoutData(labelLayoutData1);
    fTableNameText.setLayoutData(textLayoutData1);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(fTableNameText,
        "com.ibm.is.bpel.ui.InitialValueSections_SetRef_TableName"); //$NON-NLS-1$
    fTablePrefixLabel.setLayoutData(labelLayoutData2);
    fTablePrefixText.setLayoutData(textLayoutData2);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(fTablePrefixText,
        "com.ibm.is.bpel.ui.InitialValueSections_SetRef_TablePrefix"); //$NON-NLS-1$
  }

  /**
   * creates the Composite with the Input for the Schema Name and its Generate CheckBox
   * 
   * @param composite
   */
  private void createSchemaWidgets(final Composite composite)
  {
    Composite main = createFlatFormComposite(composite);
    // Composite for the checkboxes
    GridLayout mainLayout = new GridLayout(2, false);
    fSchemaGenerate = wf.createButton(main,
        Messages.getString("SetRefValueSection.Schema_Generate_Label"), SWT.CHECK); //$NON-NLS-1$
    fSchemaGenerate.setToolTipText(Messages.getString("SetRefValueSection.Schema_Generate_Checkbox_Tool_Tip")); //$NON-NLS-1$
    FlatFormData schemaData = new FlatFormData();
    schemaData.top = new FlatFormAttachment(0, 4);
    schemaData.left = new FlatFormAttachment(0, mainLayout.marginWidth);
    fSchemaGenerate.setLayoutData(schemaData);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(fSchemaGenerate,
        "com.ibm.is.bpel.ui.InitialValueSections_SetRef_GenerateSchema"); //$NON-NLS-1$

    // Composite for the labels, texts
    GridData labelLayoutData1 = new GridData();
    GridData textLayoutData1 = new GridData(GridData.FILL_HORIZONTAL);
    GridData labelLayoutData2 = new GridData();
    GridData textLayoutData2 = new GridData(GridData.FILL_HORIZONTAL);
    Composite composite2 = wf.createComposite(composite);
    // Layout for second composite
    FlatFormData bottomData = new FlatFormData();
    bottomData.top = new FlatFormAttachment(main, 0);
    bottomData.left = new FlatFormAttachment(0, 0);
    bottomData.right = new FlatFormAttachment(100, 0);
    composite2.setLayoutData(bottomData);

    // create label and textbox for Schema name and Schema prefix in their own Composite
    fSchemaNameLabel = wf.createLabel(composite2, Messages
        .getString("SetRefValueSection.Schema_Name_Label")); //$NON-NLS-1$
    fSchemaNameText = wf.createText(composite2, ""); //$NON-NLS-1$
    fSchemaNameText.setToolTipText(Messages
        .getString("SetRefValueSection.Schema_Name_Text_Tool_Tip")); //$NON-NLS-1$
    fSchemaPrefixLabel = wf.createLabel(composite2, Messages
        .getString("SetRefValueSection.Schema_Prefix_Label")); //$NON-NLS-1$
    fSchemaPrefixText = wf.createText(composite2, ""); //$NON-NLS-1$
    fSchemaPrefixText.setToolTipText(Messages.getString("SetRefValueSection.Schema_Prefix_Text_Tool_Tip")); //$NON-NLS-1$

    // set Layout Manager and Layout Data
    mainLayout.verticalSpacing = 8;
    composite2.setLayout(mainLayout);
    fSchemaNameLabel.setLayoutData(labelLayoutData1);
    fSchemaNameText.setLayoutData(textLayoutData1);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(fSchemaNameText,
        "com.ibm.is.bpel.ui.InitialValueSections_SetRef_SchemaName"); //$NON-NLS-1$
    fSchemaPrefixLabel.setLayoutData(labelLayoutData2);
    fSchemaPrefixText.setLayoutData(textLayoutData2);
    PlatformUI.getWorkbench().getHelpSystem().setHelp(fSchemaPrefixText,
        "com.ibm.is.bpel.ui.InitialValueSections_SetRef_SchemaPrefix"); //$NON-NLS-1$
  }

  /**
   * displays or hides the appropriate input fields and labels depending on the status of the
   * Generate checkbox
   */
  private void enableSchemaWidgets()
  {
    boolean flag = false;
    flag = fSchemaGenerate.getSelection();
    fSchemaNameLabel.setEnabled(!flag);
    fSchemaNameText.setEditable(!flag);
    if (flag != false)
    {
      fSchemaNameText.setText(""); //$NON-NLS-1$
    }
    fSchemaPrefixLabel.setEnabled(flag);
    fSchemaPrefixText.setEditable(flag);
    if (flag == false)
    {
      fSchemaPrefixText.setText(""); //$NON-NLS-1$
    }
    fSchemaComposite.layout(true);
  }

  /**
   * displays and hides the advanced settings for the user defined setDataDefinitionStatements
   */
  private void enableStatementsWidgets()
  {
    boolean flag = false;
    flag = fCheckbox.getSelection();
    fSetRefStatementParent.setEnabled(flag);
    fSetRefStatementParent.setExpanded(flag);
  }

  /**
   * displays or hides the appropriate input fields and labels depending on the status of the
   * Generate checkbox
   */
  private void enableTableWidgets()
  {
    fTableComposite.layout(true);
    boolean flag = false;
    flag = fTableGenerate.getSelection();
    fTableNameLabel.setEnabled(!flag);
    fTableNameText.setEditable(!flag);
    if (flag != false)
    {
      fTableNameText.setText(""); //$NON-NLS-1$
    }
    fTablePrefixLabel.setEnabled(flag);
    fTablePrefixText.setEditable(flag);
    if (flag == false)
    {
      fTablePrefixText.setText(""); //$NON-NLS-1$
    }
  }

  /**
   * Refreshes the widgets from the set reference of the variable value.
   */
  public void refresh()
  {
    super.refresh();
    stopChangeTrackers();
    // fill the text-fields with Content
    fCheckbox.removeSelectionListener(fCheckboxListener);
    fSchemaGenerate.setSelection(false);
    fTableGenerate.setSelection(false);
    fCheckbox.setSelection(false);
    String schemaName = "", schemaPrefix = "", tableName = "", tablePrefix = ""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    String jndiName = ""; //$NON-NLS-1$
    TSetReference setReference = getSetReference();
    if (setReference != null)
    {
      TSetAddress address = setReference.getSetAddress();
      if (address != null)
      {
        TDataSource dataSource = address.getDataSource();
        if (dataSource != null)
          jndiName = dataSource.getJndiName() != null ? dataSource.getJndiName() : ""; //$NON-NLS-1$
        // if Schemaname exists
        TSchemaName schemaTemp = address.getSchema();
        if (schemaTemp != null)
        {
          boolean generateOption = false;
          if (schemaTemp.getGenerate() != null)
          {
            if (schemaTemp.getGenerate().getValue() == 1)
            {
              generateOption = true;
            }
          }
          fSchemaGenerate.setSelection(generateOption);
          schemaName = schemaTemp.getName() != null ? schemaTemp.getName() : ""; //$NON-NLS-1$
          schemaPrefix = schemaTemp.getPrefix() != null ? schemaTemp.getPrefix() : ""; //$NON-NLS-1$
        }
        // if Tablename exists
        TTableName tempTableName = address.getTable();
        if (tempTableName != null)
        {
          boolean generateOption = false;
          if (tempTableName.getGenerate() != null)
          {
            if (tempTableName.getGenerate().getValue() == 1)
            {
              generateOption = true;
            }
          }
          fTableGenerate.setSelection(generateOption);
          tableName = tempTableName.getName() != null ? tempTableName.getName() : ""; //$NON-NLS-1$
          tablePrefix = tempTableName.getPrefix() != null ? tempTableName.getPrefix() : ""; //$NON-NLS-1$
        }
      }
      TSetProperties setProperties = setReference.getSetProperties();
      if (setProperties != null)
      {
        TProperty defProp = this.getDefinitionProperty(setProperties);
        if (defProp != null)
          fCheckbox.setSelection(true);
      }
    }
    fSchemaNameText.setText(schemaName);
    fSchemaPrefixText.setText(schemaPrefix);
    fTableNameText.setText(tableName);
    fTablePrefixText.setText(tablePrefix);
    fDataSourceText.setText(jndiName);
    enableSchemaWidgets();
    enableTableWidgets();
    fSetReferenceStatementSection.setParentSection(this);
    fSetReferenceStatementSection.refresh();
    enableStatementsWidgets();
    startChangeTrackers();
    fCheckbox.addSelectionListener(fCheckboxListener);
  }

  /**
   * Returns the variable value if it is a <code>TSetReference</code>.
   * 
   * @return the set reference, or null
   */
  public TSetReference getSetReference()
  {
    EObject value = getVariableValue();
    if (value instanceof TSetReference)
      return (TSetReference) value;
    return null;
  }

  /**
   * ceates and returns a SetReference inside the command
   * 
   * @param command
   * @return the set reference
   */
  public TSetReference createSetReferenceOnDemand(final CompoundCommand command)
  {
    TSetReference setReference = getSetReference();
    if (setReference == null)
    {
      setReference = DmaFactory.eINSTANCE.createTSetReference();
      setVariableValue(command, setReference);
    }
    return setReference;
  }

  public void setInstanceDataSetup(final TInstanceDataSetup instanceDataSetup)
  {
    super.setInstanceDataSetup(instanceDataSetup);
  }

  /**
   * Returns the property for the setDataDefinitionStatement if contained in the given
   * TSetProperties, null otherwise
   * 
   * @return the property for the setDataDefinitionStatement
   */
  private TProperty getDefinitionProperty(final TSetProperties setProperties)
  {
    Iterator it = setProperties.getProperty().iterator();
    while (it.hasNext())
    {
      TProperty property = (TProperty) it.next();
      if (property.getName().equals("setDataDefinitionStatements")) //$NON-NLS-1$
        return property;
    }
    return null;
  }

  /**
   * Creates adapters for relevant EObjects. - Database content, occurrence parameters : direct
   * attribute containment in EObject: TSetReference - preparation script : indirect attribute
   * containment in EObject: TSetDataDefinitionStatement
   * 
   * @return an array of created adapters
   */
  @Override
  protected MultiObjectAdapter[] createAdapters()
  {
    return new MultiObjectAdapter[]
    { new MultiObjectAdapter()
    {
      public void notify(Notification notification)
      {
        // values of the DataBase row
        if (isSetAddressAffected(notification))
        {
          refresh();
        }
        // a fresh row for TSetReference
        if (isEntryAdded(notification))
        {
          TDeclarationEntry entry = (TDeclarationEntry) notification.getNewValue();
          adapters[0].addToObject(entry);
          EObject value = entry.getValue();
          if (value instanceof TSetReference)
          {
            adapters[0].addToObject(value);
            TSetAddress address = ((TSetReference) value).getSetAddress();
            if (address != null)
              adapters[0].addToObject(address);
          }
        }
        // a fresh set reference value
        if (isSetRefSet(notification))
        {
          TSetReference refValue = (TSetReference) notification.getNewValue();
          adapters[0].addToObject(refValue);
          TSetAddress address = refValue.getSetAddress();
          if (address != null)
            adapters[0].addToObject(address);
          refresh();
        }
        // setAddress is new
        if (isSetAddressSet(notification))
        {
          TSetAddress address = (TSetAddress) notification.getNewValue();
          adapters[0].addToObject(address);
        }
        // new set properties
        if (isPropertiesSet(notification))
        {
          TSetProperties properties = (TSetProperties) notification.getNewValue();
          adapters[0].addToObject(properties);
        }
        // new property values
        if (isPropertyAdd(notification))
        {
          refresh();
        }
        // property values deleted
        if (isPropertyDeleted(notification))
        {
          refresh();
        }
        // property values affected
        if (isPropertyAffected(notification))
        {
          refresh();
        }
      }

      /**
       * Determines if the setAddress value was set
       * 
       * @param notification
       * @return
       */
      private boolean isSetAddressSet(Notification notification)
      {
        boolean notifier = notification.getNotifier() instanceof TSetReference;
        boolean newValue = notification.getNewValue() instanceof TSetAddress;
        boolean occurrence = notification.getEventType() == Notification.SET;
        return notifier && newValue && occurrence;
      }

      /**
       * Determines weather a set reference value was set
       * 
       * @param notification
       * @return
       */
      private boolean isSetRefSet(Notification notification)
      {
        boolean notifier = notification.getNotifier() instanceof TDeclarationEntry;
        boolean newValue = notification.getNewValue() instanceof TSetReference;
        boolean occurrence = notification.getEventType() == Notification.SET;
        return notifier && newValue && occurrence;
      }

      /**
       * Determines if a TDeclarationEntry value was added
       * 
       * @param notification
       * @return
       */
      private boolean isEntryAdded(Notification notification)
      {
        boolean notifier = notification.getNotifier() instanceof TInstanceDataSetup;
        boolean newValue = notification.getNewValue() instanceof TDeclarationEntry;
        boolean occurrence = notification.getEventType() == Notification.ADD;
        return notifier && newValue && occurrence;
      }

      /**
       * Dtermines weather a TSetAddress was affected
       * 
       * @param notification
       * @return
       */
      private boolean isSetAddressAffected(Notification notification)
      {
        return notification.getNotifier() instanceof TSetAddress;
      }

      /**
       * Determines if a TProperties for the statements was added
       * 
       * @param notification
       * @return
       */
      private boolean isPropertyAdd(Notification notification)
      {
        boolean notifier = notification.getNotifier() instanceof TSetProperties;
        boolean newValue = notification.getNewValue() instanceof TProperty;
        boolean occurrence = notification.getEventType() == Notification.ADD;
        return notifier && newValue && occurrence;
      }

      /**
       * Determines if TSetProperties were set
       * 
       * @param notification
       * @return
       */
      private boolean isPropertiesSet(Notification notification)
      {
        boolean notifier = notification.getNotifier() instanceof TSetReference;
        boolean newValue = notification.getNewValue() instanceof TSetProperties;
        boolean occurrence = notification.getEventType() == Notification.SET;
        return notifier && newValue && occurrence;
      }

      /**
       * Determines if a TProperty was deleted for the setPropertyStatements
       * 
       * @param notification
       * @return
       */
      private boolean isPropertyDeleted(Notification notification)
      {
        boolean notifier = notification.getNotifier() instanceof TSetProperties;
        boolean oldValue = notification.getOldValue() instanceof TProperty;
        boolean occurrence = notification.getEventType() == Notification.REMOVE;
        return notifier && oldValue && occurrence;
      }

      /**
       * Determines if TSetProperties were affected
       * 
       * @param notification
       * @return
       */
      private boolean isPropertyAffected(Notification notification)
      {
        return notification.getNotifier() instanceof TSetProperties;
      }
    } };
  }

  /**
   * overrides method obtained by extension overwrites the adding method to ensure that subsequent
   * database objects are also added. It adds and adapts the set reference, its set address and its
   * set properties
   * 
   * @see com.ibm.is.bpel.ui.properties.datasetup.AbstractVariableValueSection#addAllAdapters()
   */
  @Override
  protected void addAllAdapters()
  {
    super.addAllAdapters();
    TSetReference setRef = getSetReference();
    if (setRef != null)
    {
      adapters[0].addToObject(setRef);
      TSetAddress setAddress = setRef.getSetAddress();
      if (setAddress != null)
      {
        adapters[0].addToObject(setAddress);
      }
      TSetProperties setProperties = setRef.getSetProperties();
      if (setProperties != null)
      {
        adapters[0].addToObject(setProperties);
      }
    }
    adapters[0].addToObject(getInstanceDataSetup());
  }

  /**
   * Saves the expande status of the preparation section and SetRef specific settings
   * @return the user context
   */
  @Override
  public Object getUserContext()
  {
    // setting from set ref statements section
    SetRefValueUserContext ctx = (SetRefValueUserContext) fSetReferenceStatementSection.getUserContext();
    // add expanded state of Set statement section
    ctx.setExpanded(fSetRefStatementParent.isExpanded());
    return ctx;
  }

  /**
   * Restore the expanded state of the preparation section
   * @param ctx
   */
  @Override
  public void restoreUserContext(Object ctx)
  {
    fSetReferenceStatementSection.restoreUserContext(ctx);
    fSetRefStatementParent.setExpanded(((SetRefValueUserContext) ctx).isExpanded());
    super.restoreUserContext(ctx);
  }
}
