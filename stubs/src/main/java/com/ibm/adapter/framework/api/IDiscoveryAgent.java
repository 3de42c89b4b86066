/*
 * Stand-in for the discovery agent interface of WID's Enterprise Service Discovery (ESD) framework: what the
 * discovery wizard asks of the agent that a plug-in registers (extension point
 * com.ibm.adapter.framework.discoveryAgents): the connection properties, the search tree, the import result of
 * the selected nodes and the writer of that result.
 */
package com.ibm.adapter.framework.api;

import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.propertygroup.api.IPropertyGroup;

public interface IDiscoveryAgent {

	IPropertyGroup createConnectionProperties() throws ImportException;

	ISearchTree getSearchTree(IPropertyGroup connectionProperties, IImportEnvironment env) throws ImportException;

	IImportResult performImport(IResultNodeSelection selection, IImportEnvironment env) throws ImportException;

	IWorkspaceResourceWriter getWorkspaceResourceWriter();
}
