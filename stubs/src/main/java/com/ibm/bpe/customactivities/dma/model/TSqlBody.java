/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface TSqlBody extends EObject {
	default FeatureMap getMixed() { return (FeatureMap) eGet(eClass().getEStructuralFeature("mixed")); }
	default EList getParameter() { return (EList) eGet(eClass().getEStructuralFeature("parameter")); }
	default EList getSetReference() { return (EList) eGet(eClass().getEStructuralFeature("setReference")); }
}
