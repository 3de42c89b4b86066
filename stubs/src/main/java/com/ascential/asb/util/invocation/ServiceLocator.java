// Stand-in for the ASB invocation framework's ServiceLocator (not served): finds the binding of an entry point
// through the client configuration and creates it.
package com.ascential.asb.util.invocation;

import java.lang.reflect.InvocationTargetException;

public class ServiceLocator {

	private final ClientConfiguration fConfiguration;

	private final Class fEntryPointInterface;

	public ServiceLocator(ClientConfiguration configuration, Class entryPointInterface) throws ClientConfigurationException {
		if (configuration == null) {
			throw new ClientConfigurationException("No client configuration for " + entryPointInterface.getName());
		}
		fConfiguration = configuration;
		fEntryPointInterface = entryPointInterface;
	}

	public ClientConfiguration getClientConfiguration() {
		return fConfiguration;
	}

	// The binding class that the configuration names; it must implement the entry point's interface.
	Class getBindingClass(String clientName, String entryPoint) throws NoImplementationClassException, CannotBindEntryPointException, DoesNotImplementEntryPointException {
		String name = fConfiguration.getBindingClassName(clientName, entryPoint);
		if (name == null) {
			throw new NoImplementationClassException("No binding class for " + clientName + "." + entryPoint);
		}
		Class binding;
		try {
			binding = Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new CannotBindEntryPointException("Binding class " + name + " not found");
		}
		if (!fEntryPointInterface.isAssignableFrom(binding)) {
			throw new DoesNotImplementEntryPointException(name + " does not implement " + fEntryPointInterface.getName());
		}
		return binding;
	}

	// Creates a binding or client through its constructor taking this locator.
	Object create(Class type) throws EntryPointInstantiationException {
		try {
			return type.getConstructor(ServiceLocator.class).newInstance(this);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof EntryPointInstantiationException) {
				throw (EntryPointInstantiationException) e.getCause();
			}
			throw (EntryPointInstantiationException) new EntryPointInstantiationException("Cannot create " + type.getName() + ": " + e.getCause()).initCause(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw (EntryPointInstantiationException) new EntryPointInstantiationException("Cannot create " + type.getName() + ": " + e).initCause(e);
		}
	}
}
