/*
 * Stand-in for com.ibm.bpe.customactivities.dma.ds.DSClient of the Process Server DMA runtime: only the members the plug-in calls.
 */
package com.ibm.bpe.customactivities.dma.ds;

public interface DSClient {
}
