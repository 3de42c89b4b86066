/*
 * Supplies WebLogic with the security roles of a subject by reading them from the J2EEPrincipal
 * among the subject's principals. One instance acts as both role provider and role mapper.
 * getRoles builds a name-to-role map once per principal, stores it on that principal and reuses it
 * on later calls.
 */
package com.ibm.is.isf.j2ee.impl.wls.security.authorization;

import com.ibm.is.isf.j2ee.impl.wls.security.WLSJ2EEPrincipalImpl;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.security.J2EEPrincipal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Logger;

import javax.security.auth.Subject;

import weblogic.management.security.ProviderMBean;
import weblogic.security.service.ContextHandler;
import weblogic.security.spi.Resource;
import weblogic.security.spi.RoleMapper;
import weblogic.security.spi.RoleProvider;
import weblogic.security.spi.SecurityServices;

public final class ISFCustomRoleMapperProvider  implements RoleProvider, RoleMapper {
	   /**
    * For logging and tracing.
    */
   private static Logger logger = Logger.getLogger(Constants.SECURITY_LOG_CATEGORY);
     /**
      * Set by initialize to the MBean's description and version joined by a newline; null before
      * initialize runs.
      */
     private String description;
     
     public void initialize( ProviderMBean mbean, SecurityServices services )
     {
    	logger.entering(this.getClass().getName(),"initialize");
	 	description = mbean.getDescription() + "\n" + mbean.getVersion();
	 	logger.exiting(this.getClass().getName(),"initialize");
     }
     
     public String getDescription( )
     {
         return description;
     }
     
     public void shutdown( )
     {
     }
     
     public RoleMapper getRoleMapper()
     {
    	logger.info(this.getClass().getName() + ": getRoleMapper");
        // The provider is its own mapper, so WebLogic calls getRoles on this same instance.
        return this;
     }
     
     public Map getRoles(
         Subject subject, Resource resource, ContextHandler handler
     ) {
    	 logger.entering(this.getClass().getName(),"getRoles");
	 	    logger.fine("\tsubject\t= " + subject);
        	logger.fine("\tresource\t= " + resource);
	 	    Map roles = null;
	 	    WLSJ2EEPrincipalImpl j2eePrincipal = null;
	 	    if(subject != null)
	 	    {
	 	    	// The loop does not stop at the first match: if several principals are
	 	    	// J2EEPrincipal instances, the last one the iterator yields is used.
	 	    	for(Iterator iter = subject.getPrincipals().iterator();iter.hasNext();)
				{
	 	    		Object obj = iter.next();
	 	    		if(obj instanceof J2EEPrincipal) j2eePrincipal = (WLSJ2EEPrincipalImpl)obj;
				}
	 	    }

			String[] customPrincipalRoles = null;
		    if(j2eePrincipal != null)
		    {
		    	customPrincipalRoles = j2eePrincipal.getRoles();
		    	// Built only on the first call for a principal and saved with setRolesMap. For
		    	// roles {"Admin","User"} the map holds two entries, each keyed by the role name
		    	// and mapping to an ISFSecurityRoleImpl of that name.
		    	if(j2eePrincipal.gettRolesMap() == null)
		    	{
		    		roles = new HashMap();
			    	if(customPrincipalRoles != null && customPrincipalRoles.length > 0)
					{
				    	for(int i = 0; i < customPrincipalRoles.length; i++)
						{
				    		roles.put(customPrincipalRoles[i], new ISFSecurityRoleImpl(customPrincipalRoles[i]));
				    	}
				 	}	    	   
		    		j2eePrincipal.setRolesMap(roles);
		    	}
			    else roles = j2eePrincipal.gettRolesMap();
		    }
		    else roles = new HashMap();
	 	    
		    // A null subject, no J2EEPrincipal, or a saved map that is empty all return the shared
		    // NO_ROLES.
		    if (roles.isEmpty()) return NO_ROLES;
	     
		 	logger.exiting(this.getClass().getName(),"getRoles");
		 	logger.fine(this.getClass().getName() + " Number of role of " + subject + " in getRoles " +roles.size()); 				
        	return roles;
     }
     /**
      * Shared unmodifiable empty result, so callers cannot add roles to it.
      */
     private static final Map NO_ROLES = Collections.unmodifiableMap(new HashMap(1));
}
