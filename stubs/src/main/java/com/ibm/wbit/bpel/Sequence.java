/*
 * Stand-in for the BPEL model of WebSphere Integration Developer (com.ibm.wbit.bpel), written from the plug-in's
 * calls: the accessors read and write the EMF features that BPELPackageImpl builds.
 */
package com.ibm.wbit.bpel;

import org.eclipse.emf.common.util.EList;

public interface Sequence extends Activity {
	default EList getActivities() { return (EList) eGet(eClass().getEStructuralFeature("activities")); }
}
