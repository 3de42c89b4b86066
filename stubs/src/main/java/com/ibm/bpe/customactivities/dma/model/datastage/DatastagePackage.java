/*
 * Stand-in for the Process Server DMA runtime's model of DataStage jobs (com.ibm.bpe.customactivities.dma.model.datastage),
 * written from the plug-in's calls: the accessors read and write the EMF features that DatastagePackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model.datastage;

import org.eclipse.emf.ecore.EPackage;

public interface DatastagePackage extends EPackage {
	String eNAME = "datastage";
	String eNS_URI = "http://www.ibm.com/xmlns/prod/websphere/business-process/v6.0/dma/datastage";
	String eNS_PREFIX = "datastage";
	DatastagePackage eINSTANCE = DatastagePackageImpl.init();
}
