/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.ecore.EObject;

public interface TAbstractStatement extends EObject {
	default String getDisplayName() { return (String) eGet(eClass().getEStructuralFeature("displayName")); }
	default void setDisplayName(String value) { eSet(eClass().getEStructuralFeature("displayName"), value); }
}
