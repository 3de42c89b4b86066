/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.ecore.EObject;

public interface TSetReference extends EObject {
	default TSetAddress getSetAddress() { return (TSetAddress) eGet(eClass().getEStructuralFeature("setAddress")); }
	default void setSetAddress(TSetAddress value) { eSet(eClass().getEStructuralFeature("setAddress"), value); }
	default TSetProperties getSetProperties() { return (TSetProperties) eGet(eClass().getEStructuralFeature("setProperties")); }
	default void setSetProperties(TSetProperties value) { eSet(eClass().getEStructuralFeature("setProperties"), value); }
}
