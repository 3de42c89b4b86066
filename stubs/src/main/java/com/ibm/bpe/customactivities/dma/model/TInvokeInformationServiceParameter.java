/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

public interface TInvokeInformationServiceParameter extends TVariableAccess {
	default String getName() { return (String) eGet(eClass().getEStructuralFeature("name")); }
	default void setName(String value) { eSet(eClass().getEStructuralFeature("name"), value); }
	default String getDescription() { return (String) eGet(eClass().getEStructuralFeature("description")); }
	default void setDescription(String value) { eSet(eClass().getEStructuralFeature("description"), value); }
	default String getType() { return (String) eGet(eClass().getEStructuralFeature("type")); }
	default void setType(String value) { eSet(eClass().getEStructuralFeature("type"), value); }
}
