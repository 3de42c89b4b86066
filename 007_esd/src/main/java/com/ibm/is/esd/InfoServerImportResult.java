package com.ibm.is.esd;

import com.ibm.adapter.framework.api.IImportResult;

import java.util.Vector;

/**
 * The result of an Information Server discovery: the ServiceImportData of each selected service, which the
 * InfoServerWorkspaceWriter writes into the workspace.
 */
public class InfoServerImportResult extends Vector implements IImportResult {
}
