package com.ibm.is.isf.j2ee.impl.common.registry;

import com.ibm.is.isf.j2ee.impl.common.resources.Strings;
import com.ibm.is.isf.j2ee.registry.J2EEObjectRegistry;
import com.ibm.is.isf.j2ee.registry.J2EEObjectRegistryException;
import com.ibm.is.isf.j2ee.resources.Constants;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.InstanceAlreadyExistsException;
import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.MBeanException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * An abstract implementation of the J2EEObjectRegistry interface that 
 * provides common functionality for J2EEObjectRegistries that are
 * implemented using the Java Management Extensions (JMX).
 * <p>
 * Subclasses may override the <code>getMBeanServer</code>
 * method to obtain a reference to a particular implementation's
 * MBeanServer interface.  All the remaining methods from J2EEObjectRegistry
 * have platform independent implementations based on the JMX API.
 * @see javax.management.MBeanServer
 * @see com.ibm.is.isf.j2ee.registry.J2EEObjectRegistry
 */

public abstract class AbstractMBeanObjectRegistry implements J2EEObjectRegistry {

	/** MBeanServer instance */
	protected MBeanServer mbeanServer = null;
	/**
	 * Shared by all registry instances; entering and exiting records carry the runtime subclass
	 * name, not this class's name.
	 */
	protected static Logger logger = Logger.getLogger(Constants.REGISTRY_LOG_CATEGORY);

/**
  * Constructs an AbstractMBeanObjectRegistry
  */

	public AbstractMBeanObjectRegistry() {
	
	}
	
	/**
	 * @see com.ibm.is.isf.j2ee.registry.J2EEObjectRegistry#get(java.lang.Class, java.lang.String)
	 */
	public Object get(Class intrface, String name)
		throws J2EEObjectRegistryException {

                // The name is resolved to its registered ObjectName first, so an unknown name
                // fails with a not-found error before any proxy is built.
                return get(intrface, getCanonicalObjectName(name), 
                           getMBeanServer());

	}
	
	/**
	 * @see com.ibm.is.isf.j2ee.registry.J2EEObjectRegistry#register(java.lang.Object, java.lang.String)
	 */
	public void register(Object object, String name)
		throws J2EEObjectRegistryException {
            final String methodName ="register";
	     logger.entering(this.getClass().getName(), methodName);
		
		// The object's runtime class name becomes the type key, and queryNames must be given that
		// same string to find it again. The object must therefore be non-null.
		ObjectName objectName =
			createObjectName(name, object.getClass().getName());
			
		try {
			// Registration uses the full ObjectName built above, while every lookup in this class
			// matches on the name key only and ignores the type.
			getMBeanServer().registerMBean(object, objectName);
			logger.exiting(this.getClass().getName(), methodName);
		} catch (NotCompliantMBeanException e1) {
                        if (logger.isLoggable(Level.FINER)) {	
			    logger.throwing(this.getClass().getName(), methodName, e1);
			}
			// Each JMX failure is wrapped with the full ObjectName in the message, and the JMX
			// exception is kept as the cause.
			throw new J2EEObjectRegistryException(
				Strings.E_UNCOMPLIANT_MBEAN_NAME.getText
					(objectName.toString()),
				e1);
		} catch (InstanceAlreadyExistsException e2) {
                        if (logger.isLoggable(Level.FINER)) {	
			    logger.throwing(this.getClass().getName(), methodName, e2);
			}
			throw new J2EEObjectRegistryException(
				Strings.E_MBEAN_ALREADY_EXISTS.getText
					(objectName.toString()),
				e2);
		} catch (MBeanRegistrationException e3) {
                        if (logger.isLoggable(Level.FINER)) {
			    logger.throwing(this.getClass().getName(), methodName, e3);
			}
			throw new J2EEObjectRegistryException(
				Strings.E_MBEAN_REGISTRATION_ERROR.getText
					(objectName.toString()),
				e3);
		}
	}
	
	/**
	 * @see com.ibm.is.isf.j2ee.registry.J2EEObjectRegistry#unregister(java.lang.String)
	 */
	public void unregister(String name)
		throws J2EEObjectRegistryException {

              final String methodName ="unregister";
              logger.entering(this.getClass().getName(), methodName);
		
		try {
			// The name is resolved by a pattern query first. If nothing matches,
			// getCanonicalObjectName throws the not-found error itself, so the catch below only
			// sees an MBean that disappeared between the query and this call.
			getMBeanServer()
				.unregisterMBean(getCanonicalObjectName(name));
				logger.exiting(this.getClass().getName(), methodName);
		} catch (InstanceNotFoundException e1) {
                        if (logger.isLoggable(Level.FINER)) {	
			    logger.throwing(this.getClass().getName(), methodName, e1);
			}
			throw new J2EEObjectRegistryException(
				Strings.E_MBEAN_NOT_FOUND.getText(name),
				e1);
		} catch (MBeanRegistrationException e2) {
                        if (logger.isLoggable(Level.FINER)) {	
			    logger.throwing(this.getClass().getName(), methodName, e2);
			}
			throw new J2EEObjectRegistryException(
				Strings.E_MBEAN_REGISTRATION_ERROR.getText(name),
				e2);
		}
	}
	
	/**
	 * @see com.ibm.is.isf.j2ee.registry.J2EEObjectRegistry#isRegistered(java.lang.String)
	 */
	public boolean isRegistered(String name)
		throws J2EEObjectRegistryException {

		try {
			// True when any MBean in the domain carries this name key, whatever its type. A name
			// that makes the pattern malformed is reported as an error rather than as false.
			return !queryObjectNames(name).isEmpty();
		} catch (MalformedObjectNameException e1) {
			throw new J2EEObjectRegistryException(e1);
		}
	}
	
	/**
	 * @see com.ibm.is.isf.j2ee.registry.J2EEObjectRegistry#invoke(java.lang.String, java.lang.String, java.lang.Object[], java.lang.String[])
	 */
	public Object invoke(
		String name,
		String operationName,
		Object[] params,
		String[] signature)
             throws J2EEObjectRegistryException {
            
              final String methodName ="invoke";
              logger.entering(this.getClass().getName(), methodName);
            
		

	try
	{
		// The params and signature are passed to the server unchanged; their count and order must
		// match the target operation.
		Object result=
		getMBeanServer().invoke(
		getCanonicalObjectName(name),
				operationName,
				params,
				signature);
		 logger.exiting(this.getClass().getName(), methodName);      
	 	return result; 
	}
			
		catch (InstanceNotFoundException e1) {
                        if (logger.isLoggable(Level.FINER)) {	
			    logger.throwing(this.getClass().getName(), methodName, e1);
			}
			throw new J2EEObjectRegistryException(
				Strings.E_MBEAN_NOT_FOUND.getText(name),
				e1);
		} catch (ReflectionException e2) {
                        if (logger.isLoggable(Level.FINER)) {	
			    logger.throwing(this.getClass().getName(), methodName, e2);
			}
			throw new J2EEObjectRegistryException(e2);
		} catch (MBeanException e3) {
                        if (logger.isLoggable(Level.FINER)) {	
			    logger.throwing(this.getClass().getName(), methodName, e3);
			}
			throw new J2EEObjectRegistryException(e3);
		}
	}
	
	/**
	 * @see com.ibm.is.isf.j2ee.registry.J2EEObjectRegistry#queryNames(java.lang.String)
	 */
	public String[] queryNames(String typeName)
		throws J2EEObjectRegistryException {
			
               final String methodName = "queryNames";
	       logger.entering(this.getClass().getName(), methodName);
		String[] names = null;
		Set objectNames = null;
		int i = 0;
		
		// Matches every MBean in the domain whose type key equals typeName. When nothing matches,
		// an empty array is returned.
		objectNames =
			getMBeanServer().queryNames(createQueryObjectName(typeName), null);
		names = new String[objectNames.size()];
		
		Iterator iter = objectNames.iterator();
		while (iter.hasNext()) {
			ObjectName objectName = (ObjectName) iter.next();
			// Only the name key is returned, in the set's iteration order, which the server does
			// not fix.
			names[i++] = objectName.getKeyProperty("name");
		}
  		logger.exiting(this.getClass().getName(), methodName);
		return names;
	}
	
	
	/**
	 * Returns a dynamic proxy that will allow access to the MBean through the
	 * specified interface.  The proxy uses the current context
	 * classloader.
	 * 
	 * @param intrface MBean interface that the returned object should
	 * be typed to.
	 * @param name The ObjectName of the desired MBean
	 * @param mbeanSrv MBeanServer to query for the MBean
	 * @return A dynamic proxy that will allow access to the MBean.
	 * @throws J2EEObjectRegistryException
	 */
	protected Object get(Class intrface, ObjectName name, 
                             MBeanServer mbeanSrv)
		throws J2EEObjectRegistryException {
                
                final String methodName ="get";
                logger.entering(this.getClass().getName(), methodName);
		// The proxy class is defined in the current thread's context classloader, so intrface must
		// be visible from it.
		ClassLoader classLoader =
			Thread.currentThread().getContextClassLoader();

                // Checked here because getMBeanServer returns null when no server has been found.
                if(mbeanSrv == null){
                    throw new J2EEObjectRegistryException(
                        Strings.E_NULL_MBEAN_SERVER.getText());   
               }
                
		
		try {
                    // The handler's constructor reads the MBean's info immediately, so a missing
                    // MBean surfaces here as InstanceNotFoundException rather than on the first
                    // proxy call.
                    Object obj=Proxy.newProxyInstance(classLoader,
				new Class[] {intrface},
				new MBeanServerInvocationHandler(
					name,
                                        mbeanSrv));
            logger.exiting(this.getClass().getName(), methodName);
		    return obj;
		}
		catch (InstanceNotFoundException e1) {
                        if (logger.isLoggable(Level.FINER)) {	
			    logger.throwing(this.getClass().getName(), methodName, e1);
			}
			throw new J2EEObjectRegistryException(
				Strings.E_MBEAN_NOT_FOUND.getText(
					name.toString()),
				e1);
		} catch (IntrospectionException e2) {
                        if (logger.isLoggable(Level.FINER)) {	
			    logger.throwing(this.getClass().getName(), methodName, e2);
			}
			throw new J2EEObjectRegistryException(e2);
		} catch (ReflectionException e3) {
                        if (logger.isLoggable(Level.FINER)) {	
			    logger.throwing(this.getClass().getName(), methodName, e3);
			}
			throw new J2EEObjectRegistryException(e3);
		}
	}
	
	/**
	 * Returns the MBeanServer that will be used as the J2EEObjectRegistry
	 * implementation.  If none has been set yet, the first MBeanServer
	 * found through the MBeanServerFactory is used.  Subclasses may
	 * override this method to supply a different MBeanServer.
	 * 
	 * @return The MBeanServer that this ObjectRegistry is to use.
	 * null if unable to obtain one.
	 */
	protected synchronized MBeanServer getMBeanServer() throws J2EEObjectRegistryException {
	        final String methodName = "getMBeanServer";
		logger.entering(this.getClass().getName(), methodName);
                // Bound lazily once and then kept; synchronized so concurrent first calls settle
                // on one server. If none exists yet, the field stays null and the next call
                // searches again.
                if(mbeanServer == null){
                    // A null agent id asks for every server registered with the factory; the first
                    // one in the list is used.
                    ArrayList servers = MBeanServerFactory.findMBeanServer(null);
                    if(servers != null && servers.size() > 0){
                       mbeanServer = (MBeanServer)servers.get(0);
                    }
               }
		logger.exiting(this.getClass().getName(), methodName);		
		return mbeanServer;
	}
	
	/**
	 * Creates an ObjectName for an MBean to be registered.  
	 * 
	 * @param name Name to be assigned to the MBean.
	 * @param typeName Type to be assigned to the MBean.  
	 * Typically the MBean's implementation classname.
	 * @return A newly created ObjectName.
	 * @throws J2EEObjectRegistryException
	 */
	protected ObjectName createObjectName(String name, String typeName)
		throws J2EEObjectRegistryException {
		
		 final String methodName ="createObjectName";
		 logger.entering(this.getClass().getName(), methodName);
		
		/*
		 * All MBeans are registered under the fixed
		 * "InformationServer" domain.
		 */
		final String objectName = "InformationServer:name=" + name + ",type=" + typeName;
		// For name "Foo" and type "com.x.Bar" this builds
		// "InformationServer:name=Foo,type=com.x.Bar". A name or type containing a comma, colon or
		// equals sign makes it malformed.
		try {
			ObjectName object = new ObjectName(objectName);
                        logger.exiting(this.getClass().getName(), methodName,"AbstractMBeanObjectRegistry's createObjectName() is"+ "exiting with ObjectName =" + objectName);
                        return object;
		} catch (MalformedObjectNameException e) {
                        if (logger.isLoggable(Level.FINER)) {	
			    logger.throwing(this.getClass().getName(), methodName, e);
			}
			// The message is the raw string that failed to parse.
			throw new J2EEObjectRegistryException(objectName,e);
		}
	}
	
	/**
	 * Creates an ObjectName that will be used to query the MBeanServer
	 * for all MBeans of a particular type.
	 * 
	 * @param typeName The type desired for query.  Typically the MBean's 
	 * implementation classname.
	 * @return An ObjectName to be used for the MBeanServer query.
	 * @throws J2EEObjectRegistryException
	 */
	protected ObjectName createQueryObjectName(String typeName)
		throws J2EEObjectRegistryException {
                
                final String methodName ="createQueryObjectName";
                logger.entering(this.getClass().getName(), methodName);
		try {
			// For "com.x.Bar" this yields the pattern "InformationServer:type=com.x.Bar,*", which
			// also matches MBeans carrying extra keys.
			ObjectName objectName =
				new ObjectName("InformationServer:type=" + typeName + ",*");
                        logger.exiting(this.getClass().getName(), methodName);
			return objectName;
		} catch (MalformedObjectNameException e1) {
                        if (logger.isLoggable(Level.FINER)) {	
			    logger.throwing(this.getClass().getName(), methodName, e1);
			}
			throw new J2EEObjectRegistryException(e1);
		}
	}
	
	/**
	 * The ObjectNames of the MBeans registered with the specified component name.
	 */
	private Set queryObjectNames(String name)
		throws MalformedObjectNameException, J2EEObjectRegistryException {
		// The trailing ",*" makes this a pattern on the name key alone, so MBeans of any type
		// registered under the same name all match.
		return getMBeanServer().queryNames(
			new ObjectName("InformationServer:name=" + name + ",*"),
			null);
	}

	/**
	 * Queries the MBeanServer for the ObjectName of the MBean that has the
	 * specified component name.
	 * 
	 * @param name The MBean's component name.  Specified when the MBean
	 * was initially registered.
	 * @return The MBeans ObjectName.
	 * @throws J2EEObjectRegistryException if no MBean with the name is found.
	 */
	protected ObjectName getCanonicalObjectName(String name)
		throws J2EEObjectRegistryException {
                
                final String methodName ="getCanonicalObjectName";
		logger.entering(this.getClass().getName(), methodName);

		try {
			Set names = queryObjectNames(name);
			// An empty result is reported as not found rather than returned as null.
			if (names.size() == 0) {
				throw new J2EEObjectRegistryException(
					Strings.E_MBEAN_NOT_FOUND.getText(name));
			}
			// If several MBeans share the name under different types, the one returned depends on
			// set iteration order and is not fixed.
			ObjectName objectName = (ObjectName) names.iterator().next();
			logger.exiting(this.getClass().getName(), methodName);
			return objectName;
		} catch (MalformedObjectNameException e1) {
                        if (logger.isLoggable(Level.FINER)) {	
			    logger.throwing(this.getClass().getName(), methodName, e1);
			}
			throw new J2EEObjectRegistryException(e1);
		}
	}
}
