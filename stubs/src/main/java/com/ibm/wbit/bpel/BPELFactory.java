/*
 * Stand-in for the BPEL model of WebSphere Integration Developer (com.ibm.wbit.bpel), written from the plug-in's
 * calls: the accessors read and write the EMF features that BPELPackageImpl builds.
 */
package com.ibm.wbit.bpel;

import org.eclipse.emf.ecore.EFactory;

public interface BPELFactory extends EFactory {
	BPELFactory eINSTANCE = (BPELFactory) BPELPackage.eINSTANCE.getEFactoryInstance();

	BPELVariable createBPELVariable();
	Invoke createInvoke();
	PartnerLink createPartnerLink();
}
