/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

public interface TRetrieveSet extends TAbstractDataManagementActivity {
	default TRetrieveSetStatement getStatement() { return (TRetrieveSetStatement) eGet(eClass().getEStructuralFeature("statement")); }
	default void setStatement(TRetrieveSetStatement value) { eSet(eClass().getEStructuralFeature("statement"), value); }
}
