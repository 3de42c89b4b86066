/*
 * Stand-in for the Process Server DMA runtime (com.ibm.bpe.customactivities.dma): only the members the plug-in calls.
 */
package com.ibm.bpe.customactivities.dma;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.emf.ecore.EObject;

/** Writes and reads the XML form of DMA model objects. */
public interface EMFFacade {

	byte[] serializeEMFObject(String namespace, EObject documentRoot);

	Object deserializeEMFObject(String namespace, byte[] serialization) throws ValidationException;

	Object deserializeEMFObject(String namespace, InputStream input) throws IOException, ValidationException;
}
