/*
 * Stand-in for com.ibm.bpe.customactivities.dma.ds.DSClientImpl of the Process Server DMA runtime: only the members the plug-in calls.
 */
package com.ibm.bpe.customactivities.dma.ds;

public class DSClientImpl implements DSClient {
}
