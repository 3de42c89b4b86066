package com.ibm.is.isf.j2ee.impl.common.cache;

import java.util.EventObject;

/**
 * An entry of a GenericDistributedMap was put: cause 1 for a new entry, 2 for a changed one.
 */
public class ChangeEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private int causeOfChange;
	private Object key;
	private Object value;

	public ChangeEvent(Object source, Object key, Object value, int causeOfChange) {
		super(source);
		this.key = key;
		this.value = value;
		this.causeOfChange = causeOfChange;
	}

	public Object getId() {
		return key;
	}

	public Object getValue() {
		return value;
	}

	public int getCauseOfChange() {
		return causeOfChange;
	}
}
