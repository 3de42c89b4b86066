/*
 * Stand-in for the BPEL model of WebSphere Integration Developer (com.ibm.wbit.bpel), written from the plug-in's
 * calls: the accessors read and write the EMF features that BPELPackageImpl builds.
 */
package com.ibm.wbit.bpel;

public interface Scope extends Activity {
	default Variables getVariables() { return (Variables) eGet(eClass().getEStructuralFeature("variables")); }
}
