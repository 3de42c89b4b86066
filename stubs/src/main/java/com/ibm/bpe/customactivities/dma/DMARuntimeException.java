/*
 * Stand-in for com.ibm.bpe.customactivities.dma.DMARuntimeException of the Process Server DMA runtime: only the members the plug-in calls.
 */
package com.ibm.bpe.customactivities.dma;

public class DMARuntimeException extends RuntimeException {
}
