package com.ibm.is.isf.j2ee.impl.wls.security;

import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.security.J2EEPrincipal;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import weblogic.security.principal.WLSAbstractPrincipal;

/** WebLogic principal carrying session, role and group information.
 */
public class WLSJ2EEPrincipalImpl extends WLSAbstractPrincipal implements J2EEPrincipal, Serializable {
	
    private static final long serialVersionUID = 1L;
    /**
     * Engine assigned Principal name.
     */
    private String name;

    /**
     * User assigned Principal name.
     */
    private String uniqueName;

    /**
     * Engine assigned unique Id for the User.
     */
    private String uniqueId;

    /**
     * Engine assigned unique Id for the session.
     */
    private String sessionId;

    /**
     * Flag indicating whether or not this Principal has been
     * trusted.
     */
    private boolean isTrusted; 
    
    /**
     * Flag indicating whether or not this Principal is a system entity.
     */
    private boolean isSystem;

    /**
     * Flag indicating whether or not the user is authenticated with HTTP basic authentication.
     */
    private boolean isHTTPBasicAuth;

    /**
     * Flag indicating whether or not the user is authenticated with form based authentication.
     */
    private boolean isHTTPFormAuth;

    /**
     * Stores the roles that this Principal plays during the session */
    private String[ ] roles;

    /**
     * Stores the Groups that this Principal belongs to
     */
    private String[ ] groups;

    /**
     * Map of additional properties.
     */
    private HashMap properties;
    
    /**
     * Map of tempRoles that this Principal plays during the session */
    private Map rolesMap;
   
    /**
     * Flag indicating whether or not this Principal's session is created by LoginModule.
     */
    private boolean bSssionCreatedByLoginModule;

    /**
     * For logging and tracing.
     */
    private static Logger logger = Logger.getLogger(Constants.SECURITY_LOG_CATEGORY);
		
    
    /** 
     * Class Constructor.
     */
    public WLSJ2EEPrincipalImpl() {
    	this.name			= null;
    	this.uniqueName		= null;	
    	this.uniqueId 		= null;
    	this.sessionId		= null;
    	this.isTrusted 		= false;
    	this.isSystem		= false;
    	this.isHTTPBasicAuth = false;
    	this.isHTTPFormAuth = false;
    	this.roles   		= new String[0];
    	this.groups       	= new String[0];
    	this.properties     = new HashMap();
    	this.rolesMap       = null;
    	this.bSssionCreatedByLoginModule = false;

    }

    /** 
     * Class Constructor.
     * @param name Principal name.
     */
    public WLSJ2EEPrincipalImpl(String name) {
    	this();
    	// The name is set both in the superclass and in this class, because getName reads only the
    	// local field. setName later updates only the local copy, so the two can drift apart.
    	super.setName(name);
   		this.name 				= name;
    }

    public WLSJ2EEPrincipalImpl(String name, Map properties) {
    	this();
    	super.setName(name);
		this.name 				= name;
        // The caller's map is copied, so later changes to it do not reach this principal. A null
        // map gives an empty one, so properties is never null.
        if (properties != null)
        	this.properties	= new HashMap(properties);
        else
        	this.properties = new HashMap();
		this.bSssionCreatedByLoginModule = false;
    }
    
    /**
     * Tests the equality of this Principal with another.
     * @param another Another Principal to test for equality.
     */
    public boolean equals(Object another) {
    	    	
    	super.equals(another);
    	
    	// Equality is decided only by name and session ID. Two principals with the same user name
    	// but different sessions are unequal, and the flags, roles, groups and properties are
    	// never compared.
    	if (!(another instanceof WLSJ2EEPrincipalImpl)) {
    		logger.finer("the object is not an instance of WLSJ2EEPrincipalImpl " + 
    				(another == null ? null : another.getClass().getName()));
    		return false;
    	}
    	
    	WLSJ2EEPrincipalImpl anotherPrincipal = (WLSJ2EEPrincipalImpl)another;
    	String anotherName = anotherPrincipal.getName();
    	String anotherSessionId = anotherPrincipal.getSessionId();

    	boolean equals1 = false;
    	boolean equals2 = false;

    	// A null name matches only another null name, so two principals without a name or session
    	// can still be equal.
    	if (name == null) {
    		equals1 = (anotherName == null);
    	}
    	else {
    		equals1 = name.equals(anotherName);
    	}
    	if (sessionId == null) {
    		equals2 = (anotherSessionId == null);
    	}
    	else {
    		equals2 = sessionId.equals(anotherSessionId);
    	}
    	
   	// equal only if UserName & SessionId are equal
    	return (equals1 && equals2);
    }

    /**
     * Generates a hash code for this Principal.
     */
    public int hashCode() {
    	
    	// This must stay in step with equals: it uses the same two fields, so equal principals
    	// always hash alike. A null field counts as an empty string. Collisions are allowed, for
    	// example name "ab" with session "c" and name "a" with session "bc" both hash "abc".
    	String s = ((name == null)?"":name) + ((sessionId == null)?"":sessionId);
    	return s.hashCode();
    }	

    /**
     * Returns the Principal name.
     */
    public String getName() {
    	return this.name;
    }
    
    // Sets only this Principal's name; the superclass name is left unchanged.
    public void setName(String name) {
    	this.name = name;    	
    }

    /**
     * Returns the Principal virtual name if set.
     * Usually the global user name
     * @return the virtual name, else null
     */	
    public String getUniqueName() {
    	return this.uniqueName;
    }

    public void setUniqueName(String uniqueName) {
    	this.uniqueName = uniqueName;    	
    }

    /**
     * Returns the unique ID of this Principal.
     */
    public String getUniqueId( ) {
    	return uniqueId;    	
    }

    /** 
     * Sets the unique User ID
     */
    public void setUniqueId( String uniqueId ) {
    	this.uniqueId = uniqueId;    	
    }
    	
    /** 
     * Returns the SessionId. Acts as one of the unique keys for this Principal.
     */
    public String getSessionId( ) {
    	return this.sessionId;    	
    }

    /** 
     * Sets the SessionId. 
     */
    public void setSessionId( String sid ) {
    	this.sessionId = sid;    	
    }
    
    /** 
     * Returns the system principal indicator.
     */
    public boolean isSystem() {
        return isSystem;
    }

    /** 
     * Sets the system entity marker.  
     */
    public void setIsSystem( boolean isSystem ) {
    	this.isSystem = isSystem;    	
    }

    /**
     * Tests whether or not this Principal is trusted.
     */
    public boolean isTrusted( ) {
          return  isTrusted;   	
    }

    /**
     * Marks this Principal as trusted or otherwise.
     */
    public void setIsTrusted( boolean isTrusted ) {
    	this.isTrusted = isTrusted;
    }
    
    /**
     * Get HTTP based basic authentication flag.
     */
    public boolean isHTTPBasicAuth() {
    	return  isHTTPBasicAuth;
    }
    
    /**
     * Set HTTP based basic authentication flag.
     */    
    public void setIsHTTPBasicAuth(boolean isHTTPBasicAuth) {
       	this.isHTTPBasicAuth = isHTTPBasicAuth;
    }
    /**
     * Get HTTP based FormAuth flag.
     */
	public boolean isHTTPFormAuth() {
		return this.isHTTPFormAuth;
	}
	
	/**
     * Set HTTP based basic form auth flag.
     */
	public void setIsHTTPFormAuth(boolean isHTTPFormAuth) {
		this.isHTTPFormAuth = isHTTPFormAuth;
	}

	/**
     * get roles (list of roles that this Principal plays)
     */
    public String[ ] getRoles() {
        // This returns the stored array itself, not a copy, so changing an element changes this
        // principal's roles.
        return roles;
    }
    
    /**
     * Set the roles of this user.
     */
    public void setRoles(String[ ] roles) {
    	// A null argument stores an empty array, so roles is never null. Other input is copied, so
    	// the caller cannot change it afterwards.
    	if (roles == null) {
    		this.roles = new String[0];
    	}
    	else {
    		this.roles = new String[roles.length];
    		System.arraycopy(roles, 0, this.roles, 0, roles.length);
    	}
    }
    
    /**
     * Returns the groups of this Principal
     * @return String[]
     */
    public String[ ] getGroups() {
    	return groups;
    }
    
    /**
     * Set Groups
     */
    public void setGroups(String[ ] groups) {    	
    	// Same rule as setRoles: null becomes an empty array, and other input is copied.
    	if (groups == null) {
    		this.groups = new String[0];
    	}
    	else {
    		this.groups = new String[groups.length];
    		System.arraycopy(groups, 0, this.groups, 0, groups.length);
    	}
    }

    /**
     * Returns a single property identified by the key
     * passed in. If there is no such key, then returns
     * null.
     * @return Object the property identified by given key
     */        
    public Object getProperty(Object key) {
    	return properties.get(key);
    }

    /**
     * Set a property/
     * @param key the key part of the property
     * @param value the value associated with the given key
     * @return Previous value of the key, or null.
     */
     public Object setProperty(Object key, Object value) {
    	return properties.put(key, value);
    }

    /**
     * Returns the properties of this Principal.
     * @return Map the additional properties
     */
    public Map getProperties() {
    	// This returns the live map, so changes made through it also change what getProperty
    	// returns.
    	return properties;
    }
    
    /**
     * Sets the roles that this Principal plays during the session
     * @param rolesMap
     */
    public void setRolesMap(Map rolesMap) {
        // The map is kept by reference and is not copied. It is null until this setter is called.
        this.rolesMap = rolesMap;
    }
    
    /**
     * Returns the roles that this Principal plays during the session
     * @return Map the roles
     */
    public Map gettRolesMap() {
        // This may return null if setRolesMap was never called.
        return rolesMap;
    }
    

    /**
     * Returns a string representation of this Principal.
     * @return String the string representation.
     */
    public String toString() {
    	
    	StringBuffer sb = new StringBuffer();
    	
    	sb.append(this.getClass().getName()).append('{'); 
      
    	sb.append("Name[").append(name);
    	sb.append("], UniqueName[").append(uniqueName);
    	sb.append("], UniqueId[").append(uniqueId);
    	sb.append("], SessionId[").append(sessionId);
    	sb.append("], isTrusted[").append(isTrusted);
    	sb.append("], isSystem[").append(isSystem);   
    	sb.append("], IsHTTPBasicAuth[").append(isHTTPBasicAuth);
    	sb.append("], IsHTTPFormAuth[").append(isHTTPFormAuth);
        sb.append("], Roles[");
    	if (roles != null) {
    	    // Roles are joined with commas and no spaces. For example, {"r1","r2"} prints as
    	    // "Roles[r1,r2".
    	    for (int idx = 0; idx < roles.length; idx++)  {
    		    if (idx > 0)
    			    sb.append(",");
    		    sb.append(roles[idx]);
    		}
    	}

        sb.append("], Groups[");
    	if (groups != null) {
    	    for (int idx = 0; idx < groups.length; idx++)  {
    		    if (idx > 0)
    			    sb.append(",");
    		    sb.append(groups[idx]);    		    
    		}
    	}
        
    	sb.append("], Properties[");    	
    	// Each entry is written as key[value], with entries separated by ", ". For example, one
    	// entry a=1 gives "Properties[a[1]]}". Entries appear in HashMap iteration order, which is
    	// not stable.
    	if (properties != null && properties.size() > 0) {
    		Iterator iter = properties.keySet().iterator();
    		boolean first = true;
    		while (iter.hasNext()) {
    			if (!first) {
    				sb.append(", ");
    			}
    			Object key = iter.next();
    			sb.append(key).append("[");
    			sb.append(properties.get(key)).append("]");
    			
    			first = false;
    		}    		
    	}

    	sb.append("]}");
    	
    	return sb.toString();
    }
    
    /**
	 * @see com.ibm.is.isf.j2ee.security.J2EEPrincipal#isISFSessionCreatedByLoginModule()
	 */
    public boolean isISFSessionCreatedByLoginModule()
    {
    	return bSssionCreatedByLoginModule;
    }

    /**
	 * @see com.ibm.is.isf.j2ee.security.J2EEPrincipal#setISFSessionCreatedByLoginModule(boolean bTrue)
	 */
    public boolean setISFSessionCreatedByLoginModule(boolean bTrue)
    {
    	// Returns the previous flag value so callers can test and set it in one call.
    	boolean cur = bSssionCreatedByLoginModule;
    	bSssionCreatedByLoginModule = bTrue;
    	return cur;
    }
  
}
