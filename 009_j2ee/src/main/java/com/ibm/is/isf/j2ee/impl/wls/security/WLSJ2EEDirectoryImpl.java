package com.ibm.is.isf.j2ee.impl.wls.security;

import com.ibm.is.isf.j2ee.impl.wls.util.WLSRuntimeProperties;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.security.GroupNotFoundException;
import com.ibm.is.isf.j2ee.security.J2EEDirectory;
import com.ibm.is.isf.j2ee.security.J2EEDirectoryException;
import com.ibm.is.isf.j2ee.security.J2EEGroup;
import com.ibm.is.isf.j2ee.security.J2EEUser;
import com.ibm.is.isf.j2ee.security.UserNotFoundException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.naming.NamingException;

/**
 * 
 * WebLogic (WLS) J2EE external directory implementation.
 * Implements J2EEDirectory to retrieve user and group data.
 * Internally, this class links to the WLS JMX Mbeans for security.
 *
 */
public class WLSJ2EEDirectoryImpl implements J2EEDirectory
{
	
  // version management (serial number)
	static final long			serialVersionUID		= 1;

	private static Logger logger = Logger.getLogger(Constants.SECURITY_LOG_CATEGORY);

	// definition of the maximum amount of group members to retrieve from WLS.
	private static final int MAXIMUM = 1000;

	// The identifier for the mBeanServer
	private MBeanServer mBeanServer;
	
	// The name of the default authentication provider.
	private ObjectName defaultAuthProvider;

	
	/**
	 * Constructor.
	 */
	public WLSJ2EEDirectoryImpl()
	{
    logger.entering(getClass().getName(), "WLSJ2EEDirectoryImpl");
    
    // initialize members
    mBeanServer = null;
    // Both handles are resolved lazily on first use, so constructing the directory performs no
    // naming or JMX lookup.
    defaultAuthProvider = null;
    
    logger.exiting(getClass().getName(), "WLSJ2EEDirectoryImpl");
	}

	/**
	 * Gets the name of the realm that is used by the directory.
	 * 
	 * @exception J2EEDirectoryException internal exception
	 * @return String name of the realm
	 */
	public String getRealm() throws J2EEDirectoryException {
		
		logger.entering(getClass().getName(), "getRealm");

		String realm = null;
		try
		{
			// Every checked failure from the realm lookup is wrapped in J2EEDirectoryException
			// with the cause kept, so callers deal with a single exception type.
			realm = WLSRuntimeProperties.getInstance().getDefaultRealmName();
			
		}
		catch (AttributeNotFoundException e)
		{
			// logger.throwing records at FINER, so the check skips the call when that level is
			// off.
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getRealm", e);
			throw new J2EEDirectoryException(e);
		}
		catch (InstanceNotFoundException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getRealm", e);
			throw new J2EEDirectoryException(e);
		}
		catch (MBeanException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getRealm", e);
			throw new J2EEDirectoryException(e);
		}
		catch (ReflectionException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getRealm", e);
			throw new J2EEDirectoryException(e);
		}
		catch (MalformedObjectNameException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getRealm", e);
			throw new J2EEDirectoryException(e);
		}
		catch (NamingException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getRealm", e);
			throw new J2EEDirectoryException(e);
		}
		catch (IOException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getRealm", e);
			throw new J2EEDirectoryException(e);
		}		

		logger.exiting(getClass().getName(), "getRealm", "realm = " + realm);

		return realm;
	}
	
	/**
	 * Gets a list of users using a User Principal Name selector.
	 * The user account may not exist.
	 * 
	 * @param useridspattern Pattern of the user name the directory has to search for.
	 * @param max Maximum number of users to be returned.
	 * @exception J2EEDirectoryException internal exception
	 * @return a List of user names, null if the provider returned no result
	 */
	public List getUsers(String useridspattern, int max) throws J2EEDirectoryException {

		logger.entering(getClass().getName(), "getUsers", new Object[]{useridspattern, new Integer(max)});

		List usersList = null;
		try
		{
			// listUsers returns the name of a cursor, not the users themselves;
			// buildListFromResultString reads and closes it. max is boxed to Integer to match the
			// signature array.
			String usersResultStr = (String) getMBeanServer().invoke(getAuthenticationProvider(),
																 											 				 "listUsers",
																 											 				 new Object[]{useridspattern, new Integer(max)},
																 											 				 new String[]{"java.lang.String", "java.lang.Integer"});

			usersList = buildListFromResultString( usersResultStr, getAuthenticationProvider() );

		}
		catch (InstanceNotFoundException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getUsers", e);
			throw new J2EEDirectoryException(e);
		}
		catch (MBeanException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getUsers", e);
			throw new J2EEDirectoryException(e);
		}
		catch (ReflectionException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getUsers", e);
			throw new J2EEDirectoryException(e);
		}

		logger.exiting(getClass().getName(), "getUsers", usersList);

    return usersList;
	}

	/**
	 * Gets a list of users using a User Principal Name selector.
	 * The user account may not exist.
	 * 
	 * @param searchUser J2EEUser defining pattern of the user name the directory has to search for.
	 * @param max Maximum number of users to be returned.
	 * @exception J2EEDirectoryException internal exception
	 * @return a List of J2EEUser objects, null if searchUser is null
	 */
	public List getUsers(J2EEUser searchUser, int max) throws J2EEDirectoryException {
		
		List usersList = null;
		// A null searchUser yields null. Otherwise the result is always a list, empty when the
		// provider returned nothing.
		if (searchUser != null)
		{
			List resList = getUsers(searchUser.getPrincipalId(), max);
			usersList = new ArrayList();
			if (resList != null && resList.size() > 0)
			{
				for (int i = 0; i < resList.size(); i++)
				{
					// The provider cursor yields names as Strings, so each one is wrapped directly
					// as a principal id.
					usersList.add(new J2EEUser((String)resList.get(i)));
				}
			}
		}
		return usersList;
	}
	
	/**
	 * Gets a list of groups using the gid selector.
	 * The group name may not exist.
	 * 
	 * @param groupidspattern Pattern of the group name the directory has to search for.
	 * @param max Maximum number of groups to be returned.
	 * @exception J2EEDirectoryException internal exception
	 * @return a List of group names, null if the provider returned no result
	 */
	public List getGroups(String groupidspattern, int max) throws J2EEDirectoryException {
		
		logger.entering(getClass().getName(), "getGroups", new Object[]{groupidspattern, new Integer(max)});

		List groupsList = null;
		try
		{
			// listGroups returns a cursor name that buildListFromResultString reads and closes.
			// The signature array must stay in step with the argument types.
			String groupsResultStr = (String) getMBeanServer().invoke(getAuthenticationProvider(),
																  																"listGroups",
																  																new Object[]{groupidspattern, new Integer(max)},
																  																new String[]{"java.lang.String", "java.lang.Integer"});

			groupsList = buildListFromResultString( groupsResultStr, getAuthenticationProvider() );
		}
		catch (InstanceNotFoundException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getGroups", e);
			throw new J2EEDirectoryException(e);
		}
		catch (MBeanException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getGroups", e);
			throw new J2EEDirectoryException(e);
		}
		catch (ReflectionException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getGroups", e);
			throw new J2EEDirectoryException(e);
		}

		logger.exiting(getClass().getName(), "getGroups", groupsList);

    return groupsList;
	}

	/**
	 * Gets a list of groups using the gid selector.
	 * The group name may not exist.
	 * 
	 * @param searchGroup J2EEGroup defining pattern of the group name the directory has to search for.
	 * @param max Maximum number of groups to be returned.
	 * @exception J2EEDirectoryException internal exception
	 * @return a List of J2EEGroup objects, null if searchGroup is null
	 */
	public List getGroups(J2EEGroup searchGroup, int max) throws J2EEDirectoryException {
		
		List groupsList = null;
		// A null searchGroup yields null. Otherwise the result is always a list, empty when the
		// provider returned nothing.
		if (searchGroup != null)
		{
			List resList = getGroups(searchGroup.getPrincipalId(), max);
			groupsList = new ArrayList();
			if (resList != null && resList.size() > 0)
			{
				for (int i = 0; i < resList.size(); i++)
				{
					groupsList.add(new J2EEGroup((String)resList.get(i)));
				}
			}
		}
		return groupsList;
	}

	/**
	 * Gets a list of groups the user is a member of.
	 * 
	 * @param userId The identity of the user to be searched for.
	 * @exception J2EEDirectoryException internal exception
	 * @exception UserNotFoundException the user has not been found in the directory
	 * @return a List of names of the groups the specified user is a member of, null if the provider returned no result
	 */
	public List getGroupsForUser(String userId) throws J2EEDirectoryException, UserNotFoundException {

		logger.entering(getClass().getName(), "getGroupsForUser", "user id =" + userId);

		List groupsList = new ArrayList();
		List usersList = null;
		String extDirUserId = null;
		try
		{
			// retrieve user data
			usersList = getUsers(userId,1);
			
			// The user id is searched as a pattern with a limit of one. Only the first match
			// becomes the name passed to listMemberGroups, and extDirUserId stays null when
			// nothing matched.
			if ((usersList != null) && (usersList.size()>0))
			{
				// The cast relies on getUsers returning the String names read from the cursor.
				extDirUserId = (String)usersList.get(0);
				logger.finer("extDirUserId ="+extDirUserId);
			}
			
			// search user's groups
			defaultAuthProvider = getAuthenticationProvider();
			
			logger.finer("Search user's groups");
			String groupsOfUserResultStr;
			
			groupsOfUserResultStr = (String) getMBeanServer().invoke(getAuthenticationProvider(),
															              												 	"listMemberGroups",
															              												 	new Object[]{extDirUserId},
															              												 	new String[]{"java.lang.String"});

			// A null cursor returns null at once and skips the exiting trace. The J2EEUser
			// overload turns this null into an empty list.
			if(groupsOfUserResultStr == null) return null;

			groupsList = buildListFromResultString ( groupsOfUserResultStr , getAuthenticationProvider() );
			
		}
		catch (InstanceNotFoundException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getGroupsForUser", e);
			throw new J2EEDirectoryException(e);
		}
		catch (MBeanException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getGroupsForUser", e);
			throw new J2EEDirectoryException(e);
		}
		catch (ReflectionException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getGroupsForUser", e);
			throw new J2EEDirectoryException(e);
		}
			
		logger.exiting(getClass().getName(), "getGroupsForUser", groupsList);

		return groupsList;
	}

	/**
	 * Gets a list of groups the user is a member of.
	 * 
	 * @param j2eeUser The user to be searched for.
	 * @exception J2EEDirectoryException internal exception
	 * @exception UserNotFoundException the user has not been found in the directory
	 * @return a List of J2EEGroup objects that represents the groups the user is a member of
	 */
	public List getGroupsForUser(J2EEUser j2eeUser) throws J2EEDirectoryException, UserNotFoundException {

		List groupsList = null;
		// A null user is forwarded as a null id. The result is never null: a null from the String
		// overload becomes an empty list.
		String userId = (j2eeUser == null)?null:j2eeUser.getPrincipalId();
		List resList = getGroupsForUser(userId);
		groupsList = new ArrayList();
		if (resList != null && resList.size() > 0)
		{
			for (int i = 0; i < resList.size(); i++)
			{
				groupsList.add(new J2EEGroup((String)resList.get(i)));
			}
		}
		return groupsList;
	}

	
	/**
	 * Gets a list of users that are members of the specified group.
	 * 
	 * @param groupId The identity of the group to be searched for.
	 * @param max Not used; at most MAXIMUM members are retrieved.
	 * @exception J2EEDirectoryException internal exception
	 * @exception GroupNotFoundException the group has not been found in the directory
	 * @return a List of user names, null if the provider returned no result
	 */
	public List getUsersForGroup(String groupId, int max) throws J2EEDirectoryException, GroupNotFoundException {

		logger.entering(getClass().getName(), "getUsersForGroup", new Object[]{groupId, new Integer(max)});

		List groupsList = null;
		List usersList = new ArrayList();
		String extDirGroupId = null;
	
		try
		{
			// retrieve group data
			groupsList = getGroups(groupId,1);
			// The group id is searched as a pattern with a limit of one. Only the first match is
			// used for the member search, and extDirGroupId stays null when nothing matched.
			if ((groupsList != null) && (groupsList.size()>0))
			{
				extDirGroupId = (String)groupsList.get(0);
				logger.finer("extDirGroupId ="+extDirGroupId);
			}
			
			defaultAuthProvider = getAuthenticationProvider();
			
			// search group members
			logger.finer("Search group members..");
			String groupsMembersResultStr;
			// The member search always uses "*" as the member-name pattern and MAXIMUM as the
			// limit. The max argument only reaches the entry trace, so max = 5 can still yield up
			// to 1000 names.
			groupsMembersResultStr = (String) getMBeanServer().invoke(getAuthenticationProvider(),
															              												 	"listGroupMembers",
															              												 	new Object[]{extDirGroupId,"*",new Integer(MAXIMUM)},
															              												 	new String[]{"java.lang.String","java.lang.String","java.lang.Integer"});

			// A null cursor returns null at once and skips the exiting trace. The J2EEGroup
			// overload turns this null into an empty list.
			if(groupsMembersResultStr == null) return null;

			usersList = buildListFromResultString ( groupsMembersResultStr , getAuthenticationProvider() );
		}
		catch (InstanceNotFoundException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getUsersForGroup", e);
			throw new J2EEDirectoryException(e);
		}
		catch (MBeanException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getUsersForGroup", e);
			throw new J2EEDirectoryException(e);
		}
		catch (ReflectionException e)
		{
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "getUsersForGroup", e);
			throw new J2EEDirectoryException(e);
		}

		logger.exiting(getClass().getName(), "getUsersForGroup", usersList);

		return usersList;
	}

	/**
	 * Gets a list of users that are members of the specified group.
	 * 
	 * @param j2eeGroup The group to be searched for.
	 * @param firstName Not used.
	 * @param lastName Not used.
	 * @param max Passed on to getUsersForGroup(String, int).
	 * @exception J2EEDirectoryException internal exception
	 * @exception GroupNotFoundException the group has not been found in the directory
	 * @return a List of J2EEUser objects
	 */
	public List getUsersForGroup(J2EEGroup j2eeGroup, String firstName, String lastName, int max) throws J2EEDirectoryException, GroupNotFoundException {

		List usersList = null;
		// A null group is forwarded as a null id. max is passed on but has no effect on the member
		// search, and the result is never null.
		String groupId = (j2eeGroup == null)?null:j2eeGroup.getPrincipalId();
		List resList = getUsersForGroup(groupId, max);
		usersList = new ArrayList();
		if (resList != null && resList.size() > 0)
		{
			for (int i = 0; i < resList.size(); i++)
			{
				usersList.add(new J2EEUser((String)resList.get(i)));
			}
		}
		return usersList;
	}
	
  /**
   * Does nothing in the WLS implementation.
   * 
   * @param userAttrMappings ignored
   * @param groupAttrMappings ignored
   */
  public void setAttributeMappings (
  		Properties userAttrMappings, Properties groupAttrMappings )
  {
  }
	

	// a private MBeanServer getter method
	private MBeanServer getMBeanServer() throws J2EEDirectoryException {
		logger.entering(getClass().getName(),"getMBeanServer");
		
		// Lazy lookup under the instance lock, so concurrent callers resolve the server only once.
		// getAuthenticationProvider uses the same lock. A failed lookup leaves the field null, so
		// the next call tries again.
		synchronized(this) {
			if (mBeanServer == null) {
				logger.logp(Level.FINER, getClass().getName(), "getMBeanServer", "MBeanServer not yet available. Will perform a lookup for java:comp/env/jmx/runtime");
				try
				{
					mBeanServer = WLSRuntimeProperties.getInstance().getMBeanServer();
				}
				catch (NamingException e)
				{
					if (logger.isLoggable(Level.FINER)) logger.throwing(getClass().getName(), "getMBeanServer", e);
					// These wrappers also carry the cause's message as their own message, unlike
					// the ones elsewhere in this class.
					throw new J2EEDirectoryException(e.getMessage(), e);				
				}
				catch (MalformedObjectNameException e)
				{
					if (logger.isLoggable(Level.FINER)) logger.throwing(getClass().getName(), "getMBeanServer", e);
					throw new J2EEDirectoryException(e.getMessage(), e);				
				}
				catch (ReflectionException e)
				{
					if (logger.isLoggable(Level.FINER)) logger.throwing(getClass().getName(), "getMBeanServer", e);
					throw new J2EEDirectoryException(e.getMessage(), e);				
				}
				catch (AttributeNotFoundException e)
				{
					if (logger.isLoggable(Level.FINER)) logger.throwing(getClass().getName(), "getMBeanServer", e);
					throw new J2EEDirectoryException(e.getMessage(), e);				
				}
				catch (InstanceNotFoundException e)
				{
					if (logger.isLoggable(Level.FINER)) logger.throwing(getClass().getName(), "getMBeanServer", e);
					throw new J2EEDirectoryException(e.getMessage(), e);				
				}
				catch (MBeanException e)
				{
					if (logger.isLoggable(Level.FINER)) logger.throwing(getClass().getName(), "getMBeanServer", e);
					throw new J2EEDirectoryException(e.getMessage(), e);				
				}
				catch (IOException e)
				{
					if (logger.isLoggable(Level.FINER)) logger.throwing(getClass().getName(), "getMBeanServer", e);
					throw new J2EEDirectoryException(e.getMessage(), e);				
				}				
				logger.logp(Level.FINER, getClass().getName(), "getMBeanServer", "Lookup performed. MBeanServer is now available.");
			}
		}

		logger.exiting(getClass().getName(), "getMBeanServer");
		return mBeanServer;
	}
	
  // a private authentication provider getter method
	private ObjectName getAuthenticationProvider() throws J2EEDirectoryException {
		
		// Cached after the first successful lookup, and every invoke in this class targets this
		// one ObjectName. A failure leaves the field null, so a later call retries.
		synchronized (this) {
			if (defaultAuthProvider == null)
			{
				try
				{
					defaultAuthProvider = WLSRuntimeProperties.getInstance().getDefaultAuthenticationProvider();
				}
				catch (AttributeNotFoundException e)
				{
					if (logger.isLoggable(Level.FINER)) logger.throwing(getClass().getName(), "getAuthenticationProvider", e);
					throw new J2EEDirectoryException(e);
				}
				catch (InstanceNotFoundException e)
				{
					if (logger.isLoggable(Level.FINER)) logger.throwing(getClass().getName(), "getAuthenticationProvider", e);
					throw new J2EEDirectoryException(e);
				}
				catch (MBeanException e)
				{
					if (logger.isLoggable(Level.FINER)) logger.throwing(getClass().getName(), "getAuthenticationProvider", e);
					throw new J2EEDirectoryException(e);
				}
				catch (ReflectionException e)
				{
					if (logger.isLoggable(Level.FINER)) logger.throwing(getClass().getName(), "getAuthenticationProvider", e);
					throw new J2EEDirectoryException(e);
				}
				catch (MalformedObjectNameException e)
				{
					if (logger.isLoggable(Level.FINER)) logger.throwing(getClass().getName(), "getAuthenticationProvider", e);
					throw new J2EEDirectoryException(e);
				}
				catch (NamingException e)
				{
					if (logger.isLoggable(Level.FINER)) logger.throwing(getClass().getName(), "getAuthenticationProvider", e);
					throw new J2EEDirectoryException(e);
				}
				catch (IOException e)
				{
					if (logger.isLoggable(Level.FINER)) logger.throwing(getClass().getName(), "getAuthenticationProvider", e);
					throw new J2EEDirectoryException(e);
				}

			}
		}
		
		return defaultAuthProvider;
	}
	
  // a private implementation of the iterator over a WLS cursor:
  // collects the current name of each cursor position into a list
  private List buildListFromResultString(String resultString, ObjectName currentAuthenticator)
     throws J2EEDirectoryException {

  	// A null cursor returns null before the try block, so no close is attempted for it.
  	if (resultString == null) return null;
  	
  	List resultList = new ArrayList();
  	
  	try
    {
	  	// Walks the provider cursor named by resultString: haveCurrent tests for an entry,
	  	// getCurrentName reads it and advance moves on, so the list keeps the provider's order.
	  	// Each step is a separate JMX call, so n names cost 3n+1 invocations plus the close; 1000
	  	// members means 3001 calls.
	  	while ( ( (Boolean) getMBeanServer().invoke(currentAuthenticator,"haveCurrent",new Object[]{resultString},new String[]{"java.lang.String"}) ).booleanValue() )
	    {
	  		String currentGroupMemberOnList = (String) getMBeanServer().invoke(currentAuthenticator,
																	                 												 "getCurrentName", 
																	                 												 new Object[]{resultString},new String[]{"java.lang.String"});
	  		// add the value to the list
	  		resultList.add(currentGroupMemberOnList);
	  		
	  		// set the next result
	  		getMBeanServer().invoke(currentAuthenticator,"advance",new Object[]{resultString},new String[]{"java.lang.String"});
	    }
    }
    catch (InstanceNotFoundException e)
    {
			if (logger.isLoggable(Level.FINER)) logger.throwing(getClass().getName(), "buildListFromResultString", e);
			throw new J2EEDirectoryException(e);
    }
    catch (MBeanException e)
    {
			if (logger.isLoggable(Level.FINER)) logger.throwing(getClass().getName(), "buildListFromResultString", e);
			throw new J2EEDirectoryException(e);
    }
    catch (ReflectionException e)
    {
			if (logger.isLoggable(Level.FINER)) logger.throwing(getClass().getName(), "buildListFromResultString", e);
			throw new J2EEDirectoryException(e);
    }
    finally
    {
    	// The cursor is closed on every path out of the loop, including after a wrapped exception
    	// is thrown. A failing close is only logged at FINER, so it never replaces the exception
    	// in flight or discards a list already built.
    	try
    	{
    		getMBeanServer().invoke(currentAuthenticator,"close",new Object[]{resultString},new String[]{"java.lang.String"});
    	}
    	catch (Exception e)
    	{
    		// Any exception from close lands here, including a failed getMBeanServer, so nothing
    		// from the cleanup escapes.
    		logger.log(Level.FINER, "Closing the cursor failed", e);
    	}
    }

  	return resultList;
  	
  }

}
