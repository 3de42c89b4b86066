/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.common.util.EList;

public interface TSqlSnippetStatement extends TAbstractStatement {
	default TUseDataSource getDataSource() { return (TUseDataSource) eGet(eClass().getEStructuralFeature("dataSource")); }
	default void setDataSource(TUseDataSource value) { eSet(eClass().getEStructuralFeature("dataSource"), value); }
	default TSqlBody getBody() { return (TSqlBody) eGet(eClass().getEStructuralFeature("body")); }
	default void setBody(TSqlBody value) { eSet(eClass().getEStructuralFeature("body"), value); }
	default EList getResultSetReference() { return (EList) eGet(eClass().getEStructuralFeature("resultSetReference")); }
}
