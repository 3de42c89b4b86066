/*
 * Stand-in for com.ibm.bpe.util.BPELUtilities of the Process Server DMA runtime: only the members the plug-in calls.
 */
package com.ibm.bpe.util;

public class BPELUtilities {
}
