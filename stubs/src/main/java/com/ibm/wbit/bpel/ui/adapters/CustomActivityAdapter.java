/*
 * Stand-in for com.ibm.wbit.bpel.ui.adapters.CustomActivityAdapter of the WID BPEL editor: the base of the
 * adapters of custom activities; it adapts to each type that it implements.
 */
package com.ibm.wbit.bpel.ui.adapters;

import org.eclipse.emf.common.notify.impl.AdapterImpl;

public class CustomActivityAdapter extends AdapterImpl {

	public boolean isAdapterForType(Object type) {
		return type instanceof Class && ((Class) type).isInstance(this);
	}
}
