/*
 * Defines the replication modes as shared instances keyed by string in a static map filled by the
 * constructor. Lookups by string return the registered instance or fail, and deserialization
 * resolves back to that same instance, while equality and hashing both follow the string.
 */
package com.ibm.is.isf.j2ee.cache;

public class ReplicationMode implements java.io.Serializable
{
	static final long serialVersionUID = 1L;

	// ref to storage
	private String value;
	/**
	 * Declared before the three constants so it exists when their constructors register
	 * themselves.
	 */
	private static java.util.HashMap table =
		new java.util.HashMap();

	// defs for string types
    public static final String REPL_LOCAL_VALUE = "LOCAL";
	public static final String REPL_ASYNC_VALUE = "REPL_ASYNC";
    public static final String REPL_SYNC_VALUE = "REPL_SYNC";

	// define the different types
	public static final ReplicationMode REPL_LOCAL = new ReplicationMode(REPL_LOCAL_VALUE);
	public static final ReplicationMode REPL_ASYNC = new ReplicationMode(REPL_ASYNC_VALUE);
	public static final ReplicationMode REPL_SYNC = new ReplicationMode(REPL_SYNC_VALUE);

	protected ReplicationMode(String s)
	{
		value = s;
		table.put(value, this);
	}

	public String getValue()
	{
		return value;
	}

	public static ReplicationMode fromValue(String s)
	{
		// For example, "REPL_SYNC" returns REPL_SYNC, while "SYNC" or null throws
		// IllegalStateException.
		ReplicationMode rm = (ReplicationMode)table.get(s);
		if (rm != null)
			return rm;
		else
			throw new IllegalStateException();
	}

	public static ReplicationMode fromString(String s)
	{
		return fromValue(s);
	}

	public boolean equals(Object o)
	{
		if (o != null && o instanceof ReplicationMode)
			return ((ReplicationMode)o).getValue().equals(value);

		return false;
	}

	public int hashCode()
	{
		return this.toString().hashCode();
	}

	public String toString()
	{
		return value;
	}

	public Object readResolve()
	{
		// Fails with IllegalStateException if the stream carries a string not registered here.
		return fromValue(this.value);
	}
}
