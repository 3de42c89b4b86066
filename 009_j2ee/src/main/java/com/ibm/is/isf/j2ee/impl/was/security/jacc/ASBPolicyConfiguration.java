/*
 * Keeps the JACC policy for one context ID as a JACCContext that holds role permissions, unchecked
 * permissions and excluded permissions, and loads and saves it through one file of two serialized
 * lists. The constructor loads the stored context, or starts empty when asked to remove it, and
 * leaves the object open. The add and remove methods change only that in-memory context, and they
 * throw unless the state is open. commit rewrites the file with this context in place of any
 * stored copy and marks it in service, while delete drops it from the file and marks it deleted.
 * Each PolicyConfiguration method first asks an installed security manager for the setPolicy
 * permission.
 */
package com.ibm.is.isf.j2ee.impl.was.security.jacc;

import com.ibm.is.isf.j2ee.impl.was.resources.Strings;
import com.ibm.is.isf.j2ee.resources.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Permission;
import java.security.PermissionCollection;
import java.security.SecurityPermission;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.jacc.EJBMethodPermission;
import javax.security.jacc.EJBRoleRefPermission;
import javax.security.jacc.PolicyConfiguration;
import javax.security.jacc.PolicyContextException;
import javax.security.jacc.WebResourcePermission;
import javax.security.jacc.WebRoleRefPermission;
import javax.security.jacc.WebUserDataPermission;

public class ASBPolicyConfiguration implements PolicyConfiguration {
	
	/**
	 * Lifecycle states: the add and remove methods need STATE_OPEN, commit moves the object to
	 * STATE_INSERVICE, and delete moves it to STATE_DELETED, after which commit throws.
	 */
	private static final int STATE_OPEN			= 0;
	private static final int STATE_INSERVICE	= 1;
	private static final int STATE_DELETED		= 2;
	
	private static Logger logger = Logger.getLogger(Constants.SECURITY_JACC_LOG_CATEGORY);;
	
	private JACCContext config;
	private String contextID;
	/**
	 * This initial value never survives construction, because the constructor calls markOpen and
	 * every new instance starts open.
	 */
	private int state = STATE_INSERVICE;
	
	/**
	 * With remove true, any stored context for ctxID is ignored and the object starts from an
	 * empty one. With remove false, the stored one is loaded. The constructor itself does not call
	 * checkAccess.
	 */
	public ASBPolicyConfiguration(String ctxID, boolean remove) {
		contextID = ctxID;
		clear(remove);
		markOpen();
	}
	
	protected void markOpen() {
		if (logger.isLoggable(Level.FINER))
			logger.entering(this.getClass().getName(), "markOpen");
		state = STATE_OPEN;
		if (logger.isLoggable(Level.FINER))
			logger.exiting(this.getClass().getName(), "markOpen");
	}
	
	protected void clear(boolean remove) {
		// A missing file yields two empty lists, and any other read failure surfaces as a
		// RuntimeException from readConfigs.
		ArrayList[] configs = readConfigs();
		config = null;
		// The loop does not stop at a match, so if the file held two contexts with this ID, the
		// later one would be used.
		if (!remove && configs[0] != null) {
			Iterator configIter = configs[0].iterator();
			while (configIter.hasNext()) {
				JACCContext context = (JACCContext) configIter.next();
				if (contextID.equals(context.getId()))
					config = context;
			}
		}
		// Reached when remove was requested or no stored context matched, so the object works on a
		// fresh context with no permissions.
		if (config == null)
			config = new JACCContext(contextID);
	}
	
	public String getContextID() throws PolicyContextException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(this.getClass().getName(), "getContextID");
		checkAccess();
		if (logger.isLoggable(Level.FINER))
			logger.exiting(this.getClass().getName(), "getContextID", contextID);
		return contextID;
	}
	
	public void addToRole(String roleId, PermissionCollection col) throws PolicyContextException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(this.getClass().getName(), "addToRole", new Object[] {roleId, col});
		checkAccess();
		// The state check comes after the access check, so a caller without setPolicy gets the
		// security failure even when the object is not open.
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		JACCRolePerm rp = null;
		// Get the list of permissions currently assigned to the specified role
		List list = config.getRolePermissions();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			JACCRolePerm rolePerm = (JACCRolePerm) iter.next();
			if (roleId.equals(rolePerm.getRoleId())) {
				rp = rolePerm;
				break;				
			}
		}		
		// The first addToRole for a role creates its entry, and later calls with the same roleId
		// reuse the entry found by the loop above.
		if (rp == null) {
			// Role not in list, create it
			rp = new JACCRolePerm();
			rp.setRoleId(roleId);
			config.getRolePermissions().add(rp);
		}
		// Assign all of the specified permissions to the role
		Enumeration colEnum = col.elements();
		while (colEnum.hasMoreElements()) {
			Permission perm = (Permission) colEnum.nextElement();
			rp.getPermissions().add(createJACCPerm(perm));
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(this.getClass().getName(), "addToRole");
	}

	/**
	 * Chooses a type code by the permission's class and copies its name and actions strings. A
	 * class matching none of the five tests keeps the initial EJB_METHOD code. For example, a
	 * WebUserDataPermission named "/login" becomes a JACCPerm with WEB_USER_DATA and "/login".
	 */
	private JACCPerm createJACCPerm(Permission perm) {
		int type = JACCPerm.EJB_METHOD;
		if (perm instanceof EJBMethodPermission)
			type = JACCPerm.EJB_METHOD;
		else if (perm instanceof EJBRoleRefPermission)
			type = JACCPerm.EJB_ROLE_REF;
		else if (perm instanceof WebResourcePermission)
			type = JACCPerm.WEB_RESOURCE;
		else if (perm instanceof WebRoleRefPermission)
			type = JACCPerm.WEB_ROLE_REF;
		else if (perm instanceof WebUserDataPermission)
			type = JACCPerm.WEB_USER_DATA;
		return new JACCPerm(type, perm.getName(), perm.getActions());
	}

	/**
	 * This single-permission form uses the same role lookup and creation as the collection form
	 * above.
	 */
	public void addToRole(String roleId, Permission permission) throws PolicyContextException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(this.getClass().getName(), "addToRole", new Object[] {roleId, permission});
		checkAccess();
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		JACCRolePerm rp = null;
		// Get the list of permissions currently assigned to the specified role
		List list = config.getRolePermissions();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			JACCRolePerm rolePerm = (JACCRolePerm) iter.next();
			if (roleId.equals(rolePerm.getRoleId())) {
				rp = rolePerm;
				break;				
			}
		}		
		if (rp == null) {
			// Role not in list, create it
			rp = new JACCRolePerm();
			rp.setRoleId(roleId);
			config.getRolePermissions().add(rp);
		}
		// Assign the specified permission to the role
		rp.getPermissions().add(createJACCPerm(permission));
		if (logger.isLoggable(Level.FINER))
			logger.exiting(this.getClass().getName(), "addToRole");
	}

	public void addToUncheckedPolicy(PermissionCollection col) throws PolicyContextException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(this.getClass().getName(), "addToUncheckedPolicy", col);
		checkAccess();
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		// Each permission goes through the same conversion that role permissions use, and the
		// unchecked list takes it with no duplicate check.
		Enumeration colEnum = col.elements();
		while (colEnum.hasMoreElements()) {
			Permission perm = (Permission) colEnum.nextElement();
			config.getUncheckedPermissions().add(createJACCPerm(perm));
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(this.getClass().getName(), "addToUncheckedPolicy");
	}

	public void addToUncheckedPolicy(Permission permission) throws PolicyContextException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(this.getClass().getName(), "addToUncheckedPolicy", permission);
		checkAccess();
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		config.getUncheckedPermissions().add(createJACCPerm(permission));
		if (logger.isLoggable(Level.FINER))
			logger.exiting(this.getClass().getName(), "addToUncheckedPolicy");
	}

	public void addToExcludedPolicy(PermissionCollection col) throws PolicyContextException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(this.getClass().getName(), "addToExcludedPolicy", col);
		checkAccess();
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		// Same pattern as the unchecked policy, but the converted permissions go to the excluded
		// list.
		Enumeration colEnum = col.elements();
		while (colEnum.hasMoreElements()) {
			Permission perm = (Permission) colEnum.nextElement();
			config.getExcludedPermissions().add(createJACCPerm(perm));
		}		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(this.getClass().getName(), "addToExcludedPolicy");
	}

	public void addToExcludedPolicy(Permission permission) throws PolicyContextException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(this.getClass().getName(), "addToExcludedPolicy", permission);
		checkAccess();
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		config.getExcludedPermissions().add(createJACCPerm(permission));
		if (logger.isLoggable(Level.FINER))
			logger.exiting(this.getClass().getName(), "addToExcludedPolicy");
	}

	public void removeRole(String roleName) throws PolicyContextException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(this.getClass().getName(), "removeRole", roleName);
		checkAccess();
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		// Unlike addToRole, which stops at the first match, this loop removes every entry with the
		// name. An unknown role leaves the list unchanged.
		List list = config.getRolePermissions();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			JACCRolePerm rp = (JACCRolePerm) iter.next();
			if (roleName.equals(rp.getRoleId()))
				iter.remove();
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(this.getClass().getName(), "removeRole");
	}

	public void removeUncheckedPolicy() throws PolicyContextException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(this.getClass().getName(), "removeUncheckedPolicy");
		checkAccess();
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		// Empties only the in-memory unchecked permissions, and the stored copy keeps them until
		// commit writes the file.
		config.getUncheckedPermissions().clear();
		if (logger.isLoggable(Level.FINER))
			logger.exiting(this.getClass().getName(), "removeUncheckedPolicy");
	}

	public void removeExcludedPolicy() throws PolicyContextException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(this.getClass().getName(), "removeExcludedPolicy");
		checkAccess();
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		config.getExcludedPermissions().clear();
		if (logger.isLoggable(Level.FINER))
			logger.exiting(this.getClass().getName(), "removeExcludedPolicy");
	}

	/**
	 * Apart from the access and state checks, nothing about policyConfig is stored by this method.
	 */
	public void linkConfiguration(PolicyConfiguration policyConfig) throws PolicyContextException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(this.getClass().getName(), "linkConfiguration", policyConfig);
		checkAccess();
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(this.getClass().getName(), "linkConfiguration");
	}

	/**
	 * There is no state check here, so delete works from the open, in-service or deleted state
	 * alike.
	 */
	public void delete() throws PolicyContextException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(this.getClass().getName(), "delete");
		checkAccess();
		config = null;
		// Holding the class lock across read, modify and write keeps a commit or delete on another
		// instance from interleaving and losing this change. readConfigs and writeConfigs lock the
		// same class object, and the lock is reentrant.
		synchronized (ASBPolicyConfiguration.class) {
		// Read all of the configs
		ArrayList[] configs = readConfigs();
		// Remove this one
		Iterator iter = configs[0].iterator();
		// Only the first stored context with this ID is removed. If none matches, the file is
		// still rewritten with the same content.
		while (iter.hasNext()) {
			JACCContext cfg = (JACCContext) iter.next();
			if (cfg.getId().equals(contextID)) {
				iter.remove();
				break;
			}
		}
		// Write all of the configs
		writeConfigs(configs);
		}
		// Once deleted, commit throws, and the add and remove methods throw because the state is
		// no longer open.
		state = STATE_DELETED;
		if (logger.isLoggable(Level.FINER))
			logger.exiting(this.getClass().getName(), "delete");
	}

	public void commit() throws PolicyContextException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(this.getClass().getName(), "commit");
		checkAccess();
		// Commit is allowed from both the open state and the in-service state.
		if (state == STATE_DELETED) {
			logger.severe(Strings.E_JACC_COMMITDELETED.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_COMMITDELETED.getText(contextID));
		}
		synchronized (ASBPolicyConfiguration.class) {
		// Read all of the configs
		ArrayList[] configs = readConfigs();
		// The stored copy is removed and this context is added at the end, so list order shifts.
		// For example, a file holding contexts A, B and C becomes A, C, B after committing B.
		if (config != null) {
			// Replace this config
			Iterator iter = configs[0].iterator();
			while (iter.hasNext()) {
				JACCContext cfg = (JACCContext) iter.next();
				if (cfg.getId().equals(config.getId())) {
					iter.remove();
					break;
				}
			}
			configs[0].add(config);
		} else {
			// Delete this config
			configs[0].remove(contextID);
		}
		// Write all of the configs
		writeConfigs(configs);
		}
		// After commit, the add and remove methods throw, since only markOpen sets the open state
		// again.
		state = STATE_INSERVICE;
		if (logger.isLoggable(Level.FINER))
			logger.exiting(this.getClass().getName(), "commit");
	}

	public boolean inService() throws PolicyContextException {
		if (logger.isLoggable(Level.FINER))
			logger.entering(this.getClass().getName(), "inService");
		checkAccess();
		if (logger.isLoggable(Level.FINER))
			logger.exiting(this.getClass().getName(), "inService", Boolean.valueOf(state == STATE_INSERVICE));
		return (state == STATE_INSERVICE);
	}

	/**
	 * With no security manager installed, no check is made. Otherwise a SecurityException from
	 * checkPermission propagates to the caller of the public method.
	 */
	private void checkAccess() {
		SecurityManager securityManager = System.getSecurityManager();
		if (securityManager != null)
			securityManager.checkPermission(new SecurityPermission("setPolicy"));
	}

	public String toString() {
		return contextID;	
	}

	/**
	 * hashCode and equals both depend only on contextID, so two instances for the same context are
	 * equal and hash alike.
	 */
	public int hashCode() {
		return contextID.hashCode();
	}

	public boolean equals(Object obj) {
		// If the object to be compared is the same object then return true
		if (obj == this)
			return true;
		if (!(obj instanceof ASBPolicyConfiguration))
			return false;
		// Compare the ID string of the other object
		return contextID.equals(((ASBPolicyConfiguration) obj).contextID);
	}
	
	/**
	 * Reads two lists in order from the file named by Constants.jaccProvider. The first holds the
	 * JACCContext objects this class searches and edits, and the second is passed back to
	 * writeConfigs untouched by the code here.
	 */
	public synchronized static ArrayList[] readConfigs() {
		ArrayList[] configs = new ArrayList[2];
		File f = new File(com.ibm.is.isf.j2ee.impl.was.resources.Constants.jaccProvider);
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(f));
			try {
				configs[0] = (ArrayList) ois.readObject();
			} catch (ClassNotFoundException cnfe) {
				throw new IOException(cnfe);
			}
			try {
				configs[1] = (ArrayList) ois.readObject();
			} catch (ClassNotFoundException cnfe) {
				throw new IOException(cnfe);
			}
		} catch (FileNotFoundException fnfe) {
			// An absent file means nothing is stored yet and gives two empty lists. A file that
			// exists but cannot be opened is treated as an error instead.
			if (f.exists()) {
				logger.throwing(ASBPolicyConfiguration.class.getName(), "readConfigs", fnfe);
				throw new RuntimeException(fnfe);
			}
			configs[0] = new ArrayList();
			configs[1] = new ArrayList();
		} catch (IOException ioe) {
			logger.throwing(ASBPolicyConfiguration.class.getName(), "readConfigs", ioe);
			throw new RuntimeException(ioe);
		} finally {
			// A failure while closing is ignored, so the lists already read are still returned.
			if (ois != null)
				try {
					ois.close();
				} catch (IOException ioe) {
					ois = null;
				}
		}
		return configs;
	}
	
	/**
	 * Replaces the whole file with configs[0] followed by configs[1], the same order readConfigs
	 * reads them back. Any write failure is rethrown as a RuntimeException.
	 */
	public synchronized static void writeConfigs(ArrayList[] configs) {
		File f = new File(com.ibm.is.isf.j2ee.impl.was.resources.Constants.jaccProvider);
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(new FileOutputStream(f));
			oos.writeObject(configs[0]);
			oos.writeObject(configs[1]);
		} catch (FileNotFoundException fnfe) {
			logger.throwing(ASBPolicyConfiguration.class.getName(), "writeConfigs", fnfe);
			throw new RuntimeException(fnfe);
		} catch (IOException ioe) {
			logger.throwing(ASBPolicyConfiguration.class.getName(), "writeConfigs", ioe);
			throw new RuntimeException(ioe);
		} finally {
			if (oos != null)
				try {
					oos.close();
				} catch (IOException ioe) {
					oos = null;
				}
		}
	}
	
}
