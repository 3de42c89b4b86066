package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.util.BORefactorUtil;
import com.ibm.is.bpel.ui.util.SelectionResult;
import com.ibm.wbit.index.util.QName;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.wsdl.Definition;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;

/**
 * The wizard that manages editing the options for the InfoSphere Information Server transformation.
 * This object is displayed by the wrapping wizard dialog to manage the dialog pages and page
 * ordering
 */
public class OperationSelectionWizard extends Wizard
{
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n" //$NON-NLS-1$
		+ "© Copyright IBM Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$;

	/**
	 * The default port used to access web services/parallel transformation on the DataStage server
	 */
	public static final String DEFAULT_WSDL_PORT = "9080"; //$NON-NLS-1$

	/**
	 * The default port used to access the IIS server via JNDI
	 */
	public static final String DEFAULT_JNDI_PORT = "2809"; //$NON-NLS-1$

	/**
	 * The field that holds the result of the selection
	 */
	private SelectionResult fSelection;

	/**
	 * The second page in the wizard
	 */
	private OperationSelectionWizardPage fPage;

	/**
	 * The third page in the wizard
	 */
	private BOCreationWizardPage fBOCreationPage;

	/**
	 * The first page in the wizard
	 */
	private InfoserverConnectionPage fConnectionPage;

	/**
	 * The ID of the wizard page that allows connection to the server
	 */
	private static final String CONNECTION_PAGE_ID = "CONNECTION_PAGE";

	/**
	 * The ID of the wizard page that allows generation of BO definitions
	 */
	private static final String SECOND_PAGE_ID = "SECOND_PAGE";


	/**
	 * The BPEL project currently being edited
	 */
	private IProject fCurrentProject;

	/**
	 * The base constructor for the class
	 * 
	 * @param currentProject
	 *            the project currently being edited
	 * @param selection
	 *            the selection of element on the canvas
	 */
	public OperationSelectionWizard(IProject currentProject, SelectionResult selection)
    {
    	fCurrentProject = currentProject;
		fSelection = selection;
		fConnectionPage = new InfoserverConnectionPage(CONNECTION_PAGE_ID, fSelection);
		fPage = new OperationSelectionWizardPage(Messages
			.getString("OperationSelectionWizard.FirstPageId"), fSelection, fConnectionPage); //$NON-NLS-1$
		fBOCreationPage = new BOCreationWizardPage(SECOND_PAGE_ID, fSelection, fCurrentProject);
		setWindowTitle(Messages.getString("OperationSelectionWizard.WindowTitle")); //$NON-NLS-1$
	}

	/**
	 * Add the pages to the wizard. The super must be called or a dialog will not be able to host
	 * this wizard.
	 */
	@Override
	public void addPages()
	{
		this.addPage(fConnectionPage);
		this.addPage(fPage);
		this.addPage(fBOCreationPage);
		super.addPages();
	}

	/**
	 * Generate the BO definitions based on the information from the operation and complex types.
	 * 
	 * @return true if the generation succeeded otherwise false
	 */
	public boolean performFinish()
	{
		return addBODefinitions(fCurrentProject, fBOCreationPage.getBOsToBeCreated(), 
			fSelection.getWsdlDefinition(), fSelection.getService().getName());
	}

	/**
	 * Add the BO definitions to the project
	 * 
	 * @param project
	 *            the project in which to create the BO definitions
	 * @param selectedBOs
	 *            the set of selected BOs that are to be added to the project
	 * @param existingDef
	 *            the WSDL document that defines the selected guys - if the WSDL is reused then the
	 *            selection needs to modify the existing WSDL
	 * @param name
	 *            the base name of the WSDL file to generate
	 * @return true if the definitions were added otherwise false
	 */
    public boolean addBODefinitions(final IProject project,
		QName[] selectedBOs, Definition existingDef, String name)

	{
		if(selectedBOs.length == 0)
			return true;
		List schemaList = BOCreationWizardPage.getSchemas(existingDef);
		for (Iterator sit = schemaList.iterator(); sit.hasNext();)
		{
			XSDSchema schema = (XSDSchema) sit.next();
			List toRemove = new ArrayList();
			for (Iterator git = schema.getContents().iterator(); git.hasNext();)
			{
				Object obj = git.next();
				if (obj instanceof XSDComplexTypeDefinition)
				{
					XSDComplexTypeDefinition cxi = (XSDComplexTypeDefinition) obj;
					boolean found = false;
					for (int i = 0; !found && i < selectedBOs.length; i++)
					{
						if (selectedBOs[i].getNamespace().equals(cxi.getTargetNamespace())
							&& selectedBOs[i].getLocalName().equals(cxi.getName()))
						{
							found = true;
						}
					}
					if (!found)
					{
						toRemove.add(cxi);
					}
				}
				else if (obj instanceof XSDImport)
				{
					// Imports are left unchanged

				}
			}
			for (Iterator rit = toRemove.iterator(); rit.hasNext();)
			{
				schema.getContents().remove(rit.next());
			}
		}
		try
		{
			String wsdlName = name + ".wsdl"; //$NON-NLS-1$
			int count = 1;
			while (project.getFile(wsdlName).exists())
			{
				wsdlName = name + "_" + count + ".wsdl"; //$NON-NLS-1$ //$NON-NLS-2$
				count++;
			}
			final IFile file = project.getFile(wsdlName);
			
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			EObject defEObj = (EObject) existingDef;
			defEObj.eResource().save(bos, null);
			final byte[] fileData = bos.toByteArray();
			bos.close();
			final ByteArrayInputStream bis = new ByteArrayInputStream(fileData);
			IRunnableWithProgress runnable = new IRunnableWithProgress()
			{
				public void run(IProgressMonitor monitor) throws InvocationTargetException
				{
					try

					{
						IProgressMonitor mon = null;
						if (fBOCreationPage.extract())
						{
							monitor.beginTask(Messages.getString("OperationSelectionWizard.Import_BO_Job_Name"), 4); //$NON-NLS-1$
							mon = new SubProgressMonitor(monitor, 1);
						}
						else
						{
							mon = monitor;
						}
						file.create(bis, false, mon);
						bis.close();
						if (fBOCreationPage.extract())
						{
							BORefactorUtil.extractBOsFromWSDL(file, project, null, new SubProgressMonitor(
								monitor, 1));
							file.refreshLocal(IResource.DEPTH_INFINITE, new SubProgressMonitor(monitor, 1));
							file.delete(true, new SubProgressMonitor(monitor, 1));
						}
						monitor.done();
					}
					catch (Exception e)
					{
						throw new InvocationTargetException(e);
					}
				}
			};
			getContainer().run(false, false, runnable);
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			BOCreationWizardPage page = (BOCreationWizardPage) getPage("SECOND_PAGE");
			page.setErrorMessage(Messages.getString("OperationSelectionWizard.BO_Creation_Error"));
			UIPlugin.getPlugin().logException(e, false);
		}
		return false;
	}

	/**
	 * Returns the selection result managed by this wizard
	 * 
	 * @return the selection result
	 */
	public SelectionResult getSelection()
	{
		return fSelection;
	}

	public boolean needsProgressMonitor()
	{
		return true;
	}

	/**
	 * @see org.eclipse.jface.wizard.Wizard#canFinish()
	 */
	public boolean canFinish()
	{
		return getPage(SECOND_PAGE_ID).isPageComplete();
	}

	/**
	 * Recursively collects the named complex types of the given target namespace that are
	 * reachable from the object.
	 * 
	 * @param obj
	 *            the object to be visited
	 * @param targetNS
	 *            the namespace the complex types must belong to
	 * @param visited
	 *            the objects already visited
	 * @param candidates
	 *            the output from the method - the complex types found
	 */
	static void getComplexTypes(Object obj, String targetNS, Set<Object> visited, Set<Object> candidates)
	{
		if (obj == null)
		{
			return;
		}
		if (visited.contains(obj))
		{
			return;
		}
		visited.add(obj);
		if (obj instanceof XSDComplexTypeDefinition)
		{
			XSDComplexTypeDefinition def = (XSDComplexTypeDefinition) obj;
			if (def.getTargetNamespace().equals(targetNS) && def.getName() != null)
			{
				candidates.add(obj);
			}
		}
		if (obj instanceof EObject)
		{
			EObject eObj = (EObject) obj;
			for (Iterator rit = eObj.eClass().getEAllReferences().iterator(); rit.hasNext();)
			{
				EReference ref = (EReference) rit.next();
				getComplexTypes(eObj.eGet(ref), targetNS, visited, candidates);
			}
		}
		if (obj instanceof List)
		{
			for (Iterator lit = ((List) obj).iterator(); lit.hasNext();)
			{
				getComplexTypes(lit.next(), targetNS, visited, candidates);
			}
		}
	}
}
