/*
 * Stand-in for the Process Server DMA runtime's model of DataStage jobs (com.ibm.bpe.customactivities.dma.model.datastage),
 * written from the plug-in's calls: the accessors read and write the EMF features that DatastagePackageImpl builds.
 */
package com.ibm.bpe.customactivities.dma.model.datastage;

import org.eclipse.emf.ecore.EFactory;

/** Creates the jobs that a DataStage client reads from the server. */
public interface DatastageFactory extends EFactory {
	DatastageFactory eINSTANCE = (DatastageFactory) DatastagePackage.eINSTANCE.getEFactoryInstance();

	JobType createJobType();
	ParamSetType createParamSetType();
	ParamType createParamType();
}
