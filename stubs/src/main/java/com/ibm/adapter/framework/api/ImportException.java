/*
 * Stand-in for com.ibm.adapter.framework.api.ImportException of WID's Enterprise Service Discovery (ESD) framework.
 */
package com.ibm.adapter.framework.api;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ImportException extends CoreException {

	private static final long serialVersionUID = 1L;

	public ImportException(IStatus status) {
		super(status);
	}

	public ImportException(String message, Throwable cause) {
		super(new Status(IStatus.ERROR, "com.ibm.adapter.framework", message, cause));
	}
}
