package com.ibm.is.isf.j2ee.security;

import java.security.Principal;
import java.util.Map;

/**
 * J2EE Principal interface. This is the principal object stored in the
 * subject after a successful login. Each principal contains the user
 * unique id, assigned roles, group membership, and principal properties.
 */
public interface J2EEPrincipal extends Principal {

    /**
     * Set the name for the principal.
     * @param name The name for the principal.
     */
    public void setName(String name);

    /**
     * Get the unique name for the user.
     * @return Returns the unique name for the user.
     */
    public String getUniqueName();

    /**
     * Set the unique name for the user.
     * @param uniqueName The unique name for the user.
     */
    public void setUniqueName(String uniqueName);

    /**
     * Get the unique user id.
     * @return Returns the unique user id.
     */
    public String getUniqueId();

    /**
     * Set the user unique id.
     * @param uniqueId The user unique id.
     */
    public void setUniqueId(String uniqueId);

    /**
     * Get the session id.
     * @return Returns the session id.
     */
    public String getSessionId();

    /**
     * Set the session id.
     * @param sessionId The session id.
     */
    public void setSessionId(String sessionId);

    /**
     * Is the principal created by a login module configured for system use.
     * @return Returns true if the principal was created by a login module
     *         configured for system use otherwise returns false.
     */
    public boolean isSystem();

    /**
     * Set the flag indicating whether the principal was created by a login
     * module configured for system use.
     * @param isSystem The flag indicating whether the principal is a system
     *                 principal.
     */
    public void setIsSystem(boolean isSystem);

    /**
     * Is the user trusted.
     * @return Returns true if user is trusted.
     */
    public boolean isTrusted();

    /**
     * Set trusted user state.
     * @param isTrusted Flag indicating whether the user is trusted.
     */
    public void setIsTrusted(boolean isTrusted);

    /**
     * Is the user used to authenticate an HTTP Basic Authentication request
     * @return Returns true if the user is used to authenticate an HTTP Basic
     *         Authentication request, otherwise return false.
     */
    public boolean isHTTPBasicAuth();

    /**
     * Flag indicating whether the user is used to authenticate an 
     * HTTP Basic Authentication request
     * @param isHttpBasicAuth Flag indicatating whether the user was used
     *                        to authenticate to HTTP Basic Authentication.
     */
    public void setIsHTTPBasicAuth(boolean isHttpBasicAuth);

    /**
     * Is the user used to authenticate an HTTP Form Authentication request
     * @return Returns true if the user is used to authenticate an HTTP Form.
     *         Authentication request, otherwise return false.
     */
    public boolean isHTTPFormAuth();

    /**
     * Flag indicating whether the user is used to authenticate an HTTP Form
     * Authentication request.
     * @param isHttpFormAuth Flag indicatating whether the user was used
     *                       to authenticate to HTTP Form Authentication.
     */
    public void setIsHTTPFormAuth(boolean isHttpFormAuth);

    /**
     * Get the roles assigned to the user.
     * @return Returns a string array of role names.
     */
    public String[] getRoles();

    /**
     * Set the roles for the user.
     * @param roles Role names assigned to the user.
     */
    public void setRoles(String[] roles);

    /**
     * Get the groups assigned to the user.
     * @return Returns a string array of unique group names.
     */
    public String[] getGroups();

    /**
     * Set the group membership for the user.
     * @param groups Group membership for the user.
     */
    public void setGroups(String[] groups);

    /**
     * Get the principal property for the specified key.
     * @param key The property key.
     * @return Returns the principal property for the specified key.
     */
    public Object getProperty(Object key);

    /**
     * Set the principal property for the specified key. If a property already
     * exists for the specified key, a new property is created and the
     * previous property is returned.
     * @param key The property key.
     * @param value The property value.
     * @return Returns the previous principal property. 
     */
    public Object setProperty(Object key, Object value);

    /**
     * Get all property objects for the principal.
     * @return Returns the list of properties.
     */
    public Map getProperties();

    /**
     * Set the ISF login module session created flag that is used by the
     * logout handler to determine when to logout of ISF as a result of
     * an application logout.
     * @param createdISFSession Flag indicating whether the login module
     *                          created an ISF session.
     * @return Returns the previous value.
     */
    public boolean setISFSessionCreatedByLoginModule(boolean createdISFSession);

    /**
     * Is the ISF session created by the ISF login module.
     * @return Returns true if the login module created an ISF session.
     */
    public boolean isISFSessionCreatedByLoginModule();
}
