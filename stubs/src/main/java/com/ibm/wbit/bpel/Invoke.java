/*
 * Stand-in for the BPEL model of WebSphere Integration Developer (com.ibm.wbit.bpel), written from the plug-in's
 * calls: the accessors read and write the EMF features that BPELPackageImpl builds.
 */
package com.ibm.wbit.bpel;

public interface Invoke extends Activity {
	default void setPartnerLink(PartnerLink value) { eSet(eClass().getEStructuralFeature("partnerLink"), value); }
}
