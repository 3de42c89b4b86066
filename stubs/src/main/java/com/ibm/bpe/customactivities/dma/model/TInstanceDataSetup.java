/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface TInstanceDataSetup extends EObject {
	default EList getDeclarationEntry() { return (EList) eGet(eClass().getEStructuralFeature("declarationEntry")); }
	default EList getVariableEntry() { return (EList) eGet(eClass().getEStructuralFeature("variableEntry")); }
	default EList getSetReferenceDataDefinitionEntry() { return (EList) eGet(eClass().getEStructuralFeature("setReferenceDataDefinitionEntry")); }
	default EList getStatementDataDefinitionEntry() { return (EList) eGet(eClass().getEStructuralFeature("statementDataDefinitionEntry")); }
}
