package com.ibm.is.isf.j2ee.security;

import java.security.Principal;
import java.util.Map;

/**
 * <p>
 * Indicates a client side user identity representation for the security framework.
 * </p>
 * <p>
 * The <code>uniquename</code> for the user is meant to reliably reference the user.
 * </p>
 * <p>
 * <strong>ALWAYS use the uniquename to reference the user.</strong>
 * </p>
 */
public interface J2EEPrincipal extends Principal {
	public void setName(final String name);
	public String getUniqueName();
	public void setUniqueName(final String name);		
	public String getUniqueId();
	public void setUniqueId(final String uid);
	public String getSessionId();
	public void setSessionId(final String sessionId);
	public boolean isSystem();
	public void setIsSystem(final boolean isSystem);	
	public boolean isTrusted();
	public void setIsTrusted(final boolean isTrusted);	
	public boolean isHTTPBasicAuth();
	public void setIsHTTPBasicAuth(final boolean isBasicAuth);
	public boolean isHTTPFormAuth();
	public void setIsHTTPFormAuth(final boolean isFormAuth);
	
	public String[] getRoles();
	public void setRoles(final String[] roles);
	public String[] getGroups();
	public void setGroups(final String[] groups);	
	
	public Object getProperty(final Object key);
	public Object setProperty(final Object key, final Object value);
    public Map getProperties();
}
