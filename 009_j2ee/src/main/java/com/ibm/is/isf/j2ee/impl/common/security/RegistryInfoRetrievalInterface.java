package com.ibm.is.isf.j2ee.impl.common.security;

import java.util.List;
import java.util.Properties;

/**
 * An interface for retrieving user and group information from a security registry.
 */
public interface RegistryInfoRetrievalInterface
{

    /**
     * Initializes the service for use.
     * 
     * This method will be called once, prior to any other calls; it will not be called thereafter.
     * 
     * @param properties Properties specific to the RegistryInfoRetrievalInterface class.
     */
    public void init( Properties properties )  throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException;

    /**
     * Retrieves the security registry realm string.
     * @return The realm.
     */
    public String getRealm( )  throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException;

    /**
     * Retrieves a list of all users defined in the security registry.
     * @return A list of security registry users (List of Strings).
     */
    public List getUsers( )  throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException;

    /**
     * Retrieves the display name of the passed security registry userName.
     * @param userName The userName to look up in the registry.
     * @return The display name of the passed userName.  If the userName is valid and 
     * no display name is defined in the registry, the displayName will be the same as the securityName.  
     * If the userName is not valid, the displayName will be null.
     */
    public String getUserDisplayName( String userName )  throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException;

    /**
     * Retrieves the unique identifier of the passed security registry userName.
     * @param userName The userName to look up in the registry.
     * @return The unique identifier of the passed userName.  If the userName is valid and 
     * no unique identifier is defined in the registry, the uniqueId will be the same as the securityName.  
     * If the userName is not valid, the uniqueId will be null.  In theory, if the unique identifier for 
     * a given userName and the unique identifier for a given groupName are the same string, they may be 
     * considered the same token (see getUniqueGroupIds()).
     */
    public String getUniqueUserId( String userName )  throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException;

    /**
     * Retrieves the name of the passed security registry userName in a format usable by 
     * other services (for example, a URI escaped principal name.)
     * @param userName The userName to look up in the registry.
     * @return The security name of the passed userName.
     */
    public String getUserSecurityName( String userName )  throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException;

    /**
     * Determines if the passed userName exists in the security registry.
     * @param userName The userName to check.
     * @return True if the passed userName is a valid userName in the registry; false otherwise.
     */
    public boolean isValidUser( String userName )  throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException;

    /**
     * Retrieves a list of all groups defined in the security registry.
     * @return A list of security registry groups (List of Strings).
     */
    public List getGroups( )  throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException;

    /**
     * Retrieves the display name of the passed security registry groupName.
     * @param groupName The groupName to look up in the registry.
     * @return The display name of the passed groupName.  If the groupName is valid and 
     * no display name is defined in the registry, the displayName will be the same as the securityName.  
     * If the groupName is not valid, the displayName will be null.
     */
    public String getGroupDisplayName( String groupName )  throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException;

    /**
     * Retrieves a unique identifier for the passed security registry groupName.
     * @param groupName The groupName to look up in the registry.
     * @return The unique identifier of the passed groupName.  If the groupName is valid and 
     * no unique identifier is defined in the registry, the uniqueId will be the same as the securityName.  
     * If the groupName is not valid, the uniqueId will be null.
     */
    public String getUniqueGroupId( String groupName )  throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException;

    /**
     * Retrieves all unique identifiers for the passed security registry groupName.
     * In theory, if the unique identifer for the group is the same string as the 
     * unique identifier for a user, then the group may be treated as the user 
     * (see getUniqueUserId()).
     * @param groupName The groupName to look up in the registry.
     * @return A list of the unique identifier for the passed groupName.  If the groupName is valid and 
     * no unique identifier is defined in the registry, the uniqueId will be the same as the securityName.  
     * If the groupName is not valid, the uniqueId will be null.
     */
    public List getUniqueGroupIds( String groupName )  throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException;

    /**
     * Retrieves the name of the passed security registry groupName in a format usable by 
     * other services (for example, a URI escaped principal name.)
     * @param groupName The groupName to look up in the registry.
     * @return The security name of the passed groupName.
     */
    public String getGroupSecurityName( String groupName )  throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException;

    /**
     * Determines if the passed groupName exists in the security registry.
     * @param groupName The groupName to check.
     * @return True if the passed groupName is a valid groupName in the registry; false otherwise.
     */
    public boolean isValidGroup( String groupName )  throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException;

    /**
     * Retrieves a list of all groups of which userName is a member.
     * @param userName The userName for which to retrieve the list of groups.
     * @return The list of groups of which userName is a member.
     */
    public List getGroupsForUser( String userName )  throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException;

    
    /**
     * Retrieves a list of all users which are a member of the passed groupName.
     * @param groupName The groupName for which to retrieve the list of users.
     * @return The list of users who are a member of the passed groupName.
     */
    public List getUsersForGroup( String groupName )  throws com.ibm.is.isf.j2ee.impl.common.security.SecurityException;
    
}
