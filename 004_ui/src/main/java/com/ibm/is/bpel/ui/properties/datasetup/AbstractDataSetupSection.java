/*
 * Builds a property section that edits SQL data setup as a tree of data source entries, each
 * holding preparation and cleanup statement lists, with a button column and a details pane beside
 * it. Each change in the tree selection updates which buttons are enabled and swaps the details
 * pane between a statement editor, a data source editor and an empty section. Button actions build
 * commands, wrap them through the parent section and run them on the command framework, then
 * refresh the tree and select the new item. An EMF adapter on the data setup and its entries keeps
 * the tree in step with additions and removals made by any source.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TDeploymentDataSetup;
import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.commands.AddCleanUpStatementToStatementDefintionEntryCommand;
import com.ibm.is.bpel.ui.commands.AddPreparationStatementToStatementDefintionEntryCommand;
import com.ibm.is.bpel.ui.commands.RemoveStringCleanupStatementFromEntryCommand;
import com.ibm.is.bpel.ui.commands.RemoveStringPreparationStatementFromEntryCommand;
import com.ibm.wbit.bpel.ui.commands.AddToListCommand;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.wbit.bpel.ui.util.MultiObjectAdapter;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;

import java.util.Iterator;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

/**
 * Subclasses supply the data setup object, its entry list, the add and remove entry commands and
 * the description text. The parent passed in must be a SqlSupportSection, because every button
 * action casts it to wrap commands.
 */
public abstract class AbstractDataSetupSection extends BPELPropertySection
		implements IStatementChangedListener, IDataSourceChangedListener {
	public static final String COPYRIGHT = new StringBuffer().append("\n\n"). //$NON-NLS-1$
	  append("Licensed Material - Property of IBM").append('\n'). //$NON-NLS-1$
	  append("5724-I66").append('\n'). //$NON-NLS-1$
	  append("\u00a9 Copyright IBM Corporation 2006 - All Rights Reserved.").append('\n'). //$NON-NLS-1$
	  append("Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure").append('\n'). //$NON-NLS-1$
	  append("restricted by GSA ADP Schedule Contract with IBM Corp.").append("\n\n".intern()).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	
	/**
	 * Holds four children: the label row, the tree column, the button column and the details pane.
	 */
	protected Composite fParentComposite;
	protected Composite fSelectionComposite;
	protected Composite fButtonComposite;
	protected Composite fDetailsComposite;
	protected Composite fLabelComposite;

	/**
	 * Fixed pixel width of the tree column; the details pane takes whatever width the tree and
	 * button columns leave.
	 */
	protected static final int TREE_WIDTH = 200;

	protected Tree fSelectionTree;

	protected TreeViewer fSelectionTreeViewer;

	protected Button fNewStatementButton;

	protected Button fDeleteButton;

	protected Button fNewDataSourceButton;

	/**
	 * Shown when the selection is neither a statement nor an entry container, including when
	 * nothing is selected.
	 */
	protected NoDetailsSection fNoDetailsSection;

	/**
	 * The section whose controls currently fill fDetailsComposite; it is disposed and replaced
	 * whenever the selection needs a different kind of section.
	 */
	protected BPELPropertySection fCurrentDetailsSection;

	/**
	 * Created lazily on the first statement selection and reused afterwards, so this section
	 * registers as its statement listener only once.
	 */
	protected StringStatementSqlEditorSection fEditorSection;

	/**
	 * Kept in a field so statementChanged can detach it during a refresh and attach it again.
	 */
	protected ISelectionChangedListener fSelectionChangedListener;

	/**
	 * Created lazily on the first entry selection; this section registers as its name-change
	 * listener once.
	 */
	protected DataSourceSection fDataSourceSection;

	/**
	 * Passed on to the child sections and cast to SqlSupportSection to wrap every executed
	 * command.
	 */
	protected BPELPropertySection fParent;


	public AbstractDataSetupSection(BPELPropertySection parent) {
		super();
		this.fParent = parent;
	}


	/**
	 * Composites are created before any layout data is set because the attachments refer to one
	 * another: the details pane hangs off the button column, and the button column hangs off the
	 * tree column.
	 */
	protected void createClient(Composite parent) {
		fParentComposite = createFlatFormComposite(parent);
		fLabelComposite = createFlatFormComposite(fParentComposite);
		fSelectionComposite = createFlatFormComposite(fParentComposite);
		fButtonComposite = createFlatFormComposite(fParentComposite);
		fDetailsComposite = wf.createComposite(fParentComposite);
		
		FlatFormData fd;
		
		
		// The label row spans the full width at the top; every other column starts 12 pixels below
		// it.
		fd = new FlatFormData();
		fd.top = new FlatFormAttachment(0, 0);
		fd.left = new FlatFormAttachment(0, 0);
		fd.right = new FlatFormAttachment(100, 0);
		fLabelComposite.setLayoutData(fd);

		
		fd = new FlatFormData();
		fd.top = new FlatFormAttachment(fLabelComposite, 12);
		fd.left = new FlatFormAttachment(0, 0);
		fd.width = TREE_WIDTH;
		fd.bottom = new FlatFormAttachment(100, 0);
		fSelectionComposite.setLayoutData(fd);
		
		// The details pane runs from 5 pixels right of the button column to the right edge.
		// FillLayout makes the single active section's controls fill it.
		fd = new FlatFormData();
		fd.top = fd.top = new FlatFormAttachment(fLabelComposite, 12);
		fd.left = new FlatFormAttachment(fButtonComposite, 5);
		fd.right = new FlatFormAttachment(100, 0);
		fd.bottom = new FlatFormAttachment(100, 0);
		fDetailsComposite.setLayoutData(fd);
		FillLayout fl = new FillLayout();
		fl.marginHeight = 0;
		fl.marginWidth = 0;
		fDetailsComposite.setLayout(fl);
		
		// Order matters: the button column's layout data refers to fSelectionComposite, and the
		// two listener steps need the tree viewer and the buttons to exist already.
		createLabelSection(fLabelComposite);
		createSelectionSection(fSelectionComposite);
		createButtonSection(fButtonComposite);
		createDetailsSection(fDetailsComposite);
		createSelectionListener();
		createButtonListeners();	}

	/**
	 * Create the top-most label section
	 */
	private void createLabelSection(Composite composite)
	{
		// The text comes from the subclass through getDescriptionLabel.
		Label label = wf.createLabel(composite, getDescriptionLabel());
		FlatFormData fd;
		fd = new FlatFormData();
		fd.top = new FlatFormAttachment(0, 0);
		fd.left = new FlatFormAttachment(0, 0);
		label.setLayoutData(fd);
	}
	
	private void createButtonListeners() {
		fNewDataSourceButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}

			public void widgetSelected(SelectionEvent e) {
				// The unique display name is set before the add command runs, so the entry already
				// carries it when it enters the model.
				TStatementDataDefinitionEntry newEntry = DmaFactory.eINSTANCE.createTStatementDataDefinitionEntry();
				setDefaultDisplayName(newEntry);
				getCommandFramework().execute(((SqlSupportSection)fParent).wrap(getAddEntryCommand(newEntry)));
				fSelectionTreeViewer.refresh();
				// The selection is a new container wrapping the entry. The JFace viewer finds the
				// tree node only if it treats this container as equal to the one its content
				// provider produced. The model adapter also selects new entries on ADD.
				fSelectionTreeViewer.setSelection(new StructuredSelection(new EntryStatementListContainer(newEntry, 0)), true);
			}

			// Tries the prefix followed by 0, 1, 2 and so on, scanning every existing entry for
			// each candidate. For example, with entries named "<label> 0" and "<label> 1",
			// candidates 0 and 1 clash, so the new entry gets "<label> 2".
			private void setDefaultDisplayName(
					TStatementDataDefinitionEntry newEntry) {
				String prefix = Messages.getString("StatementLabelProvider.Datasource_Label") + " "; //$NON-NLS-1$ //$NON-NLS-2$
				boolean duplicateFound = true;
				EList entryList = null;
				Object o = getDataSetup();
				if (o instanceof TInstanceDataSetup)
					entryList = ((TInstanceDataSetup)o).getStatementDataDefinitionEntry();
				else if (o instanceof TDeploymentDataSetup)
					entryList = ((TDeploymentDataSetup)o).getStatementDataDefinitionEntry();
				
				int counter = 0;
				String newName = ""; //$NON-NLS-1$
				while (duplicateFound) {
					duplicateFound = false;
					newName = prefix + counter;
					for (Iterator i = entryList.iterator(); i.hasNext();) {
						TStatementDataDefinitionEntry entry = (TStatementDataDefinitionEntry)i.next();
						if (entry.getDisplayName().equals(newName))
							duplicateFound = true;
					}
					counter++;
				}
				newEntry.setDisplayName(newName);
			}
		});
		fNewStatementButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}

			// The target list is either the parent of the selected statement or the selected list
			// itself. The entry is reached through the list's parent container.
			public void widgetSelected(SelectionEvent e) {
				Object obj = getSelectedObject();
				StatementList list = null;
				if (obj instanceof Statement)
					list = (StatementList)((Statement) obj).getParent();
				if (obj instanceof StatementList)
					list = (StatementList)obj;
				if (list != null) {
					TStatementDataDefinitionEntry entry = 
						((EntryStatementListContainer)list.getParent()).getEntry();
					AddToListCommand command = null;
					String text = new String(""); //$NON-NLS-1$
					// An empty-text statement goes to the cleanup list or the preparation list. If
					// the list is neither, no command is built and nothing happens.
					if (list.isCleanup())
						command = new AddCleanUpStatementToStatementDefintionEntryCommand(entry, text);
					else if (list.isPrepare())
						command = new AddPreparationStatementToStatementDefintionEntryCommand(entry, text);
					
					if (command != null) {
						getCommandFramework().execute(((SqlSupportSection)fParent).wrap(command));
						fSelectionTreeViewer.refresh();
						// A statement with the same empty text, parented to the list, is selected
						// so the editor opens on it.
						Statement st = new Statement(text, 0);
						st.setParent(list);
						fSelectionTreeViewer.setSelection(new StructuredSelection(st), true);
					}
				}
			}
		});
		fDeleteButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}

			// For an entry container, the subclass supplies the removal command. For a statement,
			// the command removes by index from the list the statement belongs to.
			public void widgetSelected(SelectionEvent e) {
				Object obj = getSelectedObject();
				Command command = null;
				//Delete DataSource
				if (obj instanceof EntryStatementListContainer) {
					TStatementDataDefinitionEntry entry = ((EntryStatementListContainer)obj).getEntry();
					command = getRemoveEntryCommand(entry);
					
				}
				//Delete Statement
				else if (obj instanceof Statement) {
					Statement st = (Statement)obj;
					StatementList list = (StatementList)st.getParent();
					TStatementDataDefinitionEntry entry = ((EntryStatementListContainer)list.getParent()).getEntry();
					// Statement positions are one-based here, so position 3 removes index 2.
					int index = st.getPosition() - 1;
					if (list.isCleanup())
						command = new RemoveStringCleanupStatementFromEntryCommand(entry, index);
					else if (list.isPrepare())
						command = new RemoveStringPreparationStatementFromEntryCommand(entry, index);
					
				}
				// A selected list, or a statement in a list that is neither cleanup nor
				// preparation, leaves command null, and the click does nothing.
				if (command != null) {
					getCommandFramework().execute(((SqlSupportSection)fParent).wrap(command));
					fSelectionTreeViewer.refresh();
				}
			}
		});
			}

	private void createSelectionListener() {
		fSelectionChangedListener = new ISelectionChangedListener() {
			// Buttons are updated before the details pane, and both follow every selection change.
			public void selectionChanged(SelectionChangedEvent event) {
				enableButtons();
				showDetailsSection();
			}
		};
		fSelectionTreeViewer.addSelectionChangedListener(fSelectionChangedListener);
	}
	
	/**
	 * The same selection chain drives the pane: statement, then its StatementList, then its
	 * EntryStatementListContainer, then the model entry.
	 */
	protected void showDetailsSection() {
		
		Object obj = getSelectedObject();
		if (obj instanceof Statement) {
			Statement sleObj = (Statement)obj;
			// Controls are rebuilt only when the kind of section changes. When the same kind
			// stays, only its inputs are replaced below.
			if (fCurrentDetailsSection == null || fCurrentDetailsSection != fEditorSection) {
				hideCurrentSection();
				if (fEditorSection == null) {
					fEditorSection = new StringStatementSqlEditorSection(fParent);
					fEditorSection.addStatementChangedListener(this);
				}
				fCurrentDetailsSection = fEditorSection;
				// Points the help system at the statement editor topic while the editor fills the
				// pane.
				PlatformUI.getWorkbench().getHelpSystem().setHelp(fDetailsComposite, "com.ibm.is.bpel.ui.PropertySections_SQLSupportSection_StatementEditor"); //$NON-NLS-1$
				createNewControls();
			}
			
			// The editor receives the owning entry, the statement text, the list type and the
			// zero-based index (position minus one).
			StatementList listCont = (StatementList)sleObj.getParent();
			EntryStatementListContainer container = (EntryStatementListContainer)listCont.getParent();
			((StringStatementSqlEditorSection)fCurrentDetailsSection).setStatementDataDefinitionEntry(container.getEntry());
			((StringStatementSqlEditorSection)fCurrentDetailsSection).setInputStatement(sleObj.getValue(), listCont.getType(), sleObj.getPosition() - 1);
		}
		else if (obj instanceof EntryStatementListContainer) {
			EntryStatementListContainer container = (EntryStatementListContainer)obj;
			// When switching, the data source section is given both the whole data setup and the
			// selected entry as inputs.
			if (fCurrentDetailsSection == null || fCurrentDetailsSection != fDataSourceSection) {
				hideCurrentSection();
				if (fDataSourceSection == null) {
					fDataSourceSection = new DataSourceSection(fParent);
					fDataSourceSection.addDataSourceNameChangedListener(this);
				}
				fCurrentDetailsSection = fDataSourceSection;
				createNewControls();
			}
			((DataSourceSection)fCurrentDetailsSection).setInputs(getDataSetup(), container.getEntry());
		}
		else {
			// Covers an empty selection and a selected StatementList, because neither has its own
			// details section.
			if (fCurrentDetailsSection == null || fCurrentDetailsSection != fNoDetailsSection) {
				hideCurrentSection();
				if (fNoDetailsSection == null) {
					fNoDetailsSection = new NoDetailsSection();
				}
				fCurrentDetailsSection = fNoDetailsSection;
				createNewControls();
			}
		}
		// Runs on every selection change, even when the section was reused.
		fCurrentDetailsSection.refresh();
	}

	protected void enableButtons() {
		// Get the object that was selected
		Object obj = getSelectedObject();
		// Enable the add button if the selected element is a Statement or a StatementList, otherwise disable
		boolean bAdd, bDelete;
		// A statement can only be added inside a list, and only statements or whole entries can be
		// deleted. The new data source button is never disabled here.
		bAdd = (obj instanceof Statement || obj instanceof StatementList);
		bDelete = (obj instanceof Statement || obj instanceof EntryStatementListContainer);
		fNewStatementButton.setEnabled(bAdd);

		fDeleteButton.setEnabled(bDelete);
	}

	/**
	 * Starts with the empty section so fCurrentDetailsSection is non-null before the first
	 * selection.
	 */
	private void createDetailsSection(Composite parent)
	{
		fNoDetailsSection = new NoDetailsSection();
		fCurrentDetailsSection = fNoDetailsSection;
	
		createNewControls();
	}

	private void createButtonSection(Composite parent) {
		fNewStatementButton = wf.createButton(parent, Messages.getString("AbstractDataSetupSection.New_Statement_Button_Text"), SWT.PUSH); //$NON-NLS-1$
		fNewStatementButton.setToolTipText(Messages.getString("AbstractDataSetupSection.New_Statement_Button_Tool_Tip")); //$NON-NLS-1$
		
		fNewDataSourceButton = wf.createButton(parent, Messages.getString("AbstractDataSetupSection.New_Datasource_Button_Text"), SWT.PUSH); //$NON-NLS-1$
		fNewDataSourceButton.setToolTipText(Messages.getString("AbstractDataSetupSection.New_Datasource_Button_Tool_Tip")); //$NON-NLS-1$
		
		fDeleteButton = wf.createButton(parent, Messages.getString("AbstractDataSetupSection.Delete_Button_Text"), SWT.PUSH); //$NON-NLS-1$
		fDeleteButton.setToolTipText(Messages.getString("AbstractDataSetupSection.Delete_Button_Tool_Tip")); //$NON-NLS-1$
		
		// The shared column width is the widest of the three measured button widths, so all
		// buttons line up at one size.
		int buttonWidth = Math.max(Math.max(BPELUtil.calculateButtonWidth(fNewStatementButton, 45), BPELUtil.calculateButtonWidth(fNewDataSourceButton, 45)), BPELUtil.calculateButtonWidth(fDeleteButton, 45));
		
		FlatFormData fd;
		
		fd = new FlatFormData();
		
		fd.top = fd.top = new FlatFormAttachment(fLabelComposite, 12);
		// The button column sits 5 pixels right of the tree column. The buttons are stacked top to
		// bottom with 4-pixel gaps: new data source, new statement, delete.
		fd.left = new FlatFormAttachment(fSelectionComposite, 5);
		fd.width = buttonWidth;
		fd.bottom = new FlatFormAttachment(100, 0);
		fButtonComposite.setLayoutData(fd);
		
		fd = new FlatFormData();
		fd.left = new FlatFormAttachment(0, 0);
		fd.top = new FlatFormAttachment(0, 0);
		fd.right = new FlatFormAttachment(100, 0);
		fNewDataSourceButton.setLayoutData(fd);
		
		fd = new FlatFormData();
		fd.left = new FlatFormAttachment(0, 0);
		fd.top = new FlatFormAttachment(fNewDataSourceButton, 4);
		fd.right = new FlatFormAttachment(100, 0);
		fNewStatementButton.setLayoutData(fd);
		
		fd = new FlatFormData();
		fd.left = new FlatFormAttachment(0, 0);
		fd.top = new FlatFormAttachment(fNewStatementButton, 4);
		fd.right = new FlatFormAttachment(100, 0);
		fDeleteButton.setLayoutData(fd);
		
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.is.bpel.ui.PropertySections_SQLSupportSection_StatementTree"); //$NON-NLS-1$
	}

	private void createSelectionSection(Composite parent) {
		fSelectionTree = wf.createTree(parent, SWT.NONE);
		FlatFormData fd;
		fd = new FlatFormData();
		fd.top = new FlatFormAttachment(0, 0);
		fd.left = new FlatFormAttachment(0, 0);
		fd.right = new FlatFormAttachment(100, 0);
		fd.bottom = new FlatFormAttachment(100, 0);
		fSelectionTree.setLayoutData(fd);
		fSelectionTree.setToolTipText(Messages.getString("AbstractDataSetupSection.Tree_Tool_Tip")); //$NON-NLS-1$
		// The content and label providers decide which entries, lists and statements appear in the
		// tree and how they are named.
		fSelectionTreeViewer = new TreeViewer(fSelectionTree);
		fSelectionTreeViewer.setContentProvider(new StatementContentProvider());
		fSelectionTreeViewer.setLabelProvider(new StatementLabelProvider());
		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.is.bpel.ui.PropertySections_SQLSupportSection_StatementTree"); //$NON-NLS-1$
	}

	/**
	 * Because hideCurrentSection disposes the old section, the new section's controls are created
	 * fresh each time it becomes current. The layout call then lets FillLayout size them.
	 */
	private void createNewControls() {
		fCurrentDetailsSection.createControls(fDetailsComposite, getTabbedPropertySheetPage());
		fCurrentDetailsSection.aboutToBeShown();
		fDetailsComposite.layout();
	}

	private void hideCurrentSection() {
		if (fCurrentDetailsSection != null) {
			fCurrentDetailsSection.aboutToBeHidden();
			fCurrentDetailsSection.dispose();
		}
	}

	/**
	 * Asks the tabbed property sheet to give this section the remaining vertical space.
	 */
	public boolean shouldUseExtraSpace() {
		return true;
	}
	
	/**
	 * Returns the first element of the selection, or null if the viewer has no selection.
	 */
	final Object getSelectedObject() {
		IStructuredSelection selection = (IStructuredSelection)fSelectionTreeViewer.getSelection();
		if (selection == null) return null;
		return selection.getFirstElement();
	}

	/**
	 * The selection listener is detached so that the refresh and reselect do not rebuild the
	 * details pane holding the editor in use.
	 */
	public void statementChanged(Object newStatement, Object oldStatement) {
		fSelectionTreeViewer.removeSelectionChangedListener(fSelectionChangedListener);
		Object obj = getSelectedObject();
		Statement statement = null;
		if (obj instanceof Statement) statement = (Statement)obj;
		fSelectionTreeViewer.refresh();
		// If the refresh leaves nothing selected, a statement carrying the new text under the same
		// list is selected in its place.
		if (getSelectedObject() == null && statement != null) {
			Statement newStmt = new Statement(newStatement,0);
			newStmt.setParent(statement.getParent());
			fSelectionTreeViewer.setSelection(new StructuredSelection(newStmt), true);			
		}
		fSelectionTreeViewer.addSelectionChangedListener(fSelectionChangedListener);
	}
	
	/**
	 * Only a tree refresh is needed, so the entry's label shows the new name.
	 */
	public void datasourceNameChanged() {
		fSelectionTreeViewer.refresh();
	}
	
	protected abstract Command getRemoveEntryCommand(TStatementDataDefinitionEntry entry);
	protected abstract Command getAddEntryCommand(TStatementDataDefinitionEntry newEntry);
	protected abstract EList getSTatementDataDefinitionEntries();
	protected abstract Object getDataSetup();
	protected abstract String getDescriptionLabel();
	public void restoreUserContext(Object context) {}
	
	/**
	 * One adapter is attached to the data setup and to each existing entry, so ADD and REMOVE
	 * events on either reach the notify handler below. The data setup must be an EMF Notifier.
	 */
	protected void addAllAdapters() {
		super.addAllAdapters();
		adapters[0].addToObject((Notifier)getDataSetup());
		
		for (Iterator i = getSTatementDataDefinitionEntries().iterator(); i.hasNext();) {
			TStatementDataDefinitionEntry entry = (TStatementDataDefinitionEntry)i.next();
			adapters[0].addToObject(entry);
		}
	}
	protected MultiObjectAdapter[] createAdapters() {
		return new MultiObjectAdapter[] {
		new MultiObjectAdapter() {
			public void notify(Notification notification) {
				Object notifier = notification.getNotifier();
				// A String added to an entry is a new statement. After the refresh, it is selected
				// in whichever list is currently selected or holds the selected statement.
				if (notifier instanceof TStatementDataDefinitionEntry) {
					if (notification.getEventType() == Notification.ADD) {
						fSelectionTreeViewer.refresh();
						if (notification.getNewValue() instanceof String) {
							Object obj = getSelectedObject();
							StatementList list = null;
							if (obj instanceof Statement)
								list = (StatementList)((Statement) obj).getParent();
							if (obj instanceof StatementList)
								list = (StatementList)obj;
							if (list != null) {
								Statement statement = new Statement(notification.getNewValue(), 0);
								statement.setParent(list);
								fSelectionTreeViewer.setSelection(new StructuredSelection(statement), true);
							}
						}
					}
				}
				
				else if (notifier instanceof TDeploymentDataSetup || notifier instanceof TInstanceDataSetup) {
					// A newly added entry gets the adapter too, so its later statement additions
					// are seen; it is then selected. A removed entry has the adapter taken off.
					if (notification.getEventType() == Notification.ADD) {
						fSelectionTreeViewer.refresh();
						if (notification.getNewValue() instanceof TStatementDataDefinitionEntry) {
							adapters[0].addToObject((Notifier)notification.getNewValue());
							fSelectionTreeViewer.setSelection(new StructuredSelection(new EntryStatementListContainer((TStatementDataDefinitionEntry)notification.getNewValue(), 0)), true);
						}
					}
					else if (notification.getEventType() == Notification.REMOVE) {
						adapters[0].removedFrom((Notifier)notification.getOldValue());
					}
				}
			}
		}};
	}
}
