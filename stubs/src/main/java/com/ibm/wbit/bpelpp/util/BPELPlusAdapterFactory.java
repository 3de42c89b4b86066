/*
 * Stand-in for com.ibm.wbit.bpelpp.util.BPELPlusAdapterFactory of WebSphere Integration Developer (WID):
 * the adapter factory of the BPEL extension (BPEL+) model.
 */
package com.ibm.wbit.bpelpp.util;

import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;

public class BPELPlusAdapterFactory extends AdapterFactoryImpl {

	public boolean isFactoryForType(Object type) {
		return type instanceof Class;
	}
}
