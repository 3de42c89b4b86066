/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.ecore.EObject;

public interface TVariableEntry extends EObject {
	default String getVariable() { return (String) eGet(eClass().getEStructuralFeature("variable")); }
	default void setVariable(String value) { eSet(eClass().getEStructuralFeature("variable"), value); }
	default String getPart() { return (String) eGet(eClass().getEStructuralFeature("part")); }
	default void setPart(String value) { eSet(eClass().getEStructuralFeature("part"), value); }
	default EObject getValue() { return (EObject) eGet(eClass().getEStructuralFeature("value")); }
	default void setValue(EObject value) { eSet(eClass().getEStructuralFeature("value"), value); }
	default String getValueDeclaration() { return (String) eGet(eClass().getEStructuralFeature("valueDeclaration")); }
	default void setValueDeclaration(String value) { eSet(eClass().getEStructuralFeature("valueDeclaration"), value); }
}
