/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.ecore.EObject;

public interface TSetReferenceDataDefinitionEntry extends EObject {
	default TPreparationValues getPreparation() { return (TPreparationValues) eGet(eClass().getEStructuralFeature("preparation")); }
	default void setPreparation(TPreparationValues value) { eSet(eClass().getEStructuralFeature("preparation"), value); }
	default TCleanupValues getCleanup() { return (TCleanupValues) eGet(eClass().getEStructuralFeature("cleanup")); }
	default void setCleanup(TCleanupValues value) { eSet(eClass().getEStructuralFeature("cleanup"), value); }
}
