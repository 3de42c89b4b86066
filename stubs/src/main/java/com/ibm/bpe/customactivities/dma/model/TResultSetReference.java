/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import java.math.BigInteger;

public interface TResultSetReference extends TVariableAccess {
	default BigInteger getPosition() { return (BigInteger) eGet(eClass().getEStructuralFeature("position")); }
	default void setPosition(BigInteger value) { eSet(eClass().getEStructuralFeature("position"), value); }
	default TPreparationValues getPreparation() { return (TPreparationValues) eGet(eClass().getEStructuralFeature("preparation")); }
	default void setPreparation(TPreparationValues value) { eSet(eClass().getEStructuralFeature("preparation"), value); }
	default TCleanupValues getCleanup() { return (TCleanupValues) eGet(eClass().getEStructuralFeature("cleanup")); }
	default void setCleanup(TCleanupValues value) { eSet(eClass().getEStructuralFeature("cleanup"), value); }
	default TCleanupScopeValues getCleanupScope() { return (TCleanupScopeValues) eGet(eClass().getEStructuralFeature("cleanupScope")); }
	default void setCleanupScope(TCleanupScopeValues value) { eSet(eClass().getEStructuralFeature("cleanupScope"), value); }
	default void unsetCleanupScope() { eUnset(eClass().getEStructuralFeature("cleanupScope")); }
	default TSetReference getSetReference() { return (TSetReference) eGet(eClass().getEStructuralFeature("setReference")); }
	default void setSetReference(TSetReference value) { eSet(eClass().getEStructuralFeature("setReference"), value); }
}
