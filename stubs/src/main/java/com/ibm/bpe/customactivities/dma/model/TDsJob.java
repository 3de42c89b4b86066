/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

public interface TDsJob extends TAbstractDataManagementActivity {
	default TDsJobStatement getStatement() { return (TDsJobStatement) eGet(eClass().getEStructuralFeature("statement")); }
	default void setStatement(TDsJobStatement value) { eSet(eClass().getEStructuralFeature("statement"), value); }
}
