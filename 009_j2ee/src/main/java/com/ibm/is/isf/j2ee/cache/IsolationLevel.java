/*
 * Five cache isolation levels, from SERIALIZABLE through NONE, each a singleton registered by its
 * name in a static map; lookup, equality, hashing and deserialization all use that name.
 */
package com.ibm.is.isf.j2ee.cache;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This class presents the isolation levels of a cache.
 */
public class IsolationLevel implements Serializable {

	static final long serialVersionUID = 1L ;

	private String value;
	/**
	 * Filled by the constructor as each constant is created, so it must be declared above them; a
	 * later subclass instance with an existing name would replace that entry.
	 */
	private static HashMap table = new HashMap();

	public static final String SERIALIZABLE_VALUE = "SERIALIZABLE";
	
	public static final String REPEATABLE_READ_VALUE = "REPEATABLE_READ";
	
	public static final String READ_COMMITTED_VALUE = "READ_COMMITTED";
	
	public static final String READ_UNCOMMITTED_VALUE = "READ_UNCOMMITTED";

	public static final String NONE_VALUE = "NONE";

	protected IsolationLevel(String value) {
		this.value = value;
		table.put(value, this);
	}

	public static final IsolationLevel SERIALIZABLE = new IsolationLevel(
			SERIALIZABLE_VALUE);
	public static final IsolationLevel REPEATABLE_READ = new IsolationLevel(
			REPEATABLE_READ_VALUE);
	public static final IsolationLevel READ_COMMITTED = new IsolationLevel(
			READ_COMMITTED_VALUE);
	public static final IsolationLevel READ_UNCOMMITTED = new IsolationLevel(
			READ_UNCOMMITTED_VALUE);
	public static final IsolationLevel NONE = new IsolationLevel(NONE_VALUE);

	public String getValue() {
		return value;
	}

	/**
	 * Exact-name lookup: fromValue("READ_COMMITTED") returns READ_COMMITTED, while
	 * "read_committed" or null throws IllegalStateException.
	 */
	public static IsolationLevel fromValue(String value) {
		IsolationLevel lvl = (IsolationLevel) table.get(value);
		if (lvl == null) {
			throw new IllegalStateException();
		}
		return lvl;
	}

	public static IsolationLevel fromString(String value) {
		return fromValue(value);
	}

	public boolean equals(Object obj) {
		if (obj != null && obj instanceof IsolationLevel) {
			return ((IsolationLevel) obj).getValue().equals(value);
		} else
			return false;
	}

	public int hashCode() {
		return this.toString().hashCode();
	}

	public String toString() {
		return value;
	}

	/**
	 * Swaps a deserialized copy for the registered instance, keeping one object per level in the
	 * JVM.
	 */
	public Object readResolve() {
		return fromValue(value);
	}
}
