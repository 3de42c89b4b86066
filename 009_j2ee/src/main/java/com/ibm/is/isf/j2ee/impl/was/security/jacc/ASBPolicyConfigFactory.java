package com.ibm.is.isf.j2ee.impl.was.security.jacc;

import java.security.SecurityPermission;
import java.util.HashMap;

import javax.security.jacc.PolicyConfiguration;
import javax.security.jacc.PolicyConfigurationFactory;
import javax.security.jacc.PolicyContextException;

/**
 * The configuration factory for WebSphere.
 **/
public class ASBPolicyConfigFactory extends PolicyConfigurationFactory {

   /**
    * The configurations we have alread created keyed by the context ID of each configuration.
    */
   private HashMap configs = new HashMap();
   
   /**
    * The security manager used to prevent un-authorized access.
    */
   private SecurityManager security = System.getSecurityManager();

   /** 
    * Creates a policy configuration instance.
    * @param contextID The context ID to create a policy instance for.
    * @param remove If <CODE>TRUE</CODE> then the policy is emptied of all current elements.
    * @throws PolicyContextException
    */
   public PolicyConfiguration getPolicyConfiguration(String contextID, boolean remove)
         throws PolicyContextException {
      /* If we have a security manager then */
      if (security != null) {
         /* Check for the set policy permission. */
         security.checkPermission(new SecurityPermission("setPolicy"));
      };
      /* Synchronize on the config list and */
      synchronized(configs) {
         /* Try to locate the policy for the specified configuration ID. */
         ASBPolicyConfiguration config = 
            (ASBPolicyConfiguration)configs.get(contextID);
         /* If we did not find one the create a new one. */
         if (config == null) {
            /* Create the new one. */
            config = new ASBPolicyConfiguration(contextID, remove);
            /* Add the new one to our list. */
            configs.put(contextID, config);
         } else {
            /* If we have to rest it then */
            if (remove) {
               /* Clear the current configuration. */
               config.clear(true);
            };
            /* Mark the policy as open. */
            config.markOpen();
         };
         /* Return the configuration. */
         return config;
      }
   }

   /**
    * Returns <CODE>TRUE</CODE> if the specified policy configuration is in service.
    * @param contextID The context ID to lookup.
    * @throws PolicyContextException
    */
   public boolean inService(String contextID)
         throws PolicyContextException {
      /* If we have a security manager then */
      if (security != null) {
         /* Check for the set policy permission. */
         security.checkPermission(new SecurityPermission("setPolicy"));
      };
      /* Synchronize on the config list and */
      synchronized(configs) {
         /* Try to locate the policy for the specified configuration ID. */
         PolicyConfiguration config = 
            (PolicyConfiguration)configs.get(contextID);
         /* If the configuration was found then */
         if (config != null) {
            /* Pass the call through. */
            return config.inService();
         } else {
            /* Return false since it does not exist. */
            return false;
         }
      }
   }

}
