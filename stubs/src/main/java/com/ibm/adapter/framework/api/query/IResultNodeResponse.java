/*
 * Stand-in for com.ibm.adapter.framework.api.query.IResultNodeResponse of WID's Enterprise Service Discovery (ESD)
 * framework: the nodes a query or a node's expansion returns.
 */
package com.ibm.adapter.framework.api.query;

public interface IResultNodeResponse {

	String getMessage();

	IResultNodeIterator getResultNodeIterator();

	boolean hasContent();
}
