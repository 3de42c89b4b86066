/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model.util): the
 * resource factory of the DMA documents (.ids, .dds side files and the activities' XML).
 */
package com.ibm.bpe.customactivities.dma.model.util;

import com.ibm.bpe.customactivities.dma.model.DmaPackage;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

/** Creates XML resources that read and write the DMA model in its XML form (the package's ExtendedMetaData). */
public class DmaResourceFactoryImpl extends ResourceFactoryImpl {

	public Resource createResource(URI uri) {
		// the loader finds the package by the document's namespace
		EPackage.Registry.INSTANCE.put(DmaPackage.eNS_URI, DmaPackage.eINSTANCE);
		XMLResource resource = new XMLResourceImpl(uri);
		resource.setEncoding("UTF-8");
		resource.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		resource.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		// SQL text stays in CDATA sections, as the editor reads it
		resource.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return resource;
	}
}
