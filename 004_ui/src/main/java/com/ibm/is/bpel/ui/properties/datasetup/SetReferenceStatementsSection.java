/*
 * Shows the preparation and cleanup statements of a set reference as a tree, with New and Delete
 * buttons beside it and a details area that switches between an SQL statement editor and an empty
 * placeholder. refresh finds the TSetDataDefinitionStatements held by the set reference's
 * "setDataDefinitionStatements" property and passes it to the tree viewer. A tree selection then
 * sets which buttons are enabled, swaps the details area and is forwarded to registered listeners.
 * Edits run as compound commands wrapped by the top section, creating missing set properties, the
 * property and the statements object in the same command. One EMF adapter watches the property and
 * the statements object, resets the tree and selects each newly added statement. setParentSection
 * must be called before refresh, the buttons or the adapters are used, since they all read the
 * parent section.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TCleanupStatement;
import com.ibm.bpe.customactivities.dma.model.TDataDefinitionStatement;
import com.ibm.bpe.customactivities.dma.model.TPreparationStatement;
import com.ibm.bpe.customactivities.dma.model.TProperty;
import com.ibm.bpe.customactivities.dma.model.TSetDataDefinitionStatements;
import com.ibm.bpe.customactivities.dma.model.TSetProperties;
import com.ibm.bpe.customactivities.dma.model.TSetReference;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.commands.AddCleanUpStatementToDefinitionsStatementCommand;
import com.ibm.is.bpel.ui.commands.AddPrepareStatementToDefinitionsStatementCommand;
import com.ibm.is.bpel.ui.commands.AddStatementPropertyToSetRefPropertiesCommand;
import com.ibm.is.bpel.ui.commands.DeleteCleanupStatementCommand;
import com.ibm.is.bpel.ui.commands.DeletePrepareStatementCommand;
import com.ibm.is.bpel.ui.commands.SetDefinitionStatementsForProperty;
import com.ibm.is.bpel.ui.commands.SetPropertiesForSetRefCommand;
import com.ibm.wbit.bpel.ui.BPELTabbedPropertySheetPage;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.wbit.bpel.ui.util.MultiObjectAdapter;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

/**
 * Property section listing the preparation and cleanup statements of a set reference.
 */
public class SetReferenceStatementsSection extends BPELPropertySection implements IStatementChangedListener {
	
	/**
	 * The copyright notice.  
	 */
	public static final String COPYRIGHT = 
		"\n\n" + //$NON-NLS-1$
		"Licensed Material - Property of IBM\n" + //$NON-NLS-1$
		"5724-I66\n" + //$NON-NLS-1$
		"\u00A9 Copyright IBM Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
		"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$
	
	/**
	 * Layout from left to right: this composite holds the tree at a fixed width, the button
	 * composite follows it, the statements label follows the buttons, and the details composite
	 * follows the label and stretches to the right edge.
	 */
	private Composite fSelectionComposite;
	private Composite fDetailsComposite;
	private Composite fButtonComposite;
	private Composite fParentComposite;
	private Tree fSelectionTree;
	/**
	 * Its single selection decides the button states, the details section shown and the events
	 * forwarded to fListeners.
	 */
	TreeViewer fSelectionTreeViewer;
	private Button fNewStatementButton;
	private Button fDeleteButton;
	/**
	 * Source of the set reference; it must be set through setParentSection before refresh, adapter
	 * registration or any command, since all of them dereference it.
	 */
	private SetRefValueSection fParentSection;
	private static final int TREE_WIDTH = 180;
	/**
	 * Raw list of outside listeners; only entries that are ISelectionChangedListener get notified,
	 * in the order they were added, and a listener added twice is notified twice.
	 */
	private List fListeners = new ArrayList();
	/**
	 * Always one of fNoDetailsSection or fEditorSection once createDetailsSection has run; its
	 * controls are the ones that currently fill fDetailsComposite.
	 */
	private BPELPropertySection fCurrentDetailsSection;
	/**
	 * Created lazily on the first statement selection and reused afterwards, so its identity is
	 * what showDetailsSection and hideCurrentSection compare against.
	 */
	private SetRefSqlStatementSection fEditorSection;
	private NoDetailsSection fNoDetailsSection;
	/**
	 * Kept in a field so that statementChanged can detach it while the tree refreshes and attach
	 * it again afterwards.
	 */
	private ISelectionChangedListener fSelectionListener;
	/**
	 * Cast to VariableValueContainerSection whenever a command is executed, so it must be of that
	 * type; it is also handed to the statement editor section.
	 */
	private BPELPropertySection fTopSection;
	
	
	public SetReferenceStatementsSection(BPELPropertySection topSection) {
		super();
		fTopSection = topSection;
	}
	
	/**
	 * Wraps the whole section in one margin-free composite filled by its single child.
	 */
	protected void createClient(Composite parent) {
		fParentComposite = wf.createComposite(parent);
		FillLayout fillLayout = new FillLayout();
		fillLayout.marginWidth = 0;
		fillLayout.marginHeight = 0;
		fParentComposite.setLayout(fillLayout);
		createPreparationCleanupSection(fParentComposite);
	}
	
	private void createPreparationCleanupSection(Composite parent) {
		Composite flatComposite = this.createFlatFormComposite(parent);
		
		// Create sub-composites of the flat form.
		// Create child controls only after ALL the subcomposites have been created.
		fSelectionComposite = this.createFlatFormComposite(flatComposite);
		fButtonComposite = this.createFlatFormComposite(flatComposite);
		fDetailsComposite = wf.createComposite(flatComposite);

		// Label for Statements
		Label statementLabel = wf.createLabel(flatComposite, Messages.getString("SetReferenceStatementsSection.Statements_Label")); //$NON-NLS-1$		
		FlatFormData labelData = new FlatFormData();
		labelData.top = new FlatFormAttachment(0, 0);
		// The label sits 5 pixels right of the button column, and the details composite attaches
		// to the label, so moving the label moves the details area too.
		labelData.left = new FlatFormAttachment(fButtonComposite, 5);
		statementLabel.setLayoutData(labelData);
		
		FlatFormData selectionData = new FlatFormData();
		selectionData.top = new FlatFormAttachment(0, 0);
		selectionData.left = new FlatFormAttachment(0, 0);
		// The tree column has a fixed width of TREE_WIDTH (180) pixels and spans the full height.
		selectionData.width = TREE_WIDTH;
		selectionData.bottom = new FlatFormAttachment(100, 0);
		fSelectionComposite.setLayoutData(selectionData);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fSelectionComposite,"com.ibm.is.bpel.ui.InitialValueSections_SetRef_TreeViewer");
		
		FlatFormData detailsData = new FlatFormData();
		detailsData.top = new FlatFormAttachment(0, 0);
		detailsData.left = new FlatFormAttachment(statementLabel, 5);
		detailsData.right = new FlatFormAttachment(100, 0);
		detailsData.bottom = new FlatFormAttachment(100, 0);
		fDetailsComposite.setLayoutData(detailsData);
		
		// A fill layout makes whichever details section is current occupy the whole details area.
		FillLayout flGridLayout = new FillLayout();
		flGridLayout.marginHeight = 0;
		flGridLayout.marginWidth = 0;
		
		fDetailsComposite.setLayout(flGridLayout);
		// Create selection section
		createSelectionSection(fSelectionComposite);
		// Create button section
		createButtonSection(fButtonComposite);
		// Create details section
		createDetailsSection(fDetailsComposite);
		
		// Create listeners		
		createTreeSelectionListener();
		// Listeners are added last because they reference the tree viewer and both buttons, which
		// exist only after the three create calls above.
		createButtonListeners();
	}

	/**
	 * Starts with the empty placeholder and builds its controls at once, so the details area is
	 * populated before the first selection arrives.
	 */
	private void createDetailsSection(Composite parent) {
		fNoDetailsSection = new NoDetailsSection();
		fCurrentDetailsSection = fNoDetailsSection;
		createNewControls();
	}

	private void createButtonSection(Composite parent) {
		fNewStatementButton = wf.createButton(parent, Messages.getString("SetReferenceStatementsSection.New_Statement_Button_Text"), SWT.PUSH); //$NON-NLS-1$
		fNewStatementButton.setToolTipText(Messages.getString("SetReferenceStatementsSection.New_Statement_Button_Tool_Tip")); //$NON-NLS-1$
		fDeleteButton = wf.createButton(parent, Messages.getString("SetReferenceStatementsSection.Delete_Button_Text"), SWT.PUSH);	 //$NON-NLS-1$
		fDeleteButton.setToolTipText(Messages.getString("SetReferenceStatementsSection.Delete_Button_Tool_Tip"));		 //$NON-NLS-1$

		// Both buttons get the larger of the two widths that BPELUtil.calculateButtonWidth
		// reports, so they line up as one column of equal width.
		final int DELETEBUTTONSIZE, WIDTH;
		DELETEBUTTONSIZE = 45;
		WIDTH = Math.max(BPELUtil.calculateButtonWidth(fNewStatementButton, DELETEBUTTONSIZE), BPELUtil
			.calculateButtonWidth(fDeleteButton, DELETEBUTTONSIZE));

		FlatFormData fd_TreeTextComboComposite = new FlatFormData();
		fd_TreeTextComboComposite.top = new FlatFormAttachment(0, 0);
		// The button column sits 5 pixels to the right of the tree column.
		fd_TreeTextComboComposite.left = new FlatFormAttachment(fSelectionComposite, 5);
		fd_TreeTextComboComposite.width = WIDTH;
		fd_TreeTextComboComposite.bottom = new FlatFormAttachment(100, 0);
		fButtonComposite.setLayoutData(fd_TreeTextComboComposite);		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fButtonComposite,"com.ibm.is.bpel.ui.InitialValueSections_SetRef_TreeViewer");
		
		// Create new statement button
		FlatFormData newButtonData = new FlatFormData();
		newButtonData.left = new FlatFormAttachment(0, 0);
		newButtonData.top = new FlatFormAttachment(0, 0);
		newButtonData.right = new FlatFormAttachment(100, 0);
		fNewStatementButton.setLayoutData(newButtonData);
		
		// Create delete button
		FlatFormData deleteButtonData = new FlatFormData();
		deleteButtonData.left = new FlatFormAttachment(0, 0);
		// The delete button sits 4 pixels below the new button, and both are stretched across the
		// column.
		deleteButtonData.top = new FlatFormAttachment(fNewStatementButton, 4);
		deleteButtonData.right = new FlatFormAttachment(100, 0);
		fDeleteButton.setLayoutData(deleteButtonData);
	}

	private void createSelectionSection(Composite parent) {
		fSelectionTree = wf.createTree(parent, SWT.NULL);
		
		FlatFormData treeData = new FlatFormData();
		treeData.top = new FlatFormAttachment(0, 0);
		treeData.left = new FlatFormAttachment(0, 0);
		treeData.right = new FlatFormAttachment(100, 0);
		treeData.bottom = new FlatFormAttachment(100, 0);
		fSelectionTree.setLayoutData(treeData);
		fSelectionTree.setToolTipText(Messages.getString("SetReferenceStatementsSection.Tree_Tool_Tip"));  //$NON-NLS-1$
		
		// The tree stays empty until refresh sets a SetReferenceStatementListContainer as input.
		fSelectionTreeViewer = new TreeViewer(fSelectionTree);
		fSelectionTreeViewer.setContentProvider(new StatementContentProvider());
		fSelectionTreeViewer.setLabelProvider(new StatementLabelProvider());
	}

	private void createTreeSelectionListener() {
		fSelectionListener = new ISelectionChangedListener() {

			// Buttons are updated first, then the details area is swapped, and only then is the
			// same event passed on to the outside listeners.
			public void selectionChanged(SelectionChangedEvent event) {
				enableButtons();
				showDetailsSection();
				fireEvent(event);
			}

			private void fireEvent(SelectionChangedEvent event) {
				for (Iterator iterator = fListeners.iterator(); iterator
						.hasNext();) {
					Object listener = iterator.next();
					if (listener instanceof ISelectionChangedListener) {
						((ISelectionChangedListener) listener)
								.selectionChanged(event);
					}
				}
			}
		};
		fSelectionTreeViewer.addSelectionChangedListener(fSelectionListener);
	}

	/**
	 * Shows the statement editor for a selected statement, otherwise the empty details section.
	 */
	protected void showDetailsSection() {
		// Controls are rebuilt only when the kind of section changes. Selecting another statement
		// while the editor is already shown just calls setInputStatement, and every path ends with
		// a refresh of the current section.
		Object selection = getSelectedObject();

		if (selection instanceof Statement) {
			Statement statement = (Statement) selection;
			if (fCurrentDetailsSection == null || fCurrentDetailsSection != fEditorSection) {
				hideCurrentSection();
				if (fEditorSection == null) {
					fEditorSection = new SetRefSqlStatementSection(fTopSection);
				}
				fCurrentDetailsSection = fEditorSection;	
				PlatformUI.getWorkbench().getHelpSystem().setHelp(fDetailsComposite,"com.ibm.is.bpel.ui.InitialValueSections_SetRef_StatementEditor");
				createNewControls();
			}
			((SetRefSqlStatementSection) fCurrentDetailsSection)
					.setInputStatement((TDataDefinitionStatement) statement
							.getValue());
		} else {
			if (fCurrentDetailsSection == null
					|| fCurrentDetailsSection != fNoDetailsSection) {
				hideCurrentSection();
				if (fNoDetailsSection == null) {
					fNoDetailsSection = new NoDetailsSection();
				}
				fCurrentDetailsSection = fNoDetailsSection;
				createNewControls();
			}
		}
		fCurrentDetailsSection.refresh();
	}
	
	/**
	 * Hides current section.
	 */
	private void hideCurrentSection() {
		if (fCurrentDetailsSection != null) {
			if (fCurrentDetailsSection == fEditorSection) {
				((SetRefSqlStatementSection) fCurrentDetailsSection).stopListeningToStatementChanges(this);
			}
			fCurrentDetailsSection.aboutToBeHidden();
			fCurrentDetailsSection.dispose();
		}
	}
	

	/**
	 * Builds the current section's controls into the details composite. Registering with the
	 * editor here mirrors the removal in hideCurrentSection, and the final layout makes the new
	 * controls fill the area.
	 */
	private void createNewControls() {
		fCurrentDetailsSection.createControls(fDetailsComposite,
				getTabbedPropertySheetPage());

		if (fCurrentDetailsSection == fEditorSection) {
			((SetRefSqlStatementSection) fCurrentDetailsSection).listenToStatementChanges(this);
		}
		
		fCurrentDetailsSection.aboutToBeShown();
		fDetailsComposite.layout();
	}

	private void createButtonListeners() {
		fNewStatementButton.addSelectionListener(new SelectionListener(){
			// A list node adds a statement to that list, checking isPrepare and isCleanup
			// independently. A statement node adds a sibling of the same kind, and any other
			// selection does nothing.
			public void widgetSelected(SelectionEvent e) {
				Object selection = getSelectedObject();
				if (selection instanceof StatementList) {
					StatementList statementList = (StatementList) selection;
					if (statementList.isPrepare()) {
						createNewPrepareStatement();						
					}
					if (statementList.isCleanup()) {
						createNewCleanupStatement();						
					}
				} else if (selection instanceof Statement) {
					TDataDefinitionStatement statement = (TDataDefinitionStatement) ((Statement) selection).getValue();
					if (statement instanceof TCleanupStatement) {
						createNewCleanupStatement();
					} else if (statement instanceof TPreparationStatement) {
						createNewPrepareStatement();
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		fDeleteButton.addSelectionListener(new SelectionListener(){
			// Builds one delete command for the statement's kind, runs it through the top
			// section's wrapper and then refreshes the tree, because the adapter reacts only to
			// ADD events.
			public void widgetSelected(SelectionEvent e) {
				Object selection = getSelectedObject();
				if (selection instanceof Statement) {
					TDataDefinitionStatement statement = (TDataDefinitionStatement) ((Statement) selection)
					.getValue();
					TSetDataDefinitionStatements definitions = getDataDefinitionStatements();
					CompoundCommand cc = new CompoundCommand();
	
					// Determine type of statement and create correct command
					if (statement instanceof TCleanupStatement) {
						TCleanupStatement cleanup = (TCleanupStatement) statement;
						cc.add(new DeleteCleanupStatementCommand(
								definitions, cleanup));
					} else if (statement instanceof TPreparationStatement) {
						TPreparationStatement prep = (TPreparationStatement) statement;
						cc.add(new DeletePrepareStatementCommand(
								definitions, prep));
					}				
					getCommandFramework().execute(((VariableValueContainerSection)fTopSection).wrap(cc));
					fSelectionTreeViewer.refresh();
				}
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
	}

	/**
	 * The on-demand creation commands go into wrappingCommand first and the add command last, so
	 * running it in order attaches any missing parents before the statement. The adapter then
	 * selects the new statement when its ADD notification arrives.
	 */
	protected void createNewCleanupStatement() {
		CompoundCommand wrappingCommand = new CompoundCommand();
		// Create definition statement
		TSetDataDefinitionStatements defin = createDataDefinitionsOnDemand(wrappingCommand);
		TCleanupStatement cleanup = DmaFactory.eINSTANCE.createTCleanupStatement();
		wrappingCommand.add(new AddCleanUpStatementToDefinitionsStatementCommand(defin, cleanup));
		wrappingCommand.setLabel(Messages.getString("AddCleanUpStatementToDefinitionsStatementCommand.Label"));
		getCommandFramework().execute(((VariableValueContainerSection)fTopSection).wrap(wrappingCommand));
	}

	/**
	 * Same sequence as createNewCleanupStatement, but it creates and adds a preparation statement.
	 */
	protected void createNewPrepareStatement() {
		CompoundCommand wrappingCommand = new CompoundCommand();
		// Create definition statement
		TSetDataDefinitionStatements defin = createDataDefinitionsOnDemand(wrappingCommand);
		TPreparationStatement prep = DmaFactory.eINSTANCE.createTPreparationStatement();
		wrappingCommand.add(new AddPrepareStatementToDefinitionsStatementCommand(defin, prep));
		wrappingCommand.setLabel(Messages.getString("AddPrepareStatementToDefinitionsStatementCommand.Label"));
		getCommandFramework().execute(((VariableValueContainerSection)fTopSection).wrap(wrappingCommand));
	}
	
	/**
	 * Throws a RuntimeException if the two statement sets differ in the number of
	 * cleanup or preparation statements.
	 */
	public void checkForUnsynchronized (
		TSetDataDefinitionStatements defin, 
		TSetDataDefinitionStatements input) {
		// Only list sizes are compared. For example, two cleanup statements on each side but one
		// preparation statement against none sets the flag and throws, while equal counts with
		// different contents pass.
		boolean unsynchronized = false;
		
		List list = input.getCleanupStatement();
		if (list.size() != defin.getCleanupStatement().size()) {
			unsynchronized = true;
		}
		list = input.getPreparationStatement();
		if (list.size() != defin.getPreparationStatement().size()) {
			unsynchronized = true;
		}
		
		if (unsynchronized) {
			throw new RuntimeException(Messages.getString("SetReferenceStatementsSection.Runtime_Exception_Message_Unsynchronized"));
		}
	}

	@Override
	public void refresh() {
		super.refresh();
		// With no statements in the model, an empty object that is not attached to the model is
		// used, so the tree can still be given a container.
		TSetDataDefinitionStatements defin = getDataDefinitionStatements();
		if (defin == null) {
			defin = DmaFactory.eINSTANCE.createTSetDataDefinitionStatements();
		}
		SetReferenceStatementListContainer container = new SetReferenceStatementListContainer(defin);
		
		// Expansion is saved before setInput and restored afterwards, since setting a new input
		// resets which nodes are expanded.
		Object[] expandedElements = fSelectionTreeViewer.getExpandedElements();
		fSelectionTreeViewer.setInput(container);
		fSelectionTreeViewer.setExpandedElements(expandedElements);
		enableButtons();
	}
	
	/**
	 * New needs any selection, a list or a statement, because it adds to the selected list or
	 * beside the selected statement. Delete needs a statement.
	 */
	private void enableButtons() {
		Object o = getSelectedObject();
		boolean isSelected = null != o;
		boolean isStatement = o instanceof Statement;
		fNewStatementButton.setEnabled(isSelected);
		fDeleteButton.setEnabled(isStatement);
	}

	/**
	 * Creates the client composite and the its contents and widgets.
	 * 
	 * @param parent
	 *            the parent composite
	 * @param tabbedPropertySheetPage
	 *            the parent tabbed property sheet page
	 */
	public void createClient(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		// Initialize section for complete construction of client
		initializeSection(tabbedPropertySheetPage);
		Composite pageComposite = wf.createComposite(parent);

		FillLayout fillLayout = new FillLayout();
		fillLayout.marginHeight = 0;
		fillLayout.marginWidth = 0;
		pageComposite.setLayout(fillLayout);
		
		createClient(pageComposite);
		// These inherited flags mark the section as built but not yet shown.
		isHidden = true;
		isCreated = true;
		// Clean up code
		
		parent.addDisposeListener(new DisposeListener(){

			// Adapters are removed when the parent is disposed, so model objects stop notifying a
			// section whose widgets are gone.
			public void widgetDisposed(DisposeEvent e) {
				removeAllAdapters();
			}
			
		});
			
		
		parent.layout();
	}
	
	/**
	 * Does the initialization work for this section required to complete
	 * construction of client.
	 * 
	 * @param tabbedPropertySheetPage
	 *            The parent tabbed property sheet page
	 */
	private void initializeSection(TabbedPropertySheetPage tabbedPropertySheetPage) {
		// The cast requires the caller to pass a BPELTabbedPropertySheetPage; wf must be set here
		// because createClient uses it right after.
		this.tabbedPropertySheetPage = (BPELTabbedPropertySheetPage) tabbedPropertySheetPage;
		this.wf = getWidgetFactory();
	}

	public TabbedPropertySheetWidgetFactory getWidgetFactory() {
		// Depends on tabbedPropertySheetPage, so it works only after initializeSection has run.
		return tabbedPropertySheetPage.getWidgetFactory();
	}

	public void setParentSection(SetRefValueSection setRefValueSection) {
		// Adapters come off the old model before the parent changes and go onto the new one
		// afterwards, because addAllAdapters finds its objects through fParentSection.
		removeAllAdapters();
		this.fParentSection = setRefValueSection;
		basicSetInput(fParentSection.getInstanceDataSetup());
		addAllAdapters();
	}
	
	private Object getSelectedObject() {
		// The tree was created without SWT.MULTI, so the first element is the whole selection; an
		// empty selection yields null.
		IStructuredSelection selection = (IStructuredSelection) fSelectionTreeViewer.getSelection();
		if (selection == null) {
			return null;
		}
		return selection.getFirstElement();
	}

	final TSetDataDefinitionStatements getDataDefinitionStatements() {		
		// Walks set reference, then set properties, then the "setDataDefinitionStatements"
		// property, then its value, returning null at the first missing step or when the value has
		// another type. Unlike createDataDefinitionsOnDemand, it never creates anything.
		TSetReference setReference = fParentSection.getSetReference();
		if (setReference == null) {
			return null;
		}
		TSetProperties setProperties = setReference.getSetProperties();
		if (setProperties == null) {
			return null;
		}
		TProperty prop = getDefinitionProperty(setProperties);
		
		if (prop == null) {
			return null;
		}
		
		EObject value = prop.getValue();
		if (value instanceof TSetDataDefinitionStatements) {
			return (TSetDataDefinitionStatements) value;
		}
		return null;
	}

	/**
	 * Creates the TSetDataDefinitionStatements object on demand.
	 * @param wrappingCommand receives the commands creating missing objects
	 * @return the newly created or existing TSetDataDefinitionStatements
	 */
	private TSetDataDefinitionStatements createDataDefinitionsOnDemand(
			CompoundCommand wrappingCommand) {

		// The parent section gets wrappingCommand too, so that creating a missing set reference
		// runs in the same command as the rest.
		TSetReference setReference = fParentSection
				.createSetReferenceOnDemand(wrappingCommand);
		TSetDataDefinitionStatements dataDefinitionCopy = getSetDataDefinitionStatementsForSetRef(
				setReference, wrappingCommand);
		return dataDefinitionCopy;
	}

	/**
	 * Returns the data definition statements of the set reference, adding commands
	 * that create the set properties, the definition property and the statements
	 * where they are missing.
	 * 
	 * @param setReference
	 * @param wrappingCommand
	 * @return the existing or newly created statements
	 */
	private TSetDataDefinitionStatements getSetDataDefinitionStatementsForSetRef(
			TSetReference setReference, CompoundCommand wrappingCommand) {
		// Objects created here are not in the model until the commands run, so each later lookup
		// sees them as empty. A set reference without set properties yields three commands: set
		// properties, property, statements.
		TSetProperties setProperties = setReference.getSetProperties();
		if (setProperties == null) {
			setProperties = DmaFactory.eINSTANCE.createTSetProperties();
			wrappingCommand.add(new SetPropertiesForSetRefCommand(setReference,
					setProperties));
		}
		TProperty prop = getDefinitionProperty(setProperties);
		if (prop == null) {
			prop = DmaFactory.eINSTANCE.createTProperty();
			prop.setName("setDataDefinitionStatements"); //$NON-NLS-1$
			wrappingCommand.add(new AddStatementPropertyToSetRefPropertiesCommand(
					setProperties, prop));
		}

		// The cast requires the property value to be null or a TSetDataDefinitionStatements, while
		// getDataDefinitionStatements checks with instanceof instead.
		TSetDataDefinitionStatements dataDefin = (TSetDataDefinitionStatements) prop
				.getValue();
		if (dataDefin == null) {
			dataDefin = DmaFactory.eINSTANCE.createTSetDataDefinitionStatements();
			// The adapter is attached before the command runs, so the ADD of the first statement
			// into this new object reaches notify and gets selected.
			adapters[0].addToObject(dataDefin);
			wrappingCommand.add(new SetDefinitionStatementsForProperty(prop, dataDefin));
		}
		return dataDefin;
	}

	private TProperty getDefinitionProperty(TSetProperties setProperties) {
		
		// Linear scan by name; if several properties share the name, the first one wins.
		for (Iterator iter = setProperties.getProperty().iterator(); iter
				.hasNext();) {
			TProperty prop = (TProperty) iter.next();
			if (prop.getName().equals("setDataDefinitionStatements")) { //$NON-NLS-1$
				return prop;
			}
		}
		return null;
	}

	public void addSelectionChangedListener(ISelectionChangedListener iSelectionChangedListener) {
		fListeners.add(iSelectionChangedListener);
		
	}

	public void removeSelectionChangedListener(ISelectionChangedListener iSelectionChangedListener) {
		fListeners.remove(iSelectionChangedListener);
	}

	public boolean shouldUseExtraSpace() {
		return true;
	}

	/**
	 * Called by the statement editor after a statement is edited. The selection listener is
	 * detached during the refresh so any selection change it causes cannot re-input the editor and
	 * overwrite the value being edited. It is attached again at the end.
	 */
	public void statementChanged(Object notifier, Object value) {
		
		// the event changes the selection and can screw up the current value.
		// we refresh. The selection fires and updates
		// the under lying object.
		fSelectionTreeViewer.removeSelectionChangedListener(fSelectionListener);
		fSelectionTreeViewer.refresh();
		
		// if the selection is null, selection has been lost so we
		// must force it.
		if (this.getSelectedObject() == null) {
			// A lost selection is restored to the edited statement, which must be a
			// TDataDefinitionStatement.
			selectStatement((TDataDefinitionStatement) notifier);
		}
		
		fSelectionTreeViewer.addSelectionChangedListener(fSelectionListener);

	}

	/**
	 * Builds new wrapper objects that mirror the tree path from container to list to statement and
	 * selects the statement. A statement of neither kind leaves the selection unchanged. It needs
	 * getDataDefinitionStatements to be non-null, since it dereferences the result.
	 */
	final void selectStatement(TDataDefinitionStatement notifier) {
		StatementList list = null;
		if (notifier instanceof TCleanupStatement) {
			list = new StatementList(getDataDefinitionStatements().getCleanupStatement(), 1);
		} else if ( notifier instanceof TPreparationStatement) {
			list = new StatementList(getDataDefinitionStatements().getPreparationStatement(), 0);
		}
		Statement statement = new Statement(notifier, 0);
		statement.setParent(list);
		if (list != null) {
			list.setParent(new SetReferenceStatementListContainer(getDataDefinitionStatements()));
			fSelectionTreeViewer.setSelection(new StructuredSelection(statement));
			fSelectionTreeViewer.expandToLevel(statement, 0);
		}
	}
	
	public Object getUserContext() {
		// Captures expansion and selection so restoreUserContext can put the tree back the same
		// way.
		SetRefValueUserContext context = new SetRefValueUserContext();
		context.setExpandedElements(fSelectionTreeViewer.getExpandedElements());
		context.setSelection((IStructuredSelection) fSelectionTreeViewer
				.getSelection());
		return context;
	}
	
	public void restoreUserContext(Object object) {
		// Objects of other types are ignored. The refresh runs first so the stored elements are
		// present before expansion and selection are applied.
		if (object instanceof SetRefValueUserContext) {
			SetRefValueUserContext context = (SetRefValueUserContext) object;
			fSelectionTreeViewer.refresh();
			fSelectionTreeViewer.setExpandedElements(context
					.getExpandedElements());
			fSelectionTreeViewer.setSelection(context
					.getSelection());
		}
	}

	/**
	 * Add this as listener for the set data defintions
	 */
	protected void addAllAdapters() {
		// The property is watched for a SET of a new statements object, and the statements object
		// for ADDs of statements. Either one is skipped when it does not exist yet.
		super.addAllAdapters();
		TSetReference setReference = fParentSection.getSetReference();
		if (setReference != null) {
			TSetProperties setProperties = setReference.getSetProperties();
			if (setProperties != null) {
				TProperty defProp = getDefinitionProperty(setProperties);
				if (defProp != null) {
					adapters[0].addToObject(defProp);
				}
			}
		}
		if (getDataDefinitionStatements() != null) {
			adapters[0].addToObject(getDataDefinitionStatements());
		}
	}

	/**
	 * Creates the adapter that updates the tree when statements are added and
	 * starts listening to data definition statements newly set on the property.
	 * 
	 * @return the adapters of this section
	 */
	protected MultiObjectAdapter[] createAdapters() {
		// A single adapter is created, which is the adapters[0] used everywhere else in this
		// section.
		MultiObjectAdapter[] ads = new MultiObjectAdapter[1];
		ads[0] = new MultiObjectAdapter() {
	
			public void notify(Notification notification) {
				// On each ADD of a statement, the expansion is saved, the tree input is replaced,
				// the expansion is restored and the new statement is selected. Removals and other
				// events are not handled here.
				if (notification.getNotifier() instanceof TSetDataDefinitionStatements) {
					if (notification.getEventType() == Notification.ADD
							&& notification.getNewValue() instanceof TDataDefinitionStatement) {
						// store the current expansions of the tree since losing a selection
						// clears them.
	
						Object[] expansionList = fSelectionTreeViewer
								.getExpandedElements();
						
						fSelectionTreeViewer.setInput(new SetReferenceStatementListContainer(getDataDefinitionStatements()));
						fSelectionTreeViewer.setExpandedElements(expansionList);
						
						selectStatement((TDataDefinitionStatement) notification.getNewValue());
						
					}
				} else if (notification.getNotifier() instanceof TProperty) {
					// When a new statements object is set on the property, the adapter starts
					// listening to it, so later ADDs into that object are seen as well.
					if (notification.getEventType() == Notification.SET &&
							notification.getNewValue() instanceof TSetDataDefinitionStatements) {
						adapters[0].addToObject((Notifier)notification.getNewValue());
					}
				} 
			}
			
		};
		return ads;
	}


	
}
