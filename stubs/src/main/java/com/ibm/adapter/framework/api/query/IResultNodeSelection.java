/*
 * Stand-in for com.ibm.adapter.framework.api.query.IResultNodeSelection of WID's Enterprise Service Discovery (ESD)
 * framework: the nodes the user selected for import.
 */
package com.ibm.adapter.framework.api.query;

import com.ibm.adapter.framework.api.ImportException;

public interface IResultNodeSelection {

	void add(IResultNode resultNode) throws ImportException;

	IResultNode[] getSelection();
}
