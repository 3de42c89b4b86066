/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.ecore.EObject;

public interface TDataSource extends EObject {
	default String getJndiName() { return (String) eGet(eClass().getEStructuralFeature("jndiName")); }
	default void setJndiName(String value) { eSet(eClass().getEStructuralFeature("jndiName"), value); }
}
