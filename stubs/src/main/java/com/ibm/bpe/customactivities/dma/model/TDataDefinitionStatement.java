/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface TDataDefinitionStatement extends EObject {
	default FeatureMap getMixed() { return (FeatureMap) eGet(eClass().getEStructuralFeature("mixed")); }
	default String getSchema() { return (String) eGet(eClass().getEStructuralFeature("schema")); }
	default String getTable() { return (String) eGet(eClass().getEStructuralFeature("table")); }
}
