/*
 * Builds a wizard page with two tables of the table references parsed from the SQX file chosen on
 * the page before it. Two buttons move an entry between the tables by marking it converted, with a
 * new input set reference attached, or not converted. Each time the page's visibility changes, the
 * file is parsed again into the inherited fStatement list and both viewers are given that same
 * list; they differ only in their content providers. Selection changes in either viewer re-run
 * enableButtons, and the button handlers rely on that check having passed. A toggle button shows
 * or hides a read-only text with the file's SQL statement, and the shell grows or shrinks by a
 * cached height to make room for it.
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
 * This class provides the page where the user can select whether a table 
 * is reference by an input variable or by a constant value.
 * 
 */
public class ConvertTablesAndParameterPage extends AbstractSQLStatementProvider {

    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme\n5724-I66\n\u00a9 Copyright Acme Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n".intern();

	/**
	 * fTables lists entries for conversion and fConvertTables lists the converted ones; each is
	 * wrapped by the viewer of the same name declared below.
	 */
	private Table fTables, fConvertTables;
	private TableViewer fTablesViewer, fConvertTablesViewer;
	private Button fConvertTable, fUnConvertTable, fShowStatementButton;	
	private Composite fStatementComposite;
	private Composite fStatementCompositeParent;
	private Text fStatementText;
	/**
	 * Height in pixels of the statement area, measured the first time it is shown; -1 means not
	 * measured yet.
	 */
	private int fStatementHeight = -1;
	/**
	 * Pixel width of the single column that createColumnFor gives each table.
	 */
	private static final int COLUMN_WIDTH = 200;

	public ConvertTablesAndParameterPage(String pageName) {
		super(pageName);
		setTitle(pageName);
		setDescription(Messages.getString("ConvertTablesAndParameterPage.Description")); //$NON-NLS-1$
	}
	
	/**
	 * Exposed as public so ImportSqlStatementWizard can ask, when Finish is pressed, whether this
	 * page is the one showing and so should supply the SQL body.
	 */
	public boolean isCurrentPage() {
		return super.isCurrentPage();
	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout(1, false));
		
		Composite tables = new Composite(container, SWT.NONE);
		Composite statements = new Composite(container, SWT.NONE);
		
		// Three columns: the table-for-conversion list, the button column and the converted-table
		// list; the statement area below only fills horizontally, so extra height goes to the
		// tables.
		tables.setLayout(new GridLayout(3, false));
		statements.setLayout(new GridLayout());

		tables.setLayoutData(new GridData(GridData.FILL_BOTH));
		statements.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		createTableControls(tables);
		createStatementControls(statements);
		// The viewers wrap the Table widgets, so they must be made after createTableControls;
		// listeners and enableButtons need the viewers and buttons to exist.
		creatTableViewers();
		createListeners();
		// Both selections are empty at this point, so both buttons start disabled.
		enableButtons();

		setControl(container);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.is.bpel.ui.WizardPages_ConvertTablesParameters"); //$NON-NLS-1$ 
	}
	
	/**
	 * Only the show/hide button is created here; the text area is built lazily inside
	 * fStatementCompositeParent by handleShowStatementButtonSelect.
	 */
	private void createStatementControls(Composite parent) {
		fStatementCompositeParent = new Composite(parent, SWT.NONE);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		fStatementCompositeParent.setLayoutData(data);
		fShowStatementButton = new Button(fStatementCompositeParent, SWT.PUSH);
		fShowStatementButton.setText(Messages.getString("ConvertTablesAndParameterPage.Show_Statement_Button_Text_Show")); //$NON-NLS-1$
		fShowStatementButton.setToolTipText(Messages.getString("ConvertTablesAndParameterPage.Show_Statement_Button_Tool_Tip_Show")); //$NON-NLS-1$
		
		GridLayout gl = new GridLayout(1, false);
		gl.marginHeight = 0;
		gl.marginWidth = 0;
		fStatementCompositeParent.setLayout(gl);

		fShowStatementButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				handleShowStatementButtonSelect();
			}
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
	}

	/**
	 * Toggles the statement area: a non-null fStatementComposite means it is showing. The shell is
	 * resized by the same cached height both ways, so a 500 pixel shell with an 80 pixel area goes
	 * to 580 on show and back to 500 on hide.
	 */
	protected void handleShowStatementButtonSelect() {
		Shell shell = getShell();
		Point shellSize = shell.getSize();
		Composite parent = (Composite)getControl();
		if (fStatementComposite != null) {
			// hide widget
			fStatementComposite.dispose();
			fStatementComposite = null;
			parent.layout();
			// Shrinks by the height added when the area was shown, so the shell returns to its
			// earlier size.
			shell.setSize(shellSize.x,
				shellSize.y - fStatementHeight);
			fShowStatementButton.setText(Messages.getString("ConvertTablesAndParameterPage.Show_Statement_Button_Text_Show")); //$NON-NLS-1$
			fShowStatementButton.setToolTipText(Messages.getString("ConvertTablesAndParameterPage.Show_Statement_Button_Tool_Tip_Show")); //$NON-NLS-1$
		} else {
			// make widget visible
			fStatementComposite = new Composite(fStatementCompositeParent, SWT.NONE);
			// Zero margins keep the measured height equal to the text's own size plus the spacing
			// added below.
			GridLayout gl = new GridLayout();
			gl.marginHeight = 0;
			gl.marginWidth = 0;
			fStatementComposite.setLayout(gl);
			GridData data = new GridData(GridData.FILL_BOTH);
			fStatementComposite.setLayoutData(data);
			fStatementText = new Text(fStatementComposite,
				SWT.BORDER | SWT.READ_ONLY | SWT.WRAP | SWT.MULTI);
			fStatementText.setBackground(new Color(Display.getCurrent(), 255, 255, 255));
			// The SQL is read from the file again on every show, so the text matches the currently
			// selected file.
			String sqlString = getSqlString();
			fStatementText.setText(sqlString);
			
			GridData data2 = new GridData(GridData.FILL_BOTH);
			fStatementText.setLayoutData(data2);
			// Measured only once and then reused, so repeated show/hide cycles add and remove the
			// same amount.
			if (fStatementHeight == -1)
				fStatementHeight = fStatementComposite.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).y
					+ gl.verticalSpacing;
			
			shell.setSize(shellSize.x, shellSize.y + fStatementHeight);
			fShowStatementButton.setText(Messages.getString("ConvertTablesAndParameterPage.Show_Statement_Button_Text_Hide")); //$NON-NLS-1$
			fShowStatementButton.setToolTipText(Messages.getString("ConvertTablesAndParameterPage.Show_Statement_Button_Tool_Tip_Hide")); //$NON-NLS-1$
			// Layout runs after the shell is resized so the new composite is placed within the
			// enlarged area.
			parent.layout();
		}
	}

	private String getSqlString() {
		// The cast relies on the wizard adding the SQX file page directly before this one, as
		// ImportSqlStatementWizard does.
		SelectSqxFilePage sqxfilePage =
			(SelectSqxFilePage) getPreviousPage();
		// If reading fails, the error is logged, the user sees the parse error dialog and the
		// empty string is returned, so the text area shows nothing.
		String sqlString = ""; //$NON-NLS-1$
		try {
			sqlString = SQLParser.getSQLStatement(sqxfilePage.getSelectedFile());
		} catch (Exception e) {
			UIPlugin.getPlugin().logException(e, false);
			notifyUserOfError();
		}
		return sqlString;
	}

	private void createTableControls(Composite container) {
		Label tableAndParameterLabel = new Label(container, SWT.NONE);
		tableAndParameterLabel.setText(Messages.getString("ConvertTablesAndParameterPage.Static_Tables_Label")); //$NON-NLS-1$
		
		GridData layoutData = new GridData();
		// The first label spans the list column and the button column; the second label fills the
		// third column above the converted list.
		layoutData.horizontalSpan = 2;
		tableAndParameterLabel.setLayoutData(layoutData);

		new Label(container, SWT.NONE).setText(Messages.getString("ConvertTablesAndParameterPage.Table_References_Label")); //$NON-NLS-1$
		// Second row of the grid: this table, then the button column, then fConvertTables.
		fTables = new Table(container, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		fTables.setLayoutData(data);
		fTables.setToolTipText(Messages.getString("ConvertTablesAndParameterPage.Table_List_Tool_Tip")); //$NON-NLS-1$
		createColumnFor(fTables);

		Composite buttons = new Composite(container, SWT.NONE);
		GridData buttonsData = new GridData(GridData.FILL_VERTICAL);
		buttonsData.verticalAlignment =  SWT.BEGINNING;
		buttons.setLayoutData(buttonsData);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		buttons.setLayout(layout);
		
		fConvertTable = new Button(buttons, SWT.PUSH);
		fConvertTable.setText(Messages.getString("ConvertTablesAndParameterPage.Convert_Table_Button_Text")); //$NON-NLS-1$
		fConvertTable.setToolTipText(Messages.getString("ConvertTablesAndParameterPage.Convert_Table_Button_Tool_Tip")); //$NON-NLS-1$
		fUnConvertTable = new Button(buttons, SWT.PUSH);
		fUnConvertTable.setText(Messages.getString("ConvertTablesAndParameterPage.Un_Convert_Button_Text")); //$NON-NLS-1$
		fUnConvertTable.setToolTipText(Messages.getString("ConvertTablesAndParameterPage.Un_Convert_Button_Tool_Tip")); //$NON-NLS-1$

		fConvertTables = new Table(container, SWT.BORDER);
		GridData data2 = new GridData(GridData.FILL_BOTH);
		fConvertTables.setLayoutData(data2);
		fConvertTables.setToolTipText(Messages.getString("ConvertTablesAndParameterPage.Table_References_List_Tool_Tip")); //$NON-NLS-1$
		createColumnFor(fConvertTables);
	}
	
	private void createColumnFor(Table tableControl) {
		TableColumn tableColumn = new TableColumn(tableControl, SWT.NONE);
		tableColumn.setWidth(COLUMN_WIDTH);
	}

	/**
	 * Both viewers share one label provider; only the content providers differ, so any split of
	 * entries between the two tables comes from those providers.
	 */
	private void creatTableViewers() {
		ConvertLabelProvider labelProvider = new ConvertLabelProvider();
		UnConvertTableContentProvider unconvertContentProvider = new UnConvertTableContentProvider();
		ConvertTableContentProvider convertContentProvider = new ConvertTableContentProvider();
		
		fTablesViewer = new TableViewer(fTables);
		fTablesViewer.setContentProvider(unconvertContentProvider);
		fTablesViewer.setLabelProvider(labelProvider);
		
		fConvertTablesViewer = new TableViewer(fConvertTables);
		fConvertTablesViewer.setContentProvider(convertContentProvider);
		fConvertTablesViewer.setLabelProvider(labelProvider);
	}
	
	/**
	 * Runs when the page is shown and again when it is hidden, so fStatement is replaced by a
	 * fresh parse each time and both viewers are reloaded; a parse failure is logged and reported
	 * in a dialog.
	 */
	public void setVisible(boolean visible){
		super.setVisible(visible);
		
		try {
			fStatement = parseStatement();
			fillTables();
		} catch (Exception e) {
			UIPlugin.getPlugin().logException(e, false);
			notifyUserOfError();
		}
	}

	/**
	 * Shows a modal error dialog with a single OK button, which is also the default button; open
	 * blocks until the user closes it.
	 */
	private void notifyUserOfError() {
		MessageDialog dialog = new MessageDialog(new Shell(), Messages.getString("ConvertTablesAndParameterPage.Parse_Error_Dialog_Titel"), null, //$NON-NLS-1$
				Messages.getString("ConvertTablesAndParameterPage.Parse_Error_Dialog_Message"), MessageDialog.ERROR, //$NON-NLS-1$
				new String[] {IDialogConstants.OK_LABEL }, 0);
		dialog.create();
		dialog.open();
	}
	
	/**
	 * Parses the file chosen on the SQX file page; the same page-order rule as getSqlString
	 * applies to the cast.
	 */
	protected List parseStatement() throws SQLParser.CouldNotReadSQXFileException {
		return SQLParser.parse(((SelectSqxFilePage) getPreviousPage()).getSelectedFile());
	}
	
    /**
     * Both viewers get the same list object, so a change to an entry's convert flag shows up in
     * both once this runs again.
     */
    private void fillTables(){
    	fTablesViewer.setInput(fStatement);
		fConvertTablesViewer.setInput(fStatement);
    }
    
	/**
	 * getFirstElement is null for an empty selection and null fails instanceof, so a button is
	 * enabled only when its source viewer has a ConvertTable selected.
	 */
	private void enableButtons() {
		boolean buttonConvertEnabled = ((IStructuredSelection) fTablesViewer.getSelection())
				.getFirstElement() instanceof ConvertTable ? true : false;
		fConvertTable.setEnabled(buttonConvertEnabled);

		boolean buttonUnConvertEnabled = ((IStructuredSelection) fConvertTablesViewer.getSelection())
				.getFirstElement() instanceof ConvertTable ? true : false;
		fUnConvertTable.setEnabled(buttonUnConvertEnabled);	
	}
    
    private void createListeners() {
		createTableViewersListener();
		createConvertTableListener();
		createUnConvertTableListener();
	}

	private void createTableViewersListener() {
		// One listener serves both viewers, because the enabled state of each button depends on
		// the selection in one of them.
		ISelectionChangedListener listener= new ISelectionChangedListener() {
			 public void selectionChanged(SelectionChangedEvent event) {
				enableButtons();
			 }
		};
		
		fTablesViewer.addSelectionChangedListener(listener);
		fConvertTablesViewer.addSelectionChangedListener(listener);
	}
	
	private void createConvertTableListener(){
		fConvertTable.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// identify the selected table - 
				// sets the table to convert and creates a TInputSet variable reference  
				IStructuredSelection selection = (IStructuredSelection) fTablesViewer.getSelection();
				// The cast is safe to rely on because the button is enabled only when the first
				// selected element is a ConvertTable.
				ConvertTable table = (ConvertTable) selection.getFirstElement();
				table.setConvert(true);
				
				// Each conversion attaches a new reference whose display name is the table's name
				// and whose cleanup scope is left unset.
				TInputSetReference ref = DmaFactory.eINSTANCE.createTInputSetReference();
				ref.unsetCleanupScope();
				ref.setDisplayName(table.getName());
				table.setInputSetRef(ref);
				
				// After the viewers are refilled, the same element is selected in the converted
				// list, which fires the selection listener and enables the unconvert button at
				// once.
				fillTables();
				fConvertTablesViewer.setSelection(selection);
			}

			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
	}
	
	
	private void createUnConvertTableListener(){
		fUnConvertTable.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// sets the table to unconverted
				IStructuredSelection selection = (IStructuredSelection) fConvertTablesViewer.getSelection();
				// As with conversion, the enabled state of the button guarantees the first
				// selected element is a ConvertTable.
				ConvertTable table = (ConvertTable) selection.getFirstElement();
				table.setConvert(false);
				fillTables();
				// Reselects the entry in the left viewer so it stays selected and the convert
				// button is enabled again.
				fTablesViewer.setSelection(selection);
			}

			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
	}
}
