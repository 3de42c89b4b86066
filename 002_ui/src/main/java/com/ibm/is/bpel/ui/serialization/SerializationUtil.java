package com.ibm.is.bpel.ui.serialization;

import com.ibm.bpe.customactivities.dma.EMFFacade;
import com.ibm.bpe.customactivities.dma.ValidationException;
import com.ibm.bpe.customactivities.dma.contextimpl.DMAValidationFactoryImpl;
import com.ibm.bpe.customactivities.dma.contextimpl.EMF2FacadeImpl;
import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.DocumentRoot;
import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.util.BPELUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class SerializationUtil {

	public final static String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();

	/**
	 * Puts the DMA namespace into the given map. Searches the map if a prefix is already defined for it and returns that prefix;
	 * otherwise adds a free prefix for the namespace and returns the new prefix.
	 * 
	 * @param prefixToURI
	 * @return the prefix of the DMA namespace
	 */
	public static String addDmaNs(Map prefixToURI) {

		String prefix = null;
		String ns = "http://www.ibm.com/xmlns/prod/websphere/business-process/v6.0/dma";
		if (prefixToURI.containsValue(ns))
		{
			// look it up directly
			Iterator iter = prefixToURI.entrySet().iterator();
			while (iter.hasNext())
			{
				Map.Entry entry = (Map.Entry) iter.next();
				if (entry.getValue().equals(ns))
				{
					prefix = (String) entry.getKey();
					return prefix;
				}
			}
		}
		else
		{

			prefix = "dma";

			// value does not yet exist so add it to the map
			// but first, search for a free namespace prefix
			int currentNumber = 0;
			while (prefixToURI.containsKey(prefix))
			{
				prefix += currentNumber;
				currentNumber++;
			}

			prefixToURI.put(prefix, ns);
		}

		return prefix;
	}

	/**
	 * Wraps a copy of the given activity in a document root and serializes it into a byte array.
	 * 
	 * @param eobj
	 */
	public static byte[] serializeEMFObject(String namespace, Object eobj) {
		
		DocumentRoot root = DmaFactory.eINSTANCE.createDocumentRoot();
		Object o  = BPELUtil.cloneSubtree((EObject) eobj, null, null).targetRoot;
		root.setDataManagementActivity((TAbstractDataManagementActivity) o);
		return ((EMFFacade) new EMF2FacadeImpl()).serializeEMFObject(namespace, root);
	}

	public static Object deserializeEMFObject(String namespace, byte[] bytes) throws ValidationException {
		return ((EMFFacade) new EMF2FacadeImpl()).deserializeEMFObject(namespace, bytes);
	}

	public static Object deserializeEMFObject(String namespace, InputStream in) throws java.io.IOException, ValidationException {
		return ((EMFFacade) new EMF2FacadeImpl()).deserializeEMFObject(namespace, in);
	}

	public static Object deserializeEMFObject(String namespace, IFile file, ResourceSet resourceSet) throws ValidationException, IOException, CoreException {
		return new EMF2FacadeImpl().deserializeEMFObject(namespace, resourceSet, file.getContents());
	}
	
	/**
	 * Ensures the xsd that defines the DMA relevant types is contained in the project of the given process.
	 *
	 * @param srcProcessModel
	 */
	public static void createDmaTypesOnDemand(com.ibm.wbit.bpel.Process srcProcessModel) {
		IFile file = null;

		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

		URI uri = srcProcessModel.eResource().getURI();
		IPath path = new Path("/");

		String[] segments = uri.segments();
		// the first segment is not part of the workspace path, skip that
		for (int i = 1; i < segments.length; i++)
		{
			path = path.append(segments[i]);
		}
		file = root.getFile(path);

		// finally, make sure the dmaTypes.xsd is available in the project
		createDmaTypesOnDemand(file);
	}

	/**
	 * Ensures the xsd that defines the DMA relevant types is contained in the project of the given file.
	 */
	public static void createDmaTypesOnDemand(IFile contextFile) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

		if (contextFile == null) {
			return;
		}
		
		IFile dmaTypes = root.getFile(contextFile.getProject().getFullPath().append(
				"dmaTypes.xsd"));

		if (dmaTypes.exists())
			return;

		// retrieve the contents into a bytestream
		// write the content to $projectName/dmaTypes.xsd
		Job job = new Job(Messages.getString("SerializationUtil.CreateSQLSupportJobName")) {
			protected IStatus run(IProgressMonitor monitor) {
				try {
					dmaTypes.create(new ByteArrayInputStream(DMAValidationFactoryImpl.extractDMATypesXSD()), true, monitor);
					return Status.OK_STATUS;
				} catch (CoreException e) {
					return e.getStatus();
				} catch (IOException e) {
					return new Status(IStatus.ERROR, "com.ibm.is.bpel.ui", IStatus.ERROR, e.getMessage(), e);
				}
			}
		};
		job.setUser(true);
		job.schedule();
	}
}
