package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.util.SelectionResult;
import com.ibm.wbit.index.util.QName;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;

/**
 * The wizard collects the connection, the operation and the business objects
 * to be created, and writes the selected business objects into a new WSDL file.
 */
public class OperationSelectionWizard extends Wizard {

	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$
	public static final String DEFAULT_WSDL_PORT = "9080"; //$NON-NLS-1$
	public static final String DEFAULT_JNDI_PORT = "2809"; //$NON-NLS-1$
	
	private OperationSelectionWizardPage fPage;
	
	private BOCreationWizardPage fBOCreationPage;
	
	private InfoserverConnectionPage fConnectionPage;
	
	/** The selection to manipulate during this wizard */
	private SelectionResult fSelection;
	
	/** the current project */
	private IProject fCurrentProject;
	
	/** Page id of the connection page. */
	private static final String CONNECTION_PAGE_ID = "CONNECTION_PAGE"; //$NON-NLS-1$

	/** Page id of the business object creation page. */
	private static final String SECOND_PAGE_ID = "SECOND_PAGE"; //$NON-NLS-1$
	
	/**
	 * The initial constructor take the selection for this wizard.
	 * 
	 * @param project the current project
	 * @param selection the selection
	 */
	public OperationSelectionWizard(IProject project, SelectionResult selection) {
		fCurrentProject = project;
		fSelection = selection;
		fConnectionPage = new InfoserverConnectionPage(CONNECTION_PAGE_ID, fSelection);
		fPage = new OperationSelectionWizardPage(Messages.getString("OperationSelectionWizard.FirstPageId"), fSelection, fConnectionPage); //$NON-NLS-1$
		fBOCreationPage = new BOCreationWizardPage(SECOND_PAGE_ID, fSelection, fCurrentProject);
		
		setWindowTitle(Messages.getString("OperationSelectionWizard.WindowTitle")); //$NON-NLS-1$
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#addPages()
	 */
	public void addPages() {
		// Page order: connection, then operation selection, then business object creation.
		addPage(fConnectionPage);
		addPage(fPage);
		addPage(fBOCreationPage);
		super.addPages();
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 */
	public boolean performFinish() {
		// creates new bo definitions if selected
		return addBODefinitions(fCurrentProject, fBOCreationPage.getBOsToBeCreated(), fSelection.getWsdlDefinition(), fSelection.getService().getName());
	}
	
	/**
	 * Adds the selected new business objects into the wsdl.
	 * Complex type definitions not selected are removed from the schemas.
	 * @param project the project to write the wsdl file into
	 * @param boQueries the names of the business objects to keep
	 * @param definition the wsdl definition containing the business object definitions
	 * @param serviceName the base name of the wsdl file
	 * @return <code>true</code> if nothing had to be written or writing succeeded
	 */
	public boolean addBODefinitions(IProject project, QName[] boQueries, Definition definition, String serviceName) {
		// With nothing selected, the definition is left unchanged and no file is written.
		if (boQueries.length == 0) {
			// no new business objects to record in the wsdl, so there is no need to persist changes 
			return true;
		}
		
		XSDSchema[] schemas = BOCreationWizardPage.getSchemas(definition);
		for (int i=0; i<schemas.length; i++) {
			List removeList = new ArrayList();
			List contentsList = schemas[i].getContents();
			// Removals are collected first and applied after the loop, because removing from the
			// contents list while iterating it would break the iterator.
			for (Iterator contentsItr = contentsList.iterator(); contentsItr.hasNext();) {
				Object obj = contentsItr.next();
				if (obj instanceof XSDComplexTypeDefinition) {
					XSDComplexTypeDefinition xsdComplexTypeDefinition = (XSDComplexTypeDefinition) obj;
					boolean found = false;
					for (int j=0; j<boQueries.length && !found; j++) {
						QName qName = boQueries[j];
						
						// A type is kept only when both its namespace and its local name match a
						// selected name. Contents that are not complex types, such as imports, are
						// never removed.
						if (qName.getNamespace().equals(xsdComplexTypeDefinition.getTargetNamespace()) &&
							qName.getLocalName().equals(xsdComplexTypeDefinition.getName())) {
							found = true;
						}
					}
					if (!found) {
						removeList.add(xsdComplexTypeDefinition);
					}
				} else if (obj instanceof XSDImport){
					// imports are kept
				}
			}
			// The schemas are changed in place before the write. If the write fails, the removed
			// types are not restored to the definition.
			for (Iterator itr = removeList.iterator(); itr.hasNext();) {
				schemas[i].getContents().remove(itr.next());
			}
		}
		// persist the wsdl change
		try {
			String fileNameBase = serviceName;
			String fileName = fileNameBase + ".wsdl"; //$NON-NLS-1$
			int i = 1;
			// Finds the first unused name, e.g. "Svc.wsdl", then "Svc_1.wsdl", "Svc_2.wsdl".
			while (project.getFile(fileName).exists()) {
				fileName = fileNameBase + "_" + Integer.toString(i) + ".wsdl";							 //$NON-NLS-1$  //$NON-NLS-2$
				i++;
			}
			final IFile wsdlFile = project.getFile(fileName);	
			
			// Serialized to memory first, so a failure while saving happens before any workspace
			// file is created.
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			((EObject) definition).eResource().save(output, null);
			byte[] bytes = output.toByteArray();
			output.close();
			
			
			final ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
			// fork=false and cancelable=false: the file is created on the UI thread and cannot be
			// cancelled. A CoreException is wrapped and reaches the catch below.
			getContainer().run(false, false, new IRunnableWithProgress() {
				
				public void run(IProgressMonitor pMonitor) throws InvocationTargetException {
					try {
						wsdlFile.create(bais, true, pMonitor);
					} catch (CoreException exception) {
						throw new InvocationTargetException(exception);
					}
				}
			});
			bais.close();
			return true;
		} catch (Exception exception) {
			((BOCreationWizardPage) getPage(SECOND_PAGE_ID)).setErrorMessage(Messages.getString("OperationSelectionWizard.BO_Creation_Error")); //$NON-NLS-1$
			UIPlugin.getPlugin().logException(exception, false);
			return false;
		}
		
	}
	
	/**
	 * Returns the selection that came into this wizard.
	 * @return the selection
	 */
	public SelectionResult getSelection() {
		return fSelection;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#needsProgressMonitor()
	 */
	public boolean needsProgressMonitor() {
		return true;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.wizard.IWizard#canFinish()
	 */
	public boolean canFinish() {
		// Finish depends only on the business object page being complete.
		return getPage(SECOND_PAGE_ID).isPageComplete();
	}
}
