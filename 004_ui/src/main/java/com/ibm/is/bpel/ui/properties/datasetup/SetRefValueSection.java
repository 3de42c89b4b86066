/*
 * Edits the initial value of a set reference variable: a schema name, a table name, a data source
 * JNDI name, and a checkbox that adds or removes a property named "setDataDefinitionStatements",
 * along with a nested section for user-defined statements. createValueClient builds the widgets
 * and then attaches change trackers, the checkbox listener and prefix validation, so it must run
 * before refresh, which reads all of them. When a tracked widget changes, its IOngoingChange
 * builds a CompoundCommand. That command creates any missing set reference or set address first,
 * then sets the value, and is wrapped by the owning VariableValueContainerSection. refresh copies
 * the model back into the widgets with the trackers stopped and the checkbox listener detached, so
 * these programmatic updates do not turn into commands.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TDataSource;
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
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Implementation of an initial value section for a set reference.
 */
public class SetRefValueSection extends AbstractVariableValueSection {

  public static final String COPYRIGHT = 
  new StringBuffer().append("\n\nLicensed Material - Property of Example Corp\n5724-I66\n" +
  "\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\n" +
  "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
  "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern()).toString();

	/**
	 * Root composite; its children are stacked top to bottom by FlatForm attachments: the
	 * schema/table row, the data source row, the checkbox, then the statements area.
	 */
	private Composite fParentComposite;
	private Composite fSchemaComposite;
	private Composite fTableComposite;
	private Composite fPrepareComposite;
	private Composite fDataSourceComposite;
	private Composite fCheckboxComposite;
  /**
   * Holds the schema and table sections side by side, each taking about half of the width.
   */
  private Composite fSchemaTableComposite;

	/**
	 * Text fields are filled from the model in refresh and read back by getSchemaValue,
	 * getTableValue and getDataSourceValue.
	 */
	private Text fSchemaNameText;
	private Text fSchemaPrefixText;
	private Text fTableNameText;
	private Text fTablePrefixText;
	private Text fDataSourceText;

	private Label fSchemaNameLabel;
	private Label fSchemaPrefixLabel;
	private Label fTableNameLabel;
	private Label fTablePrefixLabel;
	private Label fDataSourceJndiLabel;
	
	/**
	 * The two generate checkboxes decide which of name or prefix is editable and which of them is
	 * written to the model.
	 */
	private Button fSchemaGenerate;
	private Button fTableGenerate;
	/**
	 * Selected exactly when the set properties contain a property named
	 * "setDataDefinitionStatements", as computed in refresh.
	 */
	private Button fCheckbox;

	/**
	 * One tracker per editable widget; they are started and stopped together so refresh can set
	 * widget values without issuing commands.
	 */
	private ChangeTracker fGenerateSchemaTracker;
	private ChangeTracker fSchemaNameTracker;
	private ChangeTracker fSchemaPrefixTracker;
	private ChangeTracker fGenerateTableTracker;
	private ChangeTracker fTableNameTracker;
	private ChangeTracker fTablePrefixTracker;
	private ChangeTracker fDataSourceTracker;
	
	/**
	 * Kept in a field so refresh can remove it before changing the checkbox selection and add it
	 * back afterwards.
	 */
	private SelectionListener fCheckboxListener;

	/**
	 * Nested section for user-defined statements, built by createPrepareStatementSection and
	 * refreshed from this section's refresh.
	 */
	private SetReferenceStatementsSection fSetReferenceStatementSection;
	/**
	 * Collapsible host of the statements section; its expanded state follows the checkbox and is
	 * saved in the user context.
	 */
	private Section fSetRefStatementParent;
	
	/**
	 * Passed to BPELUtil.calculateLabelWidth when sizing the data source label.
	 */
	private static final int LONG_LABEL_WIDTH = 120;
	
	/**
	 * Owning property section; every command path casts it to VariableValueContainerSection, so
	 * the parent passed in must be of that type at runtime.
	 */
	private BPELPropertySection fTopSection;
  
	/**
	 * Only stores the parent; no widgets exist until createValueClient runs.
	 */
	public SetRefValueSection(BPELPropertySection parent) {
		
		fTopSection = parent;
	}
	
	/**
	 *
	 * @see AbstractVariableValueSection#createValueClient(Composite parent)
	 */
	protected void createValueClient(Composite parent){
		
		// Pixel gap kept on each side of the centre line: the schema section ends at 50% minus 15
		// and the table section starts at 50% plus 15, leaving 30 pixels between them.
		final int SECTION_INDENTATION = 15;
		
		fParentComposite = createFlatFormComposite(parent);
 		
		// Spans the full width at the top of the root composite; the data source row is attached
		// below it.
		fSchemaTableComposite = createFlatFormComposite(fParentComposite);
		FlatFormData data = new FlatFormData();
		data.top = new FlatFormAttachment(0, 0);
		data.left = new FlatFormAttachment(0, 0);
		data.right = new FlatFormAttachment(100, 0);
		fSchemaTableComposite.setLayoutData(data);
		
		// Title bar only, without a twistie, so this section cannot be collapsed.
		Section fSchemaSection = wf.createSection(fSchemaTableComposite, ExpandableComposite.TITLE_BAR);
		
		fSchemaSection.setText(Messages.getString("SetRefValueSection.Schema_Group_Name")); //$NON-NLS-1$
	
		FillLayout fillLayout = new FillLayout();
		fillLayout.marginWidth = 0;
		fillLayout.marginHeight = 0;
		fSchemaSection.setLayout(fillLayout);
		
		data = new FlatFormData();
		data.top = new FlatFormAttachment(0,0);
		data.left = new FlatFormAttachment(0,0);
		// Right edge attached to the middle of the row, pulled left by the indentation.
		data.right = new FlatFormAttachment(50, -SECTION_INDENTATION);
		fSchemaSection.setLayoutData(data);
		fSchemaComposite = wf.createComposite(fSchemaSection);
	 	FlatFormLayout layout = new FlatFormLayout();
	 	layout.marginWidth = 0;
	 	layout.marginHeight = 0;
	 	fSchemaComposite.setLayout(layout);
		// The client composite uses a zero-margin FlatFormLayout so that createSchemaWidgets can
		// attach its children with FlatForm data.
		fSchemaSection.setClient(fSchemaComposite);

    Section fTableSection = wf.createSection(fSchemaTableComposite, ExpandableComposite.TITLE_BAR);
    
    fTableSection.setText(Messages.getString("SetRefValueSection.Table_Group_Name")); //$NON-NLS-1$

    fillLayout = new FillLayout();
    fillLayout.marginWidth = 0;
    fillLayout.marginHeight = 0;
    fTableSection.setLayout(fillLayout);

    data = new FlatFormData();
    data.top = new FlatFormAttachment(0,0);
    // Left edge attached to the middle of the row, pushed right by the indentation, mirroring the
    // schema section.
    data.left = new FlatFormAttachment(50, SECTION_INDENTATION);
    data.right = new FlatFormAttachment(100, 0);
    fTableSection.setLayoutData(data);
    fTableComposite = wf.createComposite(fTableSection);
    layout = new FlatFormLayout();
    layout.marginWidth = 0;
    layout.marginHeight = 0;
    fTableComposite.setLayout(layout);
    fTableSection.setClient(fTableComposite);
		
	
		// Creation order does not set the vertical order; the attachments below place the data
		// source 12 pixels under the schema/table row, the checkbox 12 under that, and the
		// statements area last.
		fPrepareComposite = wf.createComposite(fParentComposite);
		fDataSourceComposite = createFlatFormComposite(fParentComposite);
		fCheckboxComposite = createFlatFormComposite(fParentComposite);
		
		data = new FlatFormData();
		data.top = new FlatFormAttachment(fSchemaTableComposite, 12);
		data.left = new FlatFormAttachment(0, 0);
		data.right = new FlatFormAttachment(100, 0);
		fDataSourceComposite.setLayoutData(data);
		// Links the data source row to its context help ID.
		WorkbenchHelp.setHelp(fDataSourceComposite, "com.ibm.is.bpel.ui.InitialValueSections_SetRef_DataSource"); //$NON-NLS-1$
	
		data = new FlatFormData();
		data.top = new FlatFormAttachment(fDataSourceComposite, 12);
		data.left = new FlatFormAttachment(0, 0);
		data.right = new FlatFormAttachment(100, 0);
		fCheckboxComposite.setLayoutData(data);
		WorkbenchHelp.setHelp(fCheckboxComposite, "com.ibm.is.bpel.ui.InitialValueSections_SetRef_EnablePreparation"); //$NON-NLS-1$

		data = new FlatFormData();
		data.top = new FlatFormAttachment(fCheckboxComposite, 12);
		data.left = new FlatFormAttachment(0, 0);
		data.right = new FlatFormAttachment(100, 0);
		// The bottom is attached at 100% so the statements area takes whatever height is left.
		data.bottom = new FlatFormAttachment(100, 0);
		fPrepareComposite.setLayoutData(data);
		
		FillLayout flayout = new FillLayout();
		flayout.marginHeight = 0;
		flayout.marginWidth = 0;
		// FillLayout lets the single statements section fill the area.
		fPrepareComposite.setLayout(flayout);
		
		// Widgets must exist before the trackers bind to them and before the prefix key listener
		// is added to the prefix texts.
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
	 * Widgets to enable/disable the preparation statements...
	 * @param composite
	 */
	private void createCheckboxWidgets(Composite composite) {
		// Placed alone at the top left of its composite; the selection listener is added later in
		// createCheckboxListener.
		fCheckbox = wf.createButton(composite, Messages.getString("SetRefValueSection.Checkbox_Label"), SWT.CHECK); //$NON-NLS-1$
		fCheckbox.setToolTipText(Messages.getString("SetRefValueSection.Checkbox_Tooltip")); //$NON-NLS-1$
		FlatFormData data = new FlatFormData();
		data.top = new FlatFormAttachment(0,0);
		data.left = new FlatFormAttachment(0,0);
		fCheckbox.setLayoutData(data);
	}
	
	/**
	 * DataSource widgets...
	 * @param composite
	 */
	private void createDataSourceWidgets(Composite composite){
		
		fDataSourceJndiLabel = wf.createLabel(composite, Messages.getString("SetRefValueSection.Datasource_JNDI_Name_Label")); //$NON-NLS-1$
		fDataSourceText = wf.createText(composite, ""); //$NON-NLS-1$
		fDataSourceText.setToolTipText(Messages.getString("SetRefValueSection.Datasource_JNDI_Name_Tool_Tip")); //$NON-NLS-1$
		
		FlatFormData flatData = new FlatFormData();
		flatData.top = new FlatFormAttachment(0, 0);
		flatData.left = new FlatFormAttachment(0, 0);
		// Label width is computed from the label and the long-label constant so the text field
		// starts at a fixed offset.
		flatData.width = BPELUtil.calculateLabelWidth(fDataSourceJndiLabel, LONG_LABEL_WIDTH);
		fDataSourceJndiLabel.setLayoutData(flatData);
		
		flatData = new FlatFormData();
		flatData.top = new FlatFormAttachment(0, 0);
		// Text starts 5 pixels right of the label and stretches to the right edge.
		flatData.left = new FlatFormAttachment(fDataSourceJndiLabel, 5);
		flatData.right = new FlatFormAttachment(100, 0);
		fDataSourceText.setLayoutData(flatData);
	}

	/**
	 * Section that contains the user defined statements
	 * @param composite
	 */
	private void createPrepareStatementSection(Composite composite) {
		// Starts collapsed; enableStatementsWidgets later expands and enables it only while the
		// checkbox is selected.
		fSetRefStatementParent = wf.createSection(composite, ExpandableComposite.TWISTIE | ExpandableComposite.FOCUS_TITLE | ExpandableComposite.COMPACT | Section.DESCRIPTION | ExpandableComposite.TITLE_BAR);
		fSetRefStatementParent.setText(Messages.getString("SetRefValueSection.Advanced_Settings_Label"));
		fSetRefStatementParent.setExpanded(false);
		fSetRefStatementParent.setDescription(Messages.getString("SetRefValueSection.Section_Description"));

		Composite parent = wf.createComposite(fSetRefStatementParent);
		FillLayout flayout = new FillLayout();
		flayout.marginHeight = 0;
		flayout.marginWidth = 0;
		parent.setLayout(flayout);
		fSetRefStatementParent.setClient(parent);
		
		// The nested section shares the same owning section and tabbed property page, and
		// aboutToBeShown is called right after creating it.
		fSetReferenceStatementSection = new SetReferenceStatementsSection(fTopSection);
		fSetReferenceStatementSection.createClient(parent, getTabbedPropertySheetPage());
		fSetReferenceStatementSection.aboutToBeShown();
	}

	/**
	 * Create ChangeTracker for all Attributes of SetRef
	 */
	private void createChangeTrackers() {
		// One tracker per attribute widget; each holds its own IOngoingChange built in the helpers
		// below.
		createSchemaGenerateTracker();
		createSchemaNameTracker();
		createSchemaPrefixTracker();
		createTableGenerateTracker();
		createTableNameTracker();
		createTablePrefixTracker();
		createDataSourceTracker();
	}

	/**
	 * Start ChangeTracker
	 */
	private void startChangeTrackers() {
		//Start tracking all page elements
		fGenerateSchemaTracker.startTracking();
		// Called at the end of refresh, after all widget values have been set from the model.
		fSchemaNameTracker.startTracking();
		fSchemaPrefixTracker.startTracking();
		fGenerateTableTracker.startTracking();
		fTableNameTracker.startTracking();
		fTablePrefixTracker.startTracking();
		fDataSourceTracker.startTracking();
	}

	/**
	 * Stop ChangeTracker
	 */
	private void stopChangeTrackers() {
		//Stop tracking all page elements
		fGenerateSchemaTracker.stopTracking();
		// Called at the start of refresh so the values it writes are not tracked as user edits.
		fSchemaNameTracker.stopTracking();
		fSchemaPrefixTracker.stopTracking();
		fGenerateTableTracker.stopTracking();
		fTableNameTracker.stopTracking();
		fTablePrefixTracker.stopTracking();
		fDataSourceTracker.stopTracking();
	}
	
	/**
	 * Creates the schema command
	 * @return Command
	 */
	protected Command getSchemaModificationCommand(){

		// A compound is used so that creating a missing set reference or set address and setting
		// the schema name form one undoable step.
		CompoundCommand cmd = new CompoundCommand();
		
		// getSetAddress adds any creation commands to cmd before the schema command is added, so
		// they run first when cmd executes.
		TSetAddress setAddress = getSetAddress(cmd);
		
		// getSchemaValue may return null when generation is off and the name is empty; that null
		// is passed as the new schema value.
		cmd.add(new SetSchemaNameCommand(setAddress, getSchemaValue()));
			
		return cmd;
	}
	/**
	 * Creates the table command
	 * @return
	 */
	protected Command getTableModificationCommand(){

		// Same structure as the schema command, targeting the table name.
		CompoundCommand cmd = new CompoundCommand();
		
		TSetAddress setAddress = getSetAddress(cmd);
		
		cmd.add(new SetTableNameCommand(setAddress, getTableValue()));
			
		return cmd;
	}
	/**
	 * Enables/disables the preparation statement
	 * @return Command
	 */
	protected Command getCheckboxEnableCommand(){
		CompoundCommand cmd = new CompoundCommand();
		// May register creation of a new set reference on cmd; the returned object is then used to
		// build the property commands.
		TSetReference setRef = createSetReferenceOnDemand(cmd);
		
		TSetProperties props = setRef.getSetProperties();

		// On selection, set properties are created if absent, then a new
		// "setDataDefinitionStatements" property is added.
		if(fCheckbox.getSelection()){
			//add definition statement
			if(props == null){
				props = DmaFactory.eINSTANCE.createTSetProperties();
				cmd.add(new SetPropertiesForSetRefCommand(setRef, props));
			}
			
			// A new property object is created on every selection, and its name is what
			// getDefinitionProperty and refresh later look for.
			TProperty p = DmaFactory.eINSTANCE.createTProperty();
			p.setName("setDataDefinitionStatements"); //$NON-NLS-1$
			cmd.add(new AddStatementPropertyToSetRefPropertiesCommand(props, p));

			// If the new property has no value, a further command attaches an empty definition
			// statements object to it.
			TSetDataDefinitionStatements s = (TSetDataDefinitionStatements)p.getValue();
			if(s == null){
				s = DmaFactory.eINSTANCE.createTSetDataDefinitionStatements();
				cmd.add(new SetDefinitionStatementsForProperty(p, s));
			}

		}else{
			//remove definition statement
			TProperty p = getDefinitionProperty(props);
			// When the box is cleared, the property found by getDefinitionProperty is removed, and
			// this single command is returned in place of the compound.
			return new RemoveStatementPropertyFromSetRef(props, p);
		}

		return cmd;
	}

	
	/**
	 * Returns the existing set address, or a new one whose attachment to the set reference is only
	 * queued on cmd, so the model changes when cmd executes.
	 */
	protected TSetAddress getSetAddress(CompoundCommand cmd){
		
		TSetReference setRef = createSetReferenceOnDemand(cmd);
		TSetAddress setAddress = setRef.getSetAddress();
		
		if(setAddress == null){
			setAddress = DmaFactory.eINSTANCE.createTSetAddress();
			cmd.add(new SetAddressForSetRefCommand(setRef, setAddress));
		}
		
		return setAddress;
	}

	/**
	 * Builds a fresh TSchemaName from the widgets. Generate on with prefix "" gives YES, a null
	 * prefix and a null name. Generate off with name "SALES" gives NO, a null prefix and the name
	 * "SALES".
	 */
	protected TSchemaName getSchemaValue(){
		
		TSchemaName schemaName = DmaFactory.eINSTANCE.createTSchemaName();
		if(fSchemaGenerate.getSelection()){
			schemaName.setGenerate(TSchemaNameGenerate.YES_LITERAL);
			schemaName.setPrefix(fSchemaPrefixText.getText().equals("")?null: fSchemaPrefixText.getText()); //$NON-NLS-1$
			schemaName.setName(null);
		}else{
			// With generation off and an empty name, no schema object is produced and null is
			// returned.
			if(fSchemaNameText.getText().equals("")) //$NON-NLS-1$
				return null;
			
			schemaName.setGenerate(TSchemaNameGenerate.NO_LITERAL);
			schemaName.setPrefix(null);
			schemaName.setName(fSchemaNameText.getText().equals("")?null: fSchemaNameText.getText()); //$NON-NLS-1$
		}
		return schemaName;
	}
	
	/**
	 * Mirrors getSchemaValue for the table: generate on keeps only the prefix, and generate off
	 * keeps only the name or returns null when it is empty.
	 */
	protected TTableName getTableValue(){
		TTableName tableName = DmaFactory.eINSTANCE.createTTableName();
		if(fTableGenerate.getSelection()){
			tableName.setGenerate(TTableNameGenerate.YES_LITERAL);
			tableName.setPrefix(fTablePrefixText.getText().equals("")?null: fTablePrefixText.getText()); //$NON-NLS-1$
			tableName.setName(null);
		}else{
			if(fTableNameText.getText().equals("")) //$NON-NLS-1$
				return null;
			
			tableName.setGenerate(TTableNameGenerate.NO_LITERAL);
			tableName.setPrefix(null);
			tableName.setName(fTableNameText.getText().equals("")?null: fTableNameText.getText()); //$NON-NLS-1$
		}
		return tableName;
	}
	/**
	 * Creates the change tracker for the schema generate flag
	 */
	private void createSchemaGenerateTracker() {

		// Label names the undo entry, the apply command rewrites the whole schema value, and
		// restoreOldState refreshes the widgets from the model.
		IOngoingChange ongoingChange = new IOngoingChange() {
			public String getLabel() {
				return Messages.getString("SetRefValueSection.Set_Generate_Schema_Value_Command_Label"); //$NON-NLS-1$
			}

			public Command createApplyCommand() {
				// The command is wrapped by the owning container section before it reaches the
				// command framework.
				return ((VariableValueContainerSection)fTopSection).wrap(getSchemaModificationCommand());
			}
			
			public void restoreOldState() {
				refresh();
			}
		};
		// Binds the generate checkbox, this change and the command framework; tracking is only
		// active between startChangeTrackers and stopChangeTrackers.
		fGenerateSchemaTracker = new ChangeTracker(fSchemaGenerate, ongoingChange, getCommandFramework());		
	}
	/**
	 * Creates the change tracker for the schemaname
	 */
	private void createSchemaNameTracker() {

		// The name tracker also calls getSchemaModificationCommand, so the generate flag and the
		// prefix are rewritten together with the name.
		IOngoingChange ongoingChange = new IOngoingChange() {
			public String getLabel() {
				return Messages.getString("SetRefValueSection.Set_Schema_Name_Value_Command_Label"); //$NON-NLS-1$
			}

			public Command createApplyCommand() {
				return ((VariableValueContainerSection)fTopSection).wrap(getSchemaModificationCommand());
			}
			
			public void restoreOldState() {
				refresh();
			}
		};
		fSchemaNameTracker = new ChangeTracker(fSchemaNameText, ongoingChange, getCommandFramework());		
	}
	
	/**
	 * Creates the change tracker for the schema prefix
	 */
	private void createSchemaPrefixTracker() {

		// Prefix edits go through the same schema command, so a prefix change builds a new
		// TSchemaName from all three schema widgets.
		IOngoingChange ongoingChange = new IOngoingChange() {
			public String getLabel() {
				return Messages.getString("SetRefValueSection.Set_Schema_Prefix_Value_Command_Label"); //$NON-NLS-1$
			}

			public Command createApplyCommand() {
				return ((VariableValueContainerSection)fTopSection).wrap(getSchemaModificationCommand());
			}
			 
			public void restoreOldState() {
				refresh();
			}
		};
		fSchemaPrefixTracker = new ChangeTracker(fSchemaPrefixText, ongoingChange, getCommandFramework());		
	}

	/**
	 * Creates the change tracker for the table generate flag
	 */
	private void createTableGenerateTracker() {

		// Table trackers mirror the schema trackers but go through getTableModificationCommand.
		IOngoingChange ongoingChange = new IOngoingChange() {
			public String getLabel() {
				return Messages.getString("SetRefValueSection.Set_Generate_Table_Value_Command_Label"); //$NON-NLS-1$
			}

			public Command createApplyCommand() {
				return ((VariableValueContainerSection)fTopSection).wrap(getTableModificationCommand());
			}
			
			public void restoreOldState() {
				refresh();
			}
		};
		fGenerateTableTracker = new ChangeTracker(fTableGenerate, ongoingChange, getCommandFramework());		
	}
	
	/**
	 * Creates the change tracker for the tablename
	 */
	private void createTableNameTracker() {

		// Name edits rebuild the whole table value from the generate box, name and prefix.
		IOngoingChange ongoingChange = new IOngoingChange() {
			public String getLabel() {
				return Messages.getString("SetRefValueSection.Set_Table_Name_Value_Command_Label"); //$NON-NLS-1$
			}

			public Command createApplyCommand() {
				return ((VariableValueContainerSection)fTopSection).wrap(getTableModificationCommand());
			} 
			
			public void restoreOldState() {
				refresh();
			}
		};
		fTableNameTracker = new ChangeTracker(fTableNameText, ongoingChange, getCommandFramework());		
	}

	/**
	 * Creates the change tracker for the table prefix
	 */
	private void createTablePrefixTracker() {

		// Prefix edits also rebuild the whole table value.
		IOngoingChange ongoingChange = new IOngoingChange() {
			public String getLabel() {
				return Messages.getString("SetRefValueSection.Set_Table_Prefix_Value_Command_Label"); //$NON-NLS-1$
			}

			public Command createApplyCommand() {
				return ((VariableValueContainerSection)fTopSection).wrap(getTableModificationCommand());
			}
			 
			public void restoreOldState() {
				refresh();
			}
		};
		fTablePrefixTracker = new ChangeTracker(fTablePrefixText, ongoingChange, getCommandFramework());		
	}
	

	/**
	 * Creates the change tracker for the data source
	 */
	private void createDataSourceTracker() {

		IOngoingChange ongoingChange = new IOngoingChange() {
			public String getLabel() {
				return Messages.getString("SetRefValueSection.Edit_Datasource_Value_Command_Label"); //$NON-NLS-1$
			}

			// Builds its compound inline: the set address is created on demand, then the data
			// source is set on it.
			public Command createApplyCommand() {
				CompoundCommand cmd = new CompoundCommand();
				
				TSetAddress setAddress = getSetAddress(cmd);
				cmd.add(new SetDataSourceForSetRefCommand(setAddress, getDataSourceValue()));
			
				return ((VariableValueContainerSection)fTopSection).wrap(cmd);
			}
			
			public void restoreOldState() {
				refresh();
			}
		};
		fDataSourceTracker = new ChangeTracker(fDataSourceText, ongoingChange, getCommandFramework());		
	}

	/***
	 * Returns the DatasourceValue
	 * 
	 */
	private TDataSource getDataSourceValue() {
		// Always returns a new data source object; empty text becomes a null JNDI name, so
		// clearing the field clears the name in the model.
		TDataSource ds = DmaFactory.eINSTANCE.createTDataSource();
		ds.setJndiName(fDataSourceText.getText().equals("")?null: fDataSourceText.getText()); //$NON-NLS-1$
		return ds;
	}
	/**
	 * Enforces a maximum of 8 characters per prefix
	 */
	private void createPrefixValidation(){
		
		// Runs after each key release: if the prefix has more than 8 characters, a dialog is shown
		// and the text is cut to its first 8, so "ABCDEFGHI" becomes "ABCDEFGH".
		KeyListener prefixKeyListener = new KeyListener() {
			public void keyReleased(KeyEvent ke) {
				Text t = (Text)ke.getSource();
				String s = t.getText();
				
				if (s.length() > 8) {
					// open dialog
					MessageDialog dialog = new MessageDialog(new Shell(), Messages.getString("SetRefValueSection.Invalid_Prefix_Dialog_Titel"),
							null, Messages.getString("SetRefValueSection.Invalid_Prefix_Dialog_Message"), 1, new String[] {IDialogConstants.OK_LABEL }, 0);
					// open() blocks until the dialog is dismissed, and only then is the text
					// truncated.
					dialog.create();
					dialog.open();
					t.setText(s.substring(0, 8));
				}
			}
			
			// Only key releases are handled, because the text already includes the typed character
			// at that point.
			public void keyPressed(KeyEvent ke) {}
			
		};
		// One listener instance serves both prefix fields; the event source tells which text to
		// check.
		fTablePrefixText.addKeyListener(prefixKeyListener);
		fSchemaPrefixText.addKeyListener(prefixKeyListener);		
	}
	
	private void createCheckboxListener() {
		
		// Asks for confirmation only when the box is being cleared; selecting it applies the
		// command right away.
		fCheckboxListener = new SelectionListener() {
			
			public void widgetSelected(SelectionEvent e) {
				// Stays true unless the confirmation dialog is shown and answered with something
				// other than Yes.
				boolean positiveConfirmation = true;
				
				// Get reference to plugin preference store.
				IPreferenceStore pluginPreferenceStore = UIPlugin.getPlugin().getPreferenceStore();
				
				// Initialize the preference, if necessary.
				if (!pluginPreferenceStore.contains("disable_userdefined_statements_dialog_warning")){ //$NON-NLS-1$
					// On first use the preference is set to false both as its default and as its
					// value, so the confirmation is shown until the user opts out.
					pluginPreferenceStore.setDefault("disable_userdefined_statements_dialog_warning", false); //$NON-NLS-1$
					pluginPreferenceStore.setValue("disable_userdefined_statements_dialog_warning", false); //$NON-NLS-1$
				}
				
				// Get the preference whether to 'ask always' or 'never ask/always do' the action.
				boolean disableAskingUserDefinedStatementQuestion = pluginPreferenceStore.getBoolean("disable_userdefined_statements_dialog_warning"); //$NON-NLS-1$
				
				/* If the checkbox got cleared, prompt the user to confirm the action, but only if the "never ask" preference is set to false */
				if (!disableAskingUserDefinedStatementQuestion  && !fCheckbox.getSelection()){
						
						// Prompt user to confirm the change.
						MessageDialogWithToggle dialog = MessageDialogWithToggle.openYesNoQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
							Messages.getString("SetRefValueSection.Checkbox_Dialog_Title"),
							Messages.getString("SetRefValueSection.Checkbox_Dialog_Message"),
							Messages.getString("SetRefValueSection.Checkbox_Dialog_Toggle_Message"), disableAskingUserDefinedStatementQuestion, pluginPreferenceStore, "disable_userdefined_statements_dialog_warning"); //$NON-NLS-1$
						
						// Check whether the user choose YES or NO.
						positiveConfirmation = (dialog.getReturnCode() == IDialogConstants.YES_ID) ? true : false;
						
						// If the user confirmed and changed the "do not show again" checkbox,
						// store his preference in the plugin preferences.
						if (positiveConfirmation && (dialog.getToggleState() != dialog.getPrefStore().getBoolean("disable_userdefined_statements_dialog_warning"))) //$NON-NLS-1$
							dialog.getPrefStore().setValue("disable_userdefined_statements_dialog_warning", dialog.getToggleState()); //$NON-NLS-1$
				}
				
				// Unlike the trackers, the command is executed immediately through the command
				// framework after being labelled and wrapped.
				if (positiveConfirmation) {
					Command cmd = getCheckboxEnableCommand();
					cmd.setLabel(Messages.getString("SetRefValueSection.Set_Checkbox_Command_Label")); //$NON-NLS-1$
					getCommandFramework().execute(((VariableValueContainerSection)fTopSection).wrap(cmd));
				} else {
					// This is done to reset the checkbox state to match with the model.
					refresh();
				}
			}
			
			// Default selection, such as pressing Enter, does nothing.
			public void widgetDefaultSelected(SelectionEvent e) {}
		};

		// Added after the widgets exist; refresh detaches and reattaches it around its own
		// selection changes.
		fCheckbox.addSelectionListener(fCheckboxListener);
	}
	
	/**
	 * Top part holds the generate checkbox; below it a two-column grid holds the name and prefix
	 * rows.
	 */
	private void createTableWidgets(Composite composite) {

    Composite partialComposite = createFlatFormComposite(composite); 
    // Created early so its default marginWidth can be used to line up the checkbox with the grid
    // content below.
    GridLayout layout = new GridLayout(2, false);

		fTableGenerate = wf.createButton(partialComposite, Messages.getString("SetRefValueSection.Table_Generate_Label"), SWT.CHECK); //$NON-NLS-1$
		fTableGenerate.setToolTipText(Messages.getString("SetRefValueSection.Table_Generate_Checkbox_Tool_Tip")); //$NON-NLS-1$

		FlatFormData data;
    data = new FlatFormData();
    data.top = new FlatFormAttachment(0, 4);
    // The left offset equals the grid's margin, so the checkbox aligns with the labels in the grid
    // below.
    data.left = new FlatFormAttachment(0, layout.marginWidth);
    fTableGenerate.setLayoutData(data);
    WorkbenchHelp.setHelp(fTableGenerate, "com.ibm.is.bpel.ui.InitialValueSections_SetRef_GenerateTable"); //$NON-NLS-1$
		
    // Created on the parent composite itself and attached directly under the checkbox composite,
    // spanning the full width.
    Composite tableComposite = wf.createComposite(composite);
    
		data = new FlatFormData();
		data.top = new FlatFormAttachment(partialComposite, 0);
		data.left = new FlatFormAttachment(0, 0);
		data.right = new FlatFormAttachment(100, 0); 
		tableComposite.setLayoutData(data);

		fTableNameLabel = wf.createLabel(tableComposite, Messages.getString("SetRefValueSection.Table_Name_Label")); //$NON-NLS-1$
		 
		fTableNameText = wf.createText(tableComposite, ""); //$NON-NLS-1$
		fTableNameText.setToolTipText(Messages.getString("SetRefValueSection.Table_Name_Text_Tool_Tip")); //$NON-NLS-1$

		fTablePrefixLabel = wf.createLabel(tableComposite, Messages.getString("SetRefValueSection.Table_Prefix_Label")); //$NON-NLS-1$
		fTablePrefixText = wf.createText(tableComposite, ""); //$NON-NLS-1$
		fTablePrefixText.setToolTipText(Messages.getString("SetRefValueSection.Table_Prefix_Text_Tool_Tip")); //$NON-NLS-1$
    
    /**
     * Set the layout of the TableComposite. This composite is composed of 2
     * labels and 2 text fields in two columns; the text fields fill the
     * remaining width.
     */
		layout.verticalSpacing = 8; 
		// The grid columns are not equal width, so the labels keep their natural size and the rows
		// are 8 pixels apart.
		tableComposite.setLayout(layout);
		
		GridData labelData = new GridData();
				 
		fTableNameLabel.setLayoutData(labelData); 
		
		// Text fields grab the spare horizontal space and fill their cells.
		GridData textData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		 		 
		fTableNameText.setLayoutData(textData);
		WorkbenchHelp.setHelp(fTableNameText, "com.ibm.is.bpel.ui.InitialValueSections_SetRef_TableName"); //$NON-NLS-1$
   
		labelData = new GridData();
  		
		fTablePrefixLabel.setLayoutData(labelData);
		 
		textData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL); 
		fTablePrefixText.setLayoutData(textData);
		WorkbenchHelp.setHelp(fTablePrefixText, "com.ibm.is.bpel.ui.InitialValueSections_SetRef_TablePrefix"); //$NON-NLS-1$
	}

	/**
	 * Same arrangement as createTableWidgets, for the schema fields.
	 */
	private void createSchemaWidgets(Composite composite) {

    Composite partialComposite = createFlatFormComposite(composite);
    GridLayout layout = new GridLayout(2, false);
    
		fSchemaGenerate = wf.createButton(partialComposite, Messages.getString("SetRefValueSection.Schema_Generate_Label"), SWT.CHECK); //$NON-NLS-1$
		fSchemaGenerate.setToolTipText(Messages.getString("SetRefValueSection.Schema_Generate_Checkbox_Tool_Tip")); //$NON-NLS-1$
		FlatFormData data;
		data = new FlatFormData();
		data.top = new FlatFormAttachment(0, 4);
		// Uses the grid's default margin so the generate checkbox aligns with the schema labels.
		data.left = new FlatFormAttachment(0, layout.marginWidth);
		fSchemaGenerate.setLayoutData(data);
		WorkbenchHelp.setHelp(fSchemaGenerate, "com.ibm.is.bpel.ui.InitialValueSections_SetRef_GenerateSchema"); //$NON-NLS-1$

    Composite schemaComposite = wf.createComposite(composite); 
    
		data = new FlatFormData();
		data.top = new FlatFormAttachment(partialComposite, 0);
		data.left = new FlatFormAttachment(0, 0);
		data.right = new FlatFormAttachment(100, 0);
		schemaComposite.setLayoutData(data);
      
		fSchemaNameLabel = wf.createLabel(schemaComposite, Messages.getString("SetRefValueSection.Schema_Name_Label")); //$NON-NLS-1$
		 
		fSchemaNameText = wf.createText(schemaComposite, ""); //$NON-NLS-1$
		fSchemaNameText.setToolTipText(Messages.getString("SetRefValueSection.Schema_Name_Text_Tool_Tip")); //$NON-NLS-1$
 
		fSchemaPrefixLabel = wf.createLabel(schemaComposite, Messages.getString("SetRefValueSection.Schema_Prefix_Label")); //$NON-NLS-1$
		fSchemaPrefixText = wf.createText(schemaComposite, ""); //$NON-NLS-1$
		fSchemaPrefixText.setToolTipText(Messages.getString("SetRefValueSection.Schema_Prefix_Text_Tool_Tip")); //$NON-NLS-1$
    
    /**
     * Set the layout of the SchemaComposite. This composite is composed of 2
     * labels and 2 text fields in two columns; the text fields fill the
     * remaining width.
     */
		layout.verticalSpacing = 8; 
		// Two columns of unequal width with 8 pixels between rows, as in the table part.
		schemaComposite.setLayout(layout);
		
		GridData labelData = new GridData();
    
		fSchemaNameLabel.setLayoutData(labelData);
       
		GridData textData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		 		 
		fSchemaNameText.setLayoutData(textData);
		WorkbenchHelp.setHelp(fSchemaNameText, "com.ibm.is.bpel.ui.InitialValueSections_SetRef_SchemaName"); //$NON-NLS-1$
    
		labelData = new GridData();

		fSchemaPrefixLabel.setLayoutData(labelData); 
        
		textData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
  
		fSchemaPrefixText.setLayoutData(textData);
		WorkbenchHelp.setHelp(fSchemaPrefixText, "com.ibm.is.bpel.ui.InitialValueSections_SetRef_SchemaPrefix"); //$NON-NLS-1$
	}

/***
 * Enables/disables the schema fields based on the actual state of the Schemagenerate Button.
 * 
 */
	private void enableSchemaWidgets(){
		// es is true while generating and eg is its negation: the name is usable only when not
		// generating and the prefix only when generating, and the unused field is emptied.
		boolean es = fSchemaGenerate.getSelection();
		boolean eg = !fSchemaGenerate.getSelection();
		
		fSchemaNameLabel.setEnabled(eg);
		// setEditable keeps the text readable but blocks input, while the label is greyed out
		// separately.
		fSchemaNameText.setEditable(eg);
		if(!eg)
			fSchemaNameText.setText(""); //$NON-NLS-1$

		fSchemaPrefixLabel.setEnabled(es);
		fSchemaPrefixText.setEditable(es);
		if(!es)
			fSchemaPrefixText.setText(""); //$NON-NLS-1$

		// Relayout is needed because label enablement and text content changed.
		fSchemaComposite.layout(true);
		
	}

/***
 * Enables/disables and expands/collapses the preparation statements section based on the checkbox
 * 
 */
	private void enableStatementsWidgets()
	{
		// The statements section is enabled and expanded together, following the checkbox state.
		boolean es = fCheckbox.getSelection();
		fSetRefStatementParent.setEnabled(es);
		fSetRefStatementParent.setExpanded(es);
	}
	
/***
 * Enables/disables the table fields based on the actual state of the Tablegenerate Button.
 * 
 */
	private void enableTableWidgets(){
		fTableComposite.layout(true);
		// Same rule as enableSchemaWidgets, applied to the table fields.
		boolean es = fTableGenerate.getSelection();
		boolean eg = !fTableGenerate.getSelection();
		
		fTableNameLabel.setEnabled(eg);
		fTableNameText.setEditable(eg);
		if(!eg)
			fTableNameText.setText(""); //$NON-NLS-1$

		fTablePrefixLabel.setEnabled(es);
		fTablePrefixText.setEditable(es);
		if(!es)
			fTablePrefixText.setText(""); //$NON-NLS-1$


	}


	/**
	 * Rebuilds all widget state from the model. Anything missing along the chain from set
	 * reference to address, schema, table or properties leaves the unchecked and empty defaults.
	 */
	public void refresh(){
		super.refresh();
		
		// Trackers and the checkbox listener are detached first, so the setSelection and setText
		// calls below do not create commands or open the confirmation dialog.
		stopChangeTrackers();
		fCheckbox.removeSelectionListener(fCheckboxListener);
		// Reset to unchecked, so a missing schema, table or property leaves the boxes cleared.
		fSchemaGenerate.setSelection(false);
		fTableGenerate.setSelection(false);
		fCheckbox.setSelection(false);
		
		boolean sGenerated = false;
		String sName = ""; //$NON-NLS-1$
		String sPrefix = ""; //$NON-NLS-1$
		
		String tName = ""; //$NON-NLS-1$
		String tPrefix = ""; //$NON-NLS-1$

		String jndiName = ""; //$NON-NLS-1$
		
		TSetReference setRef = getSetReference();
		
		if(setRef != null){
			TSetAddress setAddress = setRef.getSetAddress();
			if(setAddress != null){
				
				TDataSource ds = setAddress.getDataSource();
				if(ds != null)
					jndiName = ds.getJndiName() != null?ds.getJndiName():""; //$NON-NLS-1$
	
				TSchemaName sn = setAddress.getSchema();
				if(sn != null){
					// A null generate attribute counts as not generated; otherwise the enum's
					// integer value is compared with 1.
					sGenerated = (sn.getGenerate() != null && ((sn.getGenerate().getValue() == 1))?true:false);
					 
					fSchemaGenerate.setSelection(sGenerated);
					sName = sn.getName() != null?sn.getName():""; //$NON-NLS-1$
					sPrefix = sn.getPrefix() != null?sn.getPrefix():""; //$NON-NLS-1$
				}
				
				TTableName ta = setAddress.getTable();
				if(ta != null){
					// The same local is reused for the table flag, since the schema value was
					// already applied to its checkbox.
					sGenerated = (ta.getGenerate() != null && ((ta.getGenerate().getValue() == 1))?true:false);
					 
					fTableGenerate.setSelection(sGenerated);
					tName = ta.getName() != null?ta.getName():""; //$NON-NLS-1$
					tPrefix = ta.getPrefix() != null?ta.getPrefix():""; //$NON-NLS-1$
				}
				
				
			}
			
			TSetProperties p = setRef.getSetProperties();
			
			if(p != null){
				// Any property named "setDataDefinitionStatements" in the set properties checks
				// the box.
				if(getDefinitionProperty(p) != null){
					fCheckbox.setSelection(true);
				}
			}
		}
		 
		// Texts are set after the generate boxes, so the enable methods that follow can empty
		// whichever field does not apply.
		fSchemaNameText.setText(sName);
		fSchemaPrefixText.setText(sPrefix);
		 
		fTableNameText.setText(tName);
		fTablePrefixText.setText(tPrefix);
		
		fDataSourceText.setText(jndiName);
		
		enableSchemaWidgets();
		enableTableWidgets();

		// The nested section is re-parented to this section and refreshed on each refresh.
		fSetReferenceStatementSection.setParentSection(this);
		fSetReferenceStatementSection.refresh();
	
		// Runs after the checkbox selection has been set from the model, so the statements section
		// expands to match it.
		enableStatementsWidgets();
		
		// Tracking and the checkbox listener resume only once every widget reflects the model.
		startChangeTrackers();
		fCheckbox.addSelectionListener(fCheckboxListener);
	}
	
	/**
	 * Returns null when the variable has no value or when its value is not a TSetReference.
	 */
	public TSetReference getSetReference(){
		
		EObject variableValue = getVariableValue();
        
		TSetReference setReference = null;
        
    if (variableValue instanceof TSetReference){

    	setReference = (TSetReference)variableValue;
    }
        
    return setReference;
	}
	
	 
	 
	/**
	 * When no set reference exists, a new one is created and passed with cmd to setVariableValue;
	 * callers attach more objects to it before cmd executes.
	 */
	public TSetReference createSetReferenceOnDemand(CompoundCommand cmd){
		TSetReference setRef = getSetReference();
		if(setRef == null){
			setRef = DmaFactory.eINSTANCE.createTSetReference();
			setVariableValue(cmd, setRef);
		}
		return setRef;
	}

	/**
	 * Sets the TInstanceDataSetup, overrides the parent's method with a public modifier.
	 * 
	 * @param instanceDataSetup instance data setup the variable value is to be set up.
	 */
	public void setInstanceDataSetup(TInstanceDataSetup instanceDataSetup){
		// Calls straight through to the superclass; the override only makes the method public.
		super.setInstanceDataSetup(instanceDataSetup);
	}
	
	/**
	 * Linear search that returns the first property whose name matches, or null when none does;
	 * with duplicates only the first is seen.
	 */
	private TProperty getDefinitionProperty(TSetProperties p){
		Iterator it = p.getProperty().iterator();
		
		while(it.hasNext()){
			TProperty prop = (TProperty)it.next();
			if(prop.getName().equals("setDataDefinitionStatements")) //$NON-NLS-1$
				return prop;
		}
		return null;
	}

	/**
	 * Exactly one adapter is created, and addAllAdapters registers every watched object on
	 * adapters[0].
	 */
	protected MultiObjectAdapter[] createAdapters(){
		return new MultiObjectAdapter[] {new SetRefValueSectionAdapter(this)};
	}

	protected void addAllAdapters() {

    /**
     * Add the adapter to:
     * - the referenced SetReference
     * - the SetAddress within the SetReference
     * - the SetReferenceProperties within the SetReference
     * - the instance data setup
     */
		super.addAllAdapters();

		// The adapter is attached only to objects that exist now; set address and set properties
		// are watched only when present.
		TSetReference setReference = getSetReference();
		if (setReference!=null){
			adapters[0].addToObject(setReference);
			
			TSetAddress setAddress = setReference.getSetAddress();
			if (setAddress!=null){
				adapters[0].addToObject(setAddress);
			}
			
			TSetProperties setProperties = setReference.getSetProperties();
			if (setProperties!=null){
				adapters[0].addToObject(setProperties);
			}
		}
		
		// The instance data setup is always watched, even when there is no set reference yet.
		adapters[0].addToObject(getInstanceDataSetup());
	}
  

  /**
   * Get the user context for the Set Reference section's UI
   */   
  public Object getUserContext() {
  	// Get current setref statements section's user context
	   SetReferenceStatementsSection compPeerSec = (SetReferenceStatementsSection)fSetReferenceStatementSection;
	   // The nested section's context is cast to SetRefValueUserContext and extended with this
	   // section's expanded state.
	   SetRefValueUserContext returnCtx = (SetRefValueUserContext)compPeerSec.getUserContext();

	   // save whether section is collapsed or expanded
	   returnCtx.setExpanded(fSetRefStatementParent.isExpanded());
	
	   return returnCtx;
  }
  
  /**
   * Sets the user context for the Set Reference section's UI data structure and refreshes
   * the UI with the passed user context.
   */   
  public void restoreUserContext(Object ctx) {
	   // set the user context for the current setref statements section's UI data structure
	   // and refresh the UI
	   SetReferenceStatementsSection compPeerSec = (SetReferenceStatementsSection)fSetReferenceStatementSection;
	   // The nested section restores its part first; then this section's expanded state is
	   // applied, and finally the superclass handles the rest.
	   compPeerSec.restoreUserContext(ctx);
	
	   // do top-level-specific settings
	   SetRefValueUserContext topCtx = (SetRefValueUserContext)ctx;
	   // restore the section's collapsed/expanded state
	   fSetRefStatementParent.setExpanded(topCtx.isExpanded());       
	   
	   // delegate to the superclass
	   super.restoreUserContext(ctx);
  }  
	
}
