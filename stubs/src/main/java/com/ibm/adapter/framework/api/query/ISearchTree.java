/*
 * Stand-in for com.ibm.adapter.framework.api.query.ISearchTree of WID's Enterprise Service Discovery (ESD)
 * framework: the tree of what a discovery agent finds, queried with the filter properties it hands out.
 */
package com.ibm.adapter.framework.api.query;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.propertygroup.api.IPropertyGroup;

public interface ISearchTree {

	IPropertyGroup getFilterProperties();

	IResultNodeResponse performQuery(IPropertyGroup searchCriteria, IImportEnvironment env) throws ImportException;

	IResultNodeSelection createResultNodeSelection();
}
