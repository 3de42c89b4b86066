/*
 * Stand-in for the BPEL model of WebSphere Integration Developer (com.ibm.wbit.bpel), written from the plug-in's
 * calls: the accessors read and write the EMF features that BPELPackageImpl builds.
 */
package com.ibm.wbit.bpel;

import com.ibm.etools.wsdl.Message;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public interface BPELVariable extends EObject {
	default String getName() { return (String) eGet(eClass().getEStructuralFeature("name")); }
	default void setName(String value) { eSet(eClass().getEStructuralFeature("name"), value); }
	default Message getMessageType() { return (Message) eGet(eClass().getEStructuralFeature("messageType")); }
	default XSDElementDeclaration getXSDElement() { return (XSDElementDeclaration) eGet(eClass().getEStructuralFeature("xsdElement")); }
	default XSDTypeDefinition getType() { return (XSDTypeDefinition) eGet(eClass().getEStructuralFeature("type")); }
	default void setType(XSDTypeDefinition value) { eSet(eClass().getEStructuralFeature("type"), value); }
}
