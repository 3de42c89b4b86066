/*
 * Keeps one application context's role-to-subject mappings in memory and persists them through the
 * shared store that ASBPolicyConfiguration reads and writes. The constructor and reset load the
 * matching WASJACCContext from the second list returned by readConfigs, or start an empty one when
 * none is stored. The add and remove methods change only the in-memory authorization table
 * entries, and only while the object is open. commit swaps the stored context for this one, writes
 * the whole store back and moves the object to in-service until markOpen is called. delete removes
 * the stored context, and commit then throws while the state stays deleted.
 */
package com.ibm.is.isf.j2ee.impl.was.security.jacc.ext;

import com.ibm.ejs.models.base.bindings.applicationbnd.impl.GroupImpl;
import com.ibm.ejs.models.base.bindings.applicationbnd.impl.UserImpl;
import com.ibm.is.isf.j2ee.impl.was.resources.Strings;
import com.ibm.is.isf.j2ee.impl.was.security.jacc.ASBPolicyConfiguration;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.wsspi.security.authorization.RoleConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ASBRoleConfiguration implements RoleConfiguration {
	/**
	 * Open is the only state that accepts edits, and deleted is the only state that refuses
	 * commit. An in-service object can therefore be committed again without reopening.
	 */
	private static final int STATE_OPEN = 0;
	private static final int STATE_INSERVICE = 1;
	private static final int STATE_DELETED = 2;
	/**
	 * Entry and exit tracing is guarded by isLoggable(FINER), so argument arrays such as the
	 * Object[] passed by addGroupsToRole are only built when that level is enabled.
	 */
	private static Logger logger = Logger.getLogger(Constants.SECURITY_JACC_EXT_LOG_CATEGORY);
	/**
	 * In-memory copy of this context's entries. Edits land here and reach the store only when
	 * commit runs; delete sets it to null.
	 */
	private WASJACCContext config;
	private String contextID;
	/**
	 * The constructor always overwrites this with STATE_OPEN through markOpen, so a new object
	 * starts out open.
	 */
	private int state = STATE_INSERVICE;
	
	/**
	 * A constructor that sets the context id and marks the role configuration as open. A role configuration is open if 
	 * it has been created shared access, so that updates can be made to the role configuration. Once it has been <code>commit()</code>ted
	 * the role configuration becomes "in-service" and is not able to be updated until <code>markOpen</code> is called to reopen it
	 * It is possible for a configuration to be reopened more than once and it is also possible for a configuration to be marked
	 * open more than once.
	 *  
	 * @param ctxId The context id to create or re-open
	 */
	public ASBRoleConfiguration(String ctxId) {
		contextID = ctxId;
		// Loads any stored entries for the id before opening, so the first edit works on the
		// persisted table rather than an empty one.
		reset();
		markOpen();
	}
	
	/**
	 * Only sets the state and does not reload, so edits that were never committed remain in config
	 * when the factory reopens the object without reset.
	 */
	protected void markOpen() {
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "markOpen");
		state = STATE_OPEN;
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "markOpen");
	}
	
	/**
	 * Index 1 of the array from readConfigs holds the stored contexts. The first context whose id
	 * equals contextID becomes config; a null list or no match falls through to a new empty
	 * context.
	 */
	protected void reset() {
		ArrayList[] configs = ASBPolicyConfiguration.readConfigs();
		if (configs[1] != null) {
			for (Iterator configIter = configs[1].iterator(); configIter.hasNext(); ) {
				WASJACCContext context = (WASJACCContext) configIter.next();
				if (contextID.equals(context.getId())) {
					config = context;
					break;
				}
			}
		}
		if (config == null) config = new WASJACCContext(contextID);
	}
	
	/**
	 * Uses the entry whose role id equals roleId, or appends a new one. The first grant for a role
	 * therefore also creates that role.
	 */
	public void addAuthenticatedUsersToRole(String roleId) {
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "addAuthenticatedUsersToRole", roleId);
		// Every edit method applies this guard, so an edit outside the open state throws
		// UnsupportedOperationException after logging the same message at SEVERE.
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		AuthorizationTableEntry roleEntry = null;
		List list = config.getAuthorizationTableEntries();
		for (Iterator iter = list.iterator(); iter.hasNext(); ) {
			AuthorizationTableEntry entry = (AuthorizationTableEntry) iter.next();
			if (roleId.equals(entry.getRoleId())) {
				roleEntry = entry;
				break;
			}
		}
		if (roleEntry == null) {
			roleEntry = new AuthorizationTableEntry();
			roleEntry.setRoleId(roleId);
			config.getAuthorizationTableEntries().add(roleEntry);
		}
		// Only sets the flag; the user and group lists of the entry are left unchanged.
		roleEntry.setAuthenticatedUsersSubject(true);
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "addAuthenticatedUsersToRole");
	}

	/**
	 * Same lookup-or-create pattern as addAuthenticatedUsersToRole, but it sets the everyone flag
	 * instead.
	 */
	public void addEveryoneToRole(String roleId) {
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "addEveryoneToRole", roleId);
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		AuthorizationTableEntry roleEntry = null;
		List list = config.getAuthorizationTableEntries();
		for (Iterator iter = list.iterator(); iter.hasNext(); ) {
			AuthorizationTableEntry entry = (AuthorizationTableEntry) iter.next();
			if (roleId.equals(entry.getRoleId())) {
				roleEntry = entry;
				break;
			}
		}
		if (roleEntry == null) {
			roleEntry = new AuthorizationTableEntry();
			roleEntry.setRoleId(roleId);
			config.getAuthorizationTableEntries().add(roleEntry);
		}
		roleEntry.setEveryoneSubject(true);
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "addEveryoneToRole");
	}

	public void addGroupsToRole(String roleId, List groups) {
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "addGroupsToRole", new Object[]{roleId, groups});
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		if (roleId == null) return;  // calls without a role id are ignored
		AuthorizationTableEntry roleEntry = null;
		List list = config.getAuthorizationTableEntries();
		for (Iterator iter = list.iterator(); iter.hasNext(); ) {
			AuthorizationTableEntry entry = (AuthorizationTableEntry) iter.next();
			if (roleId.equals(entry.getRoleId())) {
				roleEntry = entry;
				break;
			}
		}
		if (roleEntry == null) {
			roleEntry = new AuthorizationTableEntry();
			roleEntry.setRoleId(roleId);
			config.getAuthorizationTableEntries().add(roleEntry);
		}
		// Stores only each GroupImpl's name. Any other element type fails the cast after the role
		// entry may already have been appended, and a null list throws at this point, after the
		// same step.
		for (Iterator iter = groups.iterator(); iter.hasNext(); ) {
			GroupImpl group = (GroupImpl) iter.next();
			roleEntry.getGroups().add(group.getName());
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "addGroupsToRole");
	}

	/**
	 * Has no body, so it neither checks the state nor changes any entry.
	 */
	public void addServerToRole(String roleId) {
	}

	/**
	 * Unlike addGroupsToRole, there is no null check on roleId here. A null roleId throws once the
	 * table has at least one entry.
	 */
	public void addUsersToRole(String roleId, List users) {
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "addUsersToRole", new Object[]{roleId, users});
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		AuthorizationTableEntry roleEntry = null;
		List list = config.getAuthorizationTableEntries();
		for (Iterator iter = list.iterator(); iter.hasNext(); ) {
			AuthorizationTableEntry entry = (AuthorizationTableEntry) iter.next();
			if (roleId.equals(entry.getRoleId())) {
				roleEntry = entry;
				break;
			}
		}
		if (roleEntry == null) {
			roleEntry = new AuthorizationTableEntry();
			roleEntry.setRoleId(roleId);
			config.getAuthorizationTableEntries().add(roleEntry);
		}
		// Stores user names in the same way that addGroupsToRole stores group names.
		for (Iterator iter = users.iterator(); iter.hasNext(); ) {
			UserImpl user = (UserImpl) iter.next();
			roleEntry.getUsers().add(user.getName());
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "addUsersToRole");
	}

	/**
	 * Only a deleted object is refused, so committing an object that is open or in service both
	 * rewrite the store.
	 */
	public void commit() {
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "commit");
		if (state == STATE_DELETED) {
			logger.severe(Strings.E_JACC_COMMITDELETED.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_COMMITDELETED.getText(contextID));
		}
		// Both this method and the static delete take the ASBPolicyConfiguration class lock, so
		// their read, modify and write of the store do not interleave with each other.
		synchronized (ASBPolicyConfiguration.class) {
		ArrayList[] configs = ASBPolicyConfiguration.readConfigs();
		// Removes the first stored context with the same id, then appends config. The store keeps
		// one copy for that id, now at the end of the list.
		for (Iterator iter = configs[1].iterator(); iter.hasNext(); ) {
			WASJACCContext cfg = (WASJACCContext) iter.next();
			if (cfg.getId().equals(config.getId())) {
				iter.remove();
				break;
			}
		}
		configs[1].add(config);
		ASBPolicyConfiguration.writeConfigs(configs);
		}
		// Set only after writeConfigs returns. If the write throws, the object keeps its previous
		// state and its edits.
		state = STATE_INSERVICE;
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "commit");
	}

	public void delete() {
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "delete");
		// The in-memory copy is dropped before the stored one, so edits made after delete would
		// dereference null.
		config = null;
		delete(contextID);
		state = STATE_DELETED;
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "delete");
	}

	public String getContextID() {
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "getContextID");
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "getContextID", contextID);
		return contextID;
	}

	/**
	 * Clears the flag on every entry with this role id, not just the first match. An unknown role
	 * changes nothing, and no entry is created.
	 */
	public void removeAuthenticatedUsersFromRole(String roleId) {
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "removeAuthenticatedUsersFromRole", roleId);
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		List list = config.getAuthorizationTableEntries();
		for (Iterator iter = list.iterator(); iter.hasNext(); ) {
			AuthorizationTableEntry entry = (AuthorizationTableEntry) iter.next();
			if (roleId.equals(entry.getRoleId())) {
				// The entry stays in the table even after it has lost all of its subjects.
				entry.setAuthenticatedUsersSubject(false);
			}
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "removeAuthenticatedUsersFromRole");
	}

	public void removeEveryoneFromRole(String roleId) {
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "removeEveryoneFromRole", roleId);
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		List list = config.getAuthorizationTableEntries();
		for (Iterator iter = list.iterator(); iter.hasNext(); ) {
			AuthorizationTableEntry entry = (AuthorizationTableEntry) iter.next();
			if (roleId.equals(entry.getRoleId())) {
				entry.setEveryoneSubject(false);
			}
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "removeEveryoneFromRole");
	}

	/**
	 * Removes each group's name from every matching entry. List.remove(Object) drops one
	 * occurrence per call, so if "A" was added twice, one removal of A leaves one "A" in the list.
	 */
	public void removeGroupsFromRole(String roleId, List groups) {
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "removeGroupsFromRole", new Object[]{roleId, groups});
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		List list = config.getAuthorizationTableEntries();
		for (Iterator iter = list.iterator(); iter.hasNext(); ) {
			AuthorizationTableEntry entry = (AuthorizationTableEntry) iter.next();
			if (roleId.equals(entry.getRoleId())) {
				for (Iterator gIter = groups.iterator(); gIter.hasNext(); ) {
					entry.getGroups().remove(((GroupImpl) gIter.next()).getName());
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "removeGroupsFromRole");
	}

	/**
	 * Has no body, like addServerToRole, so it does no state check.
	 */
	public void removeServerFromRole(String roleId) {
	}

	public void removeUsersFromRole(String roleId, List users) {
		if (logger.isLoggable(Level.FINER)) logger.entering(this.getClass().getName(), "removeUsersFromRole", new Object[]{roleId, users});
		if (state != STATE_OPEN) {
			logger.severe(Strings.E_JACC_NOTOPEN.getText(contextID));
			throw new UnsupportedOperationException(Strings.E_JACC_NOTOPEN.getText(contextID));
		}
		List list = config.getAuthorizationTableEntries();
		for (Iterator iter = list.iterator(); iter.hasNext(); ) {
			AuthorizationTableEntry entry = (AuthorizationTableEntry) iter.next();
			if (roleId.equals(entry.getRoleId())) {
				for (Iterator uIter = users.iterator(); uIter.hasNext(); ) {
					entry.getUsers().remove(((UserImpl) uIter.next()).getName());
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(this.getClass().getName(), "removeUsersFromRole");
	}
	
	/**
	 * Removes only the first stored context whose id equals ctxId. The store is written back only
	 * if something was removed, so deleting an unknown id leaves the store untouched.
	 */
	protected static void delete(String ctxId) {
		if (logger.isLoggable(Level.FINER)) logger.entering(ASBRoleConfiguration.class.getName(), "delete("+ctxId+")");
		synchronized (ASBPolicyConfiguration.class) {
		ArrayList[] configs = ASBPolicyConfiguration.readConfigs();
		boolean updated = false;
		for (Iterator iter = configs[1].iterator(); iter.hasNext(); ) {
			WASJACCContext cfg = (WASJACCContext) iter.next();
			if (cfg.getId().equals(ctxId)) {
				iter.remove();
				updated = true;
				break;
			}
		}
		if (updated) ASBPolicyConfiguration.writeConfigs(configs);
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(ASBRoleConfiguration.class.getName(), "delete("+ctxId+")");
		
	}

}
