/*
 * Stand-in for com.ibm.bpe.customactivities.dma.contextimpl.EMF2FacadeImpl of the Process Server DMA runtime: only the members the plug-in calls.
 */
package com.ibm.bpe.customactivities.dma.contextimpl;

public class EMF2FacadeImpl implements com.ibm.bpe.customactivities.dma.EMFFacade {
}
