/*
 * Stand-in for com.ibm.adapter.framework.api.query.IResultNodeIterator of WID's Enterprise Service Discovery (ESD)
 * framework.
 */
package com.ibm.adapter.framework.api.query;

import java.util.Iterator;

public interface IResultNodeIterator extends Iterator {

	IResultNode nextResultNode();
}
