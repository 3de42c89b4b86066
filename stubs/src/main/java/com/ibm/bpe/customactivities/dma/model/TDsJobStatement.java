/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.common.util.EList;

/**
 * Each accessor reads or writes the same-named EMF feature through reflective eGet/eSet. Parameter
 * has no setter, so callers change the list that eGet returns.
 */
public interface TDsJobStatement extends TAbstractStatement {
	default TVariableAccess getServer() { return (TVariableAccess) eGet(eClass().getEStructuralFeature("server")); }
	default void setServer(TVariableAccess value) { eSet(eClass().getEStructuralFeature("server"), value); }
	default TVariableAccess getUser() { return (TVariableAccess) eGet(eClass().getEStructuralFeature("user")); }
	default void setUser(TVariableAccess value) { eSet(eClass().getEStructuralFeature("user"), value); }
	default TVariableAccess getPassword() { return (TVariableAccess) eGet(eClass().getEStructuralFeature("password")); }
	default void setPassword(TVariableAccess value) { eSet(eClass().getEStructuralFeature("password"), value); }
	default TVariableAccess getProject() { return (TVariableAccess) eGet(eClass().getEStructuralFeature("project")); }
	default void setProject(TVariableAccess value) { eSet(eClass().getEStructuralFeature("project"), value); }
	default TVariableAccess getJob() { return (TVariableAccess) eGet(eClass().getEStructuralFeature("job")); }
	default void setJob(TVariableAccess value) { eSet(eClass().getEStructuralFeature("job"), value); }
	default EList getParameter() { return (EList) eGet(eClass().getEStructuralFeature("parameter")); }
}
