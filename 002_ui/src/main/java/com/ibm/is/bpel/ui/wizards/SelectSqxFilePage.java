package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.util.SQLParser;
import com.ibm.is.bpel.ui.util.SQLParser.CouldNotReadSQXFileException;
import com.ibm.is.bpel.ui.util.SqlImportContentProvider;
import com.ibm.is.bpel.ui.util.SqlImportLabelProvider;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;

/**
 * This class provides a page within a wizard to select a project .sqx file and be able to retrieve
 * the select statement value.
 */
public class SelectSqxFilePage extends AbstractSQLStatementProvider {
	

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n© "
	+ "Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. "
	+ "Government Users Restricted Rights - Use, duplication or disclosure\n"
	+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();


	/**
	 * The list of file names within the given project.
	 */
	private Table fFileTable;

	/**
	 * The viewer responsible for the file list.
	 */
	private TableViewer fFileTableViewer;

	/**
	 * The label that will show the currently selected file name.
	 */
	private Label fSelectLabel;

	/**
	 * The content provider that will list all files for a given project.
	 */
	private SqlImportContentProvider fFileProvider;

	/**
	 * The file that is currently selected.
	 */
	private IFile fCurrentFile;

	/**
	 * The parent composite for the page..
	 */
	private Composite fParentComposite;
	

	/**
	 * Create the page..
	 * 
	 * @param pageName
	 *            The head name of the page.
	 */

	public SelectSqxFilePage(String pageName) {
		super(pageName);
		setTitle(pageName);
		setDescription(Messages.getString("SelectSqxFilePage.Description")); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.wizard.IWizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		fParentComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		fParentComposite.setLayout(layout);

		
		Label filesLabel = new Label(fParentComposite, SWT.NONE);
		filesLabel.setText(Messages.getString("SelectSqxFilePage.Files_Label")); //$NON-NLS-1$
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		filesLabel.setLayoutData(gd);
		fFileTable = new Table(fParentComposite, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.horizontalSpan = 2;
		fFileTable.setLayoutData(data);
		fFileTable.setToolTipText(Messages.getString("SelectSqxFilePage.ListToolTip")); //$NON-NLS-1$
		TableColumn column = new TableColumn(fFileTable, SWT.NONE);
		column.setWidth(200);
		TableColumn column2 = new TableColumn(fFileTable, SWT.NONE);
		column2.setWidth(200);
		fFileTableViewer = new TableViewer(fFileTable);
		fFileProvider = new SqlImportContentProvider();
		fFileTableViewer.setContentProvider(fFileProvider);
		fFileTableViewer.setLabelProvider(new SqlImportLabelProvider());
		Label selectedFileLabel = new Label(fParentComposite, SWT.NONE);
		selectedFileLabel.setText(Messages.getString("SelectSqxFilePage.Selected_File")); //$NON-NLS-1$
		gd = new GridData();
		selectedFileLabel.setLayoutData(gd);

		fSelectLabel = new Label(fParentComposite, SWT.NONE);
		gd = new GridData();
		fSelectLabel.setLayoutData(gd);

		refresh();

		addListeners();

		setControl(fParentComposite);

		// set help context ID
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fParentComposite,
				"com.ibm.is.bpel.ui.WizardPages_SelectSQXFile"); //$NON-NLS-1$
	}

	/**
	 * Update the page upon changes with the given project.
	 */
	public void refresh() {
		fillTable();
		updateSelectionLabel();
		setComplete();
	}

	/**
	 * Fill in the table with the project's files.
	 * 
	 */
	private void fillTable() {
		fFileTableViewer.setInput(ResourcesPlugin.getWorkspace());
	}

	/**
	 * Set the currently selected file.
	 * 
	 */
	private void updateSelectionLabel() {
		IFile file = fCurrentFile;
		if (file != null && file.exists()) {
			fSelectLabel.setText(file.getName());
			fParentComposite.layout(true);
			setComplete();
		}
	}

	/**
	 * Calculate whether all the information has been supplied and it is OK for the next page to
	 * continue.
	 * 
	 */
	private void setComplete() {
		boolean complete = false;
		IFile file = fCurrentFile;
		if (file != null && file.exists()) {
			complete = true;
		}


		if (complete == false) {
			setPageComplete(false);
			return;
		}


		String errorMessage = null; 
		try {
			parseStatement();
			errorMessage = null;
		} catch (CouldNotReadSQXFileException e) {
			errorMessage = Messages.getString("SelectSqxFilePage.Error_Message_Corrupt_File_IO_Exception"); //$NON-NLS-1$
			UIPlugin.getPlugin().logException(e, false);
			return;
		} finally {
			setErrorMessage(errorMessage);
			setPageComplete(errorMessage == null);
		}
	}

	/**
	 * Add the listeners to all the displayed widgets.
	 * 
	 */
	private void addListeners() {
		addTableListener();
	}

	/**
	 * Add the listener to the list of file names. This method makes this page complete.
	 * 
	 */
	private void addTableListener() {
		fFileTableViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				ISelection sel = event.getSelection();
				Object element = ((IStructuredSelection)sel).getFirstElement();
				if (element instanceof IFile) {
					IFile file = (IFile) element;
					fCurrentFile = file;
					updateSelectionLabel();
				}
				
			}
		});
	}


	/**
	 * Access the file currently selected.
	 * 
	 * @return The file currently selected.
	 */
	public IFile getSelectedFile() {
		return fCurrentFile;
	}

	/**
	 * When this page becomes visible set the focus on the file list.
	 * 
	 * @see org.eclipse.jface.wizard.IWizardPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible == true) {
			fFileTable.setFocus();
		}
	}

	/**
	 * Access the SQL body.
	 * 
	 * @return a TSqlBody containing the SQL text.
	 * @throws CouldNotReadSQXFileException 
	 */
	public TSqlBody getSqlBody() throws CouldNotReadSQXFileException {
		TSqlBody sqlBody = DmaFactory.eINSTANCE.createTSqlBody();

		// Set the statement text
		String query = SQLParser.getSQLStatement ( getSelectedFile() );
		sqlBody.getMixed().add(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_CDATA(), query);

		return sqlBody;
	}

	protected List parseStatement() throws CouldNotReadSQXFileException {
		return SQLParser.parse(getSelectedFile());
	}
}
