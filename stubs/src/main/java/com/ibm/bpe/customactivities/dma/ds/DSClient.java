/*
 * Stand-in for the Process Server DMA runtime (com.ibm.bpe.customactivities.dma): only the members the plug-in calls.
 */
package com.ibm.bpe.customactivities.dma.ds;

import java.util.List;

/** A client of a DataStage engine: its projects and their jobs. */
public interface DSClient {

	/** The names of the projects (String). */
	List getProjectNames();

	/** The jobs of the project (com.ibm.bpe.customactivities.dma.model.datastage.JobType). */
	List getJobs(String projectName);
}
