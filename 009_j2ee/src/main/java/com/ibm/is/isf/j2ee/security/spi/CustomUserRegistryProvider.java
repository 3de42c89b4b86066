package com.ibm.is.isf.j2ee.security.spi;

import java.util.List;

import javax.security.auth.login.FailedLoginException;

/**
 * CustomUserRegistryProvider interface. Implemented by custom user
 * registry providers.
 */
public interface CustomUserRegistryProvider {

	/**
	 * Check password for user.
	 * @param userName The user name.
	 * @param password The password.
	 * @throws FailedLoginException
	 * @throws CustomUserRegistryProviderException
	 */
    public void checkPassword(String userName, String password)
        throws FailedLoginException, CustomUserRegistryProviderException;

	/**
	 * Find users.
	 * @param pattern Search pattern.
	 * @return List of user unique names.
	 * @throws CustomUserRegistryProviderException
	 */
	public List findUsers(String pattern)
		throws CustomUserRegistryProviderException;

	/**
	 * Get the user unique name.
	 * @param userName User name.
	 * @return Returns the user unique name.
	 * @throws CustomUserRegistryProviderException
	 */
	public String getUserUniqueId(String userName)
		throws CustomUserRegistryProviderException;
    
	/**
	 * Get the user name.
	 * @param uniqueUserName User unique name.
	 * @return Returns the user name.
	 * @throws CustomUserRegistryProviderException
	 */
	public String getUserId(String uniqueUserName)
		throws CustomUserRegistryProviderException;
    
	/**
	 * Find groups.
	 * @param pattern Search pattern.
	 * @return List of group unique names.
	 * @throws CustomUserRegistryProviderException
	 */
	public List findGroups(String pattern)
		throws CustomUserRegistryProviderException;

	/**
	 * Get the group unique name.
	 * @param groupName Group name.
	 * @return Returns the group unique name.
	 * @throws CustomUserRegistryProviderException
	 */
	public String getGroupUniqueId(String groupName)
		throws CustomUserRegistryProviderException;
    
	/**
	 * Get the group name.
	 * @param uniqueGroupName Group unique name.
	 * @return Returns the group name.
	 * @throws CustomUserRegistryProviderException
	 */
	public String getGroupId(String uniqueGroupName)
		throws CustomUserRegistryProviderException;
    
	/**
	 * Get the list of group unique names that the user belongs to.
	 * @param uniqueUserName User unique name.
	 * @return Returns a list of group unique names.
	 * @throws CustomUserRegistryProviderException
	 */
	public List getUserGroupUniqueIds(String uniqueUserName)
		throws CustomUserRegistryProviderException;

	/**
	 * Get the list of group names that the user belongs to.
	 * @param uniqueUserName User unique name.
	 * @return Returns a list of group names.
	 * @throws CustomUserRegistryProviderException
	 */
	public List getUserGroups(String uniqueUserName)
		throws CustomUserRegistryProviderException;

	/**
	 * Get the list of users that belong to the specified group.
	 * @param uniqueGroupName Group unique name.
	 * @return Returns a list of user unique names.
	 * @throws CustomUserRegistryProviderException
	 */
	public List getGroupUsers(String uniqueGroupName)
		throws CustomUserRegistryProviderException;
}
