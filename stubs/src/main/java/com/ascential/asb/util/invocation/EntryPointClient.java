// Stand-in for the ASB invocation framework's EntryPointClient (not served): a client class wrapping the binding
// that the ServiceLocator creates for its entry point.
package com.ascential.asb.util.invocation;

public abstract class EntryPointClient {

	private final Object fBinding;

	protected EntryPointClient(ServiceLocator locator) throws DoesNotImplementEntryPointException, NoImplementationClassException, CannotBindEntryPointException {
		Class binding = locator.getBindingClass(getClientName(), getEntryPoint());
		try {
			fBinding = locator.create(binding);
		} catch (EntryPointInstantiationException e) {
			throw new CannotBindEntryPointException(e.getMessage());
		}
	}

	protected abstract String getClientName();

	protected abstract String getEntryPoint();

	protected Object getBindingObject() {
		return fBinding;
	}
}
