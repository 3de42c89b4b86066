/*
 * Stand-in for com.ibm.adapter.framework.api.IImportEnvironment of WID's Enterprise Service Discovery (ESD)
 * framework: what the discovery wizard hands to each step.
 */
package com.ibm.adapter.framework.api;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IImportEnvironment {

	IProgressMonitor getProgressMonitor();
}
