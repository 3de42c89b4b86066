/*
 * Stand-in for the Process Server DMA runtime (com.ibm.bpe.customactivities.dma): only the members the plug-in calls.
 */
package com.ibm.bpe.customactivities.dma.contextimpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.ibm.bpe.customactivities.dma.EMFFacade;
import com.ibm.bpe.customactivities.dma.ValidationException;
import com.ibm.bpe.customactivities.dma.model.util.DmaResourceFactoryImpl;

/** The EMF facade of the DMA model: its document root is written to and read from XML of the namespace. */
public class EMF2FacadeImpl implements EMFFacade {

	public byte[] serializeEMFObject(String namespace, EObject documentRoot) {
		Resource resource = createResource(new ResourceSetImpl(), namespace);
		resource.getContents().add(documentRoot);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			resource.save(bytes, Collections.EMPTY_MAP);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} finally {
			resource.getContents().remove(documentRoot);
		}
		return bytes.toByteArray();
	}

	public Object deserializeEMFObject(String namespace, byte[] serialization) throws ValidationException {
		try {
			return deserializeEMFObject(namespace, new ByteArrayInputStream(serialization));
		} catch (IOException e) {
			throw new ValidationException(e.getMessage(), e);
		}
	}

	public Object deserializeEMFObject(String namespace, InputStream input) throws IOException, ValidationException {
		return deserializeEMFObject(namespace, new ResourceSetImpl(), input);
	}

	/** Reads the document into a resource of the resource set; a document that is no DMA XML is not valid. */
	public Object deserializeEMFObject(String namespace, ResourceSet resourceSet, InputStream input)
			throws ValidationException, IOException {
		Resource resource = createResource(resourceSet, namespace);
		try {
			resource.load(input, Collections.EMPTY_MAP);
		} catch (IOException e) {
			if (e.getCause() == null) {
				throw e;
			}
			throw new ValidationException(e.getMessage(), e);
		}
		if (resource.getContents().isEmpty() || !EcoreUtil.getURI(resource.getContents().get(0).eClass()).toString()
				.startsWith(namespace)) {
			throw new ValidationException("No DMA document of the namespace " + namespace); //$NON-NLS-1$
		}
		return resource.getContents().get(0);
	}

	private static Resource createResource(ResourceSet resourceSet, String namespace) {
		Resource resource = new DmaResourceFactoryImpl().createResource(URI.createURI(namespace + "/document.dma")); //$NON-NLS-1$
		resourceSet.getResources().add(resource);
		return resource;
	}
}
