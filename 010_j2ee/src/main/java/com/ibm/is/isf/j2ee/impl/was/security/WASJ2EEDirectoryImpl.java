/*
 * Adapts a WebSphere UserRegistry, found through JNDI under a configurable name, to the
 * J2EEDirectory interface. Every query obtains the registry through getUserRegistry, which does
 * the lookup on first use under the instance lock and caches the result. A failed lookup leaves
 * the cache empty, so the next call tries again. Registry errors become J2EEDirectoryException,
 * with two exceptions: pattern searches turn a CustomRegistryException into an empty list, and a
 * missing entry in the membership queries becomes UserNotFoundException or GroupNotFoundException.
 * Both membership queries first resolve the given id with a one-entry search and pass the first
 * match on to the registry.
 */
package com.ibm.is.isf.j2ee.impl.was.security;

import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.security.GroupNotFoundException;
import com.ibm.is.isf.j2ee.security.J2EEDirectory;
import com.ibm.is.isf.j2ee.security.J2EEDirectoryException;
import com.ibm.is.isf.j2ee.security.UserNotFoundException;
import com.ibm.websphere.security.CustomRegistryException;
import com.ibm.websphere.security.EntryNotFoundException;
import com.ibm.websphere.security.Result;
import com.ibm.websphere.security.UserRegistry;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * @ibm-private-in-use
 * 
 * <P>WASJ2EEDirectoryImpl
 */
public class WASJ2EEDirectoryImpl implements J2EEDirectory{
 
  /**
   * Version ID for serialization.
   */
  static final long serialVersionUID = 1L;
  
  // Default value for the name under which the custom user registry is bound to the JNDI.
  private static final String USER_REGISTRY = "UserRegistry";
      
  private static Logger logger = Logger.getLogger(Constants.SECURITY_LOG_CATEGORY);
  
  /**
   * JNDI name handed to InitialContext.lookup in getUserRegistry; it is never changed after
   * construction.
   */
  private String registryName;
  /**
   * Cached registry; it is null until the first successful lookup and is assigned only inside
   * getUserRegistry's synchronized block.
   */
  private UserRegistry userRegistry;
    
  /**
   * Constructor.
   * The {@link #USER_REGISTRY} constant is used as default name under which
   * the custom user registry is looked up in the JNDI context.
   */
  public WASJ2EEDirectoryImpl() {
    this(USER_REGISTRY);
  }

  /**
   * Constructor for specific registry names.<BR>
   * 
   * @param registryName
   * <DL><DT><B>Preconditions:(optional)</B><DD><UL><LI>Any</UL></DL>
   */
  public WASJ2EEDirectoryImpl(String registryName) {
    logger.entering(getClass().getName(), "WASJ2EEDirectoryImpl", registryName);
    
    this.registryName = registryName;
    // Leaving the registry null defers the JNDI lookup to the first query, so construction needs
    // no naming context.
    this.userRegistry = null;

    logger.exiting(getClass().getName(), "WASJ2EEDirectoryImpl", registryName);
  }
  
  /**
   * <P>getRealm
   * <P>
   * @return String realm
   * @throws J2EEDirectoryException
   */
  public String getRealm() throws J2EEDirectoryException {
    logger.entering(getClass().getName(), "getRealm");
    
    String realm = null;
    try {
      // A J2EEDirectoryException from a failed lookup propagates unchanged; only the registry's
      // own two checked exceptions are wrapped below.
      realm = getUserRegistry().getRealm();
    }
    catch (CustomRegistryException e) {
      if(logger.isLoggable(Level.FINER)){
        logger.throwing(getClass().getName(), "getRealm", e);		       
      }
      throw new J2EEDirectoryException(e);
    }
    catch (RemoteException e) {
      if(logger.isLoggable(Level.FINER)){
        logger.throwing(getClass().getName(), "getRealm", e);		       
      }
      throw new J2EEDirectoryException(e);
    }
    
    logger.exiting(getClass().getName(), "getRealm", "realm = " + realm);
    return realm;
  }

  /**
   * <P>getUsers
   * <P>
   * @param useridspattern
   * @param max
   * @return List users
   * @throws J2EEDirectoryException
   */
  public List getUsers(String useridspattern, int max)
  throws J2EEDirectoryException {
    logger.entering(getClass().getName(), "getUsers", new Object[]{useridspattern, new Integer(max)});
    
    List usersList = null;
    Result res = null;
    
    try {
      // A null pattern skips the registry entirely and the method returns null, not an empty list;
      // a null Result also leaves the result null.
      if( useridspattern != null) {
        res =  getUserRegistry().getUsers(useridspattern, max);
        if( res != null) {
          usersList = res.getList();
        }
      }
    }
    catch (CustomRegistryException cre) {
      //Log at INFO and return an empty list.
      logger.logp(Level.INFO, getClass().getName(), "getUsers", cre.getLocalizedMessage());
      if(logger.isLoggable(Level.FINER)){
        logger.throwing(getClass().getName(), "getUsers", cre);		       
      }
      // A registry failure here is reported only in the INFO log, so callers see the same empty
      // list as for a search with no matches.
      usersList = new ArrayList();
    }
    catch (RemoteException e) {
      if(logger.isLoggable(Level.FINER)){
        logger.throwing(getClass().getName(), "getUsers", e);		       
      }
      // Unlike CustomRegistryException, a remote failure is not absorbed and reaches the caller
      // wrapped.
      throw new J2EEDirectoryException(e);
    }

    logger.exiting(getClass().getName(), "getUsers", usersList);
    return usersList;
  }

  /**
   * <P>getGroups
   * <P>
   * @param groupidspattern
   * @param max
   * @return List groups
   * @throws J2EEDirectoryException
   */
  public List getGroups(String groupidspattern, int max)
  throws J2EEDirectoryException {
    logger.entering(getClass().getName(), "getGroups", new Object[]{groupidspattern, new Integer(max)});
    
    List groupsList = null;
    Result res = null;
    
    try {
      // Same pattern as getUsers: a null pattern or null Result gives null, a
      // CustomRegistryException gives an empty list, and a RemoteException is wrapped.
      if( groupidspattern != null) {
        res =  getUserRegistry().getGroups(groupidspattern, max);
        if( res != null) {
          groupsList = res.getList();
        }
      }
    }
    catch (CustomRegistryException cre) {
      //Log at INFO and return an empty list.
    	logger.logp(Level.INFO, getClass().getName(), "getGroups", cre.getLocalizedMessage());
      if(logger.isLoggable(Level.FINER)){
    	    logger.throwing(getClass().getName(), "getGroups", cre);		       
    	  }
      groupsList = new ArrayList();
    }
    catch (RemoteException e) {
      if(logger.isLoggable(Level.FINER)){
        logger.throwing(getClass().getName(), "getGroups", e);		       
      }
      throw new J2EEDirectoryException(e);
    }

    logger.exiting(getClass().getName(), "getGroups", groupsList);
    return groupsList;
  }

  /**
   * <P>getGroupsForUser
   * <P>
   * @param userId
   * @return List List of all the groups to which the user is a member
   * @throws J2EEDirectoryException
   */
  public List getGroupsForUser(String userId)
  throws J2EEDirectoryException, UserNotFoundException {
    logger.entering(getClass().getName(), "getGroupsForUser", "user id =" + userId);
    
    List groupsList = null;
    Result res = null;
    List usersList = null;
    String extDirUserId = null;
    
    try {
      // The caller's id is used as a search pattern with max 1 to get the registry's own form of
      // the id; only the first match is used.
      res =  getUserRegistry().getUsers(userId, 1);
      if( res != null) {
        usersList = res.getList(); 
        logger.logp(Level.FINER, getClass().getName(), "getGroupsForUser", "usersList", usersList);
      }
      // With no match, extDirUserId stays null and null is what the registry receives on the next
      // call.
      if (usersList != null && usersList.size() > 0) {
        extDirUserId = (String)usersList.get(0);
      }
      try {
        groupsList = getUserRegistry().getGroupsForUser(extDirUserId);
      }
      catch (EntryNotFoundException enfe) {
        if(logger.isLoggable(Level.FINER)){
          logger.throwing(getClass().getName(), "getGroupsForUser", enfe);		       
        }
        // A registry miss for the resolved id is reported as the directory's user-not-found
        // exception, not as a generic directory failure.
        throw new UserNotFoundException(enfe); 
      }
    }
    catch (CustomRegistryException cre) {
      if(logger.isLoggable(Level.FINER)){
        logger.throwing(getClass().getName(), "getGroupsForUser", cre);		       
      }
      throw new J2EEDirectoryException(cre);
    }
    catch (UserNotFoundException unfe) {
      // Rethrown as is so the catch-all below does not wrap it in J2EEDirectoryException.
      throw unfe;
    }
    catch (Exception e) {
      if(logger.isLoggable(Level.FINER)){
        logger.throwing(getClass().getName(), "getGroupsForUser", e);		       
      }
      // Any other exception, including RemoteException, reaches the caller wrapped in
      // J2EEDirectoryException.
      throw new J2EEDirectoryException(e);
    }
    logger.exiting(getClass().getName(), "getGroupsForUser", groupsList);
    return groupsList;
  }

  /**
   * <P>getUsersForGroup
   * <P>
   * @param groupId group id
   * @param max max
   * @return List
   * @throws J2EEDirectoryException
   */
  public List getUsersForGroup(String groupId, int max)
  throws J2EEDirectoryException, GroupNotFoundException {
    logger.entering(getClass().getName(), "getUsersForGroup", new Object[]{groupId, new Integer(max)});
    
    List groupsList = null;
    List usersList = null;
    Result res = null;
    String extDirGroupId = null;
    
    try {
      // The group id is resolved the same way as the user id in getGroupsForUser: a one-entry
      // search, with the first match used.
      res =  getUserRegistry().getGroups(groupId, 1);
      if( res != null) {
        groupsList = res.getList();
        logger.logp(Level.FINER, getClass().getName(), "getUsersForGroup", "groupList", groupsList);
        res = null;
      }
      if (groupsList != null && groupsList.size() > 0) {
        extDirGroupId = (String)groupsList.get(0);
        logger.finer("extDirGroupId ="+ extDirGroupId);
      }
      // The registry is asked for max+1 members and the list is returned without trimming, so up
      // to max+1 ids can come back; for example, max 10 requests 11. A max of Integer.MAX_VALUE
      // wraps to Integer.MIN_VALUE.
      try {
        //One entry more than max is requested from the registry.
        res = getUserRegistry().getUsersForGroup(extDirGroupId, max+1);
      }
      catch (EntryNotFoundException enfe) {
        if(logger.isLoggable(Level.FINER)){
          logger.throwing(getClass().getName(), "getUsersForGroup", enfe);		       
        }
        throw new GroupNotFoundException(enfe);
      }
      catch (CustomRegistryException cge) {
        if(logger.isLoggable(Level.FINER)){
          logger.throwing(getClass().getName(), "getUsersForGroup", cge);		       
        }		
        throw new J2EEDirectoryException(cge);        
      }
      if( res != null) {
        usersList = res.getList(); 
      }
 
    } 
    catch (CustomRegistryException cre) {
      if(logger.isLoggable(Level.FINER)){
        logger.throwing(getClass().getName(), "getUsersForGroup", cre);	       
      }	
      throw new J2EEDirectoryException(cre);        
    }
    catch (GroupNotFoundException gnfe) {
      // Passed through unchanged so the generic Exception handler does not rewrap it.
      throw gnfe;
    }
    catch (Exception e) {
      if(logger.isLoggable(Level.FINER)){
        logger.throwing(getClass().getName(), "getUsersForGroup", e);		       
      }
      throw new J2EEDirectoryException(e);
    }
    logger.exiting(getClass().getName(), "getUsersForGroup", usersList);
    return usersList;
  }
  
  /**
   * Getter for the user registry.<BR>
   * The user registry is acquired by means of a JNDI lookup for WAS.<BR>
   * Once acquired, the user registry is cached in the instance of this class.
   * 
   * @return The UserRegistry is returned.
   * @throws J2EEDirectoryException If the JNDI lookup fails (wrapped exception).
   * 
   * <DL><DT><B>Preconditions:(optional)</B><DD><UL><LI>Any</UL></DL>
   */
  private UserRegistry getUserRegistry() throws J2EEDirectoryException {    
    logger.entering(getClass().getName(), "getUserRegistry");
    
    // Locking the instance means that concurrent first calls perform only one lookup, and later
    // callers see the assigned registry.
    synchronized(this) {
      if (userRegistry == null) {
        logger.logp(Level.FINER, getClass().getName(), "getUserRegistry",
          "User registry not initialized yet. " +
          "Will perform a lookup for " + registryName);
        
        try {
          // A default InitialContext is used, so the lookup resolves against the container's
          // naming environment.
          Context wASCtx = new InitialContext();
          userRegistry = (UserRegistry)wASCtx.lookup(registryName);
        } catch (NamingException e) {
          if(logger.isLoggable(Level.FINER)){
            logger.throwing(getClass().getName(), "getUserRegistry", e);  
          }
          // The cached field remains null on failure, so each later query repeats the lookup until
          // one succeeds.
          throw new J2EEDirectoryException(e.getMessage(), e);
        }
        
        logger.logp(Level.FINER, getClass().getName(), "getUserRegistry",
          "Lookup performed. User registry is now initialized");
      }
    }
    
    logger.exiting(getClass().getName(), "getUserRegistry");
    return userRegistry;
  }
  
}
