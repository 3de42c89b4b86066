package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TCleanupScopeValues;
import com.ibm.bpe.customactivities.dma.model.TCleanupValues;
import com.ibm.bpe.customactivities.dma.model.TPreparationValues;
import com.ibm.bpe.customactivities.dma.model.TResultSetReference;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippetStatement;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.commands.AddResultSetRefCommand;
import com.ibm.is.bpel.ui.commands.CompoundWizardCommand;
import com.ibm.is.bpel.ui.commands.RemoveResultSetRefCommand;
import com.ibm.is.bpel.ui.commands.SetCleanUpCommand;
import com.ibm.is.bpel.ui.commands.SetCleanUpScopeCommand;
import com.ibm.is.bpel.ui.commands.SetPartForSetRefCommand;
import com.ibm.is.bpel.ui.commands.SetPositionCommand;
import com.ibm.is.bpel.ui.commands.SetPreparationCommand;
import com.ibm.is.bpel.ui.commands.SetVariableForSetRefCommand;
import com.ibm.is.bpel.ui.util.CompoundCommandChangeHelper;
import com.ibm.is.bpel.ui.util.II4BPELVariableTreeContentProvider;
import com.ibm.is.bpel.ui.util.PageCompletListener;
import com.ibm.is.bpel.ui.util.TypeFilter;
import com.ibm.is.bpel.ui.util.VariablePartTree;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.visual.utils.tree.provider.ModelTreeLabelProvider;

import java.math.BigInteger;
import java.text.MessageFormat;
import java.util.List;

import javax.wsdl.Part;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This wizard page contains the controls to
 * all of the things that can currently be changed on
 * a TResultSetReference:
 * Preparation 	- Combo (-list of values) (optional)
 * CleanUp		- Combo (-list of values) (optional)
 * Position		- TextBox				  (optional)
 * VariablePart	- Tree
 */
public class ResultSetReferencesWizardPage extends AbstractCompoundCommandWizardPage {
	
	public static final String COPYRIGHT =
	"\n\nLicensed Material - Property of IBM\n" //$NON-NLS-1$
	+ "5724-I66\n" //$NON-NLS-1$
	+ "\u00A9 Copyright IBM Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
	+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
	+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$
	
	// The current statement we are getting and setting reference information on
	private TSqlSnippetStatement fStatement;
	
	// UI variables
	private Button fNewButton;
	private Button fRemoveButton;
	private Button fLeftArrow;
	private Button fRightArrow;
	//	This is a label that sits directly to the right of the arrows.  It says the position of 
	//  the set ref that is currently selected.
	private Label fSelectionPositionLabel;
	// The rest of the labels that are used to describe controls
	private Label fPrepareLabel;
	private Label fPositionLabel;
	private Label fCleanUpLabel;
	private Label fSeparator;
	private Label fVariablePartLabel;
	//	The controls that appear on the second control composite
	private Combo fPrepareCombo;
	private Combo fCleanUpCombo;
	private Text fPositionText;
	// This is the composite that contains all of the controls at the top of the page
	//	that allow the user to create, select, and remove select references
	private Composite fSelectionComposite;
	
	//	the index of the currently selected setRef
	private int fCurrentIndex;
	
	//	The set reference that the currently selected index delegates to
	private TResultSetReference fCurrentSetReference;
	
	// Change helpers for set reference controls
	private CompoundCommandChangeHelper fCleanupChangeHelper;
	private CompoundCommandChangeHelper fPositionChangeHelper;
	private CompoundCommandChangeHelper fPreparationChangeHelper;	
	private CompoundCommandChangeHelper fVariablePartChangeHelper;	
	
	// tree for selecting a variable and a part
	private VariablePartTree fVariablePartTree;
	
	// Observes when the finish button is enabled for this page
	private ResultSetReferencesCompleteListener fFinishListener;


	
	/**
	 * The constructor for the ResultSetReferencesWizardPage
	 * 
	 * @param pageName the name of this page.
	 */
	protected ResultSetReferencesWizardPage(String pageName, CompoundWizardCommand compoundWizardCommand, EObject input) {
		super(pageName, compoundWizardCommand, input);
		
		setTitle(Messages.getString("ResultSetReferencesWizardPage.Title")); //$NON-NLS-1$
		setDescription(Messages.getString("ResultSetReferencesWizardPage.Description")); //$NON-NLS-1$
	
		setImageDescriptor(UIPlugin.getPlugin().getImageRegistry().
				getDescriptor("wizban/result_wizban.gif"));	 //$NON-NLS-1$
	}

	/**
	 * This builds the controls for this page.
	 */
	public void createControl(Composite parent) {
		initializeDialogUnits(parent);
		
		Composite topLevel = new Composite(parent, SWT.NONE);
		topLevel.setLayout(new GridLayout());
		
		// Creates the controls at the top of the page that allow the user to 
		//  select a set reference at a given index, as well as remove that reference,
		//  or add a new one.
		createSelectionControls(topLevel);
		
		fSeparator = new Label(topLevel, SWT.HORIZONTAL | SWT.SEPARATOR);
	
		// makes it so the separator fills available space
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		fSeparator.setLayoutData(data);
		
		// This creates and initializes the rest of the controls for this page.
		createSetRefControls(topLevel);
		
		// Creates the change helpers for the things we can change in a setReference
		createChangeHelpers();
		createFinishListener();
		// This selects the current SetRef for the controls
		selectSetRefForInput();
		
		setControl(topLevel);
		setPageComplete(false);
		
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.is.bpel.ui.WizardPages_ResultSetRef"); //$NON-NLS-1$
	}
	
	private void createFinishListener() {
		fFinishListener = new ResultSetReferencesCompleteListener();
		fPositionText.addListener(SWT.Modify, fFinishListener);
		fVariablePartTree.addListener(SWT.Selection, fFinishListener);
	}

	/**
	 * Creates the change helpers for the things that can be changed in a setRef.
	 */
	private void createChangeHelpers() {
		createCleanUpHelper();
		createPreparationHelper();
		createPositionHelper();
		createVariablePartChangeHelper();
	}
	
	/**
	 * Determines if the string str represents 
	 * a valid position.
	 * @param  str the string to validate
	 * @return true if str consists of only digits, false otherwise
	 */
	protected boolean validatePosition(String str) {
		for (int i = 0; i < str.length(); i++) {
			if (!isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}
	
	private boolean isDigit(char c) {
		return Character.isDigit(c);
	}

	/**
	 * Installs the change helper to check for
	 * a user selection from the variable-part tree.
	 */
	private void createVariablePartChangeHelper() {
		fVariablePartChangeHelper = new CompoundCommandChangeHelper(getCompoundCommand()) {
			public Command createChangeCommand() {
				
				BPELVariable var = (BPELVariable) fVariablePartTree.getSelectedVariable();
				Part part = (Part) fVariablePartTree.getSelectedPart();
				
				String varStr = var == null ? null : var.getName();
				String partStr = part == null ? null : part.getName();
				
				CompoundCommand change = new CompoundCommand();
				change.add(new SetVariableForSetRefCommand(getCurrentSetRef(), varStr));
				change.add(new SetPartForSetRefCommand(getCurrentSetRef(), partStr));
				return change;
			}
		};
		fVariablePartChangeHelper.startListeningTo(fVariablePartTree);
	}

	/**
	 * Install the change helper that checks for user
	 * updates to the position text box
	 */
	private void createPositionHelper() {
		fPositionChangeHelper = new CompoundCommandChangeHelper(getCompoundCommand()) {
			public Command createChangeCommand() {
				
				String textString = fPositionText.getText();
				
				if (textString == null) {
					return null;
				}
				
				if (validatePosition(textString)) {
					BigInteger value;
					if (textString.equals("")) { //$NON-NLS-1$
						value = null;
						return new SetPositionCommand(getCurrentSetRef(), value);
					} else {
						value = new BigInteger(textString);
						return new SetPositionCommand(getCurrentSetRef(), value);
					}
				} else {
					return null;
				}
			}
		};
		
		fPositionChangeHelper.startListeningTo(fPositionText);
		
	}

	/**
	 * Installs a change helper that listens for user selection in the preparation combo
	 */
	private void createPreparationHelper() {
			
		fPreparationChangeHelper = new CompoundCommandChangeHelper(getCompoundCommand()) {
			public Command createChangeCommand() {
				TPreparationValues value = TPreparationValues.NO_LITERAL;
				switch (fPrepareCombo.getSelectionIndex()) {
				case 0:
					value = TPreparationValues.NO_LITERAL;
					break;
				case 1:
					value = TPreparationValues.YES_LITERAL;
					break;
				case 2:
					value = TPreparationValues.IF_NEEDED_LITERAL;
					break;
				}
				return new SetPreparationCommand(getCurrentSetRef(), value);
			}
		};
		
		fPreparationChangeHelper.startListeningTo(fPrepareCombo);
	}
		
	/**
	 *  Install a listener for user change of the cleanup 
	 *  combo box selection.
	 */
	private void createCleanUpHelper() {
		fCleanupChangeHelper = new CompoundCommandChangeHelper(getCompoundCommand()) {
			public Command createChangeCommand() {
				CompoundCommand change = new CompoundCommand();
				TResultSetReference ref = getCurrentSetRef();
				
				TCleanupValues cleanupValue = TCleanupValues.NO_LITERAL;
				TCleanupScopeValues cleanupScopeValue = TCleanupScopeValues.INSTANCE_LITERAL;
					
				switch(fCleanUpCombo.getSelectionIndex()) {
					case 0:
						cleanupValue = TCleanupValues.NO_LITERAL;
						
						if (!cleanupValue.equals(ref.getCleanup())) {
							change.add(new SetCleanUpCommand(ref, cleanupValue));
						}
						
						if (ref.getCleanupScope() != null) {
							change.add(new SetCleanUpScopeCommand(ref, null));
						}
						break;
						
					case 1:
						cleanupValue = TCleanupValues.YES_LITERAL;
						cleanupScopeValue = TCleanupScopeValues.INSTANCE_LITERAL;
						
						if (!cleanupValue.equals(ref.getCleanup())) {
							change.add(new SetCleanUpCommand(ref, cleanupValue));
						}
						if (!cleanupScopeValue.equals(ref.getCleanupScope())) {
							change.add(new SetCleanUpScopeCommand(ref, cleanupScopeValue));
						}						
						break;
						
					case 2:
						cleanupValue = TCleanupValues.YES_LITERAL;
						cleanupScopeValue = TCleanupScopeValues.ACTIVITY_LITERAL;
						
						if (!cleanupValue.equals(ref.getCleanup())) {
							change.add(new SetCleanUpCommand(ref, cleanupValue));
						}						
						if (!cleanupScopeValue.equals(ref.getCleanupScope())) {
							change.add(new SetCleanUpScopeCommand(ref, cleanupScopeValue));
						}	
						break;
						
				}
				return change;
			}
		};
		
		fCleanupChangeHelper.startListeningTo(fCleanUpCombo);
		
	}

	/**
	 * Creates the controls that allow the user
	 * to edit the currently selected set ref.
	 * @param parent the parent of these controls
	 */
	private void createSetRefControls(Composite parent) {
		
		//Here we create the composite that holds the "current" select ref information controls
		Composite secondLevel = new Composite(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_BOTH);
		secondLevel.setLayoutData(data);
		secondLevel.setLayout(new GridLayout(2,false));		
			
		//	Now we create and assign layout data to all of the controls in this composite		
		fPrepareLabel = new Label(secondLevel, SWT.NULL);
		fPrepareLabel.setText(Messages.getString("ResultSetReferencesWizardPage.Preparation_Label")); //$NON-NLS-1$
		GridData labelData = new GridData();	
		labelData.verticalAlignment = GridData.CENTER;
		fPrepareLabel.setLayoutData(labelData);
		
		// Creating the prepare combo box and populating the options:
		// NO
		// YES
		// IF NEEDED
		fPrepareCombo = new Combo(secondLevel, SWT.READ_ONLY | SWT.DROP_DOWN | SWT.BORDER);
		fPrepareCombo.add(Messages.getString("ResultSetReferencesWizardPage.Preparation_Combo_Value_No"), 0); //$NON-NLS-1$
		fPrepareCombo.add(Messages.getString("ResultSetReferencesWizardPage.Preparation_Combo_Value_Yes"), 1); //$NON-NLS-1$
		fPrepareCombo.add(Messages.getString("ResultSetReferencesWizardPage.Preparation_Combo_Value_If_Needed"), 2); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		fPrepareCombo.setLayoutData(data);
		fPrepareCombo.setToolTipText(Messages.getString("ResultSetReferencesWizardPage.Preparation_Combo_Tool_Tip")); //$NON-NLS-1$
		
		// Creating the cleanup combo box and populating the options:
		// NO
		// INSTANCE
		// ACTIVITY
		fCleanUpLabel = new Label(secondLevel, SWT.NULL);
		fCleanUpLabel.setText(Messages.getString("ResultSetReferencesWizardPage.Cleanup_Label")); //$NON-NLS-1$
		labelData = new GridData();	
		labelData.verticalAlignment = GridData.CENTER;
		fCleanUpLabel.setLayoutData(labelData);
		fCleanUpCombo = new Combo(secondLevel, SWT.READ_ONLY | SWT.DROP_DOWN | SWT.BORDER);
		fCleanUpCombo.add(Messages.getString("ResultSetReferencesWizardPage.Cleanup_Combo_Value_No")); //$NON-NLS-1$
		fCleanUpCombo.add(Messages.getString("ResultSetReferencesWizardPage.Cleanup_Combo_Value_Instance")); //$NON-NLS-1$
		fCleanUpCombo.add(Messages.getString("ResultSetReferencesWizardPage.Cleanup_Combo_Value_Activity")); //$NON-NLS-1$
		data = new GridData(GridData.FILL_HORIZONTAL);
		fCleanUpCombo.setLayoutData(data);
		fCleanUpCombo.setToolTipText(Messages.getString("ResultSetReferencesWizardPage.Cleanup_Combo_Tool_Tip")); //$NON-NLS-1$
		
		// Creating the position text box.
		fPositionLabel = new Label(secondLevel, SWT.NULL);
		fPositionLabel.setText(Messages.getString("ResultSetReferencesWizardPage.Position_Label")); //$NON-NLS-1$
		labelData = new GridData();	
		labelData.verticalAlignment = GridData.CENTER;
		fPositionLabel.setLayoutData(labelData);;
		fPositionText = new Text(secondLevel, SWT.BORDER);
		data = new GridData(GridData.FILL_HORIZONTAL);
		fPositionText.setLayoutData(data);
		fPositionText.setToolTipText(Messages.getString("ResultSetReferencesWizardPage.Position_Text_Tool_Tip")); //$NON-NLS-1$
		
		
		//Creating the variable-part tree, which grows uniformly in all directions.
		fVariablePartLabel = new Label(secondLevel, SWT.NULL);
		fVariablePartLabel.setText(Messages.getString("ResultSetReferencesWizardPage.Variable_Part_Label")); //$NON-NLS-1$
		labelData = new GridData();	
		labelData.verticalAlignment = GridData.BEGINNING;
		fVariablePartLabel.setLayoutData(labelData);
		
		fVariablePartTree = new VariablePartTree(
				secondLevel, 
				SWT.BORDER, 
				new II4BPELVariableTreeContentProvider(true, false, true), 
				new ModelTreeLabelProvider());
		data = new GridData(GridData.FILL_BOTH);
		fVariablePartTree.setLayoutData(data);
		
		
		// Notice that this is the data object
		fVariablePartTree.setInput(getInput());
		
		fVariablePartTree.setToolTipText(Messages.getString("ResultSetReferencesWizardPage.Variable_Part_Tree_Tool_Tip")); //$NON-NLS-1$
		
		// We only care about row sets :)
		fVariablePartTree.addTypeFilter(
				new TypeFilter(InfoserverUIConstants.SET_REFERENCE_QUALIFIER, false));
		
		fVariablePartTree.setLayoutData(data);
		
		
	}
	
	/**
	 * Sets the statement for the SetReference page to edit
	 * @param statement the statement whose result set references are edited
	 */
	public void setStatementInput(TSqlSnippetStatement statement){
		fStatement=statement;
	}
	
	/**
	 * Creates the controls at the top of the page which allow the user to select a reference
	 * to edit.
	 * @param parent the parent of these controls
	 */
	private void createSelectionControls(Composite parent) {

		
		fSelectionComposite = new Composite(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		fSelectionComposite.setLayoutData(data);
		GridLayout layout = new GridLayout(6,false);
		// these both set to 0 in order to make things align with the rest of the page.
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		fSelectionComposite.setLayout(layout);

		fSelectionPositionLabel = new Label(fSelectionComposite, SWT.NULL);
		fSelectionPositionLabel.setText(Messages.getString("ResultSetReferencesWizardPage.Selection_Position_Label")); //$NON-NLS-1$
		GridData labelData = new GridData();	
		labelData.verticalAlignment = GridData.CENTER;
		fSelectionPositionLabel.setLayoutData(labelData);
		
		fLeftArrow = new Button(fSelectionComposite, SWT.PUSH);
		fLeftArrow.setText(Messages.getString("ResultSetReferencesWizardPage.Previous_Button_Text")); //$NON-NLS-1$
		fLeftArrow.setToolTipText(Messages.getString("ResultSetReferencesWizardPage.Previous_Button_Tool_Tip")); //$NON-NLS-1$
		data = new GridData();
		data.widthHint = 30;
		fLeftArrow.setLayoutData(data);
		
		fSelectionPositionLabel = new Label(fSelectionComposite, SWT.NULL);
		fSelectionPositionLabel.setText(Messages.getString("ResultSetReferencesWizardPage.Default_Position_Label")); //$NON-NLS-1$
		labelData = new GridData();	
		labelData.verticalAlignment = GridData.CENTER;
		fSelectionPositionLabel.setLayoutData(labelData);
		
		
		fRightArrow = new Button(fSelectionComposite, SWT.PUSH);
		fRightArrow.setText(Messages.getString("ResultSetReferencesWizardPage.Next_Button_Text")); //$NON-NLS-1$
		fRightArrow.setToolTipText(Messages.getString("ResultSetReferencesWizardPage.Next_Button_Tool_Tip")); //$NON-NLS-1$
		data = new GridData();
		data.widthHint=30;
		fRightArrow.setLayoutData(data);
		
		fNewButton = new Button(fSelectionComposite, SWT.PUSH);
		fNewButton.setText(Messages.getString("ResultSetReferencesWizardPage.New_Button_Text")); //$NON-NLS-1$
		fNewButton.setToolTipText(Messages.getString("ResultSetReferencesWizardPage.New_Button_Tool_Tip")); //$NON-NLS-1$
		data = new GridData();
		data.widthHint=60;
		fNewButton.setLayoutData(data);
		
		fRemoveButton = new Button(fSelectionComposite, SWT.PUSH);
		fRemoveButton.setText(Messages.getString("ResultSetReferencesWizardPage.Remove_Button_Text")); //$NON-NLS-1$
		fRemoveButton.setToolTipText(Messages.getString("ResultSetReferencesWizardPage.Remove_Button_Tool_Tip")); //$NON-NLS-1$
		data = new GridData();
		data.widthHint=60;
		fRemoveButton.setLayoutData(data);
		
		addSelectionControlListeners();
	}
	
	/**
	 * Adds Listeners to the buttons at the top of this page.
	 */
	private void addSelectionControlListeners() {
		
		fLeftArrow.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				fCurrentIndex--;
				selectSetRefForInput();
			}
			public void widgetDefaultSelected(SelectionEvent event) {}
		});
		
		fRightArrow.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				fCurrentIndex++;
				selectSetRefForInput();
			}
			public void widgetDefaultSelected(SelectionEvent event) {}
		});
		
		fNewButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				TResultSetReference newRef = DmaFactory.eINSTANCE.createTResultSetReference();
				AddResultSetRefCommand command = new AddResultSetRefCommand(fStatement, newRef);
				getCompoundCommand().addAndExecute(command);
				fCurrentIndex = getSetReferences().size() - 1;
				
				selectSetRefForInput();
			}
			public void widgetDefaultSelected(SelectionEvent event) {}
		});
		
		fRemoveButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent event) {
				RemoveResultSetRefCommand command = new RemoveResultSetRefCommand(fStatement, fCurrentSetReference);
				getCompoundCommand().addAndExecute(command);
				
				selectSetRefForInput();
			}
			public void widgetDefaultSelected(SelectionEvent event) {}
		});
		
	}
	
	/**
	 * This Updates the select statement Ref widget based on the current index.
	 */
	protected void updateSelectSetRefWidgets() {
		
		int currentSetRef = fCurrentIndex+1;
		int setRefCount = getSetReferences().size();
		
		String positionText = MessageFormat.format(
				Messages.getString("ResultSetReferencesWizardPage.Position_Of_Label"),  //$NON-NLS-1$
				String.valueOf(setRefCount == 0 ? 0 : currentSetRef), 
				String.valueOf(setRefCount));
		
		fSelectionPositionLabel.setText(positionText);
		// new text can be longer.  Must do a complete layout
		fSelectionComposite.layout();

		if (currentSetRef > 1) {
			fLeftArrow.setEnabled(true);
		}
		fRightArrow.setEnabled(currentSetRef < setRefCount);

		if (currentSetRef <= 1) {
			fLeftArrow.setEnabled(false);
		}

		fRemoveButton.setEnabled(setRefCount > 0);
	}
	
	/**
	 * Syncs the ui to the current setReference after
	 * verifying that the current index is an okay index.
	 */
	protected void selectSetRefForInput() {
		List refList = getSetReferences();
		
		// Ensures that the fCurrentIndex is within the correct
		//  bounds for the current set reference list.
		if (fCurrentIndex > refList.size()-1) {
			fCurrentIndex = refList.size()-1;
		}
		if (fCurrentIndex < 0) {
			fCurrentIndex = 0;
		}
		
		// We delegate to the current setReference in the list
		//  of setReferences.
		if (refList.size() > 0) {
			fCurrentSetReference = (TResultSetReference) refList.get(fCurrentIndex);
		}
		else {
			fCurrentSetReference = null;
		}
		
		// Take steps to turn off the change helpers
		startNonUserChange();
		
		// Update the ui
		updateSelectSetRefWidgets();
		updateSetRefControls();

		// Stop the noUserChange and write out and compound changes
		finishNonUserChange();
	}
	
	/**
	 * Starts a change not made by the user.
	 */
	private void startNonUserChange() {
		fCleanupChangeHelper.startNonUserChange();
		fPreparationChangeHelper.startNonUserChange();
		fPositionChangeHelper.startNonUserChange();
		fVariablePartChangeHelper.startNonUserChange();
		fFinishListener.stopListening();
	}
	
	/**
	 * Finishes the current non user change.
	 */
	private void finishNonUserChange() {
		fCleanupChangeHelper.finishNonUserChange();
		fPreparationChangeHelper.finishNonUserChange();
		fPositionChangeHelper.finishNonUserChange();
		fVariablePartChangeHelper.finishNonUserChange();
		fFinishListener.startListening();
	}
	
	/**
	 * Updates the second level compound controls.
	 * Greys out the controls if fCurrentSetReference is null.
	 * This sync/updates the controls based on fCurrentSetReference.
	 */
	private void updateSetRefControls() {
		
		boolean enabled = fCurrentSetReference != null;
		fPositionLabel.setEnabled(enabled);
		fPositionText.setEnabled(enabled);
		fPrepareLabel.setEnabled(enabled);
		fPrepareCombo.setEnabled(enabled);
		fCleanUpCombo.setEnabled(enabled);
		fCleanUpLabel.setEnabled(enabled);
		fVariablePartTree.setEnabled(enabled);
		fVariablePartLabel.setEnabled(enabled);
		
		// The set ref is enabled, so we sync the controls
		if (enabled) {
			fPrepareCombo.select(fCurrentSetReference.getPreparation() != null ? 
					fCurrentSetReference.getPreparation().getValue() : -1);
				
			int cleanupIndex = (fCurrentSetReference.getCleanup() != null) ? 
					fCurrentSetReference.getCleanup().getValue() : -1;
				
			if (cleanupIndex > 0) {	
				if (TCleanupScopeValues.ACTIVITY_LITERAL
						.equals(fCurrentSetReference.getCleanupScope())) {
					cleanupIndex = 2;
				}
				else if (TCleanupScopeValues.INSTANCE_LITERAL
						.equals(fCurrentSetReference.getCleanupScope())){
					cleanupIndex = 1;
				}
			}
			
			fCleanUpCombo.select(cleanupIndex);
			
			fPositionText.setText(fCurrentSetReference.getPosition() != null ? 
					fCurrentSetReference.getPosition().toString() : ""); //$NON-NLS-1$
			
			String var = fCurrentSetReference.getVariable();
			String part = fCurrentSetReference.getPart();
			fVariablePartTree.deselectAll();
			fVariablePartTree.expandAndSelect(getInput(), var, part);
			
			fFinishListener.updateCanFinish();
		}	
	}
	
	/**
	 * Returns the list (EList) of TResultSetReferences ordered 
	 * in the current TSqlSnippetStatement
	 * @return the result set references of the current statement
	 */
	private EList getSetReferences() {
		
		return fStatement.getResultSetReference();	
	}

	/**
	 * Returns the set ref that is currently selected with the title arrows.
	 * @return the set ref at the current index
	 */
	protected TResultSetReference getCurrentSetRef() {
		return (TResultSetReference) getSetReferences().get(fCurrentIndex);
	}
	
	private class ResultSetReferencesCompleteListener extends PageCompletListener {

		public static final String COPYRIGHT =
			"\n\n(C) Copyright IBM Corporation 2006.\n\n"; //$NON-NLS-1$
        
		private boolean fIsListening = true;
        
		public void stopListening() {
			fIsListening = false;
		}
        
		public void startListening() {
			fIsListening = true;
		}
        
		public void handleEvent(Event e) {
			if (fIsListening) {
				super.handleEvent(e);
			}
		}
        
		protected void updateCanFinish() {
			boolean canFinish = true;
			canFinish = fVariablePartTree.getSelectedVariable() != null;
			
			if (!canFinish) {
				// No variable selected
				setPageComplete(canFinish);
				setErrorMessage(Messages.getString("ResultSetReferencesWizardPage.Error_Message_No_Variable_Defined")); //$NON-NLS-1$
				return;
			}
			
			if (fPositionText.getText() != null && !fPositionText.getText().equals("")) { //$NON-NLS-1$
				canFinish = validatePosition(fPositionText.getText());
				if (!canFinish) {
					setPageComplete(canFinish);
					setErrorMessage(Messages.getString
							("ResultSetReferencesWizardPage.Error_Message_Position_Must_Be_Int")); //$NON-NLS-1$
					return;
				}
			}
			
			// If we got this far... then we should set it to true
			setPageComplete(true);
			setErrorMessage(null);
		}
	}
}
