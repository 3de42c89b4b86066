/*
 * Two cache eviction choices, LRU and NONE, held as singletons in a static map keyed by their
 * names, which fromValue, fromString and readResolve all look up.
 */
package com.ibm.is.isf.j2ee.cache;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This class presents which eviction policy a cache will use.
 */
public class EvictionPolicy implements Serializable {

	static final long serialVersionUID = 1L ;

	private String value;
	/**
	 * Static initializers run top to bottom, so this map exists before LRU and NONE register
	 * themselves.
	 */
	private static HashMap table = new HashMap();

	/** The eviction policy is based on "Least Recently Used". */
	public static final String LRU_VALUE = "LRU";	
	/** The cache's contents won't be evicted. */
	public static final String NONE_VALUE = "NONE";	

	protected EvictionPolicy(String value) {
		this.value = value;
		table.put(value, this);
	}

	public static final EvictionPolicy LRU = new EvictionPolicy(LRU_VALUE);
	public static final EvictionPolicy NONE = new EvictionPolicy(NONE_VALUE);

	public String getValue() {
		return value;
	}

	public static EvictionPolicy fromValue(String value) {
		EvictionPolicy policy = (EvictionPolicy) table.get(value);
		if (policy == null) {
			throw new IllegalStateException();
		}
		return policy;
	}	
	
	/**
	 * Same lookup as fromValue, so fromString("lru") throws IllegalStateException because keys are
	 * case-sensitive.
	 */
	public static EvictionPolicy fromString(String value) {
		return fromValue(value);
	}

	public boolean equals(Object obj) {
		if (obj != null && obj instanceof EvictionPolicy) {
			return ((EvictionPolicy) obj).getValue().equals(value);
		} else
			return false;
	}

	/**
	 * Goes through toString, which returns value, so the hash agrees with equals' comparison of
	 * values.
	 */
	public int hashCode() {
		return this.toString().hashCode();
	}

	public String toString() {
		return value;
	}

	public Object readResolve() {
		return fromValue(value);
	}
}
