/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TStatementDataDefinitionEntry extends EObject {
	default String getDisplayName() { return (String) eGet(eClass().getEStructuralFeature("displayName")); }
	default void setDisplayName(String value) { eSet(eClass().getEStructuralFeature("displayName"), value); }
	default TDataSource getDataSource() { return (TDataSource) eGet(eClass().getEStructuralFeature("dataSource")); }
	default void setDataSource(TDataSource value) { eSet(eClass().getEStructuralFeature("dataSource"), value); }
	default String getDataSourceDeclaration() { return (String) eGet(eClass().getEStructuralFeature("dataSourceDeclaration")); }
	default void setDataSourceDeclaration(String value) { eSet(eClass().getEStructuralFeature("dataSourceDeclaration"), value); }
	default EList getPreparationStatement() { return (EList) eGet(eClass().getEStructuralFeature("preparationStatement")); }
	default EList getCleanupStatement() { return (EList) eGet(eClass().getEStructuralFeature("cleanupStatement")); }
}
