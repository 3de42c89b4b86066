package com.ibm.is.isf.j2ee.registry;

/**
 * <p>
 * Supplies a mechanism for registering and retrieving managed J2EE objects by symbolic name.
 * Information in the registry can be queried either by name or pattern.
 * </p>
 * 
 */
public interface J2EEObjectRegistry {

	
	/**
	 * Get an object reference for the specified name.  Requires specification of the type,
	 * to limit the risk of classcast exceptions. If the name not registered or the object
	 * is not a subtype of the specified class, an exception is thrown.
	 * 
	 */
	public Object get(Class type, String name) throws J2EEObjectRegistryException;
	
	/**
	 * Register an object with the specified name and no other associated metadata.
	 */
	public void register(Object obj, String name) throws J2EEObjectRegistryException;
	
	/**
	 * Unregister the object with the given name.
	 * Does nothing if the name is not registered.
	 */
	public void unregister(String name) throws J2EEObjectRegistryException;
	
	/**
	 * Invoke an operation on the registered MBean specified by the object name.
	 * Returns the result of the invocation as an object.
	 */
	public Object invoke(String name, String operation, Object[] params, String[] signature) throws J2EEObjectRegistryException;
	
	/**
	 * return true if and only if an object with the given name is registered.
	 */
	public boolean isRegistered(String name) throws J2EEObjectRegistryException;
	
	/**
	 * Return a list of names of objects registered, which match the wild-card pattern.
	 */
	public String [] queryNames(String pattern) throws J2EEObjectRegistryException;
	
	
}
