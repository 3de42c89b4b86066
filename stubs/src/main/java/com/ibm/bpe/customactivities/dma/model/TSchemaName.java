/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.ecore.EObject;

public interface TSchemaName extends EObject {
	default String getName() { return (String) eGet(eClass().getEStructuralFeature("name")); }
	default void setName(String value) { eSet(eClass().getEStructuralFeature("name"), value); }
	default String getPrefix() { return (String) eGet(eClass().getEStructuralFeature("prefix")); }
	default void setPrefix(String value) { eSet(eClass().getEStructuralFeature("prefix"), value); }
	default TSchemaNameGenerate getGenerate() { return (TSchemaNameGenerate) eGet(eClass().getEStructuralFeature("generate")); }
	default void setGenerate(TSchemaNameGenerate value) { eSet(eClass().getEStructuralFeature("generate"), value); }
}
