/*
 * Builds a property section for editing a retrieve-set statement: a source tree of set-reference
 * variables, a target tree of set-typed variables, two labels that echo the current choices, a
 * button that adds a new set variable, and a collapsible embedded SQL editor for the source query.
 * Picking a source variable writes the variable and a default query into the model through
 * commands, asking first when the existing query may hold user edits; target tree changes are
 * written by a change helper that listens to that tree. refresh() reloads both trees from the
 * process, reselects from the model and enables or disables the editor. The fNonUserChange flag
 * and the helper's non-user-change bracket mark these programmatic selections so they are not
 * saved back as user edits.
 */
package com.ibm.is.bpel.ui.properties;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TPreparationValues;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSetSource;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSetStatement;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSetTarget;
import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.etools.wsdl.Part;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.commands.SetMaterializationSourceCommand;
import com.ibm.is.bpel.ui.commands.SetQueryForRetrieveSourceCommand;
import com.ibm.is.bpel.ui.commands.SetVariableForRetrieveSourceCommand;
import com.ibm.is.bpel.ui.statementeditor.EmbeddedSqlEditorControls;
import com.ibm.is.bpel.ui.util.II4BPELVariableTreeContentProvider;
import com.ibm.is.bpel.ui.util.TypeFilter;
import com.ibm.is.bpel.ui.wizards.VariablePartSelection;
import com.ibm.wbit.bpel.BPELFactory;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.ui.commands.AddVariableCommand;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.wbit.bpel.ui.util.MultiObjectAdapter;
import com.ibm.wbit.visual.utils.details.ChangeHelper;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;
import com.ibm.wbit.visual.utils.tree.provider.ModelTreeLabelProvider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * The Properties property section implementation for the retrieve set statement.
 * 
 */
public class RetrieveSetStatementSection extends StatementPropertySection {

	/**
	 * Copyright declaration
	 */
	public static final String COPYRIGHT = 
	"\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n" + 
	"\u00A9" + " Copyright Sample Vendor 2006 - All Rights Reserved.\n" +
	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n";
	
	private Tree fSourceTree;
	private Tree fTargetTree;
	private TreeViewer fSourceViewer;
	private TreeViewer fTargetViewer;
	private II4BPELVariableTreeContentProvider fProviderForSource;
	private II4BPELVariableTreeContentProvider fProviderForTarget;
	/**
	 * Created in createChangeHelpers and registered on the target tree in createTargetControls; it
	 * turns target-tree selections into model changes, so the target tree has no other write path
	 * here.
	 */
	private ChangeHelper fChangeHelperForTargetTree;	
	private Button fNewButton;
	/**
	 * Filled by updateSourceLabel with "variable" or "variable/part" from the current source-tree
	 * selection.
	 */
	private Label fSourceValue;
	private Label fTargetValue;
	private EmbeddedSqlEditorControls fEditorControls;
	/**
	 * True while this section sets the source-tree selection itself; the selection listener
	 * returns at once in that state, so reselecting from the model does not rewrite the model or
	 * prompt the user.
	 */
	private boolean fNonUserChange;
	private Section fQuerySection;
	/**
	 * Compared with the editor's current query to tell whether the query is still the untouched
	 * default; it mirrors the two text pieces and the set-reference display name that
	 * createDefaultBody writes.
	 */
	private static final String DEFAULT_QUERY = "SELECT * FROM #" + //$NON-NLS-1$
		Messages.getString("RetrieveSetStatementSection.DefaultSetRefDisplayName") + //$NON-NLS-1$
		"# WHERE 0=0";  //$NON-NLS-1$
	
	/**
	 * Creates the client area of the section.
	 */
    protected void createStatementClient(Composite parent) {
    		
        // Must run before createTargetControls, which calls startListeningTo on this helper; with
        // the field still null that call would fail.
        createChangeHelpers();
  				
 		// Create all the composites
 		Composite container = createFlatFormComposite(parent);
 		
 		// bigtop holds the label row (top) above two tree columns (bottom on the left, right on
 		// the right); the query composite sits below bigtop in the same container.
 		Composite bigtop = createFlatFormComposite(container);
 		Composite top = createFlatFormComposite(bigtop);
 		Composite bottom = createFlatFormComposite(bigtop);
 		Composite right = createFlatFormComposite(bigtop);
 		
 		Composite query = wf.createComposite(container);
 		query.setLayout(new FillLayout());
 		
		// Now layout the attacheemnts
		FlatFormData ffd = null;

		// Set the layout for the bigtop container
		ffd = new FlatFormData();
		ffd.left   = new FlatFormAttachment(0, 0);
		ffd.top    = new FlatFormAttachment(0, 0);
		ffd.right  = new FlatFormAttachment(100, 0);
		// bigtop ends 4 pixels above the query composite, so the trees take whatever height the
		// query section leaves.
		ffd.bottom  = new FlatFormAttachment(query, -4);
		bigtop.setLayoutData(ffd);
		
		// Now for the top child container
		ffd = new FlatFormData();
		ffd.left   = new FlatFormAttachment(0, 0);
		ffd.right = new FlatFormAttachment(100, 0);
		ffd.top    = new FlatFormAttachment(0,0);
		top.setLayoutData(ffd);		

		// Now for the query section
		ffd = new FlatFormData();
		ffd.left   = new FlatFormAttachment(0, 0);
		ffd.right = new FlatFormAttachment(100, 0);
		// The query composite is pinned to the bottom edge and has no top attachment, so its
		// height comes from its content, and it grows when the twistie expands.
		ffd.bottom = new FlatFormAttachment(100, 0);
		query.setLayoutData(ffd);		
		
		// Now for the left child
		ffd = new FlatFormData();
		ffd.left   = new FlatFormAttachment(0, 0);
		ffd.top    = new FlatFormAttachment(top, 4);
		// The left column ends 5 pixels before the 50% line and the right one starts 5 pixels
		// after it, leaving a 10-pixel gap between the trees.
		ffd.right	= new FlatFormAttachment(50, -5);
		ffd.bottom = new FlatFormAttachment(100, 0);
		bottom.setLayoutData(ffd);

		// Now for the right child
		ffd = new FlatFormData();
		ffd.left   = new FlatFormAttachment(50, 5);
		ffd.top    = new FlatFormAttachment(top, 4);
		ffd.right  = new FlatFormAttachment(100, 0);
		ffd.bottom  = new FlatFormAttachment(100, 0);
		right.setLayoutData(ffd);
		
		// Create the controls.
		createLabelControls(top);		
 		createSourceControls(bottom);
 		createTargetControls(right);		
		createQueryControls(query);
		
		// Listeners
		createButtonListener();
		// Listeners go on fSourceViewer and fTargetViewer, which exist only after the source and
		// target controls were created above.
		createSelectionListeners();
				
	   // Context help
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.is.bpel.ui.PropertySections_RetrieveSet"); //$NON-NLS-1$
		PlatformUI.getWorkbench().getHelpSystem().setHelp(query, "com.ibm.is.bpel.ui.PropertySections_RetrieveSet_Query"); //$NON-NLS-1$
	}
	
	/**
	 * Creates the Labels for the description of the Source and Target
	 */
	private void createLabelControls(Composite parent) {
		Label sourceLabel = getWidgetFactory().createLabel(parent, Messages.getString("RetrieveSetStatementSection.Source_Label")); //$NON-NLS-1$
		// Created empty; updateSourceLabel and updateTargetLabel set the text later.
		fSourceValue = wf.createLabel(parent, ""); //$NON-NLS-1$
		Label targetLabel = getWidgetFactory().createLabel(parent, Messages.getString("RetrieveSetStatementSection.Target_Label")); //$NON-NLS-1$
	    fTargetValue = wf.createLabel(parent, ""); //$NON-NLS-1$
	    fNewButton = getWidgetFactory().createButton(parent, Messages.getString("RetrieveSetStatementSection.New_Variable_Button_Text"), SWT.PUSH);
		fNewButton.setToolTipText(Messages.getString("RetrieveSetStatementSection.New_Variable_Button_Tool_Tip"));

	    
	    // Get the layout correct.
	    FlatFormData ffd = null;
	    
		// The Source Label	    
	    ffd = new FlatFormData();
	    ffd.left = new FlatFormAttachment(0,0);
	    ffd.top = new FlatFormAttachment(0,6);
	    sourceLabel.setLayoutData(ffd);
	    
	    
	    ffd = new FlatFormData();	    
	    ffd.left = new FlatFormAttachment(sourceLabel, 5);
	    ffd.top = new FlatFormAttachment(0,6);
	    fSourceValue.setLayoutData(ffd);
	    
		// The Target Label
	    ffd = new FlatFormData();
	    // Starts at the 50% line plus 5, the same attachment as the right tree column, so the
	    // target caption lines up over the target tree.
	    ffd.left = new FlatFormAttachment(50,5);
	    ffd.top = new FlatFormAttachment(0,6);
	    targetLabel.setLayoutData(ffd);


	    ffd = new FlatFormData();
	    ffd.left = new FlatFormAttachment(targetLabel,5);
	    ffd.top = new FlatFormAttachment(0,6);
	    fTargetValue.setLayoutData(ffd);
	    
	    // The Button	    
	    ffd = new FlatFormData();
	    // Right-aligned in the label row at the top edge.
	    ffd.right = new FlatFormAttachment(100, 0);
	    ffd.top = new FlatFormAttachment(0, 0);
	    ffd.width = BPELUtil.calculateButtonWidth(fNewButton, 60);
	    fNewButton.setLayoutData(ffd);	    
	} // createLabelControls
	
	/**
	 * Create the query controls
	 * 
	 * @param parent
	 */
	private void createQueryControls(Composite parent) {
		// TWISTIE makes the section collapsible; refreshEditor collapses it while disabled and
		// getUserContext saves whether it is expanded.
		int options = Section.TITLE_BAR | Section.DESCRIPTION | Section.FOCUS_TITLE | Section.TWISTIE;
			
		fQuerySection = wf.createSection(parent, options);
		fQuerySection.setEnabled(true);
		fQuerySection.setText(Messages.getString("RetrieveSetStatementSection.QuerySectionLabel"));
		fQuerySection.setDescription(Messages.getString("RetrieveSetStatementSection.QuerySectionDescription"));
		
		Composite editorClient = wf.createComposite(fQuerySection);		
		editorClient.setLayout(new FillLayout());
		// Anonymous subclass routes the editor's commands through this section's
		// wrapInShowContextCommand and tells it the SQL lives in the body feature of
		// TRetrieveSetSource.
		fEditorControls = new EmbeddedSqlEditorControls(getCommandFramework(), wf) {

			protected Command wrapInShowContextCommand(Command command) {
				return RetrieveSetStatementSection.this.wrapInShowContextCommand(command);
			} // wrapInShowContextCommand
						
			protected EStructuralFeature getBodyFeature() {
				return DmaPackage.eINSTANCE.getTRetrieveSetSource_Body();
			} // getBodyFeature
		}; // EmbeddedSqlEditorControls
		fEditorControls.createControls(editorClient);
		// Switches off the set-reference lifecycle display and output parameters in the embedded
		// editor.
		fEditorControls.showSetRefLifeCycle(false);
		fEditorControls.allowOutputParameter(false);
		// The editor composite becomes the section's client, so collapsing the section hides the
		// whole editor.
		fQuerySection.setClient(editorClient);
 	} // createQueryControls
	
	/**
	 * Creates the controls for the "Target" column with the tree.
	 */
	private void createTargetControls(Composite parent) {
		fTargetTree = getWidgetFactory().createTree(parent, SWT.NONE);
		fTargetTree.setToolTipText(Messages.getString("RetrieveSetStatementSection.TargetListToolTip"));
		
		// Attach the FormData - simple grid layout
 		FlatFormData ffd = new FlatFormData();
		ffd.left   = new FlatFormAttachment(0, 0);
		ffd.top    = new FlatFormAttachment(0, 0);
		ffd.bottom = new FlatFormAttachment(100,0);
		ffd.right  = new FlatFormAttachment(100, 0);
		fTargetTree.setLayoutData(ffd);
	
	    // Attach the tree widget to the viewer and attach the required content/label providers.
	    fTargetViewer = new TreeViewer(fTargetTree);
	  	fProviderForTarget = new II4BPELVariableTreeContentProvider(false, false, true);	    
	    fTargetViewer.setContentProvider(fProviderForTarget);
	    fTargetViewer.setLabelProvider(new ModelTreeLabelProvider());	 // just use the default   
	    fTargetViewer.addFilter( new TypeFilter(InfoserverUIConstants.SET_QUALIFIER, false));
	    // The statement is only the first input; refresh() replaces it with the process.
	    fTargetViewer.setInput(getInputStatement());
	    
	    // The helper is registered only on the target tree; source-tree changes are handled by the
	    // selection listener instead.
	    fChangeHelperForTargetTree.startListeningTo(fTargetTree);		
	} // createTargetControls
	
	
	 /**
	  * Creates the controls for the "Source" column with the tree.
	  */
	private void createSourceControls(Composite parent) {
		fSourceTree = getWidgetFactory().createTree(parent, SWT.NONE);
		fSourceTree.setToolTipText(Messages.getString("RetrieveSetStatementSection.SourceList_ToolTip"));
		
		// Attach the FormData - simple grid layout
 		FlatFormData ffd = new FlatFormData();
		ffd.left   = new FlatFormAttachment(0, 0);
		ffd.top    = new FlatFormAttachment(0, 0);
		ffd.bottom = new FlatFormAttachment(100,0);
		ffd.right  = new FlatFormAttachment(100, 0);
		fSourceTree.setLayoutData(ffd);
	
	    // Attach the tree widget to the viewer and attach the required content/label providers.
	    fSourceViewer = new TreeViewer(fSourceTree);
	  	fProviderForSource = new II4BPELVariableTreeContentProvider(false, false, true);	    
	    fSourceViewer.setContentProvider(fProviderForSource);
	    fSourceViewer.setLabelProvider(new ModelTreeLabelProvider());	 // just use the default   
	    // Filtered by the set-reference qualifier, unlike the target tree, so source and target
	    // offer variables of different types.
	    fSourceViewer.addFilter( new TypeFilter(InfoserverUIConstants.SET_REFERENCE_QUALIFIER, false));
	    fSourceViewer.setInput(getInputStatement());
	    
	} // createSourceControls

	/**
	 * Listen to selections changed events in the trees.
	 */
	private void createSelectionListeners() {
		// One listener serves both viewers and dispatches on the event source.
		ISelectionChangedListener listener = new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				Object source = event.getSource();
				
				// Check which viewer fired the event,
				// first the source one.
				if (source == fSourceViewer )  {
					
					// Skips selections made by updateVariablePartSelectionsSource or by refresh()
					// resetting the input.
					if (fNonUserChange)return;				

					IStructuredSelection selection = (IStructuredSelection)fSourceViewer.getSelection();
					BPELVariable variable = (BPELVariable)fProviderForSource.getSelectedVariableObject(selection);
					// varName stays null when the selection yields no variable, and is then
					// written into the model as is.
					String varName = null;
					if (variable != null) {
					   varName = variable.getName();
					} // if
					
					TRetrieveSetStatement inp = (TRetrieveSetStatement)getInputStatement();
					TRetrieveSetSource from = inp.getFrom();
					// No source yet: a new source with the variable and a default query is set in
					// one command, with no prompt since no query can be lost.
					if (from == null) {
						from = DmaFactory.eINSTANCE.createTRetrieveSetSource();
						from.setVariable(varName);
						from.setBody(createDefaultBody(varName));						
						SetMaterializationSourceCommand cmd = new SetMaterializationSourceCommand(inp, from);
						getCommandFramework().execute(wrapInShowContextCommand(cmd));
					} else {
						// check true means the user must confirm. It is set when the body is
						// missing, or the query text differs from DEFAULT_QUERY, or the default
						// text's single set reference does not name the current source variable.
						// Example: source variable orders, default text, one set reference to
						// orders gives no prompt; a reference to items prompts.
						boolean check = false;
						// Ask the user before overriding the embedded query.
						if (from.getBody() == null) check = true;
						if ( ! check ) {
							String query = fEditorControls.getQuery();
    						if (! DEFAULT_QUERY.equals(query)) {
    							check = true;
    						}
    						else {
		    					// Let's see if the user is really sure.
		    					String v = from.getVariable();
		    					// The body is known to be non-null here, because a null body has
		    					// already set check.
		    					List l = from.getBody().getSetReference();
		    					check = true;
		    					if (l.size() == 1) {
		    						TInputSetReference setRef  = (TInputSetReference) l.get(0);
		    						if (setRef != null && setRef.getVariable() != null
		    							&& setRef.getVariable().equals(v)) {
		    						  check = false;
		    					    }
		    					}
    						}
						}
						
						if (check) {
							// Warn
							MessageDialog dlg = new MessageDialog(PlatformUI.getWorkbench().
							getActiveWorkbenchWindow().getShell(),
							Messages.getString("RetrieveSetStatementSection.ChangeSourceDialogTitle"),
						    null,
						    Messages.getString("RetrieveSetStatementSection.ChangeSourceDialogMessage"),
						    MessageDialog.QUESTION,
						    new String[]{IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL},
						    0);
							dlg.create();
							dlg.open();
							int rc = dlg.getReturnCode();
							// Cancel: reselect the source from the unchanged model so the tree
							// again matches it; that method raises fNonUserChange, so the
							// reselection does not come back through this branch.
							if (rc != Window.OK) {
								// Restore the selection and don't change anything.
								updateVariablePartSelectionsSource();
								return;
							}
						}
						
						
						// Adjust the query
						TSqlBody body = createDefaultBody(varName);						
						// Variable and query change are grouped so a single undo restores both.
						CompoundCommand cmd = new CompoundCommand();
						cmd.setLabel(Messages.getString("RetrieveSetStatementSection.SetSourceCommandLabel")); //$NON-NLS-1$
						cmd.add(new SetVariableForRetrieveSourceCommand(from, varName));
						cmd.add(new SetQueryForRetrieveSourceCommand(from, body));
						getCommandFramework().execute(wrapInShowContextCommand(cmd));
					} // if
					// Rebinds the editor to the updated source, or disables it when the source has
					// no variable.
					refreshEditor();

					updateSourceLabel();
				}

				// now the target one.
				if (source == fTargetViewer) {
					// The target branch only refreshes the label; the model write comes from the
					// target change helper.
					updateTargetLabel();	
				}
			}
		};

			fSourceViewer.addSelectionChangedListener(listener);
			fTargetViewer.addSelectionChangedListener(listener);
		}
		
	/**
	 * Refresh the Embedded SQL Editor.  We need to make sure it has a sane input
	 * or disable it as a whole.
	 * 
	 */
	private void refreshEditor() {
		// The editor is enabled only when the statement has a source naming a variable; only then
		// does it get new input.
		boolean enabled = false;
		TRetrieveSetStatement statement = (TRetrieveSetStatement)getInputStatement();
		
		if (statement.getFrom() != null) {
			if (statement.getFrom().getVariable() != null) {
				enabled = true;
				fEditorControls.setInput(getInputStatement(), statement.getFrom());
			} // if
		} // if
		fQuerySection.setEnabled(enabled);
		if (! enabled) {
			// A disabled section is also collapsed so an empty editor is not left open.
			fQuerySection.setExpanded(false);
		}

	}
	
	/**
	 * Create the default body.
	 * @param varName
	 * @return TSqlBody
	 */	
	protected TSqlBody createDefaultBody(String varName) {
		TSqlBody body = DmaFactory.eINSTANCE.createTSqlBody();
		// The body's mixed feature map holds text and elements in document order, so the three
		// entries below form the query text "SELECT * FROM ", the set reference, then " WHERE
		// 0=0".
		FeatureMap fm = body.getMixed();
							
		TInputSetReference setRef = DmaFactory.eINSTANCE.createTInputSetReference();
		setRef.setDisplayName(Messages.getString("RetrieveSetStatementSection.DefaultSetRefDisplayName")); //$NON-NLS-1$
		// With a null varName the set reference is created without a variable.
		setRef.setVariable(varName);
		// Cleanup settings are left unset and preparation is NO_LITERAL for the default reference.
		setRef.unsetCleanupScope();
		setRef.unsetCleanup();
		setRef.setPreparation(TPreparationValues.NO_LITERAL);
		fm.add(FeatureMapUtil.createEntry(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_CDATA(),
				"SELECT * FROM ")); //$NON-NLS-1$
		fm.add(FeatureMapUtil.createEntry(DmaPackage.eINSTANCE.getTSqlBody_SetReference(),setRef));
		fm.add(FeatureMapUtil.createEntry(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_CDATA(),
		" WHERE 0=0")); //$NON-NLS-1$							
		return body;
	}
	
	/**
	 * This method will add a listener to the "New" button that
	 * asks for a name and adds a new set variable to the process.
	 */
	private void createButtonListener() {
		// Follows the JFace convention: null accepts the name, any string is shown as the error
		// and blocks OK. Empty names get the same "already exists" message.
		final IInputValidator checker =  new IInputValidator(){
			public String isValid(String proposedName) {
				if (isNameValid(proposedName)) return null; 
				return Messages.getString("RetrieveSetStatementSection.Variable_Name_Already_Exists_Message");
			}
		};
		fNewButton.addSelectionListener(new SelectionListener() {			

			public void widgetSelected(SelectionEvent event) {
				
				// Prefilled with a free name from getVariableName; the validator checks each edit
				// the user makes.
				InputDialog dialog = new InputDialog(new Shell(), Messages
						.getString("RetrieveSetStatementSection.New_Variable_Dialog_Title"), //$NON-NLS-1$
						Messages
								.getString("RetrieveSetStatementSection.New_Variable_Dialog_Message"), //$NON-NLS-1$
						getVariableName(), checker);
						dialog.create();
						
						PlatformUI.getWorkbench().getHelpSystem().setHelp(dialog.getShell(), "com.ibm.is.bpel.ui.WizardPages_NewTargetVar"); //$NON-NLS-1$
						
						dialog.open();

						int returncode = dialog.getReturnCode();

						// Nothing is added unless the dialog closed with OK, and the validator has
						// then accepted the name.
						if (returncode == Window.OK) {
							String varName = dialog.getValue();
							BPELVariable var = BPELFactory.eINSTANCE
									.createBPELVariable();
							var.setName(varName);

						// Hard-coded Set Type
						  XSDTypeDefinition setType = XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
						  setType.setName(InfoserverUIConstants.SET_QUALIFIER.getLocalPart());
						  setType.setTargetNamespace(InfoserverUIConstants.SET_QUALIFIER.getNamespaceURI());
						  var.setType(setType);

						 // Added through the command framework so the addition is undoable.
						 getCommandFramework().execute(
									wrapInShowContextCommand(new AddVariableCommand(getProcess(),
											var)));
						}
					}

			public void widgetDefaultSelected(SelectionEvent event) {
			}
		});
	}

	/**
	 * This method will return what is considered to be a valid
	 * variable name for a new variable.
	 * @return String
	 */
	protected String getVariableName() {
		// The base name is the prefix plus the selected source variable's name, or a fixed default
		// when nothing is selected. Example: with source orders and 3 existing variables, it tries
		// the base, then base0, base1, base2, and finally returns base4 without checking it.
		String value = "";
		String prefix = "";
				
		IStructuredSelection sel = (IStructuredSelection)fSourceViewer.getSelection();
		BPELVariable var = (BPELVariable)fProviderForSource.getSelectedVariableObject(sel);

		if (var != null) {
			prefix = Messages
			.getString("RetrieveSetStatementSection.New_Variable_Prefix");
			value = prefix + var.getName();
		} else {
		    value = Messages.getString("RetrieveSetStatementSection.New_Variable_Name");
		}
		
		// Captured only for its size, which bounds the numbered attempts and sets the fallback
		// suffix.
		List vars = getProcess().getVariables().getChildren();
		if (isNameValid(value)) return value;
		
		for (int i = 0; i < vars.size(); i++) {
			if (isNameValid(value +  Integer.toString(i))) return value+ Integer.toString(i);
		}
	
		// default to new variable name with an index that is the number of entries in the variable list plus one;

		return value + Integer.toString(vars.size() + 1);
	}

	/**
	 * This method will return whether the proposed name that is passed in
	 * is a valid name for a new variable.
	 * @param proposed
	 * @return boolean
	 */
	private boolean isNameValid(String proposed) {
		// null and empty names are rejected; any other name is accepted only if no existing
		// variable has exactly that name, compared case-sensitively.
		if (proposed != null && !proposed.equals("")) {

			List vars = getProcess().getVariables().getChildren();
			for (Iterator itr = vars.iterator(); itr.hasNext();) {
				BPELVariable var = (BPELVariable) itr.next();
				if (var.getName().equals(proposed))
					return false;
			}
			return true;

		}
		return false;
	}	
		
	/**
	 * Create any change helpers we need
	 */
	protected void createChangeHelpers() {
        // The helper gets this section and the editor's command framework, through which it runs
        // its commands.
        fChangeHelperForTargetTree = new RetrieveSetTargetChangeHelper(this, getBPELEditor().getCommandFramework());
	} // createChangeHelper
  
	/**
	 * Get the target for the materialization
	 * @return TRetrieveSetTarget
	 */
	protected TRetrieveSetTarget getMaterializationTo() {
      	// Builds a new, detached target from the current tree selection rather than reading the
      	// model; variable and part are set only when they are selected, and part is filled only
      	// for message-typed variables.
      	TRetrieveSetTarget to = DmaFactory.eINSTANCE.createTRetrieveSetTarget();
		IStructuredSelection sel = (IStructuredSelection)fTargetViewer.getSelection();
		BPELVariable var = (BPELVariable)fProviderForTarget.getSelectedVariableObject(sel);

		if (var != null ) {
			to.setVariable(var.getName());
		}

		// Get the selected part selection (for message-typed variables)
		Part part = (Part)fProviderForTarget.getSelectedPartObject(sel);
		if (part != null) {
		  to.setPart(part.getName());
		}				
 	  return to;
	} // getMaterializationTo
	
	/**
	 * @return TRetrieveSetSource
	 */
	protected TRetrieveSetSource getMaterializationFrom() {
	  // Same as getMaterializationTo for the source tree: a fresh object reflecting the selection,
	  // not the model.
	  TRetrieveSetSource from = DmaFactory.eINSTANCE.createTRetrieveSetSource();
	  
	  IStructuredSelection sel = (IStructuredSelection)fSourceViewer.getSelection();
	  BPELVariable var = (BPELVariable)fProviderForSource.getSelectedVariableObject(sel);
	  if (var != null ) {
	  	from.setVariable(var.getName());
	  }
	  // Get the selected part selection (for message-typed variables)
	  Part part = (Part)fProviderForSource.getSelectedPartObject(sel);
	  if (part != null) {
	     from.setPart(part.getName());
	  }
	  
	  return from;
	} // getMaterializationFrom
	
	public void refresh() {
		super.refresh();
		// Mark this as a non-user input
		fNonUserChange = true;
		fChangeHelperForTargetTree.startNonUserChange();	
						
		// The input for variables and properties
		fTargetViewer.setInput(getProcess());
		fSourceViewer.setInput(getProcess());
		fNonUserChange = false;
		fChangeHelperForTargetTree.finishNonUserChange();
		
		// Do the selections
		updateVariablePartSelectionsSource();
		updateVariablePartSelectionsTarget();
		refreshEditor();

		// Focus goes to the source tree on each refresh.
		fSourceTree.setFocus();
	} // refresh
	
    public void aboutToBeShown() {
      super.aboutToBeShown();
	  // The embedded editor follows the section's show and hide cycle.
	  fEditorControls.aboutToBeShown();
    } // aboutToBeShown
    
    public void aboutToBeHidden() {
      super.aboutToBeHidden();
      fEditorControls.aboutToBeHidden();
    } // aboutToBeHidden
    
	/**
	 * Update the selections for the variable
	 */
	final void updateVariablePartSelectionsTarget() {

    	TRetrieveSetTarget target = ((TRetrieveSetStatement)getInputStatement()).getTo();
    	// Bracket opened before any selection change so the helper ignores them; both exits below
    	// close it, including the early return.
    	fChangeHelperForTargetTree.startNonUserChange();
    	
		if (target == null) {
	        // No target in the model: clear and collapse the tree so no stale choice remains.
	        fTargetViewer.setSelection(null);
	    	fTargetViewer.collapseAll();
	    	fChangeHelperForTargetTree.finishNonUserChange();
	   	    return;
	    }
     	
	    VariablePartSelection selection = new VariablePartSelection();
      	selection.setVariable(target.getVariable());
      	selection.setPart(target.getPart());	        
		// Expands the tree to the stored variable and part and selects them; the label is then
		// rebuilt from that selection.
		fProviderForTarget.expandAndSelect(getInputStatement(), selection, fTargetViewer);
		updateTargetLabel();
 	    	
    	fChangeHelperForTargetTree.finishNonUserChange();
	} // updateVariablePartSelectionsTarget
	
	
	/**
	 * Update the selections for the variable
	 */
	private void updateVariablePartSelectionsSource() {
		TRetrieveSetStatement inp = (TRetrieveSetStatement)getInputStatement();
	    TRetrieveSetSource source = inp.getFrom();
	    
	    // Mask the changes
	    fNonUserChange = true;
	    
		if (source == null) {
	        fSourceViewer.setSelection(null);
	    	fSourceViewer.collapseAll();
	    	fNonUserChange = false;
	   	    return;
	    }
		VariablePartSelection selection = new VariablePartSelection();
      	selection.setVariable(source.getVariable());
      	selection.setPart(source.getPart());	        
		fProviderForSource.expandAndSelect(getInputStatement(), selection, fSourceViewer);
		updateSourceLabel();

    	fNonUserChange = false;
	} // updateVariablePartSelectionsSource
	
	protected String getDescriptionLabel() {
		return Messages.getString("RetrieveSetStatementSection.Description_Label"); //$NON-NLS-1$
	} // getDescriptionLabel
	
	/**
	 * Update the labels for the source
	 * 
	 */
	final void updateSourceLabel() {
		// Text comes from the tree selection via getMaterializationFrom, not the model. Example:
		// variable orders with part body gives "orders/body", orders alone gives "orders", no
		// selection gives an empty label.
		TRetrieveSetSource source = getMaterializationFrom();
		String value = ""; //$NON-NLS-1$
		if (source != null ) {
			String variable = source.getVariable();
			String part = source.getPart();
			if (variable != null) {
				value = value + variable;
				if (part != null) {
					value = value + "/" + part; //$NON-NLS-1$
				}
			}
		}		
		
		fSourceValue.setText(value);
		// Lays the row out again so the label's size fits its new text.
		fSourceValue.getParent().layout(true);

	} // updateSourceLabel
	
	/**
	 * Update the labels for the target
	 * 
	 */
	final void updateTargetLabel() {
		// Same rule as updateSourceLabel, read from the target tree selection.
		TRetrieveSetTarget target = getMaterializationTo();
		String value = ""; //$NON-NLS-1$

		if (target != null ) {
			String variable = target.getVariable();
			String part = target.getPart();
			if (variable != null) {
				value = value + variable;
				if (part != null) {
					value = value + "/" + part; //$NON-NLS-1$
				}
			}
		}
		
		fTargetValue.setText(value);
		fTargetValue.getParent().layout(true);

	} // updateTargetLabel
	
	protected MultiObjectAdapter[] createAdapters() {
		// A single adapter serves both objects registered in addAllAdapters.
		return new MultiObjectAdapter[]{
			new RetrieveSetStatementSectionAdapter(this)
		};
	} // createAdapters
	
	protected void addAllAdapters() {
		super.addAllAdapters();
		TRetrieveSetStatement inp = (TRetrieveSetStatement)getInputStatement();
		// The adapter watches the statement and the process's variable container, so changes to
		// the statement or to the variable list reach this section.
		adapters[0].addToObject(inp);
		adapters[0].addToObject(getProcess().getVariables());
	} // addAllAdapters
	
	/**
	 * Method-level preservation of state, usually expansion.
	 * @return
	 */
	public Object getUserContext() {
		// Saves only whether the query section is expanded.
		return new Boolean(fQuerySection.isExpanded());
	} // getUserContext
	
	/**
	 * Method-level restore of preserved state.
	 * @param obj
	 */
	public void restoreUserContext(Object obj) {
		// Anything other than a Boolean is ignored, leaving the expansion as it is.
		if (obj instanceof Boolean) {
		  fQuerySection.setExpanded(((Boolean)obj).booleanValue());
		} // if
	} // restoreUserContext	
	
	
} // RetrieveSetStatementSection
