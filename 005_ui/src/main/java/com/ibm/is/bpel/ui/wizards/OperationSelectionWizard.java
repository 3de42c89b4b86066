/*
 * Runs a three-page wizard made up of a connection page, an operation selection page that is
 * handed the connection page, and a WSDL import page, all sharing one SelectionResult. Finish is
 * allowed only when the import page reports itself complete. performFinish then builds a workspace
 * operation that serializes the selected WSDL definition into a file in the current project, named
 * from the service name. The operation asks the import page whether to overwrite an existing file
 * and runs with a progress monitor. Errors are logged and shown as an error message on the import
 * page.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.util.FileUtil;
import com.ibm.is.bpel.ui.util.SelectionResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class OperationSelectionWizard extends Wizard {

    /**
     * Page names used for getPage lookups; performFinish and canFinish find the import page
     * through SECOND_PAGE_ID.
     */
    private static final String CONNECTION_PAGE_ID = "CONNECTION_PAGE";//$NON-NLS-1$
    private static final String SECOND_PAGE_ID = "SECOND_PAGE";//$NON-NLS-1$

    private OperationSelectionWizardPage fPage;
	private WSDLImportWizardPage         fWSDLImportPage;
    private InfoserverConnectionPage     fConnectionPage;

	private SelectionResult              fSelection;
    private IProject                     fCurrentProject;

    public OperationSelectionWizard(IProject currentProject, SelectionResult selection) {
        this.fCurrentProject = currentProject;
		this.fSelection = selection;
        // Created first because the operation selection page's constructor receives it.
        fConnectionPage = new InfoserverConnectionPage(CONNECTION_PAGE_ID, fSelection);
		fPage = new OperationSelectionWizardPage(Messages.getString("OperationSelectionWizard.FirstPageId"), fSelection, fConnectionPage); //$NON-NLS-1$
        fWSDLImportPage = new WSDLImportWizardPage(SECOND_PAGE_ID, fSelection, fCurrentProject);
        this.setWindowTitle(Messages.getString("OperationSelectionWizard.WindowTitle")); //$NON-NLS-1$
	}

    @Override
    public void addPages() {
        // The order of addPage calls sets the page sequence: connection, then operation selection,
        // then import.
        addPage(fConnectionPage);
        addPage(fPage);
        addPage(fWSDLImportPage);
    	super.addPages();
    }
    
	@Override
	public boolean performFinish() {

		// importWSDLFile returns null when preparing the file handle fails; then nothing runs and
		// finish still returns true.
		WorkspaceModifyOperation op = importWSDLFile(fCurrentProject, fSelection.getWsdlDefinition(), fSelection.getService().getName());
		if (op != null) {
			try {
				// run(true, false, ...) executes the operation on a separate thread under the
				// wizard's progress monitor, which needsProgressMonitor enables, without a cancel
				// button.
				getContainer().run(true, false, op);
			} catch (InvocationTargetException e) {
                e.printStackTrace();
				((WSDLImportWizardPage)this.getPage(SECOND_PAGE_ID)).setErrorMessage(Messages.getString("OperationSelectionWizard.BO_Creation_Error")); //$NON-NLS-1$
                UIPlugin.getPlugin().logException(e, false);
                // Returning false keeps the wizard open with the error shown on the import page.
                return false;
			} catch (InterruptedException e) {
                throw new RuntimeException(e);
			} catch (Exception e) {
                e.printStackTrace();
				((WSDLImportWizardPage)this.getPage(SECOND_PAGE_ID)).setErrorMessage(Messages.getString("OperationSelectionWizard.BO_Creation_Error")); //$NON-NLS-1$
                UIPlugin.getPlugin().logException(e, false);
                UIPlugin.getPlugin().logException(e, false);
                throw new RuntimeException(e);
			}
		}
		return true;
	}

	public WorkspaceModifyOperation importWSDLFile(final IProject project, final Definition definition, String localName) {
		
		WorkspaceModifyOperation result = null;

		try {
			// Resolves the target file in the project from a filename derived from the service's
			// local name, passing a null folder argument.
			final IFile wsdlFile = FileUtil.getIFile(project, null, FileUtil.getWSDLFilename(localName));
			
			WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
				@Override
				protected void execute(IProgressMonitor monitor) throws InvocationTargetException {
					
					// The file is written when it is absent, or when it exists and the import page
					// confirms overwriting. The existing file is deleted first because
					// IFile.create fails if the resource already exists.
					boolean bDoIt = false;
                    try {
                        if (wsdlFile.exists()) {
    						bDoIt = fWSDLImportPage.doOverwriteWSDLFile();
    						if (bDoIt) {
    							wsdlFile.delete(false, monitor);
    						}
    					} else {
    						bDoIt = true;
    					}
    				
						if (bDoIt) {
                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                            // The definition must be an EMF EObject attached to a Resource; the
                            // whole resource is serialized to memory and then used as the new
                            // file's contents.
                            Resource resource = ((EObject) definition).eResource();

                            resource.save(os, null);
                            byte[] contents = os.toByteArray();
                            os.close();
                            ByteArrayInputStream is = new ByteArrayInputStream(contents);

                            wsdlFile.create(is, false, monitor);
    						is.close();

						}

                        // Any exception in this block is wrapped in an InvocationTargetException,
                        // which performFinish catches and reports.
                        monitor.done();
                    } catch (Exception e) {
                        throw new InvocationTargetException(e);
                    }
				}
			};
			result = operation;
		} catch (Exception e) {
            e.printStackTrace();
			((WSDLImportWizardPage)this.getPage(SECOND_PAGE_ID)).setErrorMessage(Messages.getString("OperationSelectionWizard.BO_Creation_Error")); //$NON-NLS-1$
            UIPlugin.getPlugin().logException(e, false);
		}
		return result;
	}

	public SelectionResult getSelection() {
		return fSelection;
	}

    @Override
    public boolean needsProgressMonitor() {
        return true;
    } 
    
    @Override
    public boolean canFinish() {
    	
    	IWizardPage page = getPage(SECOND_PAGE_ID);
    	// Finish depends only on the import page being complete, not on the other two pages.
    	return page.isPageComplete();
    }
}
