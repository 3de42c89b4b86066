/*
 * Property section that edits a DataStage job statement, which holds five variable references
 * (server, user, password, project, job) and a list of job parameters. Each reference is shown as
 * a hyperlink with an edit button: the button opens a variable part wizard and runs a set command
 * through the command framework, and the link selects the referenced variable in the BPEL editor.
 * The import button opens a job selection wizard and replaces every parameter of the statement in
 * one compound command. refresh re-reads the input statement into the table and the link texts.
 * createStatementClient builds every widget the other methods use, so it must run before
 * basicSetInput, refresh or any listener.
 */
package com.ibm.is.bpel.ui.properties;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TDsJobParameter;
import com.ibm.bpe.customactivities.dma.model.TDsJobStatement;
import com.ibm.bpe.customactivities.dma.model.TVariableAccess;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.commands.AddParametersToDataStageJobCommand;
import com.ibm.is.bpel.ui.commands.RemoveParameterFromDataStageJobCommand;
import com.ibm.is.bpel.ui.commands.SetJobForDataStageJobStatementCommand;
import com.ibm.is.bpel.ui.commands.SetPasswordForDataStageJobStatementCommand;
import com.ibm.is.bpel.ui.commands.SetProjectForDataStageJobStatementCommand;
import com.ibm.is.bpel.ui.commands.SetServerForDataStageJobStatementCommand;
import com.ibm.is.bpel.ui.commands.SetUserForDataStageJobStatementCommand;
import com.ibm.is.bpel.ui.commands.SetVariableAccessForDataStageJobCommand;
import com.ibm.is.bpel.ui.datastage.DataStageJob;
import com.ibm.is.bpel.ui.datastage.JobParameter;
import com.ibm.is.bpel.ui.util.DataStageJobParameterContentProvider;
import com.ibm.is.bpel.ui.util.DataStageJobParameterLabelProvider;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.is.bpel.ui.util.ParameterValueCellEditor;
import com.ibm.is.bpel.ui.util.ParameterValueCellModifier;
import com.ibm.is.bpel.ui.wizards.JobSelectionWizard;
import com.ibm.is.bpel.ui.wizards.OkWizardDialog;
import com.ibm.is.bpel.ui.wizards.VariablePartSelection;
import com.ibm.is.bpel.ui.wizards.VariablePartWizard;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

public class DataStageJobStatementSection extends StatementPropertySection {

	public static final String COPYRIGHT = //$NON-NLS-1$
			"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$

	/**
	 * Editor for the value column; basicSetInput gives it the current statement, and applying a
	 * value in it resets the table input.
	 */
	private ParameterValueCellEditor fCellEditor;
	/**
	 * Kept in a field so fillParameterTable can detach it during a bulk parameter change and
	 * attach it again afterwards.
	 */
	private ParameterValueCellModifier fModifier;
	private Button fImportParameter;
	private Table fParameterTable;
	private TableColumn fParameterName;
	private TableColumn fParameterValue;
	private TableColumn fParameterDescription;
	/**
	 * Outer form composite; refresh lays it out again so link text changes are reflected in the
	 * sizes of its children.
	 */
	private Composite fParentComposite;
	private Composite fTableComposite;
	/**
	 * Viewer over fParameterTable whose input is always the TDsJobStatement itself; the content
	 * provider turns it into rows.
	 */
	private TableViewer fParameterTableViewer;
	private Label fServerLabel;
	private Label fUserLabel;
	private Label fPasswordLabel;
	private Label fProjectLabel;
	private Label fJobLabel;
	private Hyperlink fServerLink;
	private Hyperlink fUserLink;
	private Hyperlink fPasswordLink;
	private Hyperlink fProjectLink;
	private Hyperlink fJobLink;
	private Button fEditServer;
	private Button fEditUser;
	private Button fEditPassword;
	private Button fEditProject;
	private Button fEditJob;

	@Override
	protected void createStatementClient(Composite client) {
		// the parent layout is a form layout
    	fParentComposite = createFlatFormComposite(client);
    	// Two side-by-side columns: server, user and password on the left, project and job on the
    	// right.
    	Composite topLeftComposite = createFlatFormComposite(fParentComposite);
    	Composite topRightComposite = createFlatFormComposite(fParentComposite);
    	
    	// now configure the client composite grid
    	FlatFormData fd = null;
    	
    	//top left composite
    	fd = new FlatFormData();
    	// The left column runs from 0% to 50% minus 10 px and the right one from 50% plus 10 px to
    	// 100%, leaving a 20 px gap in the middle.
    	fd.left = new FlatFormAttachment(0, 0);
    	fd.top = new FlatFormAttachment(0, 0);
    	fd.right = new FlatFormAttachment(50, -10);
    	topLeftComposite.setLayoutData(fd);
    	
    	//top right composite
    	fd = new FlatFormData();
    	fd.left = new FlatFormAttachment(50, 10);
    	fd.top = new FlatFormAttachment(0, 0);
    	fd.right = new FlatFormAttachment(100, 0);
    	topRightComposite.setLayoutData(fd);
    	
    	// create the widgets
    	fServerLabel = wf.createLabel(topLeftComposite, Messages.getString("DataStageJobStatementSection.Data_Stage_Server_Label")); //$NON-NLS-1$
    	fUserLabel = wf.createLabel(topLeftComposite, Messages.getString("DataStageJobStatementSection.User_Label")); //$NON-NLS-1$
    	fPasswordLabel = wf.createLabel(topLeftComposite, Messages.getString("DataStageJobStatementSection.Password_Label")); //$NON-NLS-1$
    	fProjectLabel = wf.createLabel(topRightComposite, Messages.getString("DataStageJobStatementSection.Data_Stage_Project_Label")); //$NON-NLS-1$
    	fJobLabel = wf.createLabel(topRightComposite, Messages.getString("DataStageJobStatementSection.Data_Stage_Job_Label")); //$NON-NLS-1$
    	
    	// Links start with the no-value placeholder; setLinkTexts replaces it with the statement's
    	// values on refresh.
    	fServerLink = wf.createHyperlink(topLeftComposite, InfoserverUIConstants.LABEL_TEXT_NO_VALUE, SWT.NONE);
    	fUserLink = wf.createHyperlink(topLeftComposite, InfoserverUIConstants.LABEL_TEXT_NO_VALUE, SWT.NONE);
    	fPasswordLink = wf.createHyperlink(topLeftComposite, InfoserverUIConstants.LABEL_TEXT_NO_VALUE, SWT.NONE);
    	fProjectLink = wf.createHyperlink(topRightComposite, InfoserverUIConstants.LABEL_TEXT_NO_VALUE, SWT.NONE);
    	fJobLink = wf.createHyperlink(topRightComposite, InfoserverUIConstants.LABEL_TEXT_NO_VALUE, SWT.NONE);
    	
    	fEditServer = wf.createButton(topLeftComposite, Messages.getString("DataStageJobStatementSection.Edit_Server_Button"), SWT.PUSH); //$NON-NLS-1$
    	fEditUser = wf.createButton(topLeftComposite, Messages.getString("DataStageJobStatementSection.Edit_User_Button"), SWT.PUSH); //$NON-NLS-1$
    	fEditPassword = wf.createButton(topLeftComposite, Messages.getString("DataStageJobStatementSection.Edit_Password_Button"), SWT.PUSH); //$NON-NLS-1$
    	fEditProject = wf.createButton(topRightComposite, Messages.getString("DataStageJobStatementSection.Edit_Project_Button"), SWT.PUSH); //$NON-NLS-1$
    	fEditJob = wf.createButton(topRightComposite, Messages.getString("DataStageJobStatementSection.Edit_Job_Button"), SWT.PUSH); //$NON-NLS-1$
    	
    	Label parameterLabel = wf.createLabel(fParentComposite, Messages.getString("DataStageJobStatementSection.Parameter_Label"));
    	fImportParameter = wf.createButton(fParentComposite, Messages.getString("DataStageJobStatementSection.Import_Parameter_Button_Text"), SWT.PUSH); //$NON-NLS-1$
    	
    	fTableComposite = createBorderComposite(fParentComposite);
    	
    	// FULL_SELECTION highlights the whole row, so a row can be selected from any of its three
    	// cells.
    	fParameterTable = wf.createTable(fTableComposite, SWT.FULL_SELECTION);
    	fParameterName = new TableColumn(fParameterTable, SWT.NONE);
    	fParameterValue = new TableColumn(fParameterTable, SWT.NONE);
    	fParameterDescription = new TableColumn(fParameterTable, SWT.NONE);
    	
    	// set the column labels
    	fParameterName.setText(Messages.getString("DataStageJobStatementSection.Parameter_Name_Column_Title_Text"));
    	fParameterValue.setText(Messages.getString("DataStageJobStatementSection.Parameter_Value_Column_Title_Text"));
    	fParameterDescription.setText(Messages.getString("DataStageJobStatementSection.Parameter_Description_Column_Title_Text"));
    	
    	// set the column sizes
    	fParameterName.setWidth(250);
    	fParameterValue.setWidth(250);
    	fParameterDescription.setWidth(250);
    	
    	// allow each column to be resized
    	fParameterName.setResizable(true);
    	fParameterValue.setResizable(true);
    	fParameterDescription.setResizable(true);
    	
    	fParameterTable.setHeaderVisible(true);
    	fParameterTable.setLinesVisible(true);
    	
    	// position the widgets
    	// top left composite widgets
    	// first label row
    	fd = new FlatFormData();
    	fd.left = new FlatFormAttachment(0, 0);
    	// Labels sit 4 px lower than the link and button on the same row (offset 4 against 0), and
    	// the later rows repeat this with offsets 8 and 4 from the button above.
    	fd.top = new FlatFormAttachment(0, 4);
    	fServerLabel.setLayoutData(fd);
    	fd = new FlatFormData();
    	// Every left-column link attaches to fPasswordLabel, not to its own label, so all three
    	// links share one left edge.
    	fd.left = new FlatFormAttachment(fPasswordLabel, 5);
    	fd.top = new FlatFormAttachment(0, 0);
    	fServerLink.setLayoutData(fd);
    	fd = new FlatFormData();
    	fd.right = new FlatFormAttachment(100, 0);
    	fd.top = new FlatFormAttachment(0, 0);
    	// Button height is the text height of its own caption plus 4 px; for a 15 px font extent
    	// the button is 19 px high.
    	fd.height = FigureUtilities.getTextExtents(fEditServer.getText(), fEditServer.getFont()).height + 4;
    	fEditServer.setLayoutData(fd);
    	
    	// next label row
    	fd = new FlatFormData();
    	fd.left = new FlatFormAttachment(0, 0);
    	// Each row hangs below the previous row's edit button, so the rows stack in order: server,
    	// user, password.
    	fd.top = new FlatFormAttachment(fEditServer, 8);
    	fUserLabel.setLayoutData(fd);
    	fd = new FlatFormData();
    	fd.left = new FlatFormAttachment(fPasswordLabel, 5);
    	fd.top = new FlatFormAttachment(fEditServer, 4);
    	fUserLink.setLayoutData(fd);
    	fd = new FlatFormData();
    	fd.right = new FlatFormAttachment(100, 0);
    	fd.top = new FlatFormAttachment(fEditServer, 4);
    	fd.height = FigureUtilities.getTextExtents(fEditUser.getText(), fEditUser.getFont()).height + 4;
    	fEditUser.setLayoutData(fd);
    	
    	// next label row
    	fd = new FlatFormData();
    	fd.left = new FlatFormAttachment(0, 0);
    	fd.top = new FlatFormAttachment(fEditUser, 8);
    	fPasswordLabel.setLayoutData(fd);
    	fd = new FlatFormData();
    	fd.left = new FlatFormAttachment(fPasswordLabel, 5);
    	fd.top = new FlatFormAttachment(fEditUser, 4);
    	fPasswordLink.setLayoutData(fd);
    	fd = new FlatFormData();
    	fd.right = new FlatFormAttachment(100, 0);
    	fd.top = new FlatFormAttachment(fEditUser, 4);
    	fd.height = FigureUtilities.getTextExtents(fEditPassword.getText(), fEditPassword.getFont()).height + 4;
    	fEditPassword.setLayoutData(fd);
    	
    	// top right composite widgets - similar to the left
    	// first label row
    	fd = new FlatFormData();
    	fd.left = new FlatFormAttachment(0, 0);
    	fd.top = new FlatFormAttachment(0, 4);
    	fProjectLabel.setLayoutData(fd);
    	fd = new FlatFormData();
    	// Both right-column links attach to fProjectLabel, so the project and job links line up
    	// with each other.
    	fd.left = new FlatFormAttachment(fProjectLabel, 5);
    	fd.top = new FlatFormAttachment(0, 0);
    	fProjectLink.setLayoutData(fd);
    	fd = new FlatFormData();
    	fd.right = new FlatFormAttachment(100, 0);
    	fd.top = new FlatFormAttachment(0, 0);
    	fd.height = FigureUtilities.getTextExtents(fEditProject.getText(), fEditProject.getFont()).height + 4;
    	fEditProject.setLayoutData(fd);
    	
    	// next label row
    	fd = new FlatFormData();
    	fd.left = new FlatFormAttachment(0, 0);
    	fd.top = new FlatFormAttachment(fEditProject, 8);
    	fJobLabel.setLayoutData(fd);
    	fd = new FlatFormData();
    	fd.left = new FlatFormAttachment(fProjectLabel, 5);
    	fd.top = new FlatFormAttachment(fEditProject, 4);
    	fJobLink.setLayoutData(fd);
    	fd = new FlatFormData();
    	fd.right = new FlatFormAttachment(100, 0);
    	fd.top = new FlatFormAttachment(fEditProject, 4);
    	fd.height = FigureUtilities.getTextExtents(fEditJob.getText(), fEditJob.getFont()).height + 4;
    	fEditJob.setLayoutData(fd);
    	
    	// position the parameter area widgets
    	fd = new FlatFormData();
    	fd.left = new FlatFormAttachment(0,0);
    	// The parameter area is anchored below the left column only; the right column does not
    	// move it.
    	fd.top = new FlatFormAttachment(topLeftComposite, 8);
    	parameterLabel.setLayoutData(fd);
    	
    	fd = new FlatFormData();
    	fd.top = new FlatFormAttachment(topLeftComposite, 4);
    	// The width comes from BPELUtil.calculateButtonWidth applied to this button with the value
    	// 60.
    	fd.width = BPELUtil.calculateButtonWidth(fImportParameter, 60);
    	fd.right = new FlatFormAttachment(100, 0);
    	fImportParameter.setLayoutData(fd);
    	
    	fd = new FlatFormData();
    	fd.left = new FlatFormAttachment(0,0);
    	fd.top = new FlatFormAttachment(fImportParameter, 4);
    	fd.right = new FlatFormAttachment(100,0);
    	// Attaching the bottom to 100% makes the table area take all height left under the import
    	// button.
    	fd.bottom = new FlatFormAttachment(100,0);
    	fTableComposite.setLayoutData(fd);
    	
    	// position the table
    	fd = new FlatFormData();
    	fd.left = new FlatFormAttachment(0, 0);
    	fd.top = new FlatFormAttachment(0, 0);
    	fd.right = new FlatFormAttachment(100, 0);
    	fd.bottom = new FlatFormAttachment(100, 0);
    	fParameterTable.setLayoutData(fd);
    	
    	fParameterTableViewer = new TableViewer(fParameterTable);
    	fParameterTableViewer.setContentProvider(new DataStageJobParameterContentProvider());
    	fParameterTableViewer.setLabelProvider(new DataStageJobParameterLabelProvider());
    	// These property names identify the name, value and description columns to the cell
    	// modifier, in the same order as the editors returned by createCellEditors.
    	fParameterTableViewer.setColumnProperties(new String[]{"1","2","3"});
    	CellEditor[] editors = createCellEditors();
    	fParameterTableViewer.setCellEditors(editors);
    	// The modifier receives this section, so edits to cells go through the section's context.
    	fModifier = new ParameterValueCellModifier(this);
    	fParameterTableViewer.setCellModifier(fModifier);
    	
    	// Import flow: pick a job in a wizard, then rebuild the parameter list from that job.
    	fImportParameter.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				JobSelectionWizard wizard = new JobSelectionWizard();
				// The dialog is opened on a new Shell, unlike the edit buttons, which use the
				// active workbench window's shell.
				WizardDialog dialog = new OkWizardDialog(new Shell(), wizard);
				dialog.create();
				dialog.open();
				// Any return code other than CANCEL counts as confirmed; a null job from the
				// wizard leaves the parameters unchanged.
				if( dialog.getReturnCode() != WizardDialog.CANCEL ){
					DataStageJob job = wizard.getJob();
					if( job != null ){
						fillParameterTable(job);
					}
				}
			}});
    	
    	addHyperLinkListeners();
    	addEditButtonListeners();
	}
	
	/**
	 * One listener instance serves all five links; it finds out which field was clicked by
	 * comparing the event source with each link field.
	 */
	private void addHyperLinkListeners(){
		IHyperlinkListener listener = new IHyperlinkListener(){

			public void linkEntered(HyperlinkEvent e) {}
			public void linkExited(HyperlinkEvent e) {}

			// Finds the clicked link's variable access on the statement, looks up the named BPEL
			// variable in the process, and selects that variable's edit part in the editor.
			public void linkActivated(HyperlinkEvent e) {
				TDsJobStatement statement = (TDsJobStatement)getInputStatement();
				TVariableAccess access = null;
				if( e.getSource().equals(fServerLink) ){
					access = statement.getServer();
				}
				else if( e.getSource().equals(fUserLink) ){
					access = statement.getUser();
				}
				else if( e.getSource().equals(fPasswordLink) ){
					access = statement.getPassword();
				}
				else if( e.getSource().equals(fProjectLink) ){
					access = statement.getProject();
				}
				else if( e.getSource().equals(fJobLink) ){
					access = statement.getJob();
				}
				// access is null when the statement has no value for that field, and nothing
				// happens in that case; the same holds when no process variable has that name.
				if( access != null ){
					BPELVariable var = DmaUIUtil.getVariableForName(getProcess(), access.getVariable());
					if( var != null ){
						EditPart part = null;
						// The graphical viewer's edit part registry maps model objects to their
						// edit parts; a variable that has no part there gets one built by the
						// viewer's edit part factory with the process part as parent.
						Object key = getBPELEditor().getGraphicalViewer().getEditPartRegistry().get(var);
						if( key != null ){
							part = (EditPart)key;
						}
						else{
							// we have to cheat and create an edit part for this variable
							EditPart processPart = (EditPart)getBPELEditor().getGraphicalViewer().getEditPartRegistry().get(getProcess());
							part = getBPELEditor().getGraphicalViewer().getEditPartFactory().createEditPart(processPart, var);
						}
						getBPELEditor().selectModelObject(part);
					}
				}
			}};
		fServerLink.addHyperlinkListener(listener);
		fUserLink.addHyperlinkListener(listener);
		fPasswordLink.addHyperlinkListener(listener);
		fProjectLink.addHyperlinkListener(listener);
		fJobLink.addHyperlinkListener(listener);
	}
	
	/**
	 * One shared listener for all five edit buttons, which also tells them apart by comparing the
	 * event source with each button field.
	 */
	private void addEditButtonListeners(){
		SelectionListener listener = new SelectionListener(){
			public void widgetSelected(SelectionEvent e) {
				VariablePartSelection selection = new VariablePartSelection();
				TDsJobStatement statement = (TDsJobStatement)getInputStatement();
				TVariableAccess access = null;
				if( e.getSource().equals(fEditServer) ){
					access = statement.getServer();
				}
				else if( e.getSource().equals(fEditUser) ){
					access = statement.getUser();
				}
				else if( e.getSource().equals(fEditPassword) ){
					access = statement.getPassword();
				}
				else if( e.getSource().equals(fEditProject) ){
					access = statement.getProject();
				}
				else if( e.getSource().equals(fEditJob) ){
					access = statement.getJob();
				}
				// Pre-fills the wizard with the field's current variable, part and query; a field
				// with no value opens the wizard with an empty selection.
				if( access != null ){
					selection.setVariable(access.getVariable());
					selection.setPart(access.getPart());
					selection.setQuery(access.getQuery());
				}
				VariablePartWizard wizard = new VariablePartWizard(getInputStatement());
				wizard.initializeSelection(selection);
				// The wizard opens on the active workbench window's shell; any result other than
				// CANCEL is applied.
				if( DmaUIUtil.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard) != WizardDialog.CANCEL ){
					// A new TVariableAccess is built from the wizard selection and handed to the
					// command, rather than changing the access object the statement already holds.
					TVariableAccess newAccess = DmaFactory.eINSTANCE.createTVariableAccess();
					newAccess.setVariable(wizard.getSelection().getVariable());
					newAccess.setPart(wizard.getSelection().getPart());
					newAccess.setQuery(wizard.getSelection().getQuery());
					SetVariableAccessForDataStageJobCommand cmd = null;
					Hyperlink link = null;
					// The source is checked a second time to choose the matching set command and
					// the link whose text must change.
					if( e.getSource().equals(fEditServer) ){
						cmd = new SetServerForDataStageJobStatementCommand(statement, newAccess);
						link = fServerLink;
					}
					else if( e.getSource().equals(fEditUser) ){
						cmd = new SetUserForDataStageJobStatementCommand(statement, newAccess);
						link = fUserLink;
					}
					else if( e.getSource().equals(fEditPassword) ){
						cmd = new SetPasswordForDataStageJobStatementCommand(statement, newAccess);
						link = fPasswordLink;
					}
					else if( e.getSource().equals(fEditProject) ){
						cmd = new SetProjectForDataStageJobStatementCommand(statement, newAccess);
						link = fProjectLink;
					}
					else if( e.getSource().equals(fEditJob) ){
						cmd = new SetJobForDataStageJobStatementCommand(statement, newAccess);
						link = fJobLink;
					}
					if( cmd != null ){
						// The command runs through the command framework after
						// wrapInShowContextCommand wraps it; then the link text is updated
						// directly from newAccess instead of calling a full refresh.
						getCommandFramework().execute(wrapInShowContextCommand(cmd));
						link.setText(DmaUIUtil.getVariableAccessString(newAccess));
						//make sure the parent changes size
						link.getParent().layout();
					}
				}
			}
			public void widgetDefaultSelected(SelectionEvent e) {}};
		fEditServer.addSelectionListener(listener);
		fEditUser.addSelectionListener(listener);
		fEditPassword.addSelectionListener(listener);
		fEditProject.addSelectionListener(listener);
		fEditJob.addSelectionListener(listener);
	}
	
	/**
	 * Returns editors by column index: 0 name, 1 value, 2 description, matching the column
	 * property order set on the viewer.
	 */
	private CellEditor[] createCellEditors(){
		CellEditor[] ret = new CellEditor[3];
		ret[0] = new TextCellEditor(fParameterTable);
		fCellEditor = new ParameterValueCellEditor(fParameterTable);
		// fParameterTableViewer is already assigned when this runs, because createStatementClient
		// creates the viewer before it calls this method.
		fCellEditor.addListener(new ICellEditorListener(){
			public void applyEditorValue() {
				// After a value is applied the viewer input is set to the statement again, so
				// every row is read back from the model.
				fParameterTableViewer.setInput((TDsJobStatement)getInputStatement());
			}
			public void cancelEditor() {}
			public void editorValueChanged(boolean oldValidState, boolean newValidState) {}
		});
		ret[1] = fCellEditor;
		ret[2] = new TextCellEditor(fParameterTable);
		return ret;
	}
	
	@Override
	protected void basicSetInput(EObject newElement) {
		// fCellEditor must already exist here, so this relies on createStatementClient having run
		// before any input is set.
		super.basicSetInput(newElement);
		// the variable part wizard of the value column browses the variables of the statement's process
		fCellEditor.setInput(getInputStatement());
	}
	
	@Override
	protected String getDescriptionLabel() {
		return Messages.getString("DataStageJobStatementSection.Description_Label");
	}
	
	/**
	 * Replaces all parameters of the input statement with those of the chosen job. Only names and
	 * descriptions are copied, so values typed for earlier parameters are not carried over. For
	 * example, a statement with 2 parameters and a job with 3 gives a compound command of 2 remove
	 * commands and 1 add command that carries 3 new parameters; a job with no parameters leaves
	 * the statement with none.
	 */
	protected void fillParameterTable(DataStageJob job){
		TDsJobStatement inputStatement = (TDsJobStatement)getInputStatement();
		// remove all of the previous parameters
		CompoundCommand cmd = new CompoundCommand();
		// Remove commands are only collected during this loop and run later, so the statement's
		// parameter list is not changed while it is being iterated.
		for( Iterator it = inputStatement.getParameter().iterator(); it.hasNext(); ){
			TDsJobParameter param = (TDsJobParameter)it.next();
			cmd.add(new RemoveParameterFromDataStageJobCommand(inputStatement, param));
		}
		// now add all of the new parameters
		List jobParams = job.getParameters();
		List newParams = new ArrayList();
		// New parameters follow the order of job.getParameters(), which becomes the row order in
		// the table.
		for( Iterator it = jobParams.iterator(); it.hasNext(); ){
			TDsJobParameter param = DmaFactory.eINSTANCE.createTDsJobParameter();
			JobParameter jobParam = (JobParameter)it.next();
			param.setName(jobParam.getParameterName());
			param.setDescription(jobParam.getDescription());
			newParams.add(param);
		}
		// Putting all removals and the addition in one CompoundCommand lets them run as a single
		// execution through the command framework.
		cmd.add(new AddParametersToDataStageJobCommand(inputStatement, newParams));
		// null the cell modifier so that we don't get asked about this while
		// we are changing all of its parameters
		fParameterTableViewer.setCellModifier(null);
		// execute the command
		getCommandFramework().execute(wrapInShowContextCommand(cmd));
		// set the parameters in the table
		refresh();
		// restore the modifier
		fParameterTableViewer.setCellModifier(fModifier);
	}
	
	@Override
	public void refresh() {
		// The base class refreshes first; then the table input, the link texts and the layout are
		// updated from the current statement.
		super.refresh();
		TDsJobStatement statement = (TDsJobStatement)getInputStatement();
		fParameterTableViewer.setInput(statement);
		setLinkTexts();
		// layout(true) recalculates the children's sizes, because new link texts can change how
		// wide the links are.
		fParentComposite.layout(true);
	}
	
	/**
	 * Writes the five variable-access fields of the statement into their links, in the same order
	 * as the rows on screen.
	 */
	private void setLinkTexts(){
		TDsJobStatement statement = (TDsJobStatement)getInputStatement();
		setLinkText(fServerLink, statement.getServer());
		setLinkText(fUserLink, statement.getUser());
		setLinkText(fPasswordLink, statement.getPassword());
		setLinkText(fProjectLink, statement.getProject());
		setLinkText(fJobLink, statement.getJob());
	}
	
	/**
	 * A null access shows the no-value placeholder; otherwise the text comes from
	 * DmaUIUtil.getVariableAccessString.
	 */
	private void setLinkText(Hyperlink link, TVariableAccess var){
		String text = InfoserverUIConstants.LABEL_TEXT_NO_VALUE;
		if( var != null ){
			text = DmaUIUtil.getVariableAccessString(var);
		}
		// The hyperlink's width follows its text, so its parent must be laid out again after the
		// change.
		link.setText(text);
		//make sure the parent changes size
		link.getParent().layout();
	}
}
