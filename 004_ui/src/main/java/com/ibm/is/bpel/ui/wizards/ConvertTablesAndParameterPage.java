/*
 * Lets the user pick which table references of the SQL statement in a previously selected sqx file
 * are converted into input set references. createControl builds the widgets, then the two table
 * viewers, then the listeners, and that order matters because the listeners and enableButtons read
 * the viewers. Each time setVisible runs, the file from the previous page, which must be a
 * SelectSqxFilePage, is parsed into the inherited fStatement list. That same list is given to both
 * viewers, and their content providers decide which entries each one shows. The Convert and
 * Un-Convert buttons flip a ConvertTable's convert flag, refill both viewers and carry the
 * selection across, while a toggle button shows or hides the SQL text and resizes the shell.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.util.ConvertLabelProvider;
import com.ibm.is.bpel.ui.util.ConvertTable;
import com.ibm.is.bpel.ui.util.ConvertTableContentProvider;
import com.ibm.is.bpel.ui.util.SQLParser;
import com.ibm.is.bpel.ui.util.UnConvertTableContentProvider;

import java.util.List;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard page that lets the user convert table references of an SQL statement
 * into input set references.
 */
public class ConvertTablesAndParameterPage extends AbstractSQLStatementProvider {

	public static final String COPYRIGHT =
		"\n\nLicensed Material - Property of Example Vendor\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"\u00A9 Copyright Example Vendor 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n" ; //$NON-NLS-1$

	/**
	 * The left list, the source for the Convert button; fConvertTables on the next line is the
	 * source for Un-Convert.
	 */
	private Table fTables;
	private Table fConvertTables;
	private TableViewer fTablesViewer;
	private TableViewer fConvertTablesViewer;
	private Button fConvertTable;
	private Button fUnConvertTable;
	private Button fShowStatementButton;
	private Composite fStatementComposite;
	private Composite fStatementCompositeParent;
	private Text fStatementText;
	
	/**
	 * Height added to the shell when the statement is shown. -1 means it has not been measured
	 * yet; once set, the same value is used both to grow and to shrink, so the shell returns to
	 * its earlier size.
	 */
	private int fStatementHeight = -1;
	
	/**
	 * Pixel width of the only column in each of the two lists.
	 */
	private static final int COLUMN_WIDTH = 200;


	public ConvertTablesAndParameterPage(String pageName) {
		super(pageName);
		setTitle(pageName);
		setDescription(Messages.getString("ConvertTablesAndParameterPage.Description")); //$NON-NLS-1$
	}

	/**
	 * Returns wether this is the current page of the wizard.
	 */
	public boolean isCurrentPage() {
		return super.isCurrentPage();
	}
	
	/**
	 * The viewers need fTables and fConvertTables from createTableControls, and createListeners
	 * and enableButtons need the viewers, so these calls must keep this order.
	 */
	public void createControl(Composite parent) {

		// Create composites
		Composite wizard = new Composite(parent, SWT.NONE);
		// One column: the table area fills both ways and the statement row only horizontally, so
		// extra height goes to the lists.
		wizard.setLayout(new GridLayout(1, false));		
		Composite pageControl = new Composite(wizard, SWT.NONE);
		Composite statementControl= new Composite(wizard, SWT.NONE);
		// Three columns: left list, button column, right list.
		pageControl.setLayout(new GridLayout(3, false));
		statementControl.setLayout(new GridLayout());
		pageControl.setLayoutData(new GridData(GridData.FILL_BOTH));
		statementControl.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		// Create content
		createTableControls(pageControl);
		createStatementControls(statementControl);
		creatTableViewers();

		// Create listeners and set the initial button state
		createListeners();
		enableButtons();
		
		setControl(wizard);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(wizard,
				"com.ibm.is.bpel.ui.WizardPages_ConvertTablesParameters"); //$NON-NLS-1$

	}

	/**
	 * Creates the controls that are used to display the statement.
	 * 
	 * @param parent the parent composite
	 */
	private void createStatementControls(Composite parent) {
		// Lives as long as the page; fStatementComposite is created and disposed inside it on each
		// toggle, while the button stays.
		fStatementCompositeParent = new Composite(parent, SWT.NONE);
		GridData parentGridData = new GridData(GridData.FILL_HORIZONTAL);
		fStatementCompositeParent.setLayoutData(parentGridData);
		
		fShowStatementButton = new Button(fStatementCompositeParent, SWT.PUSH);
		fShowStatementButton.setText(Messages.getString("ConvertTablesAndParameterPage.Show_Statement_Button_Text_Show")); //$NON-NLS-1$
		fShowStatementButton.setToolTipText(Messages.getString("ConvertTablesAndParameterPage.Show_Statement_Button_Tool_Tip_Show")); //$NON-NLS-1$
		GridLayout parentLayout = new GridLayout(1, false); 
		parentLayout.marginHeight = 0;
		parentLayout.marginWidth = 0;
		fStatementCompositeParent.setLayout(parentLayout);
		fShowStatementButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {}
			public void widgetSelected(SelectionEvent e) {
				handleShowStatementButtonSelect();
			}
		});
	}

	/**
	 * Creates or disposes the controls that are used to display the SQL statement,
	 * depending on whether they are currently shown.
	 */
	protected void handleShowStatementButtonSelect() {
		// The size is read before any change, so the shell is resized relative to its current
		// size.
		Shell shell = getShell();
		Point shellSize= shell.getSize();
		Composite pageControl= (Composite) getControl();
		
		// A non-null composite means the statement is showing, so this branch hides it. For
		// example, a 500 pixel high shell with a stored height of 85 shrinks to 415.
		if (fStatementComposite != null) {
			fStatementComposite.dispose();
			fStatementComposite= null;
			pageControl.layout();
			shell.setSize(shellSize.x, shellSize.y-fStatementHeight);
			fShowStatementButton.setText(Messages.getString("ConvertTablesAndParameterPage.Show_Statement_Button_Text_Show")); //$NON-NLS-1$
			fShowStatementButton.setToolTipText(Messages.getString("ConvertTablesAndParameterPage.Show_Statement_Button_Tool_Tip_Show")); //$NON-NLS-1$
		} else {
			
			// Show branch: build the read-only text area below the button.
			fStatementComposite = new Composite(fStatementCompositeParent, SWT.NULL);
			GridLayout statementLayout = new GridLayout();
			statementLayout.marginHeight = 0;
			statementLayout.marginWidth = 0;
			fStatementComposite.setLayout(statementLayout);
			
			GridData statementLayoutGridData= new GridData(GridData.FILL_BOTH);
			fStatementComposite.setLayoutData(statementLayoutGridData);
				
			fStatementText = new Text(fStatementComposite, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.BORDER);			
			fStatementText.setBackground(new Color(Display.getCurrent(), 255, 255, 255));
			
			// The file is read again on every show; after a read error the dialog has already been
			// shown and the area is left empty.
			String statement = getSqlString();
			fStatementText.setText(statement);
			
			GridData statementTextGridData= new GridData(GridData.FILL_BOTH);
			
			fStatementText.setLayoutData(statementTextGridData);
			
			// Measured only on the first show, as the composite's preferred height plus the
			// layout's vertical spacing, e.g. 80 + 5 = 85.
			if (fStatementHeight == -1) {
				fStatementHeight= fStatementComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).y + statementLayout.verticalSpacing;
			}
			
			shell.setSize(shellSize.x, shellSize.y+fStatementHeight);
			fShowStatementButton.setText(Messages.getString("ConvertTablesAndParameterPage.Show_Statement_Button_Text_Hide")); //$NON-NLS-1$
			fShowStatementButton.setToolTipText(Messages.getString("ConvertTablesAndParameterPage.Show_Statement_Button_Tool_Tip_Hide")); //$NON-NLS-1$
			
			// Laid out after the shell has grown, so the new text area gets the added room.
			pageControl.layout();
		}
	}

	/**
	 * Get the SQL-string which is stored in the parsed sqx-File
	 *
	 * @return a String containing the SQL statement, or an empty String if there was an error.
	 */
	private String getSqlString() {
		// The cast is outside the try, so a previous page of any other type throws
		// ClassCastException to the caller instead of showing the dialog.
		SelectSqxFilePage selectSqxFilePage = (SelectSqxFilePage) getPreviousPage();
		
		try {
			return SQLParser.getSQLStatement(selectSqxFilePage.getSelectedFile());
		} catch (Exception e) {
			// Any failure is logged and reported to the user, and then the empty string is
			// returned.
			UIPlugin.getPlugin().logException(e, false);
			notifyUserOfError();
		}
		
		return ""; //$NON-NLS-1$
	}

	/** Create the table controls in the given <code>Composite</code>. 
	 * 
	 * @param parent the <code>Composite</code> where the controls will be created
	 */
	private void createTableControls(Composite parent) {
		
		//static tables
		Label rightStaticTablesLabel = new Label(parent, SWT.NONE);
		// This label spans the first two columns, so the next label lands in column three above
		// the right list; the variable names say the opposite of where the labels sit.
		rightStaticTablesLabel.setText(
			Messages.getString("ConvertTablesAndParameterPage.Static_Tables_Label")); //$NON-NLS-1$
		GridData rightStaticTablesLabelData = new GridData();
		rightStaticTablesLabelData.horizontalSpan = 2;
		rightStaticTablesLabel.setLayoutData(rightStaticTablesLabelData);

		//table references
		Label leftStaticTablesLabel = new Label(parent, SWT.NONE);
		leftStaticTablesLabel.setText(
			Messages.getString("ConvertTablesAndParameterPage.Table_References_Label")); //$NON-NLS-1$

		//tables table
		fTables = new Table(parent, SWT.BORDER);
		GridData leftStaticTablesData = new GridData(GridData.FILL_BOTH);		
		fTables.setLayoutData(leftStaticTablesData);
		fTables.setToolTipText(Messages.getString("ConvertTablesAndParameterPage.Table_List_Tool_Tip")); //$NON-NLS-1$
		createColumnFor(fTables);

		//center buttons
		Composite second = new Composite(parent, SWT.NONE);
		// The button column may stretch vertically, but the buttons stay at its top.
		GridData secondData = new GridData(GridData.FILL_VERTICAL);
		secondData.verticalAlignment = SWT.BEGINNING;
		second.setLayoutData(secondData);
		GridLayout secondLayout = new GridLayout();
		secondLayout.marginHeight = 0;
		secondLayout.marginWidth = 0;
		second.setLayout(secondLayout);

		fConvertTable = new Button(second, SWT.PUSH);
		fConvertTable.setText(
			Messages.getString("ConvertTablesAndParameterPage.Convert_Table_Button_Text")); //$NON-NLS-1$
		fConvertTable.setToolTipText(
			Messages.getString("ConvertTablesAndParameterPage.Convert_Table_Button_Tool_Tip")); //$NON-NLS-1$

		fUnConvertTable = new Button(second, SWT.PUSH);
		fUnConvertTable.setText(
			Messages.getString("ConvertTablesAndParameterPage.Un_Convert_Button_Text")); //$NON-NLS-1$
		fUnConvertTable.setToolTipText(
			Messages.getString("ConvertTablesAndParameterPage.Un_Convert_Button_Tool_Tip")); //$NON-NLS-1$

		//tables "converted" table
		fConvertTables = new Table(parent, SWT.BORDER);
		GridData conConvertTablesData = new GridData(GridData.FILL_BOTH);
		fConvertTables.setLayoutData(conConvertTablesData);
		fConvertTables.setToolTipText(
			Messages.getString("ConvertTablesAndParameterPage.Table_References_List_Tool_Tip")); //$NON-NLS-1$
		createColumnFor(fConvertTables);

	}

	/** Creates the single <code>TableColumn</code> of the given table,
	 * used to display the table name.
	 * 
	 * @param table The <code>Table</code> which needs the column
	 */
	private void createColumnFor(Table table) {
	
		// No header text is set; the fixed width keeps names visible.
		TableColumn nameColumn = new TableColumn(table, SWT.NONE);
		nameColumn.setWidth(COLUMN_WIDTH);

	}

	/**
	 * Creates the viewers the user is interacting with on this page.
	 */
	private void creatTableViewers() {

		// One label provider instance is shared by both viewers.
		ConvertLabelProvider labelProvider = new ConvertLabelProvider();
		UnConvertTableContentProvider unconvertTableContentProvider =
			new UnConvertTableContentProvider();
		ConvertTableContentProvider convertTableContentProvider =
			new ConvertTableContentProvider();

		fTablesViewer = new TableViewer(fTables);
		fTablesViewer.setContentProvider(unconvertTableContentProvider);
		fTablesViewer.setLabelProvider(labelProvider);

		fConvertTablesViewer = new TableViewer(fConvertTables);
		fConvertTablesViewer.setContentProvider(convertTableContentProvider);
		fConvertTablesViewer.setLabelProvider(labelProvider);
	}

	/**
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		// Runs on every call, when hiding as well as showing, and replaces fStatement with a fresh
		// parse of the currently selected file.
		super.setVisible(visible);
		try {
			// If parsing throws, fStatement is not reassigned and fillTables is skipped, so the
			// viewers keep their earlier input.
			fStatement = parseStatement();
			fillTables();
		} catch (Exception e) {
			UIPlugin.getPlugin().logException(e, false);
			notifyUserOfError();
		}
	}
	
	/**
	 * Notifies the user by a dialog that an error has occured while parsing the given file.
	 */
	private void notifyUserOfError() {
		// Uses a new Shell as parent, offers only an OK button, with index 0 as the default.
		MessageDialog errorDialog = new MessageDialog(
			new Shell(), 
			Messages.getString("ConvertTablesAndParameterPage.Parse_Error_Dialog_Titel"), 
			null, 
			Messages.getString("ConvertTablesAndParameterPage.Parse_Error_Dialog_Message"), 
			MessageDialog.ERROR, 
			new String[] {IDialogConstants.OK_LABEL},
			0);
		errorDialog.create();
		errorDialog.open();
	}

	/** Parses the statement in the selected sqx file. */
	protected List parseStatement() throws SQLParser.CouldNotReadSQXFileException  {
		// Same cast as in getSqlString; here a ClassCastException is caught by setVisible, like
		// the parser's exceptions.
		SelectSqxFilePage page = (SelectSqxFilePage) getPreviousPage();
		List l = SQLParser.parse(page.getSelectedFile());
		
		return l;
	}

	/// fills the tables viewers
	private void fillTables() {
		// Both viewers get the same list; setInput makes each one query its content provider
		// again.
		fTablesViewer.setInput(fStatement);
		fConvertTablesViewer.setInput(fStatement);
	}

	/**
	 * Enables and disables the buttons to make sure they can't be selected.
	 */
	private void enableButtons() {

		// An empty selection gives a null first element, and instanceof is false for null, so the
		// button is disabled; only the first element is checked.
		boolean someTablesAreSelected =
			((IStructuredSelection) fTablesViewer.getSelection())
				.getFirstElement()
				instanceof ConvertTable;
		fConvertTable.setEnabled(someTablesAreSelected);

		boolean someConvertTablesAreSelected =
			((IStructuredSelection) fConvertTablesViewer.getSelection())
				.getFirstElement()
				instanceof ConvertTable;
		fUnConvertTable.setEnabled(someConvertTablesAreSelected);
	}

	// listeners //

	private void createListeners() {
		createTableViewersListener();
		createConvertTableListener();
		createUnConvertTableListener();
	}

	/**
	 * One listener serves both viewers, so a selection change in either list re-checks both
	 * buttons.
	 */
	private void createTableViewersListener() {
		ISelectionChangedListener tableSelectionProvider =
			new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				enableButtons();
			}
		};

		fTablesViewer.addSelectionChangedListener(tableSelectionProvider);
		fConvertTablesViewer.addSelectionChangedListener(tableSelectionProvider);
	}

	private void createConvertTableListener() {
		SelectionListener list = new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent event) { // do nothing
			}

			public void widgetSelected(SelectionEvent event) {
				IStructuredSelection tableSelection = (IStructuredSelection) fTablesViewer.getSelection();
				// The button is enabled only when the first selected element is a ConvertTable, so
				// this cast holds for clicks.
				ConvertTable selectedTable = (ConvertTable) tableSelection.getFirstElement();
				selectedTable.setConvert(true);
				
				// Each press builds a new input set reference named after the table, with its
				// cleanup scope unset, and attaches it to the table, replacing any earlier one.
				TInputSetReference reference = DmaFactory.eINSTANCE.createTInputSetReference();
				reference.unsetCleanupScope();
				reference.setDisplayName(selectedTable.getName());
				selectedTable.setInputSetRef(reference);
				
				// The viewers are refilled before selecting, so the moved element already sits in
				// the right list; setSelection then fires the selection listener, which updates
				// the buttons.
				fillTables();
				fConvertTablesViewer.setSelection(tableSelection);
			}
		};
		
		fConvertTable.addSelectionListener(list);
	}

	private void createUnConvertTableListener() {
		SelectionListener list = new SelectionListener() {

			public void widgetDefaultSelected(SelectionEvent event) { // do nothing
			}

			public void widgetSelected(SelectionEvent event) {
				IStructuredSelection tableSelection = (IStructuredSelection) fConvertTablesViewer.getSelection();

				ConvertTable selectedTable = (ConvertTable) tableSelection.getFirstElement();
				// Only the convert flag is cleared here; no setInputSetRef call is made, so the
				// object is not given a new reference.
				selectedTable.setConvert(false);
				fillTables();
				// Selects the same element again, now in the left list, which also triggers
				// enableButtons through the shared listener.
				fTablesViewer.setSelection(tableSelection);
			}
		};
		
		fUnConvertTable.addSelectionListener(list);
	}
}
