/*
 * Lets the user pick a workspace file from a two-column table and checks, by parsing it with
 * SQLParser, whether the page may complete. createControl builds the widgets and then calls
 * refresh, which fills the table, updates the selected-file label and recomputes completeness.
 * Table selections store the chosen IFile in fCurrentFile, the one piece of state that every later
 * step reads. getSqlBody and parseStatement both read that file, so they only give a useful result
 * after a file is selected and the page has completed.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.util.SQLParser;
import com.ibm.is.bpel.ui.util.SqlImportContentProvider;
import com.ibm.is.bpel.ui.util.SqlImportLabelProvider;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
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

public class SelectSqxFilePage extends AbstractSQLStatementProvider {
		public static final String COPYRIGHT= 
		"\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
		"5724-I66\n" + //$NON-NLS-1$
		"© Copyright IBM Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
		"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n" + //$NON-NLS-1$
		 "".intern(); //$NON-NLS-1$
		
	private Table fFileTable;
	
	private TableViewer fFileTableViewer;

	private Label fSelectLabel;

	private SqlImportContentProvider fFileProvider;
	
	private IFile fCurrentFile;

	private Composite fParentComposite;


	public SelectSqxFilePage(String title){
		super(title);
		setTitle(title);
		setDescription(Messages.getString("SelectSqxFilePage.Description"));
	}
	
	public void createControl(Composite parent) {
		
		fParentComposite= new Composite(parent, SWT.NULL);
		GridLayout layout= new GridLayout(2, false);
		fParentComposite.setLayout(layout);
		
		// table label
		Label tableLabel=new Label(fParentComposite, SWT.NULL);
		tableLabel.setText(Messages.getString("SelectSqxFilePage.Files_Label"));
		GridData tableLabelData= new GridData();
		tableLabelData.horizontalSpan=2;
		tableLabel.setLayoutData(tableLabelData);
		
		
		fFileTable=new Table(fParentComposite, SWT.BORDER);
		// The table spans both grid columns and grabs the extra space, so it takes up the page's
		// stretchable area.
		fFileTable.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 2, 1));
		fFileTable.setToolTipText(Messages.getString("SelectSqxFilePage.ListToolTip"));
		// The table gets two fixed-width columns before the viewer is attached, and the label
		// provider supplies their text.
		new TableColumn(fFileTable, SWT.NONE).setWidth(200);
		new TableColumn(fFileTable, SWT.NONE).setWidth(200);
		fFileTableViewer=new TableViewer(fFileTable);
		fFileProvider= new SqlImportContentProvider();
		fFileTableViewer.setContentProvider(fFileProvider);
		fFileTableViewer.setLabelProvider(new SqlImportLabelProvider());
		
		Label selectedFileLabel=new Label(fParentComposite, SWT.NULL);
		selectedFileLabel.setText(Messages.getString("SelectSqxFilePage.Selected_File"));
		selectedFileLabel.setLayoutData(new GridData());
		
		fSelectLabel=new Label(fParentComposite, SWT.NULL);
		GridData gd= new GridData();
		fSelectLabel.setLayoutData(gd);
		
		// This runs only after every widget exists, because refresh writes to the table and the
		// label; listeners are added afterwards, so the initial fill fires no selection handling.
		refresh();

		addListeners();
		setControl(fParentComposite);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(fParentComposite, "com.ibm.is.bpel.ui.WizardPages_SelectSQXFile"); //$NON-NLS-1$
	}
	
	public void refresh() {
		fillTable();
		updateSelectionLabel();
		setComplete();
	}
	
	private void fillTable() {
		// The workspace is the viewer's input; which of its resources appear as rows is decided by
		// SqlImportContentProvider.
		fFileTableViewer.setInput(ResourcesPlugin.getWorkspace());				
	}

	private void updateSelectionLabel() {
		if(fCurrentFile!=null && fCurrentFile.exists()){
			fSelectLabel.setText(fCurrentFile.getName());
			// The label's GridData has no width hint, so it is sized at layout time; relaying out
			// the parent stops a longer file name from being clipped to the old width.
			fParentComposite.layout(true);
			setComplete();
		}
	}
	
	private void setComplete(){
		// The page can only complete for a selected file that still exists on disk.
		boolean isComplete= fCurrentFile!=null && fCurrentFile.exists();
		if(!isComplete){
			setPageComplete(false);
			return;
		}
		
		// try to read sql
		String message=null;
		try{
			// The parsed list is discarded; the call only shows whether the file can be read.
			parseStatement();
		}
		catch(SQLParser.CouldNotReadSQXFileException e)
		{
			message= Messages.getString("SelectSqxFilePage.Error_Message_Corrupt_File_IO_Exception"); //$NON-NLS-1$
			UIPlugin.getPlugin().logException(e, false); 
			isComplete= false;
		}
		finally {
			// On success, message is null here, which clears any error left by an earlier
			// unreadable file.
			setErrorMessage(message);
			setPageComplete(isComplete && message == null);
		}
	}
	
	private void addListeners() {
		addTableListener();	
	}

	private void addTableListener(){
		fFileTableViewer.addSelectionChangedListener(new ISelectionChangedListener(){

			public void selectionChanged(SelectionChangedEvent event) {
				IStructuredSelection selection = (IStructuredSelection) event.getSelection();
				Object selected= selection.getFirstElement();
				// An empty selection yields a null first element, and non-file elements fail this
				// test too; either way fCurrentFile and the label stay as they were.
				if(selected instanceof IFile)
				{
					IFile file=(IFile)selected;
					fCurrentFile=file;
					updateSelectionLabel();
					}
				}
			});
	}

	public IFile getSelectedFile() {
		return fCurrentFile;
	}
	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible){
		super.setVisible(visible);
		if(visible)
		{
			/*
			 * Putting the focus on the table ensures that you can use the
			 * arrow keys to navigate the table as soon as you opened the dialog.
			 * Additionally, the table is the control which will be focused
			 * if you go back to this page.
			 */
			fFileTable.setFocus();
		}
	}

	public TSqlBody getSqlBody() throws SQLParser.CouldNotReadSQXFileException {
		TSqlBody sqlBody = DmaFactory.eINSTANCE.createTSqlBody();
		
		// The raw statement text of the selected file is added to the body's mixed content as a
		// CDATA entry.
		String sql = SQLParser.getSQLStatement(fCurrentFile);
		sqlBody.getMixed().add(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_CDATA(),
				sql);
		return sqlBody;
	}

	protected List parseStatement() throws SQLParser.CouldNotReadSQXFileException {
		return SQLParser.parse(getSelectedFile());
	}
}
