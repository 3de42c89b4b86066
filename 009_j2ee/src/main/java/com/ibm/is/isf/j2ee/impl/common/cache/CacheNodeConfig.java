package com.ibm.is.isf.j2ee.impl.common.cache;

import com.ibm.is.isf.j2ee.cache.CacheConfiguration;
import com.ibm.is.isf.j2ee.cache.ReplicationMode;

import java.io.Serializable;

/**
 * The configuration of a cache as its root node keeps it: time to live of the nodes
 * (seconds, 0 for none), maximum number of nodes (0 for no limit), priority and replication.
 */
public class CacheNodeConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private int timeToLive = 0;
	private int maxNodes = 0;
	private int priority = 1;
	private ReplicationMode replicationType = ReplicationMode.REPL_LOCAL;
	private CacheConfiguration cacheConfig;

	public int getTimeToLive() {
		return timeToLive;
	}

	public void setTimeToLive(int timeToLive) {
		this.timeToLive = timeToLive;
	}

	public int getMaxNodes() {
		return maxNodes;
	}

	public void setMaxNodes(int maxNodes) {
		this.maxNodes = maxNodes;
	}

	public boolean isLimitedTTL() {
		return timeToLive > 0;
	}

	public boolean isLimitedMaxNode() {
		return maxNodes > 0;
	}

	public int getPriority() {
		return priority;
	}

	public ReplicationMode getReplicationType() {
		return replicationType;
	}

	public void setReplicationType(ReplicationMode replicationType) {
		this.replicationType = replicationType;
	}

	public CacheConfiguration getCacheConfig() {
		return cacheConfig;
	}

	public void setCacheConfig(CacheConfiguration cacheConfig) {
		this.cacheConfig = cacheConfig;
	}

	public String toString() {
		return "CacheNodeConfig[timeToLive=" + timeToLive + ", maxNodes=" + maxNodes + ", replication=" + replicationType + "]";
	}
}
