/*
 * Static helpers for the activity model. addDmaNs makes sure a namespace map binds a prefix to the
 * activity namespace. The serialize method clones an activity under a new document root and turns
 * it into bytes, and the deserialize overloads read the model back from bytes, a stream or a
 * workspace file. createDmaTypesOnDemand schedules a background job that writes dmaTypes.xsd into
 * a process's project when the file is missing.
 */
package com.ibm.is.bpel.ui.serialization;

import com.ibm.bpe.customactivities.dma.EMFFacade;
import com.ibm.bpe.customactivities.dma.ValidationException;
import com.ibm.bpe.customactivities.dma.contextimpl.EMF2FacadeImpl;
import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.DocumentRoot;
import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.util.BPELUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;

import com.ibm.bpe.customactivities.dma.DMAContextFactory;

import java.io.ByteArrayInputStream;

public class SerializationUtil {
    public static final String COPYRIGHT = 
        "\n\nLicensed Material - Property of Sample Vendor\n"  //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "© Copyright Sample Vendor 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n"; //$NON-NLS-1$
   
    
        
    /**
     * Returns the prefix bound to the activity namespace, adding a binding when none exists. The
     * map is changed in place, so the caller's namespace definitions gain the new entry.
     */
    public static String addDmaNs(Map namespaceDefinitions){
    	String nsName = null;
    	String theDmaUri = "http://www.ibm.com/xmlns/prod/websphere/business-process/v6.0/dma";
    	// When the namespace is already bound, the first entry found with that value supplies the
    	// prefix, and the map is left as it is.
    	if (namespaceDefinitions.containsValue(theDmaUri)){
    		for (Iterator it = namespaceDefinitions.entrySet().iterator(); 
    				it.hasNext();){

    				Map.Entry a = (Map.Entry) it.next();
    				if (a.getValue().equals(theDmaUri)){
    					nsName = (String) a.getKey();
    					break;
    				}
    		}
    	} else {
    		// When "dma" is already a key the candidate becomes "dma0", and each further loop pass
    		// appends the current counter to the candidate.
    		nsName = "dma";
    		int i = 0;
    		while (namespaceDefinitions.containsKey(nsName)){
    			nsName = nsName + i;
    			++i;
    		}
    	
    		namespaceDefinitions.put(nsName, theDmaUri);
    	}
    	return nsName;
    	
    }
   
    
    /**
     * The activity is cloned through BPELUtil.cloneSubtree, and its targetRoot, not the activity
     * itself, is placed under a new DocumentRoot. Setting an EMF containment reference detaches
     * the object from its current container.
     */
    public static byte[] serializeEMFObject(String namespace,Object eObj){
		final DmaFactory factory = DmaFactory.eINSTANCE;
		DocumentRoot doc = factory.createDocumentRoot();
		doc.setDataManagementActivity(
			(TAbstractDataManagementActivity)
				BPELUtil.cloneSubtree((EObject)eObj, null, null).targetRoot);
		EMFFacade f = new EMF2FacadeImpl();
		byte[] bytes = f.serializeEMFObject(
			namespace,
			doc);
		return bytes;
	}
	
	
	
	/**
	 *  @see com.ibm.bpe.customactivities.dma.EMFFacade#deserializeEMFObject(java.lang.String, byte[]) 
	 */
	public static Object deserializeEMFObject(String namespace, byte[] serialization)
		throws ValidationException{
		EMFFacade f = new EMF2FacadeImpl();
		return f.deserializeEMFObject(
			namespace,
			serialization);
	}
	
	/**
	 *  @see com.ibm.bpe.customactivities.dma.EMFFacade#deserializeEMFObject(java.lang.String, java.io.InputStream) 
	 */
	public static Object deserializeEMFObject(String namespace, InputStream input)
		throws IOException, ValidationException {
		EMFFacade f = new EMF2FacadeImpl();
		return f.deserializeEMFObject(
			namespace,
			input);
	}
	
	
	
	
	
	/**
	 * Reads the file's contents through the given resource set, so the loaded objects are placed
	 * in that set.
	 */
	public static Object deserializeEMFObject(String namespace,
			IFile ifile, ResourceSet rs) throws ValidationException,
			IOException, CoreException {
		EMF2FacadeImpl f = new EMF2FacadeImpl();
		return f.deserializeEMFObject(namespace, rs, ifile.getContents());
	}
	
	/**
	 * Maps the process's resource URI to a workspace file and then reuses the IFile overload.
	 */
	public static void createDmaTypesOnDemand(com.ibm.wbit.bpel.Process bpel){
    	IWorkspaceRoot workspaceRoot = 
    		ResourcesPlugin.getWorkspace().getRoot();
    	
    	URI fileURI = bpel.eResource().getURI();
    	/* the workspace path of the platform:/resource URI */
    	IFile ifile = workspaceRoot.getFile(new Path(fileURI.toPlatformString(true)));
    	
    	createDmaTypesOnDemand(ifile);
    }
    
	public static void createDmaTypesOnDemand(IFile ifile){
    	
    	IWorkspaceRoot workspaceRoot = 
			ResourcesPlugin.getWorkspace().getRoot();
    	// With no file there is no project to place dmaTypes.xsd in, so nothing is scheduled.
    	if (ifile == null) return;
    	// The schema always sits at the root of the project that holds the given file, whatever
    	// folder that file is in.
    	final IFile dmaTypes = 
    		workspaceRoot.getFile(ifile.getProject().getFullPath().append("dmaTypes.xsd"));
    	
    	// An existing file ends the method, so repeat calls for one project schedule nothing once
    	// the file exists.
    	if (dmaTypes.exists()){
    		return;
    	}
		
		// The write runs as a workspace job instead of on the calling thread. A failure is
		// returned as the job's status and is not thrown.
		Job createDmaTypesJob = new Job(
				Messages.getString("SerializationUtil.CreateSQLSupportJobName")){ //$NON-NLS-1$
			protected IStatus run(IProgressMonitor monitor) {
				try {
					// The schema bytes come from DMAContextFactory, and force is true, so the
					// resource is created even when the local file system is out of sync with the
					// workspace.
					dmaTypes.create(
						new ByteArrayInputStream(
							DMAContextFactory.extractDMATypesXSD()),
						true,
						monitor);
				}catch (CoreException e) {
					return e.getStatus();
				}
				catch (IOException e) {
					return new Status(IStatus.ERROR,"com.ibm.is.bpel.ui",Status.ERROR,e.getMessage(),e); //$NON-NLS-1$
				}
				return Status.OK_STATUS;
			}
		};
		
		// Marking the job as a user job shows its progress to the user while it runs.
		createDmaTypesJob.setUser(true);
		createDmaTypesJob.schedule();
		
    }
	
}
