/*
 * Shows the statements of the activity's TAtomicSQLSnippetSequence as a numbered list with New and
 * Delete buttons, and beside it the property panel whose statement class matches the selected
 * statement. createClient builds the list column, then one hidden panel per registered statement
 * descriptor, then the listeners. List selection, add, delete, refresh and context restore all end
 * in selectAndShowStatement. That method clamps fCurrentIndex, resolves fCurrentStatement, swaps
 * which panel is visible and rebuilds the list. Model edits run through the command framework,
 * wrapped in a show-context command for this section.
 */
package com.ibm.is.bpel.ui.properties;

import java.util.Iterator;

import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.bpe.customactivities.dma.model.TAtomicSQLSnippetSequence;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.commands.AddStatementCommand;
import com.ibm.is.bpel.ui.commands.RemoveStatementCommand;
import com.ibm.is.bpel.ui.extension.StatementDescriptor;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.is.bpel.ui.wizards.StatementSelectionWizard;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.wbit.bpel.ui.util.ModelHelper;
import com.ibm.wbit.visual.utils.flatui.FlatFormAttachment;
import com.ibm.wbit.visual.utils.flatui.FlatFormData;

import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Manages multiple statements: a list to select a statement and the property
 * section of the selected statement.
 * 
 */
public class StatementListSection extends BPELPropertySection {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	private Composite fSelectionComposite;
	private Composite fExtensionComposite;
	private Button fDeleteButton;
	private Button fNewButton;
	
	/**
	 * Built lazily by getStatementInfos, with one entry per registry descriptor whose section
	 * class could be instantiated.
	 */
	private StatementInfo[] fStatementInfos = null;
	
	/**
	 * Index into the model's statement list. selectAndShowStatement clamps it to the valid range,
	 * or to 0 when the list is empty.
	 */
	private int fCurrentIndex = 0;
	/**
	 * Null when the activity has no statements.
	 */
	private TAbstractStatement fCurrentStatement = null;

	private List fStatementsList;

	/**
	 * The entry whose panel was last made visible; its nested section receives the lifecycle and
	 * user-context calls.
	 */
	private StatementInfo fCurrentInfo = null;
	
    /**
     * The order matters: fExtensionComposite must exist before createStatementPropertiesControls
     * parents the panels on it, and the listeners need the list and buttons to exist already.
     */
    protected void createClient( Composite parent ) {
        // Lay out the flat form composite
        Composite rootComposite = createFlatFormComposite(parent);

        // Create the list of options
        fSelectionComposite = createFlatFormComposite(rootComposite);
        
        // Create the extension area for the current selected option
		fExtensionComposite = createFlatFormComposite(rootComposite);
		
		// Open up the field to take all of the extra space
		FlatFormData ffd = new FlatFormData();
		// The extension area starts 5 pixels right of the selection column and stretches to the
		// right and bottom edges.
		ffd.left = new FlatFormAttachment(fSelectionComposite, 5);
		ffd.top = new FlatFormAttachment(0, 0);
		ffd.bottom = new FlatFormAttachment(100, 0);
		ffd.right = new FlatFormAttachment(100, 0);
		fExtensionComposite.setLayoutData(ffd);

		// The option selection area
		createSelectionWidgtes(fSelectionComposite);
		
		// The section areas, one for each statement type.
		createStatementPropertiesControls();
		
		// Add all the listeners to the list and buttons
		createListeners();

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.is.bpel.ui.PropertySections_StatementList"); //$NON-NLS-1$
    }

    /**
     * The column holds the bordered list on top, with New above Delete at the bottom.
     */
    private void createSelectionWidgtes(Composite parent) {
        Composite listComposite = createBorderComposite(parent);
        
        fStatementsList = wf.createList(listComposite, SWT.V_SCROLL | SWT.READ_ONLY);
        fStatementsList.setToolTipText(Messages.getString("StatementListSection.ListToolTip")); //$NON-NLS-1$
        
		fNewButton = wf.createButton(parent,
		                Messages.getString("StatementListSection.New_Statement_Button_Text"), SWT.PUSH); //$NON-NLS-1$
		fDeleteButton = wf.createButton(parent,
		                Messages.getString("StatementListSection.Delete_Statement_Button_Text"), SWT.PUSH); //$NON-NLS-1$
		
		// Lay out the composite
		int width = BPELUtil.calculateButtonWidth(fNewButton, 45);
		// The column is as wide as the wider of the two computed button widths, so each button
		// spans the same width.
		width = Math.max(width, BPELUtil.calculateButtonWidth(fDeleteButton, 45));

		FlatFormData ffd = new FlatFormData();
		ffd.left = new FlatFormAttachment(0, 0);
		// Fixes the column's right edge at an absolute offset of width pixels from the left,
		// rather than at a percentage.
		ffd.right = new FlatFormAttachment(0, width);
		ffd.top = new FlatFormAttachment(0, 0);
		ffd.bottom = new FlatFormAttachment(100, 0);
		
		parent.setLayoutData(ffd);

		ffd = new FlatFormData();
		ffd.left = new FlatFormAttachment(0, 0);
		ffd.top = new FlatFormAttachment(0, 0);
		ffd.right = new FlatFormAttachment(100, 0);
		// The widgets stack from the bottom up: Delete is pinned to the bottom, New sits 4 pixels
		// above it, and the list fills the space down to 4 pixels above New.
		ffd.bottom = new FlatFormAttachment(fNewButton, -4);
		listComposite.setLayoutData(ffd);
		
		ffd = new FlatFormData();
		ffd.left = new FlatFormAttachment(0, 0);
		ffd.right = new FlatFormAttachment(100, 0);
		ffd.bottom = new FlatFormAttachment(fDeleteButton, -4);
		fNewButton.setLayoutData(ffd);
		fNewButton.setToolTipText(Messages.getString("StatementListSection.New_Statement_Button_Tool_Tip")); //$NON-NLS-1$

		ffd = new FlatFormData();
		ffd.left = new FlatFormAttachment(0, 0);
		ffd.right = new FlatFormAttachment(100, 0);
		ffd.bottom = new FlatFormAttachment(100, 0);
		fDeleteButton.setLayoutData(ffd);
		fDeleteButton.setToolTipText(Messages.getString("StatementListSection.Delete_Statement_Button_Tool_Tip")); //$NON-NLS-1$
    }
    
    private void createListeners() {
		createNewButtonListener();
		createDeleteButtonListener();
		createSelectFromListListener();
    }
    
    private void createSelectFromListListener() {
		fStatementsList.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent event) {
				// Do nothing
			}
			public void widgetSelected(SelectionEvent event) {
				// An SWT List returns -1 when no row is selected; selectAndShowStatement then
				// clamps that to 0.
				int newSelectionIndex = fStatementsList.getSelectionIndex();
				// Clicking the row that is already current does not reload its panel.
				if (newSelectionIndex == fCurrentIndex) {
					return;
				}
				fCurrentIndex = newSelectionIndex;
				selectAndShowStatement();
			}
		});

    }
    
    private void createDeleteButtonListener() {
		fDeleteButton.addSelectionListener(new SelectionListener(){
			public void widgetDefaultSelected(SelectionEvent event) {
				// Do nothing
			}

			public void widgetSelected(SelectionEvent event) {
				TAtomicSQLSnippetSequence das = getDataManagementActivity();
				// Removes the currently shown statement through an undoable command.
				getCommandFramework().execute(wrapInShowContextCommand(new RemoveStatementCommand(das, fCurrentStatement), StatementListSection.this));
				// After a delete the selection moves to the last remaining statement, not to a
				// neighbour. For example, deleting the 2nd of 4 statements leaves index 2, which
				// is the new 3rd and last row.
				fCurrentIndex = getStatements().size() - 1;
				selectAndShowStatement();
			}
			
		});
    }
    
    private void createNewButtonListener() {
		fNewButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				// Do nothing
			}

			public void widgetSelected(SelectionEvent e) {
				StatementSelectionWizard wizard = new StatementSelectionWizard();				
				IWorkbench workbench = PlatformUI.getWorkbench();

				int status = DmaUIUtil.openWizard(workbench.getActiveWorkbenchWindow().getShell(), wizard);
				
				// Cancelling the wizard leaves the model and the selection unchanged.
				if (status == Window.CANCEL) {
					return;
				}
				
				TAbstractStatement tas = wizard.getStatement();
				
				TAtomicSQLSnippetSequence das = getDataManagementActivity();
				getCommandFramework().execute(wrapInShowContextCommand(new AddStatementCommand(das, tas), StatementListSection.this));
				// Points the selection at the last statement in the updated list.
				fCurrentIndex = getStatements().size() - 1;
				
				selectAndShowStatement();
			}
		});
    }    
    
    /**
     * Clamping examples: with 2 statements and index 5 the index becomes 1. With 0 statements it
     * goes to -1, then to 0 with a null statement, so no panel is shown.
     */
    private void selectAndShowStatement() {
		java.util.List statements = getStatements();

		if (fCurrentIndex > statements.size() - 1) {
			fCurrentIndex = statements.size() - 1;
		}
		
		// Handle the 0 list case
		if (fCurrentIndex < 0) {
			fCurrentIndex = 0;
			fCurrentStatement = null;
		}

		// Only a non-empty list assigns the statement; the empty case keeps the null set above.
		if (statements.size() > 0) {
			fCurrentStatement = (TAbstractStatement) statements.get(fCurrentIndex);
		}

		// The panel is switched before the list is rebuilt, so the list's highlighted row matches
		// the shown panel.
		showSectionForCurrentStatement();
		updateSelectStatementWidgets();
    }
    
	private void updateSelectStatementWidgets() {
		// List widget
		fStatementsList.removeAll();
		for (int i=0; i<getStatements().size(); i++) {
			fStatementsList.add(Integer.toString(i + 1));
		}		
		fStatementsList.select(fCurrentIndex);
		int numberOfStatements = getStatements().size();
		// Delete is disabled when there is nothing to remove.
		fDeleteButton.setEnabled(numberOfStatements > 0);
	}	
    
	private void showSectionForCurrentStatement() {
		// The previous panel is always hidden first, so at most one nested panel is visible at a
		// time.
		if (fCurrentInfo != null) {
			fCurrentInfo.fSection.aboutToBeHidden();
			fCurrentInfo.fComposite.setVisible(false);
		}
		
		if (fCurrentStatement == null) {
			return;
		}

		StatementInfo info = null;
		
		StatementInfo[] infos = getStatementInfos();
		// The first matching entry wins, in registry order. Since matching uses isInstance, an
		// entry for a supertype listed earlier would take precedence over a more specific one.
		for (int i=0; i<infos.length; i++) {
			StatementInfo curInfo = infos[i];
			if (curInfo.appliesTo(fCurrentStatement)) {
				info = curInfo;
				break;
			}
		}
		// A statement with no registered section leaves the extension area empty.
		if (info == null) {
			return;
		}

        info.fSection.aboutToBeShown();
		info.fComposite.setVisible(true);

		// Re-lays out the extension area after the visibility change.
		fExtensionComposite.layout();
		
		fCurrentInfo = info;
		// The nested section receives the statement as a single-element selection and is refreshed
		// so its widgets show its values.
		fCurrentInfo.fSection.setInput(getBPELEditor(), new StructuredSelection(fCurrentStatement));
		fCurrentInfo.fSection.refresh();
	}
    
	/**
	 * Returns the model's live list, so after each add or remove command the size reflects the
	 * change.
	 */
	private EList getStatements() {
		TAtomicSQLSnippetSequence das = getDataManagementActivity();
		return das.getStatement();
	}
	
	/**
	 * The activity model is the extensibility element of this section's BPEL model that has the
	 * TAtomicSQLSnippetSequence class.
	 */
	private TAtomicSQLSnippetSequence getDataManagementActivity() {
		// The model class is looked up by name on first use and cached
		return (TAtomicSQLSnippetSequence) ModelHelper.getExtensibilityElement(getModel(), tAtomicSQLSnippetSequenceClass == null 
				? (tAtomicSQLSnippetSequenceClass = StatementListSection.loadClass("com.ibm.bpe.customactivities.dma.model.TAtomicSQLSnippetSequence")) //$NON-NLS-1$
						: tAtomicSQLSnippetSequenceClass); 
	}
	
	/**
	 * Also runs when the model changes from outside, so the clamping in selectAndShowStatement
	 * keeps the index valid after external edits.
	 */
	public void refresh()  {
		super.refresh();
		selectAndShowStatement();
		fNewButton.setFocus();
	}

	public boolean shouldUseExtraSpace() {
		return true;
	}

	/**
	 * Captures the selected index and, when a panel is active, that panel's own context, so undo
	 * and redo can bring the user back to the same statement.
	 */
	public Object getUserContext() {
		MultiStatementUserContext uc = new MultiStatementUserContext();
		uc.setCurrentIndex(fCurrentIndex);
		
		if (fCurrentInfo != null && fCurrentInfo.fSection != null) {
			uc.setCurrentSectionContext(fCurrentInfo.fSection.getUserContext());
		}
		return uc;
	}
	
	/**
	 * The nested context goes to the panel that was active before refresh. refresh then
	 * re-resolves the statement at the restored index and shows its panel.
	 */
	public void restoreUserContext(Object userContext) {
		MultiStatementUserContext uc = (MultiStatementUserContext) userContext;
		fCurrentIndex = uc.getCurrentIndex();
		
		if (fCurrentInfo != null && fCurrentInfo.fSection != null) {
			fCurrentInfo.fSection.restoreUserContext(uc.getCurrentSectionContext());
		}

		refresh();
	}
	
	/**
	 * A plain holder for the state saved by getUserContext.
	 */
	private static class MultiStatementUserContext {
		public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp 2006.\n\n";
		private int fCurrentIndex;
		private Object fCurrentSectionContext;
		public int getCurrentIndex() {
			return fCurrentIndex;
		}
		public void setCurrentIndex(int currentIndex) {
			this.fCurrentIndex = currentIndex;
		}
		public Object getCurrentSectionContext() {
			return fCurrentSectionContext;
		}
		public void setCurrentSectionContext(Object currentSectionContext) {
			this.fCurrentSectionContext = currentSectionContext;
		}
	}

	/**
	 * The lifecycle is forwarded so the visible nested section can react too.
	 */
	public void aboutToBeHidden() {
		super.aboutToBeHidden();
		
		if (fCurrentInfo != null) {
			fCurrentInfo.fSection.aboutToBeHidden();
		}
	}
	
	public void aboutToBeShown() {
		super.aboutToBeShown();
		
		if (fCurrentInfo != null) {
			fCurrentInfo.fSection.aboutToBeShown();
		}		
	}

	/**
	 * Pairs a nested property section with the statement class it edits and with its panel.
	 * fComposite stays null until createStatementPropertiesControls builds the panel.
	 */
	class StatementInfo {
		Composite fComposite;
		StatementPropertySection fSection;
		Class fStatementClass;

    	public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp 2006.\n\n";
		
		public StatementInfo(StatementPropertySection section, Class statementClass) {
			fStatementClass = statementClass;
			fSection = section;
		}
		
		public boolean appliesTo(TAbstractStatement statement) {
			// Subclass instances also match, and a null statement never matches.
			return fStatementClass.isInstance(statement);
		}
	}
	
	/**
	 * Instantiates each descriptor's properties class reflectively. A section that fails to
	 * instantiate is logged and gets no entry, and later descriptors fill the earlier slots.
	 */
	private void createStatementInfos() {
		java.util.List statements = UIPlugin.getDefault().getStatementExtensionRegistry().getStatementDescriptors();
		fStatementInfos = new StatementInfo[statements.size()];
		int index = 0;
		for (Iterator ite = statements.iterator(); ite.hasNext();) {
			StatementDescriptor desc = (StatementDescriptor) ite.next();
			try {
				StatementPropertySection section = (StatementPropertySection) desc.getPropertiesClass().newInstance();
				// Links the nested section back so that its commands are wrapped through this
				// section's wrap method.
				section.setParent(this);
				fStatementInfos[index] = new StatementInfo(section, desc.getCreationAction().getStatementType());
				index++;
			} catch (InstantiationException e) {
				UIPlugin.getPlugin().logException(e, true);
			} catch (IllegalAccessException e) {
				UIPlugin.getPlugin().logException(e, true);
			}
		}
	}

	/**
	 * Each panel fills the whole extension area, so all panels overlap and visibility alone
	 * decides which one is seen. Entries that already have a composite are skipped, so a repeated
	 * call builds no duplicates.
	 */
	private void createStatementPropertiesControls() {
		StatementInfo[] statementInfos = getStatementInfos();
		for (int i=0; i<statementInfos.length; i++) {
			StatementInfo info = statementInfos[i];
			if (info.fComposite != null) {
				continue;
			}

			Composite panel = createFlatFormComposite(fExtensionComposite);
			FlatFormData ffd = new FlatFormData();
			ffd.left = new FlatFormAttachment(0,0);
			ffd.right = new FlatFormAttachment(100, 0);
			ffd.top = new FlatFormAttachment(0,0);
			ffd.bottom = new FlatFormAttachment(100, 0);
			panel.setLayoutData(ffd);
			
			FillLayout fl = new FillLayout();
			fl.marginHeight = 0;
			fl.marginWidth = 0;
			panel.setLayout(fl);				
			
			info.fComposite = panel;
			// The nested section builds its widgets inside the panel using this section's tabbed
			// property page.
			info.fSection.createControls(info.fComposite, getTabbedPropertySheetPage());
			fExtensionComposite.layout(true);
			// The panel starts hidden until showSectionForCurrentStatement picks it.
			info.fComposite.setVisible(false);
		}
	}

	private StatementInfo[] getStatementInfos() {
		if (fStatementInfos == null) {
			createStatementInfos();
		}
		return fStatementInfos;
	}

	/**
	 * Cache for the class looked up in getDataManagementActivity.
	 */
	static Class tAtomicSQLSnippetSequenceClass;

/**
 * Wraps the command so that executing it shows this section.
 */
public Command wrap(Command aCommand) {
  // Nested StatementPropertySections call this, so their edits also bring this list section back
  // into view.
  return wrapInShowContextCommand(aCommand, this);
}

static Class loadClass(String s) {
  try {
    // A ClassNotFoundException becomes a NoClassDefFoundError, which is unchecked, so callers of
    // the lookup need not handle it.
    return Class.forName(s);
  } catch (ClassNotFoundException classnotfoundexception) {
    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
  }
}
}
