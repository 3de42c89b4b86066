package com.ibm.is.isf.j2ee.impl.was.security.jacc;

import com.ibm.is.isf.j2ee.impl.was.security.jacc.ext.AuthorizationTableEntry;
import com.ibm.is.isf.j2ee.impl.was.security.jacc.ext.WASJACCContext;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.security.J2EEPrincipal;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.security.CodeSource;
import java.security.Permission;
import java.security.PermissionCollection;
import java.security.Policy;
import java.security.Principal;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.jacc.EJBMethodPermission;
import javax.security.jacc.EJBRoleRefPermission;
import javax.security.jacc.PolicyContext;
import javax.security.jacc.WebResourcePermission;
import javax.security.jacc.WebRoleRefPermission;
import javax.security.jacc.WebUserDataPermission;

/**
 * Permission checking policy for the JACC application permissions. All other permissions
 * are passed to the global policy.
 **/
public class ASBPolicy extends Policy {
   
   
   static {
      // Make sure the JACC permission classes are loaded up front.
      EJBMethodPermission.class.getName();
      EJBRoleRefPermission.class.getName();
      WebRoleRefPermission.class.getName();
      WebResourcePermission.class.getName();
      WebUserDataPermission.class.getName();
   }
   
   private static final String
      EMPTY_STRING = "";
   
   /**
    * The cashed configuration used by this policy instance.
    */
   private static Config cachedConfig = null;
   
   /**
    * Object used for synchronization on config.
    */
   private static Object cacheLock = new Object();
   
   /**
    * The LOGGER to use.
    */
   private static Logger logger = 
      Logger.getLogger(Constants.SECURITY_JACC_LOG_CATEGORY);
   
   /**
    * The global policy used when there is no configuration or for non-application permissions.
    */
   private Policy globalPolicy;
   
   /**
    * Creates a new WebSphere specific JACC policy.
    */
   public ASBPolicy() {
      if (logger.isLoggable(Level.FINER)) {
         logger.entering(
               this.getClass().getName(),
               "ASBPolicy");
      };
      // The delegate is captured once, here. A policy installed later with Policy.setPolicy does
      // not replace it.
      globalPolicy = Policy.getPolicy();
      if (logger.isLoggable(Level.FINER)) {
         logger.exiting(
               this.getClass().getName(),
               "ASBPolicy");
      };
   }

   /**
    * Returns the permissions of the code source from the global policy.
    */
   public PermissionCollection getPermissions(CodeSource codesource) {
      if (logger.isLoggable(Level.FINER)) {
         logger.entering(
               this.getClass().getName(),
               "getPermissions",
               codesource);
      };
      PermissionCollection rslt = null;
      rslt = globalPolicy.getPermissions(codesource);
      if (logger.isLoggable(Level.FINER)) {
         logger.exiting(this.getClass().getName(),
                        "getPermissions",
                        rslt);
      };
      return rslt;
   }

   /**
    * Returns the permissions of the protection domain from the global policy.
    * @return The permission collection.
    */
   public PermissionCollection getPermissions(ProtectionDomain pd) {
      if (logger.isLoggable(Level.FINER)) {
         logger.entering(
               this.getClass().getName(),
               "getPermissions",
               pd);
      };
      PermissionCollection rslt = null;
      rslt = globalPolicy.getPermissions(pd);
      if (logger.isLoggable(Level.FINER)) {
         logger.exiting(
               this.getClass().getName(),
               "getPermissions",
               rslt);
      };
      return rslt;
   }

   /**
    * Does the specified permission belong to the given protection domain.
    * @param pd The protection domain to test against.
    * @param permission The permission to check for.
    * @return <CODE>TRUE</CODE> if the protection domain and permission are implied.
    */
   public boolean implies(
      ProtectionDomain pd,
      Permission permission) {
      try {
         if (logger.isLoggable(Level.FINER)) {
            logger.entering(
                  this.getClass().getName(), 
                  "implies",
                  new Object[]{pd,permission});
         };
      } catch (LinkageError e) {
         // Don't let tracing impact the operation of the code
      }
      /* Get the default rslt. */
      boolean rslt = false;
      /* Get the current config. */
      Config config = getConfig();
      /* If we have one and this is an application permission then */
      if ((config != null) && (
         (permission instanceof EJBMethodPermission) || 
         (permission instanceof EJBRoleRefPermission) || 
         (permission instanceof WebRoleRefPermission) ||
         (permission instanceof WebResourcePermission) ||
         (permission instanceof WebUserDataPermission)
         )){
         // The context ID is the one bound to the calling thread, so the same permission can be
         // granted for one application and refused for another.
         rslt = config.implies(
            globalPolicy,
            PolicyContext.getContextID(),
            pd,
            permission);
      } else {
         // Non-JACC permissions always land here, and so does every permission while no Config has
         // been loaded.
         rslt = globalPolicy.implies(pd, permission);
      }
      try {
         if (logger.isLoggable(Level.FINER)) {
            logger.exiting(
                  this.getClass().getName(), 
                  "implies",
                  rslt);
         };
      } catch (LinkageError e) {
         // Don't let tracing impact the operation of the code
      }
      return rslt;
   }

   /**
    * Refreshes the policy.
    */
   public void refresh() {
      if (logger.isLoggable(Level.FINER)) {
         logger.entering(this.getClass().getName(), "refresh");
      }
      globalPolicy.refresh();
      // The new Config is built before taking the lock, so the file read does not block concurrent
      // implies calls. If building it throws, the exception leaves refresh and the previously
      // cached Config stays in use, even though the global policy has already been refreshed.
      Config config = createConfig();
      synchronized (cacheLock) {
         // A Config is never changed after its constructor returns, so readers can keep using the
         // instance they fetched while this swaps in a new one.
         cachedConfig = config;
      };
      if (logger.isLoggable(Level.FINER)) {
         logger.exiting(this.getClass().getName(), "refresh");
      }
   }

   /**
    * Creates a configuration object.
    * @return The configuration object.
    */
   protected Config createConfig() {
      return new Config();
   }
   
   /**
    * Gets the current configuration.
    */
   private static Config getConfig() {
      // The lock makes a Config published by refresh visible to other threads. Until the first
      // refresh, this returns null and every permission goes to the global policy.
      synchronized (cacheLock) {
         return cachedConfig;
      }
   }
   
   
   /**
    * An inner class used to manage the security settings.
    */
   protected static final class Config {
      
      /**
       * A map of policy context IDs to a collection of excluded permissions.
       */
      private HashMap excludeCache; 
      
      /**
       * A map of policy context IDs to a collection of unchecked permissions.
       */
      private HashMap uncheckedCache;
   
      /**
       * A map of policy context IDs to a collection of role IDs mapped to roles references and 
       * other permissions for that role ID.
       */
      private HashMap roleCache;
      
      /**
       * A map of policy context IDs to a collection of role IDs mapped to the -Everyone- group.
       */
      private HashMap everyoneCache;
   
      /**
       * A map of policy context IDs to a collection of role IDs mapped to the -AuthenticatedUsers- 
       * group.
       */
      private HashMap authenticatedUsersCache;
      
      /**
       * A map of policy context IDs to a collection of role IDs mapped to a collection 
       * of user subjects.
       */
      private HashMap usersCache;
      
      /**
       * A map of policy context IDs to a collection of role IDs mapped to a collection 
       * of group subjects.
       */
      private HashMap groupsCache;
      
      /**
       * Class constructor.
       */
      Config(){
         // Reads the serialized lists from the file path in the resources constant.
         this(com.ibm.is.isf.j2ee.impl.was.resources.Constants.jaccProvider);
      }
      
      /**
       * Class constructor.
       * @param provider The path of the file holding the serialized JACC context lists.
       */
      Config(String provider){
         ArrayList jaccContextList = null;
         ArrayList wasJaccContextList = null;
         
         excludeCache = new HashMap();
         uncheckedCache = new HashMap();
         roleCache = new HashMap();
         everyoneCache = new HashMap();
         authenticatedUsersCache = new HashMap();
         usersCache = new HashMap();
         groupsCache = new HashMap();
         
         try { 
            File f = new File(provider); 
            // The two readObject calls must stay in the order the file was written: JACCContext
            // list first, then WASJACCContext list.
            ObjectInputStream ois = new ObjectInputStream(new FileInputStream(f)); 
            try {
               // the first list will be the JACCContext list
               jaccContextList = (ArrayList) ois.readObject();
               // the second list will be the WASJACCContext list
               wasJaccContextList = (ArrayList) ois.readObject(); 
            } finally {
               ois.close(); 
            }
         } catch(Exception e) {
            // Any failure (missing file, bad stream, wrong cast) leaves every cache empty. Then no
            // permission is excluded or unchecked and no role maps exist, so every JACC permission
            // is refused.
            jaccContextList = new ArrayList();
            wasJaccContextList = new ArrayList();
         }
         
         if (jaccContextList != null) {
            Iterator configIter = jaccContextList.iterator();
            while (configIter.hasNext()) {
               // Elements of the wrong type throw outside the try, which aborts the whole Config.
               JACCContext context =(JACCContext)configIter.next();
               // store off the excluded permissions
               excludeCache.put(context.getId(), extractPermissions(context.getExcludedPermissions()));
               // store off the unchecked permissions
               uncheckedCache.put(context.getId(), extractPermissions(context.getUncheckedPermissions()));
               // store off the role permissions
               HashMap roleMap = (HashMap)roleCache.get(context.getId());
               List list = context.getRolePermissions();
               Iterator roleIter = list.iterator();
               while (roleIter.hasNext()) {
                  JACCRolePerm rp = (JACCRolePerm)roleIter.next();
                  // A role map is created only when the context has at least one role permission.
                  // A context without one has no roleCache entry, and role checks for it return
                  // false.
                  if (null==roleMap) {
                    roleMap = new HashMap();
                    roleCache.put(context.getId(), roleMap);
                  }
                  // When a context ID appears twice, its exclude and unchecked entries are
                  // replaced by the later one, but role entries are merged into the same map, with
                  // a repeated role ID keeping the later permissions.
                  roleMap.put(rp.getRoleId(), extractPermissions(rp.getPermissions()));
               }
            };
         }
         if (wasJaccContextList != null) {
            Iterator configIter = wasJaccContextList.iterator();
            while (configIter.hasNext()) {
               WASJACCContext context =(WASJACCContext)configIter.next();
               // store off the roles with the Everyone subject
               everyoneCache.put(context.getId(), extractRolesWithEveryoneSubject(
                  context.getAuthorizationTableEntries()));
               // store off the roles with the AuthenticatedUsers subject
               authenticatedUsersCache.put(context.getId(), extractRolesWithAuthenticatedUsersSubject(
                  context.getAuthorizationTableEntries()));
               // store off the roles and their users subjects
               HashMap rolesToUsersMap = (HashMap)usersCache.get(context.getId());
               // The user and group maps are likewise reused for a repeated context ID. A repeated
               // role ID keeps only the last entry's list and does not add to the earlier one.
               if (null==rolesToUsersMap) {
                 rolesToUsersMap = new HashMap();
                 usersCache.put(context.getId(), rolesToUsersMap);
               }
               List list = context.getAuthorizationTableEntries();
               Iterator entryIter = list.iterator();
               while (entryIter.hasNext()) {
                  AuthorizationTableEntry entry = (AuthorizationTableEntry)entryIter.next();
                  // The stored user and group lists are iterated later as lists of Strings and
                  // must not be null.
                  rolesToUsersMap.put(entry.getRoleId(), entry.getUsers());
               }
               // store off the roles and their groups subjects
               HashMap rolesToGroupsMap = (HashMap)groupsCache.get(context.getId());
               if (null==rolesToGroupsMap) {
                 rolesToGroupsMap = new HashMap();
                 groupsCache.put(context.getId(), rolesToGroupsMap);
               }
               list = context.getAuthorizationTableEntries();
               Iterator groupIter = list.iterator();
               while (groupIter.hasNext()) {
                  AuthorizationTableEntry entry = (AuthorizationTableEntry)groupIter.next();
                  rolesToGroupsMap.put(entry.getRoleId(), entry.getGroups());
               }
            };
         }
      }
      
      /**
       * Does the specified permission belong to the given protection domain.
       * @param globalPolicy The global policy to check.
       * @param contextID The context ID for this check.
       * @param pd The protection domain to test against.
       * @param permission The permission to check for.
       * @return <CODE>TRUE</CODE> if the protection domain and permission are implied.
       */
      private boolean implies(
         Policy globalPolicy,
         String contextID,
         ProtectionDomain pd,
         Permission permission) {
         /* Now check the permission against the protection domain using the
         context ID.*/
         boolean rslt = false;
         if (permission instanceof EJBMethodPermission) {
               if (!isExcludePermission(contextID, permission)) {
                  if (isUncheckedPermission(contextID, permission)) {
                     if (logger.isLoggable(Level.FINER)) {
                        logger.logp(
                              Level.FINER,
                              this.getClass().getName(), 
                              "implies",
                              "[" + contextID + "]Not Excluded. Unchecked used",
                              new Object[]{globalPolicy, contextID, pd, permission});
                     }
                     // Exclusion is tested first and wins. An unchecked method is then granted
                     // without looking at the principals.
                     rslt = true;
                  } else {
                     // Role permissions are looked up under the full context ID, but users,
                     // groups, -Everyone- and -AuthenticatedUsers- under the ID with its last '/'
                     // segment cut off. For example, "app/web" uses "app". An ID with no '/' makes
                     // the substring call throw once a role map exists.
                     rslt = isPermissionImpliedForPrincipals(contextID, pd.getPrincipals(), permission);
                     if (logger.isLoggable(Level.FINER)) {
                        logger.logp(
                              Level.FINER,
                              this.getClass().getName(), 
                              "implies",
                              "[" + contextID + "]Permissions checked against principal.",
                              new Object[]{globalPolicy, contextID, pd, permission});
                     }
                  };
               } else {
                  if (logger.isLoggable(Level.FINER)) {
                     logger.logp(
                           Level.FINER,
                           this.getClass().getName(), 
                           "implies",
                           "[" + contextID + "]On Exclude List.",
                           new Object[]{globalPolicy, contextID, pd, permission});
                  }
               };
         } else if ((permission instanceof EJBRoleRefPermission) || (permission instanceof WebRoleRefPermission)) {
            // Role references skip the exclude and unchecked lists and depend on role membership
            // alone.
            rslt = isPermissionImpliedForPrincipals(contextID, pd.getPrincipals(), permission);
            if (logger.isLoggable(Level.FINER)) {
               logger.logp(
                     Level.FINER,
                     this.getClass().getName(), 
                     "implies",
                     "[" + contextID + "]Permissions checked against principal.",
                     new Object[]{globalPolicy, contextID, pd, permission});
            }
         } else if (permission instanceof WebResourcePermission) {
               // The root path "/" is checked as the empty pattern.
               if ("/".equals(permission.getName())) {
                  // Only the local reference is replaced, so the caller's permission object is not
                  // changed.
                  permission = new WebResourcePermission("", 
                        ((WebResourcePermission)permission).getActions());
               }
               // Check the permission. 
                if (!isExcludePermission(contextID, permission)) {
                  if (isUncheckedPermission(contextID, permission)) {
                     if (logger.isLoggable(Level.FINER)) {
                        logger.logp(
                              Level.FINER,
                              this.getClass().getName(), 
                              "implies",
                              "[" + contextID + "]Not Excluded. Unchecked used.",
                              new Object[]{globalPolicy, contextID, pd, permission});
                     }
                     rslt = true;
                  } else {
                     // Lets see if there are any principals
                     Principal principal[] = pd.getPrincipals();
                     // If there is no principals then continue.  If not, then look to see if the principal
                     // exists for the specified role.
                     if (principal == null && principal.length == 0) {
                        rslt = false;
                        if (logger.isLoggable(Level.FINER)) {
                           logger.logp(
                                 Level.FINER,
                                 this.getClass().getName(), 
                                 "implies",
                                 "[" + contextID + "]No principal rule.",
                                 new Object[]{globalPolicy, contextID, pd, permission});
                        }
                     } else {
                        if (logger.isLoggable(Level.FINER)) {
                           logger.logp(
                                 Level.FINER,
                                 this.getClass().getName(), 
                                 "implies",
                                 "[" + contextID + "]Permissions checked against principal.",
                                 new Object[]{globalPolicy, contextID, pd, permission});
                        }
                        rslt = isPermissionImpliedForPrincipals(contextID, principal, permission);
                     }
                  } 
               } else {
                  if (logger.isLoggable(Level.FINER)) {
                     logger.logp(
                           Level.FINER,
                           this.getClass().getName(), 
                           "implies",
                           "[" + contextID + "]On Exclude List.",
                           new Object[]{globalPolicy, contextID, pd, permission});
                  }
                }
         } else if (permission instanceof WebUserDataPermission) {
               // The root path "/" is checked as the empty pattern.
               if ("/".equals(permission.getName())) {
                  permission = new WebUserDataPermission("", 
                        ((WebUserDataPermission)permission).getActions());
               }
               if (!isExcludePermission(contextID, permission)) {
                  if (logger.isLoggable(Level.FINER)) {
                     logger.logp(
                           Level.FINER,
                           this.getClass().getName(), 
                           "implies",
                           "[" + contextID + "]Not Excluded. Unchecked used.",
                           new Object[]{globalPolicy, contextID, pd, permission});
                  }
                  // User data permissions are never tied to roles. They are granted only when not
                  // excluded and implied by an unchecked permission.
                  rslt = isUncheckedPermission(contextID, permission); 
               } else {
                  if (logger.isLoggable(Level.FINER)) {
                     logger.logp(
                           Level.FINER,
                           this.getClass().getName(), 
                           "implies",
                           "[" + contextID + "]On Exclude List.",
                           new Object[]{globalPolicy, contextID, pd, permission});
                  }
                } 
         } else {
            if (logger.isLoggable(Level.FINER)) {
               logger.logp(
                     Level.FINER,
                     this.getClass().getName(), 
                     "implies",
                     "[" + contextID + "]Revert to global policy.",
                     new Object[]{globalPolicy, contextID, pd, permission});
            }
            /* Use the system policy. */
            rslt = globalPolicy.implies(
               pd, 
               permission);
         }
         return rslt;
      }
      
      /**
       * Is the permission on the list of excluded permissions.
       * @param contextID The context ID.
       * @param permission The permission to check for.
       * @return <CODE>TRUE</CODE> if the permission is found on the excluded list.
       */
      private boolean isExcludePermission(String contextID, Permission permission) {
         // A context with no entry counts as having nothing excluded. The first stored permission
         // that implies the requested one ends the scan.
         Collection col = (Collection)excludeCache.get(contextID);
         if (col != null) {
            Iterator iter = col.iterator();
            while (iter.hasNext()) {
               Permission perm = (Permission)iter.next();
               if (perm.implies(permission)) {
                  return true;
               }
            }
         };
         return false;
      }
   
      /**
       * Is the permission on the list of unchecked permissions.
       * @param contextID The context ID.
       * @param permission The permission to check for.
       * @return <CODE>TRUE</CODE> if the permission is found on the unchecked list.
       */
      private boolean isUncheckedPermission(String contextID, Permission permission) {
         // A context with no entry counts as having nothing unchecked.
         Collection col = (Collection)uncheckedCache.get(contextID);
         if (col != null) {
            Iterator iter = col.iterator();
            while (iter.hasNext()) {
               Permission perm = (Permission)iter.next();
               if (perm.implies(permission)) {
                  return true;
               }
            }
         };
         return false;
      }
   
      /**
       * Is the specified permission implied for any of the specified principals.
       * @param policyContextID The policy context ID.
       * @param principals The principals to search against.
       * @param permission the permission to check.
       * @return <CODE>TRUE</CODE> if the permission is implied by at least one of the principals.
       */
      private boolean isPermissionImpliedForPrincipals(String policyContextID, Principal[]
       principals, Permission permission) {
         /* The default return value. */
         boolean rslt = false;
         /* The role map for the context. */
         HashMap roleMap = (HashMap)roleCache.get(policyContextID);
         /* If there is a role map then */
         if (roleMap != null) {
            // lop off the portion after the last slash, which will include the name. 
            String roleContextID = policyContextID.substring(0, policyContextID.lastIndexOf('/'));
            /* Get the roles for the specified principals. */
            String roles[] = getRoles(roleContextID, principals);
            
            /* Did we get any roles for the specified principals. */
            rslt = isPermissionImplied(roles, roleMap, permission);
         }
         // False when the context has no role map or when no role of the principals implies the
         // permission.
         return rslt;
      }

      /**
       * Is the role list implied for any of the specified principals.
       * @param roles The role list to search against.
       * @param roleMap The role map to test.
       * @param permission the permission to check.
       * @return <CODE>TRUE</CODE> if the permission is implied by any of the roles.
       */
      private boolean isPermissionImplied(String roles[], HashMap roleMap, Permission permission) {
         /* If we have some roles then */
         if (roles != null) {
            /* Walk the roles. */
            for (int idx=0; idx<roles.length; idx++) {
               /* If the permission is implied then */
               if (isPermissionImpliedForRole(roleMap, roles[idx], permission)) {
                  /* Indicate that it was implied. */
                  return true;
               };
            };
         };
         /* Nope, it was not implied. */
         return false;
      }
      
      /**
       * Is the specified permission implied by the specified role.
       * @param roleMap the role map to test within.
       * @param name The role name.
       * @param permission the permission to check.
       * @return <CODE>TRUE</CODE> if the permission is implied by the role.
       */
      private boolean isPermissionImpliedForRole(HashMap roleMap, String name, Permission permission) {
         /* Is the permission some of the role permissions. */
         Collection col = (Collection)roleMap.get(name);
         /* If we found something then */
         if (col != null) {
            /* Scan for the permission. */
            Iterator iter = col.iterator();
            while (iter.hasNext()) {
               /* Get the permission. */
               Permission perm = (Permission)iter.next();
               /* Check to see if it is implied. */
               if (perm.implies(permission)) {
                  return true;
               }
            }
         }
         /* Nope, we do not have a match. */
         return false;
      }

      /**
       * Gets the roles associated with this specified principals.
       * @param principals A list of principals to search against.
       * @return The list of associated roles or <CODE>NULL</CODE> if none were found.
       */
      private String[] getRoles(String roleContextID, Principal[] principals) {
         /* If we have some principals then */
         if (principals != null) {
            /* Walk the principals */
            for (int idx=0; idx<principals.length; idx++) {
               /* If we are an ASB principal then */
               if (principals[idx] instanceof J2EEPrincipal) {
                  // Only the first J2EEPrincipal in the array is used; later principals add no
                  // roles. The list from getRoles is a new ArrayList, so adding to it changes no
                  // cached data.
                  List userRoles = getRoles(roleContextID, (J2EEPrincipal)principals[idx]);
                  // Roles carried by the principal itself are added without being checked against
                  // the authorization table.
                  List xmetaRoles = Arrays.asList(((J2EEPrincipal)principals[idx]).getRoles());
                  List rolesWithEveryoneSubject = (List) everyoneCache.get(roleContextID);
                  List rolesWithAuthUsersSubject = (List) authenticatedUsersCache.get(roleContextID);
                  // add the users + XMeta roles + -Everyone- + -AuthenticatedUsers- 
                  userRoles.addAll(xmetaRoles);
                  // Either cache lookup is null when no WASJACCContext has that ID. Duplicate role
                  // names are possible and harmless, because the permission check stops at the
                  // first match.
                  if (rolesWithEveryoneSubject != null) {
                     userRoles.addAll(rolesWithEveryoneSubject);
                  }
                  if (rolesWithAuthUsersSubject != null) {
                    userRoles.addAll(rolesWithAuthUsersSubject);
                  }
                  /* Return the role names. */
                  return (String[])userRoles.toArray(new String[userRoles.size()]);
               };
            };
            // With no J2EEPrincipal, only the -Everyone- roles apply, never -AuthenticatedUsers-.
            // An empty principal array still gets them, but a null array gets no roles at all.
            List rolesWithEveryoneSubject = (List) everyoneCache.get(roleContextID);
            if (rolesWithEveryoneSubject != null) {
               return (String[])rolesWithEveryoneSubject.toArray(new String[rolesWithEveryoneSubject.size()]);
            }
         };
         /* Nope, there are no roles. */
         return null;
      }

      /**
       * Gets the roles associated with this specified principal.
       * @param principal The J2EE Principal.
       * @return The list of associated roles.
       */
      private List getRoles(String roleContextID, J2EEPrincipal principal) {
         // A user matches a role only by exact, case-sensitive equality with the principal name.
         ArrayList roles = new ArrayList();
         HashMap rolesToUsersMap = (HashMap) usersCache.get(roleContextID);
         
         if (rolesToUsersMap != null ) {
            Set rolesToUsersSet = rolesToUsersMap.entrySet();
            Iterator iter = rolesToUsersSet.iterator();
            while (iter.hasNext()) {
               Map.Entry entry = (Map.Entry) iter.next();
               List users = (List)entry.getValue();
               Iterator i = users.iterator();
               while (i.hasNext()) {
                  String user = (String)i.next();
                  if (user.equals(principal.getName())) {
                     roles.add(entry.getKey());
                  }
               }
            }
         }
         
         HashMap rolesToGroupsMap = (HashMap) groupsCache.get(roleContextID);
         if (rolesToGroupsMap != null ) {
            Set rolesToGroupsSet = rolesToGroupsMap.entrySet();
            // Each of the principal's groups is compared with every role's group list. A role is
            // added once per matching group, so it can repeat.
            List grps = Arrays.asList(principal.getGroups());
            Iterator it = grps.iterator();
            while (it.hasNext()) {
               String gr = (String)it.next();
               Iterator iter = rolesToGroupsSet.iterator();
               while (iter.hasNext()) {
                  Map.Entry entry = (Map.Entry) iter.next();
                  List groups   = (List)entry.getValue();
                  Iterator i = groups.iterator();
                  while (i.hasNext()) {
                     String group = (String)i.next();
                     if (group.equals(gr)) {
                        roles.add(entry.getKey());
                     }
                  }
               }
            }
         }
         
         return roles;
      }

      /**
       * Extract the permissions.
       * @param permCol The persistent permissions list.
       * @return the permission collection.
       */
      private Collection extractPermissions(Collection permCol) {
         Collection col = new ArrayList();
         Iterator iter = permCol.iterator();
         while (iter.hasNext()) {
            JACCPerm perm = (JACCPerm)iter.next();
            // Entries whose type matches none of these cases are dropped without error, so they
            // never grant or exclude anything.
            switch (perm.type) {
            case JACCPerm.EJB_METHOD: // EJB method permission
               col.add(new EJBMethodPermission (perm.name, perm.actions));
               break;
            case JACCPerm.EJB_ROLE_REF: // EJB role reference permission
               col.add(new EJBRoleRefPermission (perm.name, perm.actions));
               break;
            case JACCPerm.WEB_RESOURCE: // web resource permission
               col.add(new WebResourcePermission (perm.name, perm.actions));
               break;
            case JACCPerm.WEB_ROLE_REF: // web role reference permission
               col.add(new WebRoleRefPermission (perm.name, perm.actions));
               break;
            case JACCPerm.WEB_USER_DATA: // web user data permission
               col.add(new WebUserDataPermission (perm.name, perm.actions));
               break;
            }
         }
         return col;
      }
   
      private List extractRolesWithEveryoneSubject(List authorizationTableEntries) {
         // Always returns a list, empty when there are no entries, so the value stored for a known
         // context is never null.
         List roles = new ArrayList();
      
         if (authorizationTableEntries != null) {
            Iterator iter = authorizationTableEntries.iterator();
            while (iter.hasNext()) {
               AuthorizationTableEntry entry = (AuthorizationTableEntry) iter.next();
               if (entry.getEveryoneSubject()) {
                  roles.add(entry.getRoleId());
               };
            };
         };
      
         return roles;
      }

      private List extractRolesWithAuthenticatedUsersSubject(List authorizationTableEntries) {
         // Same rule as for -Everyone-: an empty list, not null, when nothing matches.
         List roles = new ArrayList();
      
         if (authorizationTableEntries != null) {
            Iterator iter = authorizationTableEntries.iterator();
            while (iter.hasNext()) {
               AuthorizationTableEntry entry = (AuthorizationTableEntry) iter.next();
               if (entry.getAuthenticatedUsersSubject()) {
                  roles.add(entry.getRoleId());
               };
            };
         };
      
         return roles;
      }
   }


}
