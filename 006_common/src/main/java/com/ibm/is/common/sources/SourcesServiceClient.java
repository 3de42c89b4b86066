/*
 * Abstract base for clients of the sources service. It supplies the client name and entry point
 * that EntryPointClient asks for, and exposes the bound object typed as SourcesService.
 */
package com.ibm.is.common.sources;

import com.ascential.asb.util.invocation.CannotBindEntryPointException;
import com.ascential.asb.util.invocation.DoesNotImplementEntryPointException;
import com.ascential.asb.util.invocation.EntryPointClient;
import com.ascential.asb.util.invocation.NoImplementationClassException;
import com.ascential.asb.util.invocation.ServiceLocator;

public abstract class SourcesServiceClient extends EntryPointClient {

	private static final String CLIENT_NAME = "SourcesServiceApp";
	private static final String ENTRY_POINT = "SourcesService";
	
	public SourcesServiceClient(ServiceLocator locator) throws DoesNotImplementEntryPointException, NoImplementationClassException, CannotBindEntryPointException {
		super(locator);
	}
		
	protected String getClientName() {
		return CLIENT_NAME;
	}
	
	protected String getEntryPoint() {
		return ENTRY_POINT;
	}
	
	protected SourcesService getBinding() {
		// The cast throws ClassCastException if the inherited binding object does not implement
		// SourcesService.
		return (SourcesService) getBindingObject();
	}

}
