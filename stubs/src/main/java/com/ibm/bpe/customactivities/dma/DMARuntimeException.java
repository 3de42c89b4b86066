/*
 * Stand-in for the Process Server DMA runtime (com.ibm.bpe.customactivities.dma): only the members the plug-in calls.
 */
package com.ibm.bpe.customactivities.dma;

/** A failure of the DMA runtime, such as a DataStage engine that cannot be reached. */
public class DMARuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DMARuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
