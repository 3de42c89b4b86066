package com.ibm.is.isf.j2ee.impl.was.registry;

import com.ibm.is.isf.j2ee.impl.common.registry.AbstractMBeanObjectRegistry;
import com.ibm.is.isf.j2ee.impl.common.resources.Strings;
import com.ibm.is.isf.j2ee.registry.J2EEObjectRegistryException;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.MBeanFactory;
import com.ibm.websphere.management.RuntimeCollaborator;
import com.ibm.websphere.management.UserMBeanCollaborator;
import com.ibm.websphere.management.exception.AdminException;

import java.util.logging.Level;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 * This class provides the WebSphere specific implementations
 * of the MBean object registry, backed by the WebSphere MBeanFactory.
 */
public class WASMBeanObjectRegistry
    extends AbstractMBeanObjectRegistry
{
  /*---------------------------------------------------------------------
   * Private Data Members 
   *-------------------------------------------------------------------*/
  private MBeanFactory mbeanFactory = null;

  /*---------------------------------------------------------------------
   * Public Methods 
   *-------------------------------------------------------------------*/
  
  /**
   * Registers the object into the registry under the given name.
   *
   * @param object Object to register.
   * @param name Name to register the object under.
   * @throws J2EEObjectRegistryException if problem occurs registering object.
   */
  public void register(Object object, String name)
      throws J2EEObjectRegistryException
  {
    logger.entering(getClass().getName(), "register");

    try
    {
      String className = object.getClass().getName();

      RuntimeCollaborator collaborator = new UserMBeanCollaborator(object);
      
      MBeanFactory mbeanFactory = getMBeanFactory();

      mbeanFactory.activateMBean(className, 
                                 collaborator, 
                                 name, 
                                 className + ".xml");
      
      logger.exiting(getClass().getName(), "register");
    }
    catch (AdminException e)
    {
      if (logger.isLoggable(Level.FINER))
        logger.throwing(getClass().getName(), "register", e);

      throw new J2EEObjectRegistryException(Strings
          .E_MBEAN_REGISTRATION_ERROR.getText(name), e);
    }
  }

  /**
   * Unregisters the object registered under the given name.
   * 
   * @param name Name of object to unregister.
   * @throws J2EEObjectRegistryException if problem occurs unregistering object.
   */
  public void unregister(String name) 
      throws J2EEObjectRegistryException
  {
    logger.entering(getClass().getName(), "unregister");

    try
    {
      MBeanFactory mbeanFactory = getMBeanFactory();

      mbeanFactory.deactivateMBean(name);
      
      logger.exiting(getClass().getName(), "unregister");
    }
    catch (AdminException e)
    {
      if (logger.isLoggable(Level.FINER))
        logger.throwing(getClass().getName(), "unregister", e);

      throw new J2EEObjectRegistryException(Strings
          .E_MBEAN_UNREGISTRATION_ERROR.getText(name), e);
    }
  }

  /**
   * Verifies if the object under the given name is registered.
   * 
   * @param name Name of object to query.
   * @return Returns true if an object exists under the name; otherwise,
   * false.
   */
  public boolean isRegistered(String name)
      throws J2EEObjectRegistryException
  {
    logger.entering(getClass().getName(), "isRegistered");

    try
    {
      MBeanFactory mbeanFactory = getMBeanFactory();

      mbeanFactory.findMBean(name);

      logger.exiting(getClass().getName(), "isRegistered");

      return true;
    }
    catch (InstanceNotFoundException e)
    {
      if (logger.isLoggable(Level.FINER))
        logger.throwing(getClass().getName(), "isRegistered", e);

      return false;
    }
  }

  /*---------------------------------------------------------------------
   * Protected Methods 
   *-------------------------------------------------------------------*/
  /**
   * Returns the MBeanServer associated with WebSphere.
   * 
   * @return Returns the MBeanServer.
   */
  protected synchronized MBeanServer getMBeanServer()
  {
    logger.entering(getClass().getName(), "getMBeanServer");

    if (mbeanServer == null)
    {
      MBeanFactory mbeanFactory = getMBeanFactory();

      mbeanServer = mbeanFactory
          .getMBeanServer();
    }

    logger.exiting(getClass().getName(), "getMBeanServer", mbeanServer);

    return mbeanServer;
  }

  /**
   * Creates a closed object name.  This is an object name that represents
   * a specific named object.
   * 
   * @param name Name of object.
   * @param typeName Type to associate the object name with.
   * @return Returns the object name.
   * @throws J2EEObjectRegistryException if problem occurs creating the name.
   */
  protected ObjectName createObjectName(String name, String typeName)
      throws J2EEObjectRegistryException
  {
    logger.entering(getClass().getName(), "createObjectName");

    try
    {
      MBeanFactory mbeanFactory = getMBeanFactory();

      ObjectName object = mbeanFactory.createObjectName(typeName, name, 
                                                        null, null);
      logger.exiting(getClass().getName(), "createObjectName");

      return object;
    }
    catch (AdminException e)
    {
      if (logger.isLoggable(Level.FINER))
        logger.throwing(getClass().getName(), "createObjectName", e);

      throw new J2EEObjectRegistryException(e.getMessage(), e);
    }
  }

  /**
   * Creates an object name that represents a query of object names.  This
   * basically is an object name that can be used in querying the MBeanServer.
   * 
   * @param typeName Type to associate with the object name.
   * @return Returns the query object name.
   * @throws J2EEObjectRegistryException if problem occurs creating the name.
   */
  protected ObjectName createQueryObjectName(String typeName)
      throws J2EEObjectRegistryException
  {
    logger.entering(getClass().getName(), "createQueryObjectName");
    
    try
    {
      ObjectName object = 
        new ObjectName("WebSphere:type=" + typeName + ",*");
      
      logger.exiting(getClass().getName(), "createQueryObjectName");
      
      return object;
    }
    catch (MalformedObjectNameException e)
    {
      if (logger.isLoggable(Level.FINER))
        logger.throwing(getClass().getName(), "createQueryObjectName", e);

      throw new J2EEObjectRegistryException(e.getMessage(), e);
    }
  }

  /**
   * Retrieves the canonical form of the Object's name.
   * 
   * @param name Object name.
   * @return Canonical object name.
   * @throws J2EEObjectRegistryException if an error occurs.
   */
  protected ObjectName getCanonicalObjectName(String name)
      throws J2EEObjectRegistryException
  {
    logger.entering(getClass().getName(), "getCanonicalObjectName");

    try
    {
      MBeanFactory mbeanFactory = getMBeanFactory();

      ObjectName object = mbeanFactory.findMBean(name);

      logger.exiting(getClass().getName(), "getCanonicalObjectName");

      return object;
    }
    catch (InstanceNotFoundException e)
    {
      if (logger.isLoggable(Level.FINER))
        logger.throwing(getClass().getName(), "getCanonicalObjectName", e);

      throw new J2EEObjectRegistryException(Strings
          .E_MBEAN_NOT_FOUND.getText(name), e);
    }
  }

  /*---------------------------------------------------------------------
   * Private Methods 
   *-------------------------------------------------------------------*/
  /**
   * Get associated MBeanFactory.
   * 
   * @return Returns the MBeanFactory.
   */
  private synchronized MBeanFactory getMBeanFactory()
  {
    logger.entering(getClass().getName(), "getMBeanFactory");

    if (mbeanFactory == null)
      mbeanFactory = AdminServiceFactory.getMBeanFactory();

    logger.exiting(getClass().getName(), "getMBeanFactory",
                   "mbeanFactory = " + mbeanFactory);

    return mbeanFactory;
  }
}
