// Stand-in for the ASB invocation framework's EntryPointFactory (not served): reads the client configuration,
// asks the ServiceLocator for the entry point's binding and creates the implementation through it.
package com.ascential.asb.util.invocation;

import com.ascential.acs.registration.client.Context;

public abstract class EntryPointFactory {

	private final ClientConfiguration fConfiguration;

	private final ServiceLocator fLocator;

	private final Class fImplementationClass;

	protected EntryPointFactory(String configurationClassName, Context ctx) throws EntryPointClientNotFoundException, NoImplementationClassException, CannotBindEntryPointException, DoesNotImplementEntryPointException, ClientConfigurationException, CannotLoadPropertiesException {
		this(loadConfiguration(configurationClassName), ctx);
	}

	protected EntryPointFactory(ClientConfiguration config) throws EntryPointClientNotFoundException, NoImplementationClassException, CannotBindEntryPointException, DoesNotImplementEntryPointException, ClientConfigurationException {
		this(config, null);
	}

	protected EntryPointFactory(ClientConfiguration config, Context ctx) throws EntryPointClientNotFoundException, NoImplementationClassException, CannotBindEntryPointException, DoesNotImplementEntryPointException, ClientConfigurationException {
		fConfiguration = config;
		fLocator = createLocator();
		Class binding = fLocator.getBindingClass(getClientName(), getEntryPoint());
		String clientClassName = config.getClientClassName(getClientName(), getEntryPoint());
		if (clientClassName == null) {
			fImplementationClass = binding;
		} else {
			try {
				fImplementationClass = Class.forName(clientClassName);
			} catch (ClassNotFoundException e) {
				throw new EntryPointClientNotFoundException("Client class " + clientClassName + " not found");
			}
		}
	}

	private static ClientConfiguration loadConfiguration(String className) throws CannotLoadPropertiesException {
		try {
			return (ClientConfiguration) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new CannotLoadPropertiesException("Cannot load the client configuration " + className + ": " + e);
		}
	}

	protected abstract ServiceLocator createLocator() throws ClientConfigurationException;

	protected abstract String getClientName();

	protected abstract String getEntryPoint();

	protected ClientConfiguration getClientConfiguration() {
		return fConfiguration;
	}

	protected Object createImplementation() throws EntryPointInstantiationException {
		return fLocator.create(fImplementationClass);
	}
}
