/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.ecore.EObject;

public interface DocumentRoot extends EObject {
	default TAbstractDataManagementActivity getDataManagementActivity() { return (TAbstractDataManagementActivity) eGet(eClass().getEStructuralFeature("dataManagementActivity")); }
	default void setDataManagementActivity(TAbstractDataManagementActivity value) { eSet(eClass().getEStructuralFeature("dataManagementActivity"), value); }
	default TInstanceDataSetup getInstanceDataSetup() { return (TInstanceDataSetup) eGet(eClass().getEStructuralFeature("instanceDataSetup")); }
	default void setInstanceDataSetup(TInstanceDataSetup value) { eSet(eClass().getEStructuralFeature("instanceDataSetup"), value); }
	default TDeploymentDataSetup getDeploymentDataSetup() { return (TDeploymentDataSetup) eGet(eClass().getEStructuralFeature("deploymentDataSetup")); }
	default void setDeploymentDataSetup(TDeploymentDataSetup value) { eSet(eClass().getEStructuralFeature("deploymentDataSetup"), value); }
}
