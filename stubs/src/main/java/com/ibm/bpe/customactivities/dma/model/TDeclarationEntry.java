/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.ecore.EObject;

public interface TDeclarationEntry extends EObject {
	default String getName() { return (String) eGet(eClass().getEStructuralFeature("name")); }
	default void setName(String value) { eSet(eClass().getEStructuralFeature("name"), value); }
	default EObject getValue() { return (EObject) eGet(eClass().getEStructuralFeature("value")); }
	default void setValue(EObject value) { eSet(eClass().getEStructuralFeature("value"), value); }
}
