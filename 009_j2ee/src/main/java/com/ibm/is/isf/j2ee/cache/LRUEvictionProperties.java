/*
 * Defines a fixed set of eviction setting keys as shared instances, each registered by its string
 * in a static map as it is constructed. fromValue and fromString look keys up in that map, and
 * readResolve swaps a deserialized copy for the registered instance, so each key string maps to
 * one object.
 */
package com.ibm.is.isf.j2ee.cache;

public class LRUEvictionProperties implements java.io.Serializable
{
	static final long serialVersionUID = 1L;

	// ref to storage
	private String value;
	/**
	 * Must stay above the constants, because static fields initialize in order and each
	 * constructor puts itself here; placed after them, it would still be null when they register.
	 */
	private static java.util.HashMap table =
		new java.util.HashMap();

	// defs for string types
    public static final String WAKEUP_INTERVAL_VALUE = "WAKEUP_INTERVAL";
	public static final String MAX_NODES_VALUE = "MAX_NODES";
	public static final String TIME_TO_LIVE_VALUE = "TIME_TO_LIVE";
	public static final String ROOT_NEVER_TIMESOUT_VALUE = "ROOT_NEVER_TIMESOUT";

	// define the different types
    public static final LRUEvictionProperties WAKEUP_INTERVAL = new LRUEvictionProperties(WAKEUP_INTERVAL_VALUE);
	public static final LRUEvictionProperties MAX_NODES = new LRUEvictionProperties(MAX_NODES_VALUE);
	public static final LRUEvictionProperties TIME_TO_LIVE = new LRUEvictionProperties(TIME_TO_LIVE_VALUE);
	public static final LRUEvictionProperties ROOT_NEVER_TIMESOUT =
	    new LRUEvictionProperties(ROOT_NEVER_TIMESOUT_VALUE);

	protected LRUEvictionProperties(String s)
	{
		value = s;
		// A later instance with the same string replaces the earlier map entry, so lookups return
		// the newest one.
		table.put(value, this);
	}

	public String getValue()
	{
		return value;
	}

	public static LRUEvictionProperties fromValue(String s)
	{
		// An unknown or null string finds no entry and leads to IllegalStateException rather than
		// a null result.
		LRUEvictionProperties ep = (LRUEvictionProperties)table.get(s);
		if (ep != null)
			return ep;
		else
			throw new IllegalStateException();
	}

	public static LRUEvictionProperties fromString(String s)
	{
		return fromValue(s);
	}

	public boolean equals(Object o)
	{
		if (o != null && o instanceof LRUEvictionProperties)
			return ((LRUEvictionProperties)o).getValue().equals(value);

		return false;
	}

	public int hashCode()
	{
		// Hashes the same string that equals compares, so equal instances always share a hash
		// code.
		return this.toString().hashCode();
	}

	public String toString()
	{
		return value;
	}

	public Object readResolve()
	{
		return fromValue(this.value);
	}
}
