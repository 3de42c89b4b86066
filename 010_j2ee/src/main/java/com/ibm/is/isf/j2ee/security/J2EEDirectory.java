package com.ibm.is.isf.j2ee.security;

import java.util.List;

/**
 * <p>
 * Interface for a common view of the user directory of a J2EE application server.
 * </p>
 * <p>
 * The names used in the user and group methods of this directory may be ldap style names (e.g. cn, uid) or local
 * repository names.  The actual names depend on the attributes of the configured user registry.
 * </p>
 */
public interface J2EEDirectory {
	
	public static final String LOCALOS_REGISTRY = "local";
	public static final String ISF_REGISTRY = "isf";
	public static final String LDAP_REGISTRY = "ldap";
	public static final String WIM_REGISTRY = "wim";	
	
    /**
     * @return the user registry for this J2EE directory
     * @throws J2EEDirectoryException
     */
    public String getRealm() throws J2EEDirectoryException;	
		
	
	/**
	 * 
	 * @param defaultFilter The search filter that specifies the users (e.g. email=*, cn=jim)
	 * @param maxCount The maximum number of users to return.
	 * @return A java.util.List of users names.
	 * @throws J2EEDirectoryException.
	 */
	public List getUsers(String defaultFilter, int maxCount) throws J2EEDirectoryException;
	
	/**
	 * 
	 * @param defaultFilter The search filter that specifies the groups (e.g. group-name=?, gid=120).
	 * @param maxCount The maximum number of groups to return.
	 * @return A java.util.List of group names.
	 * @throws J2EEDirectoryException.
	 */
	public List getGroups(String defaultFilter, int maxCount) throws J2EEDirectoryException;		
	
	/**
	 * @param userId A unique value representing a user of the J2EE application server.  This may be user name, or login
	 * name suitable for use for authentication.
	 * @return A java.util.List of Strings representing the list of unique Ids for group membership for this user. 
	 * @throws J2EEDirectoryException
	 * @throws UserNotFoundException
	 */
	public List getGroupsForUser(String userId) throws J2EEDirectoryException, UserNotFoundException;
	
	/**
	 * @param groupId A unique value representing a group for the J2EE application server.  This may be a name or value or group id. 
	 * @param maxCount An integer that determines the max number of user names.
	 * @return A java.util.List of Strings representing the list of user names for the group. 
	 * @throws J2EEDirectoryException
	 * @throws GroupNotFoundException
	 */
	public List getUsersForGroup(String groupId, int maxCount) throws J2EEDirectoryException, GroupNotFoundException;
}
