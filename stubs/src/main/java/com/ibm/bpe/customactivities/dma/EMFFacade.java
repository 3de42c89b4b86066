/*
 * Stand-in for com.ibm.bpe.customactivities.dma.EMFFacade of the Process Server DMA runtime: only the members the plug-in calls.
 */
package com.ibm.bpe.customactivities.dma;

public interface EMFFacade {
}
