/*
 * Stand-in for the Process Server DMA runtime's EMF model (com.ibm.bpe.customactivities.dma.model), written from
 * the plug-in's calls: the accessors read and write the EMF features that DmaPackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;
import org.eclipse.emf.ecore.EObject;

public interface TAbstractDataManagementActivity extends EObject, ExtensibilityElement {
	default QName getElementType() { return (QName) eGet(eClass().getEStructuralFeature("elementType")); }
	default void setElementType(QName value) { eSet(eClass().getEStructuralFeature("elementType"), value); }
	default Boolean getRequired() { return (Boolean) eGet(eClass().getEStructuralFeature("required")); }
	default void setRequired(Boolean value) { eSet(eClass().getEStructuralFeature("required"), value); }
}
