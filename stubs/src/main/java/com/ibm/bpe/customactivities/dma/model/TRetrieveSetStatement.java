/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

public interface TRetrieveSetStatement extends TAbstractStatement {
	default TRetrieveSetSource getFrom() { return (TRetrieveSetSource) eGet(eClass().getEStructuralFeature("from")); }
	default void setFrom(TRetrieveSetSource value) { eSet(eClass().getEStructuralFeature("from"), value); }
	default TRetrieveSetTarget getTo() { return (TRetrieveSetTarget) eGet(eClass().getEStructuralFeature("to")); }
	default void setTo(TRetrieveSetTarget value) { eSet(eClass().getEStructuralFeature("to"), value); }
}
