/*
 * Stand-in for com.ibm.wbit.bpelpp.util.BPELPlusConstants of WebSphere Integration Developer (WID).
 */
package com.ibm.wbit.bpelpp.util;

public interface BPELPlusConstants {

	/** The namespace of WebSphere's BPEL extensions. */
	String NAMESPACE = "http://www.ibm.com/xmlns/prod/websphere/business-process/6.0.0/"; //$NON-NLS-1$
}
