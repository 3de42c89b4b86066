/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

public interface TParameter extends TVariableAccess {
	default String getDisplayName() { return (String) eGet(eClass().getEStructuralFeature("displayName")); }
	default void setDisplayName(String value) { eSet(eClass().getEStructuralFeature("displayName"), value); }
	default TParameterKind getKind() { return (TParameterKind) eGet(eClass().getEStructuralFeature("kind")); }
	default void setKind(TParameterKind value) { eSet(eClass().getEStructuralFeature("kind"), value); }
	default String getProperty() { return (String) eGet(eClass().getEStructuralFeature("property")); }
	default void setProperty(String value) { eSet(eClass().getEStructuralFeature("property"), value); }
}
