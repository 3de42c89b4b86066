/*
 * Answers user and group registry queries from an OSUserGroupCache built over a user file and a
 * group file. init reads both file names from the properties, defaults each one independently, and
 * gets the cache for that pair. Every query reads the cache's user map (unique user id to
 * OSUserInfo) or group map (unique group id to OSGroupInfo), so init or setUGInfo must run before
 * any query. Lookups by id go straight to the map key, while lookups by name scan the values and
 * stop at the first match. Membership is stored per group as a set of user names, so queries from
 * a user to its groups scan every group.
 */
package com.ibm.is.isf.j2ee.impl.common.security.os;

import com.ibm.is.isf.j2ee.impl.common.security.RegistryInfoRetrievalInterface;
import com.ibm.is.isf.j2ee.impl.common.security.SecurityException;
import com.ibm.is.isf.j2ee.resources.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PAMRegistryInfoRetrievalImpl implements RegistryInfoRetrievalInterface 
{
	/**
	 * Set during init and passed, together with the group file name, to
	 * OSUserGroupCache.getInstance.
	 */
	private String userRegistryFileName = null;
	private String groupRegistryFileName = null;
	
	/**
	 * Every query dereferences this, so it must be set before any lookup.
	 */
	private OSUserGroupCache UGInfo = null;
	private final String USER_REGISTRY_DEFAULT_FILE = Constants.PAM_DEFAULT_USER_FILE_VALUE;
	private final String GROUP_REGISTRY_DEFAULT_FILE = Constants.PAM_DEFAULT_GROUP_FILE_VALUE;
	
	private static Logger logger = Logger.getLogger(Constants.SECURITY_LOG_CATEGORY);

	public void init(Properties props) throws SecurityException {
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "initialize", props );
		
		// props is dereferenced without a null check, so callers must pass a Properties object.
		String userFileName = props.getProperty(Constants.PAM_PROPERTY_USER_FILE);
		String groupFileName = props.getProperty(Constants.PAM_PROPERTY_GROUP_FILE);
		
		// Each name defaults on its own; for example, with only the group file set, the user file
		// gets the default and the group file keeps the given value.
		if (userFileName != null) setUserRegistryFileName(userFileName);
		else setUserRegistryFileName(USER_REGISTRY_DEFAULT_FILE);
		if (groupFileName != null) setGroupRegistryFileName(groupFileName);
		else setGroupRegistryFileName(GROUP_REGISTRY_DEFAULT_FILE);
		
		
		// Runs after both names are set because the cache is obtained for the pair.
		setUGInfo(OSUserGroupCache.getInstance(getUserRegistryFileName(),getGroupRegistryFileName()));
		
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "initialize" );
		
	}

	public String getGroupDisplayName(String groupSecurityName) throws SecurityException 
	{
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "getGroupDisplayName", groupSecurityName );
		
		// There is no display name for groups
		
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "getGroupDisplayName" );
		// The input comes back unchanged, even for a group that does not exist.
		return groupSecurityName;
	}

	public String getUserDisplayName(String userSecurityName) throws SecurityException 
	{
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "getUserDisplayName", userSecurityName );
		String displayName = null;
		OSUserInfo user = null;
		boolean isDone = false;
		
		HashMap<String,OSUserInfo> usrMap = getUGInfo().getUserMap();
		if ( usrMap != null) 
		{
			// This is a linear scan by user name, and the isDone check ends the loop at the first
			// match. With duplicate names, HashMap iteration order decides which entry wins. With
			// no match, the method returns null.
			for (Iterator itrUser=usrMap.values().iterator(); itrUser.hasNext() && isDone==false;)
			{
				user = (OSUserInfo) itrUser.next();
				if (user.getUserName().equals(userSecurityName))
				{
					isDone = true;
					// The result is whatever real name the entry holds, which may itself be null.
					displayName = user.getRealName();
				}
			}
		}
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "getUserDisplayName", displayName );		
		return displayName;
	}

	public String getGroupSecurityName(String uniqueGroupId) throws SecurityException 
	{
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "getGroupSecurityName", uniqueGroupId );
		
		String groupName = null;
		HashMap<String,OSGroupInfo> grpMap = getUGInfo().getGroupMap(); 
		// An unknown id, or a missing map, yields null.
		if (grpMap != null && grpMap.containsKey(uniqueGroupId)) {
			groupName = grpMap.get(uniqueGroupId).getGroupName(); 
		}
		
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "getGroupSecurityName", groupName );
		return groupName;
	}

	public String getUserSecurityName(String uniqueUserId) throws SecurityException 
	{
        if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "getUserSecurityName", uniqueUserId );
		
		String userName = null;
		HashMap<String,OSUserInfo> usrMap = getUGInfo().getUserMap(); 
		if (usrMap != null && usrMap.containsKey(uniqueUserId)) {
			userName = usrMap.get(uniqueUserId).getUserName();
		}
		
        if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "getUserSecurityName", userName );
		return userName;
	}

	public List<String> getGroups() throws SecurityException 
	{
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "getGroups" );
		
		// When the map is absent, the result is an empty list, not null; order follows HashMap
		// iteration.
		ArrayList<String> groups = new ArrayList<String> (); 
		HashMap<String,OSGroupInfo> grpMap = getUGInfo().getGroupMap();
		if (grpMap != null) 
		{
			for (OSGroupInfo group : grpMap.values())
			{
				groups.add(group.getGroupName());
			}
		}
		
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "getGroups", groups );
		return groups;
	}

	public List<String> getUsers() throws SecurityException 
	{
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "getUsers" );
		
		ArrayList<String> users = new ArrayList<String>(); 
		HashMap<String,OSUserInfo> usrMap = getUGInfo().getUserMap(); 
		if (usrMap != null) 
		{
			for (OSUserInfo user : usrMap.values())
			{
				users.add(user.getUserName());
			}
		}
		
		
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "getUsers", users );
		return users;
	}

	public List<String> getGroupsForUser(String userName) throws SecurityException 
	{
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "getGroupsForUser", userName );
		
		ArrayList<String> groups = new ArrayList<String>();
		HashMap<String,OSGroupInfo> grpMap = getUGInfo().getGroupMap();		
		
		if (grpMap != null) 
		{
			for (OSGroupInfo group : grpMap.values())
			{
				// Membership is tested by user name, not id; a user in three groups yields three
				// names.
				if (group.getGrpMembers() != null && group.getGrpMembers().contains(userName))
				{
					groups.add(group.getGroupName());
				}
			}
		}
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "getGroupsForUser", groups );
		return groups;
	}

	public List<String> getUsersForGroup(String groupSecurityName) throws SecurityException 
	{
        if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "getUsersForGroup", groupSecurityName );		
		
		// Starts as null, so an unknown group, or a group with no member set, returns null,
		// whereas getGroupsForUser returns an empty list.
		ArrayList<String> users = null;
		boolean isDone = false;
		HashMap<String,OSGroupInfo> grpMap = getUGInfo().getGroupMap();
		OSGroupInfo group = null;
		
		if (grpMap != null) 
		{
			for (Iterator<OSGroupInfo> itrGroup = grpMap.values().iterator(); itrGroup.hasNext() && isDone == false;)
			{
				group = itrGroup.next();
				if (group.getGroupName().equals(groupSecurityName))
				{
					isDone = true;
					if (group.getGrpMembers() != null)
					{
					   // The members are copied into a new list, so callers changing it leave the
					   // cached set alone.
					   users = new ArrayList<String>(group.getGrpMembers());
					}
				}
			}
		}
		
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "getUsersForGroup", users );
		return users;
	}

	public String getRealm() throws SecurityException 
	{
		String realm=null;
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "getRealm" );
		
		// The realm name is fixed and does not depend on the configured files.
		realm = "ASBRealm";
		
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "getRealm", realm );
		return realm;
	}

	public String getUniqueGroupId(String groupSecurityName) throws SecurityException 
	{
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "getUniqueGroupId", groupSecurityName );		
		
		String groupId = null;
		HashMap<String,OSGroupInfo> grpMap = getUGInfo().getGroupMap();
		boolean isDone = false;
		Map.Entry<String,OSGroupInfo> entry = null;
		
		if (grpMap != null) 
		{
			// This is a reverse lookup: the result is the map key of the first group whose name
			// matches. With no match, it returns null.
			for (Iterator<Map.Entry<String,OSGroupInfo>> itrGroup = grpMap.entrySet().iterator(); itrGroup.hasNext() && isDone==false;)
			{
				entry = itrGroup.next();
				if (entry.getValue().getGroupName().equals(groupSecurityName))
				{
					groupId = entry.getKey();
					isDone = true;
				}
			}
		}
		
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "getUniqueGroupId", groupId );
		return groupId;
	}

	public String getUniqueUserId(String userSecurityName) throws SecurityException 
	{
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "getUniqueUserId", userSecurityName );			
		
		String userId = null;
		HashMap<String,OSUserInfo> usrMap = getUGInfo().getUserMap();
		boolean isDone = false;
		Map.Entry<String,OSUserInfo> entry = null;
		
		if (usrMap != null) 
		{
			for (Iterator itrUser=usrMap.entrySet().iterator(); itrUser.hasNext() && isDone==false;)
			{
				// The cast is needed because this iterator is declared without a type argument.
				entry = (Map.Entry<String, OSUserInfo>) itrUser.next();
				if (entry.getValue().getUserName().equals(userSecurityName))
				{
					userId = entry.getKey();
					isDone = true;
				}
			}
		}
		
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "getUniqueUserId", userId );
		return userId;
	}

	public List<String> getUniqueGroupIds(String uniqueUserId) throws SecurityException 
	{
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "getUniqueGroupIds", uniqueUserId );
		ArrayList<String> groupIDs = new ArrayList<String>();
		String userName = null;
		
		HashMap<String,OSUserInfo>  userMap = getUGInfo().getUserMap();
		
		// The id is mapped to a name first because group membership is stored by name. An unknown
		// id leaves userName null and gives an empty list.
		if (userMap != null && userMap.containsKey(uniqueUserId)) 
			userName = (userMap.get(uniqueUserId)).getUserName();
		
		if (userName != null)
		{
			HashMap<String,OSGroupInfo> grpMap  = getUGInfo().getGroupMap();
			if (grpMap != null) 
			{
				Map.Entry<String,OSGroupInfo> entry = null;
				HashSet<String> members = null;
				
				// find the group that the user belongs to and add the group id that corresponds
				// to that group
				for (Iterator<Map.Entry<String, OSGroupInfo>> itrGroup = grpMap.entrySet().iterator(); itrGroup.hasNext();)
				{
					entry = itrGroup.next();
					members = entry.getValue().getGrpMembers();
					if (members != null && members.contains(userName))
					{
						// the entry key is the uniqueGroupId
						groupIDs.add(entry.getKey());
					}
				}
			}
		}
		
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "getUniqueGroupIds", groupIDs );
		return groupIDs;
	}

	public boolean isValidGroup(String groupSecurityName) throws SecurityException 
	{
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "isValidGroup", groupSecurityName );
		
		
		boolean isValid=false;
		HashMap<String,OSGroupInfo> grpMap = getUGInfo().getGroupMap();
		boolean isDone = false;
		OSGroupInfo group = null;
		
		if (grpMap != null) 
		{
			// This is the same name scan as getUniqueGroupId, but it reports only presence and
			// stops at the first hit.
			for (Iterator<OSGroupInfo> itrGroup = grpMap.values().iterator(); itrGroup.hasNext() && isDone == false;)
			{
				group = itrGroup.next();
				if (group.getGroupName().equals(groupSecurityName))
				{
					isValid = true;
					isDone = true;
				}
			}
		}
		
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "isValidGroup", new Boolean(isValid) );
		return isValid;
	}

	public boolean isValidUser(String userSecurityName) throws SecurityException 
	{
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "isValidUser", userSecurityName );
		
		
		boolean isValid=false;
		HashMap<String,OSUserInfo> userMap = getUGInfo().getUserMap();
		boolean isDone = false;
		OSUserInfo uginfo = null;
		
		if (userMap != null) 
		{
			// This is a name scan over user values; a null userSecurityName never matches, so the
			// result is false.
			for (Iterator<OSUserInfo> itrUser = userMap.values().iterator(); itrUser.hasNext() && isDone==false;)
			{
				uginfo  = itrUser.next();
				if (uginfo.getUserName().equals(userSecurityName))
				{
					isValid = true;
					isDone = true;
				}
			}
		}
		
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "isValidUser", new Boolean(isValid) );
		return isValid;
	}
	
	/**
	 * The getters and setters below only add FINER trace logging around plain field access.
	 */
	public String getUserRegistryFileName() 
	{
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "getUserRegistryFileName" );
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "getUserRegistryFileName" );
		
		return userRegistryFileName;
	}

	public void setUserRegistryFileName(String userRegistryFileName) 
	{
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "setUserRegistryFileName", userRegistryFileName );
		
		this.userRegistryFileName = userRegistryFileName;
		
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "setUserRegistryFileName" );
	}

	public String getGroupRegistryFileName() 
	{
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "getGroupRegistryFileName" );
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "getGroupRegistryFileName" );
		
		return groupRegistryFileName;
	}

	public void setGroupRegistryFileName(String groupRegistryFileName) 
	{
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "setGroupRegistryFileName", groupRegistryFileName );
		
		this.groupRegistryFileName = groupRegistryFileName;
		
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "setGroupRegistryFileName" );
	}

	public OSUserGroupCache getUGInfo() 
	{
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "getUGInfo" );
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "getUGInfo" );
		
		return UGInfo;
	}

	public void setUGInfo(OSUserGroupCache uginfo) 
	{
		if ( logger.isLoggable( Level.FINER ) ) logger.entering( getClass().getName(), "setUGInfo", uginfo );
		
		this.UGInfo = uginfo;
		
		if ( logger.isLoggable( Level.FINER ) ) logger.exiting( getClass().getName(), "setUGInfo" );
	}

}
