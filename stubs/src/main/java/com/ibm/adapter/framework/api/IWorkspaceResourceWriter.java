/*
 * Stand-in for com.ibm.adapter.framework.api.IWorkspaceResourceWriter of WID's Enterprise Service Discovery (ESD)
 * framework: writes an import result into the workspace, configured by the property group it hands out.
 */
package com.ibm.adapter.framework.api;

import com.ibm.propertygroup.api.IPropertyGroup;

public interface IWorkspaceResourceWriter {

	boolean acceptsImportResult(IImportResult importResult);

	IPropertyGroup initialize(IImportEnvironment importEnv, IImportResult importResult) throws ImportException;

	com.ibm.env.uri.URI writeToWorkspace(IPropertyGroup propertyGroup, IImportEnvironment env) throws ImportException;
}
