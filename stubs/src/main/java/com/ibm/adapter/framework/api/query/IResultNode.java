/*
 * Stand-in for com.ibm.adapter.framework.api.query.IResultNode of WID's Enterprise Service Discovery (ESD)
 * framework: a node of a discovery agent's search tree.
 */
package com.ibm.adapter.framework.api.query;

import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.propertygroup.api.IPropertyGroup;

public interface IResultNode {

	/**
	 * The kinds of node, by which the discovery wizard shows them.
	 */
	enum IResultNodeType {
		OBJECT, FOLDER, OPERATION, IN_PARAMETER, OUT_PARAMETER
	}

	String getName();

	String getDescription();

	IResultNodeType getType();

	Object getData();

	boolean hasChildren();

	boolean isSelectable();

	IPropertyGroup getFilteringProperties();

	IPropertyGroup getDisplayProperties();

	IResultNodeResponse getChildren(IPropertyGroup filters, IImportEnvironment env) throws ImportException;
}
