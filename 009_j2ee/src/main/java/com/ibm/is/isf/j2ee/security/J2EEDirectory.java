package com.ibm.is.isf.j2ee.security;

import java.util.List;
import java.util.Properties;

/**
 * J2EE Directory. This is the interface used by the Information Server
 * hooks to interface to the application server user registry.
 *
 */
public interface J2EEDirectory {

    public static final String LOCALOS_REGISTRY = "local"; //$NON-NLS-1$

    public static final String ISF_REGISTRY = "isf"; //$NON-NLS-1$

    public static final String ISF_PAM_REGISTRY = "isfpam"; //$NON-NLS-1$

    public static final String LDAP_REGISTRY = "ldap"; //$NON-NLS-1$

    public static final String WIM_REGISTRY = "wim"; //$NON-NLS-1$

    /**
     * Get the registry realm.
     * @return Returns the registry realm.
     * @throws J2EEDirectoryException
     */
    public String getRealm() throws J2EEDirectoryException;

    /**
     * Get a list of users that match the specified criteria.
     * @param filter Filter criteria to determine which users to include.
     * @param maxResults Maximum result size.
     * @return Returns the list of strings. Each string is a user unique id.
     * @throws J2EEDirectoryException
     */
    public List getUsers(String filter, int maxResults)
            throws J2EEDirectoryException;

    /**
     * Get the list of J2EE user objects that match the specified J2EE
     * user criteria.
     * @param filter J2EE user filter criteria.
     * @param maxResults Maximum results size.
     * @return Returns a list of J2EE user objects.
     * @throws J2EEDirectoryException
     */
    public List getUsers(J2EEUser filter, int maxResults)
            throws J2EEDirectoryException;

    /**
     * Get a list of groups that match the specified criteria.
     * @param filter Filter criteria to determine which groups to include.
     * @param maxResults Maximum result size.
     * @return Returns the list of strings. Each string is a group unique id.
     * @throws J2EEDirectoryException
     */
    public List getGroups(String filter, int maxResults)
            throws J2EEDirectoryException;

    /**
     * Get the list of J2EE group objects that match the specified J2EE group
     * criteria.
     * @param filter J2EE group filter criteria.
     * @param maxResults Maximum results size.
     * @return Returns a list of J2EE group objects.
     * @throws J2EEDirectoryException
     */
    public List getGroups(J2EEGroup filter, int maxResults)
            throws J2EEDirectoryException;

    /**
     * Get the list of groups that the user belongs to.
     * @param userName Hook user name. This is the short name (not the unique
     *                 name).
     * @return Returns a list of group unique ids.
     * @throws J2EEDirectoryException
     * @throws UserNotFoundException
     */
    public List getGroupsForUser(String userName)
            throws J2EEDirectoryException, UserNotFoundException;

    /**
     * Get the list of groups that a user belongs to.
     * @param filter J2EE user filter criteria.
     * @return Returns a list of group unique ids.
     * @throws J2EEDirectoryException
     * @throws UserNotFoundException
     */
    public List getGroupsForUser(J2EEUser filter)
            throws J2EEDirectoryException, UserNotFoundException;

	/**
	 * Fetch a list of users that belong to the specified group.
	 * @param groupName Group name.
	 * @param maxResults Maximum result size.
	 * @return Returns a string list of user unique names.
	 * @throws J2EEDirectoryException
	 * @throws GroupNotFoundException
	 */
    public List getUsersForGroup(String groupName, int maxResults)
			throws J2EEDirectoryException, GroupNotFoundException;

    /**
     * Get the list of users that belong to the specified group.
     * @param filter J2EE group filter criteria.
     * @param userBaseContext Context under which users are located.
     * @param userAttrs Attributes (flat) to include in user result.
     * @param maxResults Maximum result size.
     * @return Returns a list of J2EE user objects.
     * @throws J2EEDirectoryException
     * @throws GroupNotFoundException
     */
    public List getUsersForGroup(J2EEGroup filter, String userBaseContext,
            String userAttrs, int maxResults) throws J2EEDirectoryException,
            GroupNotFoundException;

    /**
     * Set the LDAP attribute mappings.
     * @param userAttrMap Attribute mappings for user when user registry is an
     *                    LDAP.
     * @param groupAttrMap Attribute mappings for group when the user registry
     *                     is an LDAP.
     * @throws J2EEDirectoryException
     */
    public void setAttributeMappings(Properties userAttrMap,
            Properties groupAttrMap) throws J2EEDirectoryException;
}
