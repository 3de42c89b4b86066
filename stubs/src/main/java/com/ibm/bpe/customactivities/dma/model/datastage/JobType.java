/*
 * Stand-in for the Process Server DMA runtime's model of DataStage jobs (com.ibm.bpe.customactivities.dma.model.datastage),
 * written from the plug-in's calls: the accessors read and write the EMF features that DatastagePackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model.datastage;

import org.eclipse.emf.ecore.EObject;

public interface JobType extends EObject {
	default String getName() { return (String) eGet(eClass().getEStructuralFeature("name")); }
	default String getDesc() { return (String) eGet(eClass().getEStructuralFeature("desc")); }
	default ParamSetType getParamSet() { return (ParamSetType) eGet(eClass().getEStructuralFeature("paramSet")); }
}
