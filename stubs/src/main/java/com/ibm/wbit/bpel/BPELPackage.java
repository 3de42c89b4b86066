/*
 * Stand-in for the BPEL model of WebSphere Integration Developer (com.ibm.wbit.bpel), written from the plug-in's
 * calls: the accessors read and write the EMF features that BPELPackageImpl builds.
 */
package com.ibm.wbit.bpel;

import org.eclipse.emf.ecore.EPackage;

public interface BPELPackage extends EPackage {
	String eNAME = "bpel";
	String eNS_URI = "http://schemas.xmlsoap.org/ws/2004/03/business-process/";
	String eNS_PREFIX = "bpws";
	BPELPackage eINSTANCE = BPELPackageImpl.init();
}
