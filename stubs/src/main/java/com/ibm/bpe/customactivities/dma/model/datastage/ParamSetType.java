/*
 * Stand-in for the Process Server DMA runtime's model of DataStage jobs (com.ibm.bpe.customactivities.dma.model.datastage),
 * written from the plug-in's calls: the accessors read and write the EMF features that DatastagePackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model.datastage;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface ParamSetType extends EObject {
	default EList getParam() { return (EList) eGet(eClass().getEStructuralFeature("param")); }
}
