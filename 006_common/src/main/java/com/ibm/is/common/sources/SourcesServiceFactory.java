/*
 * Creates SourcesService implementations through EntryPointFactory. The constructors take the
 * configuration either from the DefaultConfiguration class name or from a ClientConfiguration
 * object, each with or without a Context. createLocator builds a ServiceLocator from that
 * configuration and the SourcesService interface. getImplementation returns the created object
 * cast to SourcesService. The client name and entry point match those in SourcesServiceClient and
 * DefaultConfiguration.
 */
package com.ibm.is.common.sources;

import com.ascential.acs.registration.client.Context;
import com.ascential.asb.util.invocation.CannotBindEntryPointException;
import com.ascential.asb.util.invocation.CannotLoadPropertiesException;
import com.ascential.asb.util.invocation.ClientConfiguration;
import com.ascential.asb.util.invocation.ClientConfigurationException;
import com.ascential.asb.util.invocation.DoesNotImplementEntryPointException;
import com.ascential.asb.util.invocation.EntryPointClientNotFoundException;
import com.ascential.asb.util.invocation.EntryPointFactory;
import com.ascential.asb.util.invocation.EntryPointInstantiationException;
import com.ascential.asb.util.invocation.NoImplementationClassException;
import com.ascential.asb.util.invocation.ServiceLocator;

public final class SourcesServiceFactory extends EntryPointFactory {

	private static final String CLIENT_NAME = "SourcesServiceApp";
	private static final String ENTRY_POINT = "SourcesService";
	/**
	 * Holds the SourcesService Class once createLocator has first resolved it.
	 */
	static Class class$com$ibm$is$common$sources$SourcesService;

	public SourcesServiceFactory() throws EntryPointClientNotFoundException,	NoImplementationClassException, CannotBindEntryPointException, DoesNotImplementEntryPointException, ClientConfigurationException, CannotLoadPropertiesException {
		// Delegates with a null Context, so the default configuration class name is still used.
		this((Context)null);
	}
		
	public SourcesServiceFactory(Context ctx) throws EntryPointClientNotFoundException,	NoImplementationClassException, CannotBindEntryPointException, DoesNotImplementEntryPointException, ClientConfigurationException, CannotLoadPropertiesException {
		// The configuration is given by class name rather than as an object, and only these two
		// constructors declare CannotLoadPropertiesException.
		super("com.ibm.is.common.sources.DefaultConfiguration", ctx);
	}
			
	public SourcesServiceFactory(ClientConfiguration config) throws EntryPointClientNotFoundException,	NoImplementationClassException, CannotBindEntryPointException, DoesNotImplementEntryPointException, ClientConfigurationException {
		super(config);
	}
			
	public SourcesServiceFactory(ClientConfiguration config, Context ctx) throws EntryPointClientNotFoundException,	NoImplementationClassException, CannotBindEntryPointException, DoesNotImplementEntryPointException, ClientConfigurationException {
		super(config, ctx);
	}
			
	protected ServiceLocator createLocator() throws ClientConfigurationException {
		// On the first call the interface is resolved through class$ and stored in the static
		// field, and later calls reuse the stored Class.
		return new ServiceLocator(getClientConfiguration(), class$com$ibm$is$common$sources$SourcesService == null ? (class$com$ibm$is$common$sources$SourcesService = class$("com.ibm.is.common.sources.SourcesService")) : class$com$ibm$is$common$sources$SourcesService);
	}
		
	protected String getClientName() {
		return CLIENT_NAME;
	}
	
	protected String getEntryPoint() {
		return ENTRY_POINT;
	}
	
	public SourcesService getImplementation() throws EntryPointInstantiationException {
		// The cast throws ClassCastException if the created object does not implement
		// SourcesService.
		return (SourcesService) createImplementation();
	}
	
	/**
	 * Converts a checked ClassNotFoundException into NoClassDefFoundError, so a missing class
	 * surfaces as an Error that keeps the original message.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
