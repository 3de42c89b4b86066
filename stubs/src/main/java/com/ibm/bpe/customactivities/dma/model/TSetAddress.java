/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.ecore.EObject;

public interface TSetAddress extends EObject {
	default TDataSource getDataSource() { return (TDataSource) eGet(eClass().getEStructuralFeature("dataSource")); }
	default void setDataSource(TDataSource value) { eSet(eClass().getEStructuralFeature("dataSource"), value); }
	default TSchemaName getSchema() { return (TSchemaName) eGet(eClass().getEStructuralFeature("schema")); }
	default void setSchema(TSchemaName value) { eSet(eClass().getEStructuralFeature("schema"), value); }
	default TTableName getTable() { return (TTableName) eGet(eClass().getEStructuralFeature("table")); }
	default void setTable(TTableName value) { eSet(eClass().getEStructuralFeature("table"), value); }
}
