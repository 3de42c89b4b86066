/*
 * Stand-in for the BPEL model of WebSphere Integration Developer (com.ibm.wbit.bpel), written from the plug-in's
 * calls: the accessors read and write the EMF features that BPELPackageImpl builds.
 */
package com.ibm.wbit.bpel;

import com.ibm.etools.wsdl.Operation;
import com.ibm.etools.wsdl.PortType;

public interface Invoke extends Activity {
	default PortType getPortType() { return (PortType) eGet(eClass().getEStructuralFeature("portType")); }
	default void setPortType(PortType value) { eSet(eClass().getEStructuralFeature("portType"), value); }
	default void setOperation(Operation value) { eSet(eClass().getEStructuralFeature("operation"), value); }
	default Operation getOperation() { return (Operation) eGet(eClass().getEStructuralFeature("operation")); }
	default PartnerLink getPartnerLink() { return (PartnerLink) eGet(eClass().getEStructuralFeature("partnerLink")); }
	default void setPartnerLink(PartnerLink value) { eSet(eClass().getEStructuralFeature("partnerLink"), value); }
}
