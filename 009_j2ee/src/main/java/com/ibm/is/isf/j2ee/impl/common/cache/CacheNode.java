package com.ibm.is.isf.j2ee.impl.common.cache;

import java.io.Serializable;

/**
 * What a cache keeps in its map: a node (no key) or an item of a node (key and value),
 * with the configuration of its cache.
 */
public class CacheNode implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fqn;
	private Object key;
	private Object value;
	private CacheNodeConfig config;

	public CacheNode(String fqn, Object key, Object value, CacheNodeConfig config) {
		this.fqn = fqn;
		this.key = key;
		this.value = value;
		this.config = config;
	}

	public String getFQN() {
		return fqn;
	}

	public Object getKey() {
		return key;
	}

	public Object getValue() {
		return value;
	}

	public CacheNodeConfig getConfig() {
		return config;
	}

	public void setConfig(CacheNodeConfig config) {
		this.config = config;
	}

	public String toString() {
		return "CacheNode[fqn=" + fqn + ", key=" + key + ", value=" + value + "]";
	}
}
