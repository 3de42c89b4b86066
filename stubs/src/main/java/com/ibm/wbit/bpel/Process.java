/*
 * Stand-in for the BPEL model of WebSphere Integration Developer (com.ibm.wbit.bpel), written from the plug-in's
 * calls: the accessors read and write the EMF features that BPELPackageImpl builds.
 */
package com.ibm.wbit.bpel;

import org.eclipse.emf.ecore.EObject;

public interface Process extends EObject {
	default String getName() { return (String) eGet(eClass().getEStructuralFeature("name")); }
	default String getTargetNamespace() { return (String) eGet(eClass().getEStructuralFeature("targetNamespace")); }
	default Variables getVariables() { return (Variables) eGet(eClass().getEStructuralFeature("variables")); }
	default Activity getActivity() { return (Activity) eGet(eClass().getEStructuralFeature("activity")); }
}
