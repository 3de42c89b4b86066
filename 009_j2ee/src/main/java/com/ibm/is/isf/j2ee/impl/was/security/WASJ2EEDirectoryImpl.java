/*
 * Exposes users, groups and group memberships from the server's security registry behind the
 * J2EEDirectory interface. Plain lookups resolve the UserRegistry through JNDI on first use and
 * pass its string results straight back. Once setAttributeMappings has supplied attribute mappings
 * and the server reports a "wim" registry, the overloads taking J2EEUser or J2EEGroup instead
 * build SDO data graphs and query the VMM Service as the system identity. The mapping tables,
 * their inverses, the Service and the two search property names are instance state shared by every
 * query. Until setAttributeMappings has run, those overloads fall back to plain registry calls.
 * Service results pass through processEntities, which turns entities into J2EEUser or J2EEGroup
 * objects, copies mapped attributes and applies wildcard name filters.
 */
package com.ibm.is.isf.j2ee.impl.was.security;

import com.ibm.is.isf.j2ee.J2EEFactory;
import com.ibm.is.isf.j2ee.J2EEServer;
import com.ibm.is.isf.j2ee.J2EEServerException;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.security.GroupNotFoundException;
import com.ibm.is.isf.j2ee.security.J2EEDirectory;
import com.ibm.is.isf.j2ee.security.J2EEDirectoryException;
import com.ibm.is.isf.j2ee.security.J2EEGroup;
import com.ibm.is.isf.j2ee.security.J2EEUser;
import com.ibm.is.isf.j2ee.security.UserNotFoundException;
import com.ibm.websphere.security.CustomRegistryException;
import com.ibm.websphere.security.EntryNotFoundException;
import com.ibm.websphere.security.Result;
import com.ibm.websphere.security.UserRegistry;
import com.ibm.websphere.wim.Service;
import com.ibm.websphere.wim.client.LocalServiceProvider;
import com.ibm.websphere.wim.exception.WIMException;
import com.ibm.websphere.wim.util.SDOHelper;
import com.ibm.websphere.wim.util.SDOUtils;
import com.ibm.ws.security.core.ContextManagerFactory;

import commonj.sdo.DataObject;

import java.rmi.RemoteException;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * An instance holds two handles that start empty: the registry, which getUserRegistry fills under
 * the instance lock, and the Service, which initService fills. The mapping fields and search names
 * are written by setAttributeMappings and initService without that lock.
 */
public class WASJ2EEDirectoryImpl implements J2EEDirectory {

	static final long serialVersionUID = 1L;

	/**
	 * JNDI name looked up when the no-argument constructor is used.
	 */
	private static final String USER_REGISTRY = "UserRegistry";
	private static Logger logger =
			Logger.getLogger(Constants.SECURITY_LOG_CATEGORY);

	/**
	 * JNDI name passed to InitialContext.lookup by getUserRegistry; userRegistry stays null until
	 * that first lookup succeeds.
	 */
	private String registryName;
	private UserRegistry userRegistry;

	/**
	 * Stays null unless initService found the "wim" registry. Every extended branch tests it and
	 * falls back to the registry while it is null.
	 */
	private Service service = null;
	/**
	 * Keys are VMM property names and values are the ISF attribute names below. The Inv table maps
	 * back the other way, so a user entry "sn=lastName" would give an inverse entry "lastName=sn".
	 * All four tables are null when no mapping was supplied.
	 */
	private Properties vmmUserAttributeMappings = null;
	private Properties vmmUserAttributeMappingsInv = null;
	private Properties vmmGroupAttributeMappings = null;
	private Properties vmmGroupAttributeMappingsInv = null;
	/**
	 * Property used both to match principal IDs in VMM search expressions and to read each
	 * entity's ID back. initService may replace either default with the realm's propertyForInput.
	 */
	private String userSearchName = "principalName";
	private String groupSearchName = "cn";

    /**
     * ISF attribute names. A mapping value must equal one of these exactly for processEntities to
     * copy the value and for buildSearchCondition to find a VMM property.
     */
    private static final String IIS_USER_ATTR_MAIL = "mail";
    private static final String IIS_USER_ATTR_FIRSTNAME = "firstName";
    private static final String IIS_USER_ATTR_LASTNAME = "lastName";
    private static final String IIS_USER_ATTR_TITLE = "title";
    private static final String IIS_USER_ATTR_JOB_TITLE = "jobTitle";
    private static final String IIS_USER_ATTR_HOME_PHONE = "homePhone";
    private static final String IIS_USER_ATTR_INSTANT_MESSAGING_NAME = "imName";
    private static final String IIS_USER_ATTR_LOCATION = "location";
    private static final String IIS_USER_ATTR_OFFICE_PHONE = "officePhone";
    private static final String IIS_USER_ATTR_CELL_PHONE = "cellPhone";
    private static final String IIS_USER_ATTR_PAGER_NUMBER = "pagerNumber";
    private static final String IIS_USER_ATTR_FAX_NUMBER = "faxNumber";
    private static final String IIS_USER_ATTR_BUSINESS_ADDRESS = "businessAddr";
    private static final String IIS_USER_ATTR_ORGANIZATION = "organization";
    private static final String IIS_GROUP_ATTR_NAME = "name";
    private static final String IIS_GROUP_ATTR_TYPE = "type";
    private static final String IIS_GROUP_ATTR_WEB_ADDRESS = "webAddr";
    private static final String IIS_GROUP_ATTR_LOCATION = "location";
    private static final String IIS_GROUP_ATTR_MAIL = "mail";
    private static final String IIS_GROUP_ATTR_ORGANIZATION = "organization";
	
	public WASJ2EEDirectoryImpl() {
		this(USER_REGISTRY);
	}

	/**
	 * Only stores the name. The JNDI lookup is deferred to the first registry call, so a bad name
	 * surfaces there as a J2EEDirectoryException rather than here.
	 */
	public WASJ2EEDirectoryImpl(String registryName) {
		logger.entering(getClass().getName(), "WASJ2EEDirectoryImpl", registryName);
		
		this.registryName = registryName;
		userRegistry = null;
		
		logger.exiting(getClass().getName(), "WASJ2EEDirectoryImpl", registryName);
	}
	
	/**
	 * Delegates to the registry. Both registry failure types are wrapped in
	 * J2EEDirectoryException, so callers see a single exception type.
	 */
	public String getRealm() throws J2EEDirectoryException {
		logger.entering(getClass().getName(), "getRealm");
		String realm = null;
		
		try {
			realm = getUserRegistry().getRealm();
		} catch (CustomRegistryException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getRealm", e);
			}
			throw new J2EEDirectoryException(e);
		} catch (RemoteException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getRealm", e);
			}
			throw new J2EEDirectoryException(e);
		}
		
		logger.exiting(getClass().getName(), "getRealm", "realm = " + realm);
		return realm;
	}

	/**
	 * Returns the registry's own result list, whose entries are principal ID strings rather than
	 * J2EEUser objects. A null pattern returns null without touching the registry. A
	 * CustomRegistryException is logged at INFO and yields an empty list, while a RemoteException
	 * is wrapped and thrown.
	 */
	public List getUsers(String useridspattern, int max)
			throws J2EEDirectoryException {
		logger.entering(getClass().getName(), "getUsers",
				new Object[] {useridspattern, new Integer(max)});
		
		List usersList = null;
		Result res = null;

		try {
			if (useridspattern != null) {
				res = getUserRegistry().getUsers(useridspattern, max);
				if ( res != null ) {
			        usersList = (List) res.getList();
			    }
			}
		} catch (CustomRegistryException cre) {
	    	logger.logp(Level.INFO, getClass().getName(), "getUsers",
	    			cre.getLocalizedMessage());
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getUsers", cre);
			}
			usersList = new ArrayList();
		} catch (RemoteException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getUsers", e);
			}
			throw new J2EEDirectoryException(e);
		}
		
		logger.exiting(getClass().getName(), "getUsers", usersList);
		logger.exiting(getClass().getName(), "getUsers", "returning " +
				(usersList==null ? 0 : usersList.size()) + " users.");
		return usersList;
	}

	/**
	 * Returns J2EEUser objects and never returns null. With a null searchUser, or when a registry
	 * error is swallowed, the result is an empty list.
	 */
	public List getUsers(final J2EEUser searchUser, final int max)
			throws J2EEDirectoryException {
		logger.entering(getClass().getName(), "getUsers",
				new Object[] {searchUser, new Integer(max)});
		
		List usersList = null;
		List searchAttrsList = null;
		Result res = null;

		try {
			if (searchUser != null) {
				String principalId = searchUser.getPrincipalId(); 
				// A missing principal ID becomes "*", so only the other fields narrow the search.
				if (principalId == null) {
					principalId = "*";
				}
				
				// Without user mappings or a Service, every field except the principal ID is
				// ignored, and each returned ID string is wrapped in a bare J2EEUser.
				if (vmmUserAttributeMappings == null || service == null) {
					// Extend attributes search not configured
					res = getUserRegistry().getUsers(principalId, max);
					if (res != null) {
						List resList = (List) res.getList();
						usersList = new ArrayList();
						if (resList != null && resList.size() > 0) {
							for (int i=0; i<resList.size(); i++) {
								usersList.add(new J2EEUser((String)resList.get(i)));		
							}
						}
					}
				} else {
					// Each field that has an inverse mapping and a value other than empty or "*"
					// appends one condition. For example, a last name of Sm*th mapped to sn gives
					// @xsi:type="PersonAccount" and sn="Sm*th".
					StringBuffer sbSearch = new StringBuffer(
							"@xsi:type=\"PersonAccount\"");
					sbSearch.append(buildSearchCondition(IIS_USER_ATTR_LASTNAME,
							searchUser.getLastName(), false));
					sbSearch.append(buildSearchCondition(IIS_USER_ATTR_FIRSTNAME,
							searchUser.getFirstName(), false));
					sbSearch.append(buildSearchCondition(IIS_USER_ATTR_MAIL,
							searchUser.getEmailAddress(), false));
					sbSearch.append(buildSearchCondition(IIS_USER_ATTR_OFFICE_PHONE,
							searchUser.getOfficePhoneNumber(), false));
					sbSearch.append(buildSearchCondition(IIS_USER_ATTR_LOCATION,
							searchUser.getLocation(), false));
					sbSearch.append(buildSearchCondition(IIS_USER_ATTR_TITLE,
							searchUser.getTitle(), false));
					sbSearch.append(buildSearchCondition(IIS_USER_ATTR_CELL_PHONE,
							searchUser.getCellPhoneNumber(), false));
					sbSearch.append(buildSearchCondition(IIS_USER_ATTR_ORGANIZATION,
							searchUser.getOrganization(), false));
					sbSearch.append(buildSearchCondition(IIS_USER_ATTR_JOB_TITLE,
							searchUser.getJobTitle(), false));
					sbSearch.append(buildSearchCondition(IIS_USER_ATTR_PAGER_NUMBER,
							searchUser.getPagerNumber(), false));
					sbSearch.append(buildSearchCondition(IIS_USER_ATTR_BUSINESS_ADDRESS,
							searchUser.getBusinessAddress(), false));
					sbSearch.append(buildSearchCondition(IIS_USER_ATTR_HOME_PHONE,
							searchUser.getHomePhoneNumber(), false));
					sbSearch.append(buildSearchCondition(IIS_USER_ATTR_FAX_NUMBER,
							searchUser.getFaxNumber(), false));
					sbSearch.append(buildSearchCondition(IIS_USER_ATTR_INSTANT_MESSAGING_NAME,
					         searchUser.getImName(), false));

					String searchString = sbSearch.toString();
					// The prefix contains no " and ", so a match means at least one attribute
					// condition was appended. Otherwise the attribute search is skipped entirely.
					if (searchString.indexOf(" and ") > 0) {
						searchAttrsList = getVmmUsers(searchString, max);
					}
					// getVmmUsers never returns null, so a null here means no attribute condition
					// was given. In that case only the principal ID is searched.
					if (searchAttrsList == null) {
						usersList = getVmmUsers(
								"@xsi:type=\"PersonAccount\" and " +
								userSearchName + "=\"" + escapeSearchValue(principalId) + "\"",
								max);
					} else if (principalId.length() == 0 ||
							principalId.equals("*")) {
						usersList = searchAttrsList;
					} else {
						// Both searches run, and only users found by the principal search whose
						// IDs also appear in the attribute results are kept. When either list is
						// empty, mergeUsers returns null, which becomes an empty list below.
						usersList = mergeUsers(searchAttrsList, getVmmUsers(
								"@xsi:type=\"PersonAccount\" and " +
								userSearchName + "=\"" + escapeSearchValue(principalId) + "\"",
								max));
					}
				}
			}
		} catch (CustomRegistryException cre) {
	    	logger.logp(Level.INFO, getClass().getName(), "getUsers",
	    			cre.getLocalizedMessage());
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getUsers", cre);
			}
		} catch (RemoteException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getUsers", e);
			}
			throw new J2EEDirectoryException(e);
		}
		
		if (usersList == null) {
			usersList = new ArrayList();
		}
	
		logger.exiting(getClass().getName(), "getUsers",
				"returning " + (usersList==null ? 0 : usersList.size()) + " users.");
		return usersList;
	}

	/**
	 * Runs one VMM search for PersonAccount entities matching the given expression and converts
	 * the hits through processEntities. This needs service and vmmUserAttributeMappings to be
	 * non-null, which callers check before reaching it. Any failure inside the privileged action
	 * arrives as a PrivilegedActionException and is rethrown wrapped.
	 */
	private List getVmmUsers(final String searchString, final int max)
			throws J2EEDirectoryException {
		List usersList = null;
		logger.entering(getClass().getName(), "getVmmUsers",
				new Object[] {searchString, new Integer(max)});
		
		try {
			PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
				public Object run() throws Exception {
					DataObject root = service.createRootDataObject();
					DataObject searchCtrl = SDOHelper.createControlDataObject(
							root, null, "SearchControl");
					// Asks for the ID property plus every mapped VMM property, so processEntities
					// finds the values it will copy.
					searchCtrl.getList("properties").add(userSearchName);			
					Iterator iter = vmmUserAttributeMappings.keySet().iterator();
					while (iter.hasNext()) {
						searchCtrl.getList("properties").add((String) iter.next());
					}
					// A max of zero or less sets no countLimit, so the server applies its own
					// limit.
					if (max > 0) {
						searchCtrl.setString("countLimit", Integer.toString(max));
					}
					searchCtrl.setString("expression", searchString);
					
					logger.logp(Level.FINER, getClass().getName(), "getVmmUsers",
				    	"INPUT DATAGRAPH: " + SDOUtils.getDataGraphAsString(root));
					DataObject returnDO = service.search(root);
					
					if (logger.isLoggable(Level.FINER)) {
					    logger.logp(Level.FINER, getClass().getName(), "getVmmUsers",
						    "OUTPUT DATAGRAPH: " + SDOUtils.getDataGraphAsString(returnDO));				
					}
					List entities = (List)returnDO.getList("entities");
					
					logger.logp(Level.FINER, getClass().getName(), "getVmmUsers",
							"search returned " + (entities == null ?
									-1 : entities.size()) + " users.");
					
					// The same max is applied again while converting, so entities skipped for
					// lacking an ID can be replaced by later ones.
					List users = processEntities(entities, userSearchName, max,
							null, false);
					
					return users;
				}
			};
			
			// Runs the search under the system identity rather than the caller's.
			usersList = (List) ContextManagerFactory.getInstance().runAsSystem(action);
		} catch (PrivilegedActionException pae) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getVmmUsers", pae);
			}
			throw new J2EEDirectoryException(pae);
		}
		
		// processEntities returns null for an empty or missing entity list; this turns that into
		// an empty list.
		if (usersList == null) {
			usersList = new ArrayList();
		}
	
		logger.exiting(getClass().getName(), "getVmmUsers",
				"returning " + (usersList.size()) + " users.");
		return usersList;
	}

	/**
	 * Group counterpart of getVmmUsers. It uses groupSearchName and vmmGroupAttributeMappings,
	 * both of which must be set before it is called.
	 */
	private List getVmmGroups(final String searchString, final int max)
			throws J2EEDirectoryException {
		List groupsList = null;
		logger.entering(getClass().getName(), "getVmmGroups",
				new Object[] {searchString, new Integer(max)});
		
		try {
			PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
				public Object run() throws Exception {
					DataObject root = service.createRootDataObject();
					DataObject searchCtrl = SDOHelper.createControlDataObject(
							root, null, "SearchControl");
					searchCtrl.getList("properties").add(groupSearchName);			
					Iterator iter = vmmGroupAttributeMappings.keySet().iterator();
					while (iter.hasNext()) {
						searchCtrl.getList("properties").add((String) iter.next());
					}
					if (max > 0) {
						searchCtrl.setString("countLimit", Integer.toString(max));
					}
					searchCtrl.setString("expression", searchString);
					
					logger.logp(Level.FINER, getClass().getName(), "getVmmGroups",
				    	"INPUT DATAGRAPH: " + SDOUtils.getDataGraphAsString(root));
					DataObject returnDO = service.search(root);
					
					if (logger.isLoggable(Level.FINER)) {
					    logger.logp(Level.FINER, getClass().getName(), "getVmmGroups",
						    "OUTPUT DATAGRAPH: " + SDOUtils.getDataGraphAsString(returnDO));				
					}
					List entities = (List)returnDO.getList("entities");
					
					logger.logp(Level.FINER, getClass().getName(), "getVmmGroups",
							"search returned " + (entities == null ?
									-1 : entities.size()) + " groups.");
					
					List groups = processEntities(entities, groupSearchName, max,
							null, true);
					
					return groups;
				}
			};
			
			groupsList = (List) ContextManagerFactory.getInstance().runAsSystem(action);
		} catch (PrivilegedActionException pae) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getVmmGroups", pae);
			}
			throw new J2EEDirectoryException(pae);
		}
		
		if (groupsList == null) {
			groupsList = new ArrayList();
		}
	
		logger.exiting(getClass().getName(), "getVmmGroups",
				"returning " + (groupsList.size()) + " groups.");
		return groupsList;
	}

	/**
	 * Builds up to max J2EEUser or J2EEGroup objects from VMM entities. For each entity it reads
	 * the ID from principalAttrName, then copies each mapped attribute through the matching
	 * setter. Filters, keyed by ISF attribute name, hold wildcard tokens from getWildcardTokens,
	 * and an entity that fails one is dropped. Returns null when entities is null or empty.
	 */
	private List processEntities(List entities, String principalAttrName, int max,
			HashMap filters, boolean isGroups) {
		logger.entering(getClass().getName(), "processEntities",
			new Object[] {new Integer(entities==null ?
				0 : entities.size()), principalAttrName, new Integer(max),
		    	filters==null ? "no" : "yes", new Boolean(isGroups)});

		ArrayList results = null;
    	// The kind of principal decides which mapping table is walked, so the matching table must
    	// be non-null.
    	Properties vmmAttributeMappings = isGroups ?
    			vmmGroupAttributeMappings : vmmUserAttributeMappings;
		
		logger.logp(Level.FINER, getClass().getName(), "processEntities",
				"processing " + (entities==null ? -1 : entities.size()) + " results.");
		if (entities != null && entities.size() > 0) {
			int resultsIndex = 0;
			results = new ArrayList();
			
			// Determine how many entries to process
			int numEntities = entities.size();
			// Caps the loop at the list size. With 10 entities, max 3 processes three and max 0
			// processes all ten.
			if (max <= 0 || numEntities < max) {
				max = numEntities;
			}
			
			for (int i=0; i<max; i++) {
				DataObject result = (DataObject) entities.get(i);
				
				// Determine the user/group ID
				Object id = result.get(principalAttrName);
				// Only a non-empty String ID creates a principal. Other entities go to the else
				// branch below, which widens the window by one.
				if (id != null && id instanceof String &&
						((String)id).length() > 0) {
					Object j2eeObject = null;
					if (isGroups) {
						j2eeObject = new J2EEGroup((String)id);
					} else {
						j2eeObject = new J2EEUser((String)id);
					}

					// For each attribute look up the actual data
					Iterator iter = vmmAttributeMappings.keySet().iterator();
					while (iter.hasNext()) {
						String attrName = (String)iter.next();
						try {
							// Get the attribute value by the VMM attribute name:
							String val = null;
							logger.logp(Level.FINER, getClass().getName(),
									"processEntities", "get attribute " +
									attrName + " value.");
							Object o = result.get(attrName);
							if (o != null) {
								// Determine what the attribute type is
								if ( o instanceof String ) {
									val = (String)o;
									logger.logp(Level.FINER, getClass().getName(),
											"processEntities", "attribute " +
											attrName + " is a String (" + val + ").");
								} else if (o instanceof List) {
									logger.logp(Level.FINER, getClass().getName(),
											"processEntities", "attribute " +
											attrName + " is a List.");
									List l = result.getList(attrName);
									if (l != null && l.size() > 0) {
										Object o2 = l.get(0);
										if (o2 instanceof String) {
											val = (String) o2;
											logger.logp(Level.FINER, getClass().getName(),
													"processEntities", "attribute " +
													attrName + " is a List of String objects (" + val + ").");
										} else {
											logger.logp(Level.FINER, getClass().getName(),
													"processEntities", "attribute " +
													attrName + " is a List of " +
													o2.getClass().getName() + " objects.");
										}
									}							
								} else {
									logger.logp(Level.FINER, getClass().getName(),
											"processEntities", "attribute " +
											attrName + " is a " + o.getClass().getName() + " object.");								
								}
								
								// Empty values are neither copied nor tested against filters. A
								// value with no ISF name is ignored as well.
								if (val != null && val.length() > 0) {
									String isfAttrName =
											vmmAttributeMappings.getProperty(attrName);
									if (isfAttrName != null) {
										// Matching is case-insensitive: the tokens are already
										// lower case and the value is lowered here. An entity
										// whose filtered attribute is absent or empty never
										// reaches this test, so it is kept.
										if (filters != null) {
											String tokens[] = (String[]) filters.get(isfAttrName);											
											if (tokens != null &&
													!isMatch(val.toLowerCase(), tokens)) {
												// Skip this user/group
												j2eeObject = null;
												// Widens the loop by one so a rejected entity is
												// replaced by the next one. For example, with 8
												// entities and max 3, one rejection makes max 4, and
												// the last entity examined is at index 3.
												if (max < numEntities) {
													max++;
												}
												// Leaves the attribute loop at once. Because
												// j2eeObject is now null, the entity is not added
												// below.
												break;
											}
										}
										
										// Dispatches on the ISF name. A mapped name that matches
										// no constant here is ignored silently.
										if (isGroups) {
											J2EEGroup j2eeGroup = (J2EEGroup) j2eeObject;
								            if (isfAttrName.equals(IIS_GROUP_ATTR_NAME)) {
								                j2eeGroup.setName(val);
								            } else if (isfAttrName.equals(IIS_GROUP_ATTR_MAIL)) {
								            	j2eeGroup.setEmailAddress(val);
								            } else if (isfAttrName.equals(IIS_GROUP_ATTR_LOCATION)) {
								            	j2eeGroup.setLocation(val);
								            } else if (isfAttrName.equals(IIS_GROUP_ATTR_ORGANIZATION)) {
								            	j2eeGroup.setOrganization(val);                
								            } else if (isfAttrName.equals(IIS_GROUP_ATTR_TYPE)) {
								                j2eeGroup.setGroupType(val);
								            } else if (isfAttrName.equals(IIS_GROUP_ATTR_WEB_ADDRESS)) {
								                j2eeGroup.setWebAddress(val);
								            }									
										} else {
											J2EEUser j2eeUser = (J2EEUser) j2eeObject;
								            if (isfAttrName.equals(IIS_USER_ATTR_LASTNAME)) {
								                j2eeUser.setLastName(val);
								            } else if (isfAttrName.equals(IIS_USER_ATTR_FIRSTNAME)) {
								            	j2eeUser.setFirstName(val);
								            } else if (isfAttrName.equals(IIS_USER_ATTR_MAIL)) {
								            	j2eeUser.setEmailAddress(val);                
								            } else if (isfAttrName.equals(IIS_USER_ATTR_OFFICE_PHONE)) {
								                j2eeUser.setOfficePhoneNumber(val);
								            } else if (isfAttrName.equals(IIS_USER_ATTR_LOCATION)) {
								                j2eeUser.setLocation(val);
								            } else if (isfAttrName.equals(IIS_USER_ATTR_TITLE)) {
								                j2eeUser.setTitle(val);
								            } else if (isfAttrName.equals(IIS_USER_ATTR_CELL_PHONE)) {
								                j2eeUser.setCellPhoneNumber(val);
								            } else if (isfAttrName.equals(IIS_USER_ATTR_ORGANIZATION)) {
								                j2eeUser.setOrganization(val);
								            } else if (isfAttrName.equals(IIS_USER_ATTR_JOB_TITLE)) {
								                j2eeUser.setJobTitle(val);
								            } else if (isfAttrName.equals(IIS_USER_ATTR_PAGER_NUMBER)) {
								                j2eeUser.setPagerNumber(val);
								            } else if (isfAttrName.equals(IIS_USER_ATTR_BUSINESS_ADDRESS)) {
								                j2eeUser.setBusinessAddress(val);
								            } else if (isfAttrName.equals(IIS_USER_ATTR_HOME_PHONE)) {
								                j2eeUser.setHomePhoneNumber(val);
								            } else if (isfAttrName.equals(IIS_USER_ATTR_FAX_NUMBER)) {
								                j2eeUser.setFaxNumber(val);
								            } else if (isfAttrName.equals(IIS_USER_ATTR_INSTANT_MESSAGING_NAME)) {
								                j2eeUser.setImName(val);
								            }
										}
									}
								}
							} else {
								logger.logp(Level.FINER, getClass().getName(),
										"processEntities", "attribute " +
										attrName + " was not found.");
							}
						} catch (IllegalArgumentException iae) {
							if (logger.isLoggable(Level.FINER)) {
								logger.throwing(getClass().getName(), "processEntities", iae);
							}
							iae = null;
						} catch (Exception e6) {
							if (logger.isLoggable(Level.FINER)) {
								logger.throwing(getClass().getName(), "processEntities", e6);
							}
							e6.printStackTrace();
						}
					}
					if (j2eeObject != null) {
						results.add(j2eeObject);
					}
				} else {
					if (max < numEntities) {
						max++;
					}
					logger.logp(Level.FINER, getClass().getName(),
							"processEntities", "found ID (" + principalAttrName +
							") of " + (id==null ? "null" : id.getClass().getName()));
				}
			}
		} 	
		logger.exiting(getClass().getName(), "processEntities",
				"returning " + (results==null ? 0 : results.size()) + " principals.");
		// Null when there was nothing to process. The callers turn that into an empty list.
		return results;
	}

	/**
	 * Matches lower-cased text against tokens from getWildcardTokens, where the stars of the
	 * pattern sit between tokens and a trailing null stands for a final star. For tokens
	 * ["jo","n",null], "johnson" gives 0, then 3, then the null consumes the rest, so it matches.
	 * For ["smith"], "smithers" fails because 3 characters remain after the match.
	 */
	private boolean isMatch(String text, String tokens[]) {
		boolean isMatching = true;
		int start = 0;
		
		for (int i=0; i<tokens.length; i++) {
			String token = tokens[i];
			if (token == null) {
				// The pattern ends with a wildcard,
				// so any remaining text matches.
				start = text.length();
				break;
			} else {
				// The first token must sit at index 0. A last token other than the first is
				// searched with lastIndexOf, so it lands as far right as possible and can end the
				// text. For ["","son"], "johnson" puts "son" at 4 and ends at 7.
				int idx = (i > 0 && i == tokens.length - 1) ?
						text.lastIndexOf(token) : text.indexOf(token, start);
				// idx < start rejects a last token found by lastIndexOf that would overlap text
				// already consumed by an earlier token.
				if (idx < 0 || idx < start || (i==0 && idx!=0)) {
					isMatching = false;
					break;
				}
				start = idx + token.length();
			}
		}
		
		// Unless a trailing wildcard consumed the rest, the text must end exactly where the last
		// token ended.
		if (start < text.length()) {
			isMatching = false;
		}
		
		return isMatching;
	}

	/**
	 * Returns an " and prop="value"" clause for one ISF attribute, or "" when the attribute name
	 * or value is null, the attribute has no inverse mapping, or the value is empty or "*". The
	 * matching Inv table must be non-null whenever attrValue is non-null. Values keep their own
	 * asterisks, so "Sm*th" reaches VMM as written.
	 */
	private String buildSearchCondition(String attrName, String attrValue, boolean isGroup) {
		String ldapAttrName;
		String retval = "";
		
		if (attrName != null && attrValue != null) {
			ldapAttrName = isGroup ?
			vmmGroupAttributeMappingsInv.getProperty(attrName) :
			vmmUserAttributeMappingsInv.getProperty(attrName);
			if (ldapAttrName != null && ldapAttrName.length() > 0) {
				if (attrValue.length() > 0 && !attrValue.equals("*")) {
					retval = new StringBuffer(" and ").append(ldapAttrName).
							 append("=\"").append(escapeSearchValue(attrValue)).append('"').toString();
				}
			}
		}
		
		return retval;
	}

	/**
	 * Doubles every double quote so the value stays inside its quoted literal. The value a"b
	 * becomes a""b, and null passes through as null.
	 */
	private static String escapeSearchValue(String value) {
		if (value == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '"') {
				sb.append('"');
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Intersects by principal ID, keeping the objects and order of the second list. Returns null
	 * rather than an empty list when either input is null or empty.
	 */
	private List mergeUsers(List usersList1, List usersList2) {
		if (usersList1 == null || usersList1.size() == 0 ||
			usersList2 == null || usersList2.size() == 0) {
			return null;
		}
		
		// Only presence of a key is tested, so a duplicate ID in the first list simply overwrites
		// the earlier entry.
		HashMap map = new HashMap(usersList1.size());
		for (int i=0; i<usersList1.size(); i++) {
			J2EEUser j2eeUser = (J2EEUser) usersList1.get(i);
			map.put(j2eeUser.getPrincipalId(), j2eeUser);
		}
		
		List resultsList = new ArrayList();
		for (int i=0; i<usersList2.size(); i++) {
			J2EEUser j2eeUser = (J2EEUser) usersList2.get(i);
			if (map.get(j2eeUser.getPrincipalId()) != null) {
				resultsList.add(j2eeUser);
			}
		}
		
		return resultsList;
	}

	/**
	 * Group counterpart of mergeUsers, with the same null result when either list is empty.
	 */
	private List mergeGroups(List groupsList1, List groupsList2) {
		if (groupsList1 == null || groupsList1.size() == 0 ||
			groupsList2 == null || groupsList2.size() == 0) {
			return null;
		}
		
		HashMap map = new HashMap(groupsList1.size());
		for (int i=0; i<groupsList1.size(); i++) {
			J2EEGroup j2eeGroup = (J2EEGroup) groupsList1.get(i);
			map.put(j2eeGroup.getPrincipalId(), j2eeGroup);
		}
		
		List resultsList = new ArrayList();
		for (int i=0; i<groupsList2.size(); i++) {
			J2EEGroup j2eeGroup = (J2EEGroup) groupsList2.get(i);
			if (map.get(j2eeGroup.getPrincipalId()) != null) {
				resultsList.add(j2eeGroup);
			}
		}
		
		return resultsList;
	}

	/**
	 * Mirrors getUsers(String, int). A null pattern returns null, a CustomRegistryException yields
	 * an empty list, and a RemoteException is wrapped and thrown.
	 */
	public List getGroups(String groupidspattern, int max)
			throws J2EEDirectoryException {
		logger.entering(getClass().getName(), "getGroups",
				new Object[] {groupidspattern, new Integer(max)});
		
		List groupsList = null;
		Result res = null;

		try {
			if (groupidspattern != null) {
				res = getUserRegistry().getGroups(groupidspattern, max);
				if ( res != null ) {
			        groupsList = (List) res.getList();
			    }
			}
		} catch (CustomRegistryException cre) {
	    	logger.logp(Level.INFO, getClass().getName(), "getGroups",
	    			cre.getLocalizedMessage());
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getGroups", cre);
			}
			groupsList = new ArrayList();
		} catch (RemoteException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getGroups", e);
			}
			throw new J2EEDirectoryException(e);
		}
		
		logger.exiting(getClass().getName(), "getGroups", groupsList);
		return groupsList;
	}

	/**
	 * Group counterpart of getUsers(J2EEUser, int). It searches VMM Group entities by name, type,
	 * web address, location, mail and organization, with the principal ID matched against
	 * groupSearchName.
	 */
	public List getGroups(final J2EEGroup searchGroup, final int max)
			throws J2EEDirectoryException {
		logger.entering(getClass().getName(), "getGroups",
				new Object[] {searchGroup, new Integer(max)});
		
		List groupsList = null;
		List searchAttrsList = null;
		Result res = null;

		try {
			if (searchGroup != null) {
				String principalId = searchGroup.getPrincipalId(); 
				if (principalId == null) {
					principalId = "*";
				}
				
				// Without group mappings or a Service, only the principal ID is used, and each
				// returned ID is wrapped in a bare J2EEGroup.
				if (vmmGroupAttributeMappings == null || service == null) {
					// Extend attributes search not configured
					res = getUserRegistry().getGroups(principalId, max);
					if (res != null) {
						List resList = (List) res.getList();
						groupsList = new ArrayList();
						if (resList != null && resList.size() > 0) {
							for (int i=0; i<resList.size(); i++) {
								groupsList.add(new J2EEGroup((String)resList.get(i)));		
							}
						}
					}
				} else {
					StringBuffer sbSearch = new StringBuffer(
							"@xsi:type=\"Group\"");
					sbSearch.append(buildSearchCondition(IIS_GROUP_ATTR_NAME,
							searchGroup.getName(), true));
					sbSearch.append(buildSearchCondition(IIS_GROUP_ATTR_TYPE,
							searchGroup.getGroupType(), true));
					sbSearch.append(buildSearchCondition(IIS_GROUP_ATTR_WEB_ADDRESS,
							searchGroup.getWebAddress(), true));
					sbSearch.append(buildSearchCondition(IIS_GROUP_ATTR_LOCATION,
							searchGroup.getLocation(), true));
					sbSearch.append(buildSearchCondition(IIS_GROUP_ATTR_MAIL,
							searchGroup.getEmailAddress(), true));
					sbSearch.append(buildSearchCondition(IIS_GROUP_ATTR_ORGANIZATION,
							searchGroup.getOrganization(), true));
					
					String searchString = sbSearch.toString();
					// At least one attribute clause is present, so the attribute search runs.
					if (searchString.indexOf(" and ") > 0) {
						searchAttrsList = getVmmGroups(searchString, max);
					}
					if (searchAttrsList == null) {
						groupsList = getVmmGroups(
								"@xsi:type=\"Group\" and " +
								groupSearchName + "=\"" + escapeSearchValue(principalId) + "\"",
								max);
					} else if (principalId.length() == 0 ||
							principalId.equals("*")) {
						groupsList = searchAttrsList;
					} else {
						// Keeps groups from the ID search that also matched the attribute search.
						// A null from mergeGroups becomes an empty list below.
						groupsList = mergeGroups(searchAttrsList, getVmmGroups(
								"@xsi:type=\"Group\" and " +
								groupSearchName + "=\"" + escapeSearchValue(principalId) + "\"",
								max));
					}
				}
			}
		} catch (CustomRegistryException cre) {
	    	logger.logp(Level.INFO, getClass().getName(), "getGroups",
	    			cre.getLocalizedMessage());
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getGroups", cre);
			}
		} catch (RemoteException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getGroups", e);
			}
			throw new J2EEDirectoryException(e);
		}
		
		logger.exiting(getClass().getName(), "getGroups", groupsList);
		// Replaces a null result with an empty list, including the cases of a null searchGroup and
		// a swallowed registry error.
		if (groupsList == null) {
			groupsList = new ArrayList();
		}
	
		logger.exiting(getClass().getName(), "getGroups",
				"returning " + (groupsList==null ? 0 : groupsList.size()) + " groups.");
		return groupsList;
	}

	// Finds the groups to which a user belongs for a given user id
	public List getGroupsForUser(String in_userid)
		throws J2EEDirectoryException, UserNotFoundException {
		logger.entering(getClass().getName(), "getGroupsForUser",
				"user id ="+in_userid);

		List listOfGroups = null;
		Result res = null;
		List resList = null;
		String userid = null;
		
		try {
			// The argument is matched as a registry pattern and only its first hit is used. With
			// no hit, userid stays null and is passed on to getGroupsForUser as it is.
			res = getUserRegistry().getUsers(in_userid, 1);
			if (res != null) {
				resList = (List) res.getList();
				logger.logp(Level.FINER, getClass().getName(),
						"getGroupsForUser", "usersList", resList);
			}
			if ((resList != null) && (resList.size() > 0)) {
				userid = (String)resList.get(0);
			}
			
			try {
				// The registry's "entry not found" is reported as UserNotFoundException instead of
				// a generic directory error.
				listOfGroups = (List) getUserRegistry().getGroupsForUser(userid);
			} catch (EntryNotFoundException enfe) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(),
							"getGroupsForUser", enfe);
				}
				throw new UserNotFoundException(enfe);
			}
		} catch (CustomRegistryException cre) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getGroupsForUser", cre);
			}
			throw new J2EEDirectoryException(cre);
		} catch (UserNotFoundException unfe) {
			throw unfe;
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getGroupsForUser", e);
			}
			throw new J2EEDirectoryException(e);
		}

		logger.exiting(getClass().getName(), "getGroupsForUser", listOfGroups);
		return listOfGroups;
	}
	
	// Finds the groups to which a user belongs for a given user id
	public List getGroupsForUser(J2EEUser j2eeUser)
			throws J2EEDirectoryException, UserNotFoundException {
		logger.entering(getClass().getName(), "getGroupsForUser", j2eeUser);
		
		// A null user gives a null ID, which is handed to the registry or to the VMM search
		// unchanged.
		String userid = j2eeUser==null ? null : j2eeUser.getPrincipalId();
		List listOfGroups = null;
		Result res = null;
		List resList = null;
		String useridFinal = null;
		
		try {
			// This branch choice depends on the group mappings, because the VMM path reads group
			// attributes. The user mappings play no part here.
			if (vmmGroupAttributeMappings == null || service == null) {
				// Extend attribute search not configured
				res = getUserRegistry().getUsers(userid, 1);
				if (res != null) {
					resList = (List) res.getList();
					logger.logp(Level.FINER, getClass().getName(),
							"getGroupsForUser", "usersList", resList);
				}
				if ((resList != null) && (resList.size() > 0)) {
					useridFinal = (String)resList.get(0);
				}
				
				// Each group ID string from the registry becomes a bare J2EEGroup, so a null
				// registry list still gives an empty list.
				try {
					resList = (List) getUserRegistry().getGroupsForUser(useridFinal);
					listOfGroups = new ArrayList();
					if (resList != null && resList.size() > 0) {
						for (int i=0; i<resList.size(); i++) {
							listOfGroups.add(new J2EEGroup((String)resList.get(i)));		
						}
					}
				} catch (EntryNotFoundException enfe) {
					if (logger.isLoggable(Level.FINER)) {
						logger.throwing(getClass().getName(),
								"getGroupsForUser", enfe);
					}
					throw new UserNotFoundException(enfe);
				}
			} else {
				// The VMM get identifies the person by uniqueName, so the ID is resolved to it
				// first. getUniqueUserId returns the raw ID when no single match is found.
				final String uniqueUserId = getUniqueUserId(userid);
				PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
					public Object run() throws Exception {
						DataObject root = SDOHelper.createRootDataObject();
					    DataObject entity = SDOHelper.createEntityDataObject(
					    		root, null, "PersonAccount");
					    entity.createDataObject("identifier").setString(
					    		"uniqueName", uniqueUserId);
						DataObject groupMembershipCtrl = SDOHelper.createControlDataObject(
								root, null, "GroupMembershipControl");
						// Requests the group ID property and every mapped group property for each
						// membership entry, which processEntities then reads.
						groupMembershipCtrl.getList("properties").add(groupSearchName);
						Iterator iter = vmmGroupAttributeMappings.keySet().iterator();
						while (iter.hasNext()) {
							groupMembershipCtrl.getList("properties").add((String) iter.next());
						}
						logger.logp(Level.FINER, getClass().getName(), "getGroupsForUser",
					    	"INPUT DATAGRAPH: " + SDOUtils.getDataGraphAsString(root));
						DataObject returnDO = service.get(root);						
						logger.logp(Level.FINER, getClass().getName(), "getGroupsForUser",
						    	"OUTPUT DATAGRAPH: " + SDOUtils.getDataGraphAsString(returnDO));				

						List entities = (List)returnDO.getList("entities");
						logger.logp(Level.FINER, getClass().getName(), "getGroupsForUser",
								"search returned " + (entities == null ?
										-1 : entities.size()) + " user accounts.");						
						
						List groups = null;
						// Anything other than exactly one returned person yields an empty list
						// rather than an error.
						if (entities != null && entities.size()==1) {
							DataObject entityDO = (DataObject) entities.get(0);
							if (entityDO != null) {
							    groups = entityDO.getList("groups");
								logger.logp(Level.FINER, getClass().getName(),
										"getGroupsForUser", "search returned " +
										(groups == null ? -1 : groups.size()) +
										" groups.");

							    if (groups != null) {
							    	// Passes max 0 so every group is converted, with no filters.
							    	groups = processEntities(groups, groupSearchName, 0, null, true);
							    }
							}
						}
						
						if (groups == null) {
							groups = new ArrayList();
						}						
						
						return groups;
					}
				};
				listOfGroups = (List) ContextManagerFactory.getInstance().runAsSystem(action);
			}
		} catch (PrivilegedActionException pae) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getGroupsForUser", pae);
			}
			throw new J2EEDirectoryException(pae);
		} catch (CustomRegistryException cre) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getGroupsForUser", cre);
			}
			throw new J2EEDirectoryException(cre);
		} catch (UserNotFoundException unfe) {
			throw unfe;
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getGroupsForUser", e);
			}
			throw new J2EEDirectoryException(e);
		}

		logger.exiting(getClass().getName(), "getGroupsForUser", listOfGroups);
		return listOfGroups;
	}

	/**
	 * Searches PersonAccount entities for the given ID under the system identity and returns the
	 * uniqueName of the hit. When the search does not return exactly one entity, it returns userId
	 * unchanged.
	 */
	private String getUniqueUserId(final String userId)
			throws PrivilegedActionException {		
		logger.entering(getClass().getName(), "getUniqueUserId",
				"user id ="+userId);
		
		final String searchString = "@xsi:type=\"PersonAccount\" and " +
				userSearchName + "=\"" + escapeSearchValue(userId) + "\"";
		
		PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				DataObject root = service.createRootDataObject();
				DataObject searchCtrl = SDOHelper.createControlDataObject(
						root, null, "SearchControl");
				// At most one entity is requested. That is enough to test for exactly one, though
				// a second match cannot be seen.
				searchCtrl.setString("countLimit", Integer.toString(1));
				searchCtrl.setString("expression", searchString);

				logger.logp(Level.FINER, getClass().getName(), "getUniqueUserId",
			    	"INPUT DATAGRAPH: " + SDOUtils.getDataGraphAsString(root));

				DataObject returnDO = service.search(root);				
				
				logger.logp(Level.FINER, getClass().getName(), "getUniqueUserId",
				    "OUTPUT DATAGRAPH: " + SDOUtils.getDataGraphAsString(returnDO));				

				List entities = (List)returnDO.getList("entities");
				String uniqueUserId = null;
				
				if (entities != null && entities.size() == 1) {
					DataObject result = (DataObject) entities.get(0);
					DataObject ident = (DataObject) result.get("identifier");
					uniqueUserId = (String) ident.get("uniqueName");
				}
				
				// Falls back to the caller's ID so the later get still has an identifier to send.
				return uniqueUserId == null ? userId : uniqueUserId;
			}
		};
		String retval = (String) ContextManagerFactory.getInstance().runAsSystem(action);
		
		logger.exiting(getClass().getName(), "getUniqueUserId", retval);
		return retval;
	}
	
	// Finds a list of users in a given group
	public List getUsersForGroup(String in_groupid, int resultLimit)
		throws J2EEDirectoryException, GroupNotFoundException {
		logger.entering(getClass().getName(), "getUsersForGroup",
			new Object[] {in_groupid,new Integer(resultLimit)});

		List listOfUsersInGroup = null;
		List resList = null;
		Result res = null;
		String groupid = null;	
		
		try {
			// Resolves the argument to the first group the registry matches. If there is none,
			// groupid stays null and the member lookup receives null.
			res = getUserRegistry().getGroups(in_groupid, 1);
			if (res != null) {
				resList = (List) res.getList();
				logger.logp(Level.FINER, getClass().getName(),
						"getUsersForGroup", "groupList", resList);
				res = null;
			}

			if ((resList != null) && (resList.size() > 0)) {
				groupid = (String)resList.get(0);
				logger.finer("extDirGroupId ="+groupid);
			}

			// Now look up the members of the group.
			try {
				// Requests resultLimit + 1 members, so the returned list can hold one entry more
				// than resultLimit.
				res = getUserRegistry().getUsersForGroup(groupid, resultLimit+1);		
			} catch (EntryNotFoundException enfe) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "getUsersForGroup", enfe);
				}
				throw new GroupNotFoundException(enfe);
			} catch (CustomRegistryException cge) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "getUsersForGroup", cge);
				}
				throw new J2EEDirectoryException(cge);
			}
			
			// Returns the registry's list of member ID strings, or null when the registry returned
			// no Result.
			if ( res != null ) {
		        listOfUsersInGroup = (List) res.getList(); 
		    }
		} catch (CustomRegistryException cre) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getUsersForGroup", cre);
			}
			throw new J2EEDirectoryException(cre);
		} catch (GroupNotFoundException gnfe) {
			throw gnfe;
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getUsersForGroup", e);
			}
			throw new J2EEDirectoryException(e);
		}

		logger.exiting(getClass().getName(), "getUsersForGroup",
				listOfUsersInGroup);
		return listOfUsersInGroup;
	}

	// Finds a list of users in a given group
	public List getUsersForGroup(final J2EEGroup j2eeGroup,
			final String firstName, final String lastName, final int resultLimit)
			throws J2EEDirectoryException, GroupNotFoundException {
		logger.entering(getClass().getName(), "getUsersForGroup",
			new Object[] {j2eeGroup, firstName, lastName, new Integer(resultLimit)});

		// A null group gives a null ID. In the VMM branch, getUniqueGroupId then searches for a
		// literal "null".
		final String groupId = j2eeGroup==null ? null : j2eeGroup.getPrincipalId();
		List groupsList = null;
		List usersList = null;
		Result res = null;
		String extDirGroupId = null;
		
		try {
			// This branch choice depends on the user mappings, because the VMM path reads member
			// attributes. Without mappings, firstName and lastName are ignored.
			if (vmmUserAttributeMappings == null || service == null) {
				// Extend attributes search not configured
				res = getUserRegistry().getGroups(groupId, 1);
				if (res != null) {
					groupsList = (List) res.getList();
					logger.logp(Level.FINER, getClass().getName(),
							"getUsersForGroup", "groupList", groupsList);
					res = null;
				}
	
				if ((groupsList != null) && (groupsList.size() > 0)) {
					extDirGroupId = (String)groupsList.get(0);
					logger.finer("extDirGroupId ="+extDirGroupId);
				}
	
				// Now look up the members of the group.
				try {
					res = getUserRegistry().getUsersForGroup(extDirGroupId,
							resultLimit+1);		
					// Each member ID string becomes a bare J2EEUser. As in the string overload, up
					// to resultLimit + 1 entries are requested.
					if (res != null) {
					    List resList = (List) res.getList();
						usersList = new ArrayList();
						if (resList != null && resList.size() > 0) {
							for (int i=0; i<resList.size(); i++) {
								usersList.add(new J2EEUser((String)resList.get(i)));		
							}
						}
					}
				} catch (EntryNotFoundException enfe) {
					if (logger.isLoggable(Level.FINER)) {
						logger.throwing(getClass().getName(), "getUsersForGroup", enfe);
					}
					throw new GroupNotFoundException(enfe);
				} catch (CustomRegistryException cge) {
					if (logger.isLoggable(Level.FINER)) {
						logger.throwing(getClass().getName(), "getUsersForGroup", cge);
					}
					throw new J2EEDirectoryException(cge);
				}
			} else {
				// Unlike getUniqueUserId, this returns null when the group cannot be resolved to
				// exactly one entity, and that null is then set as the uniqueName.
				final String uniqueGroupId = getUniqueGroupId(groupId);
				PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
					public Object run() throws Exception {
						DataObject root = SDOHelper.createRootDataObject();
					    DataObject entity = SDOHelper.createEntityDataObject(root,
					    		null, "Group");
					    entity.createDataObject("identifier").set(
					    		"uniqueName", uniqueGroupId);
						// PropertyControl asks for the group's own ID property, and
						// GroupMemberControl asks for each member's ID plus every mapped user
						// property.
						DataObject propCtrl = SDOHelper.createControlDataObject(root,
								null, "PropertyControl");
						propCtrl.getList("properties").add(groupSearchName);
						DataObject groupMembersCtrl = SDOHelper.createControlDataObject(
								root, null, "GroupMemberControl");
						groupMembersCtrl.getList("properties").add(userSearchName);
						Iterator iter = vmmUserAttributeMappings.keySet().iterator();
						while (iter.hasNext()) {
							groupMembersCtrl.getList("properties").add((String) iter.next());
						}
						// The server-side countLimit is set only when no name filter applies,
						// because filters run afterwards in processEntities. A server cap could
						// cut off members that would have passed the filter.
						if (resultLimit > 0 &&
								(firstName == null || firstName.length() == 0) &&
								(lastName == null || lastName.length() == 0)) {
							groupMembersCtrl.setString("countLimit",
									Integer.toString(resultLimit));
						}
						groupMembersCtrl.setInt("level", 1);
						logger.logp(Level.FINER, getClass().getName(), "getUsersForGroup",
					    	"INPUT DATAGRAPH: " + SDOUtils.getDataGraphAsString(root));
						DataObject returnDO = service.get(root);						
						if (logger.isLoggable(Level.FINER)) {
						    logger.logp(Level.FINER, getClass().getName(), "getUsersForGroup",
						    	"OUTPUT DATAGRAPH: " + SDOUtils.getDataGraphAsString(returnDO));				
						}

						List entities = (List)returnDO.getList("entities");
						logger.logp(Level.FINER, getClass().getName(), "getUsersForGroup",
								"search returned " + (entities == null ?
										-1 : entities.size()) + " group accounts.");						
						
						List users = null;
						// Anything other than exactly one group entity yields an empty member
						// list.
						if (entities != null && entities.size()==1) {
							DataObject entityDO = (DataObject) entities.get(0);
							if (entityDO != null) {
							    users = entityDO.getList("members");
								logger.logp(Level.FINER, getClass().getName(),
										"getUsersForGroup", "search returned " +
										(users == null ? -1 : users.size()) +
										" users.");

							    if (users != null) {
									// Filters are keyed by ISF attribute name to match the lookup
									// in processEntities. Blank names add no filter, so filters
									// stays null when neither name is given.
									HashMap filters = null;
									if (firstName != null && firstName.length() > 0) {
										filters = new HashMap();
										filters.put(IIS_USER_ATTR_FIRSTNAME,
												getWildcardTokens(firstName));
									}
									if (lastName != null && lastName.length() > 0) {
										if (filters == null) {
											filters = new HashMap();
										}
										filters.put(IIS_USER_ATTR_LASTNAME,
												getWildcardTokens(lastName));
									}
							    	// resultLimit caps the converted members after filtering, and
							    	// rejected members are replaced by later ones up to the member
							    	// count.
							    	users = processEntities(users, userSearchName,
							    			resultLimit, filters, false);
							    }
							}
						}
						
						if (users == null) {
							users = new ArrayList();
						}						
						
						return users;
					}
				};
				usersList = (List) ContextManagerFactory.getInstance().runAsSystem(action);
			}
		} catch (PrivilegedActionException pae) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getUsersForGroup", pae);
			}
			throw new J2EEDirectoryException(pae);
		} catch (CustomRegistryException cre) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getUsersForGroup", cre);
			}
			throw new J2EEDirectoryException(cre);
		} catch (GroupNotFoundException gnfe) {
			throw gnfe;
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "getUsersForGroup", e);
			}
			throw new J2EEDirectoryException(e);
		}

		logger.exiting(getClass().getName(), "getUsersForGroup",
				"returning " + (usersList==null ? 0 : usersList.size()) + " users.");
		return usersList;
	}

	/**
	 * Turns a name pattern into lower-case tokens for isMatch, splitting on runs of asterisks.
	 * "Jo*n*" gives ["jo","n",null], "*son" gives ["","son"], and "*" gives ["",null]. The pattern
	 * must be non-null.
	 */
	private String[] getWildcardTokens(String pattern) {
		logger.entering(getClass().getName(), "getWildcardTokens", pattern);
		String tokens[];
		
		boolean endsWithAsterisk = false;
		// String.split drops trailing empty strings, so "jo*" alone would split to just ["jo"].
		// Appending "x" forces a final token that is then replaced by null to mark the trailing
		// wildcard.
		if (pattern.endsWith("*")) {
			endsWithAsterisk = true;
			pattern = new StringBuffer(pattern).append('x').toString();
		}
		// A leading asterisk yields "" as the first token. isMatch finds "" at index 0, so the
		// pattern is not anchored to the start.
		tokens = pattern.toLowerCase().split("\\*+");
		if (endsWithAsterisk) {
			tokens[tokens.length - 1] = null; 
		}
		
		logger.exiting(getClass().getName(), "getWildcardTokens", tokens);
		return tokens;
	}
	
	/**
	 * Searches Group entities by groupSearchName with a countLimit of 1 under the system identity,
	 * and returns the uniqueName of the single hit. Otherwise it returns null.
	 */
	private String getUniqueGroupId(final String groupId)
			throws PrivilegedActionException {		
		logger.entering(getClass().getName(), "getUniqueGroupId",
				"group id ="+groupId);
		
		final String searchString = "@xsi:type=\"Group\" and " +
				groupSearchName + "=\"" + escapeSearchValue(groupId) + "\"";
		
		PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				DataObject root = service.createRootDataObject();
				DataObject searchCtrl = SDOHelper.createControlDataObject(
						root, null, "SearchControl");
				searchCtrl.setString("countLimit", Integer.toString(1));
				searchCtrl.setString("expression", searchString);

				logger.logp(Level.FINER, getClass().getName(), "getUniqueGroupId",
			    	"INPUT DATAGRAPH: " + SDOUtils.getDataGraphAsString(root));

				DataObject returnDO = service.search(root);				
				
				logger.logp(Level.FINER, getClass().getName(), "getUniqueGroupId",
				    "OUTPUT DATAGRAPH: " + SDOUtils.getDataGraphAsString(returnDO));				

				List entities = (List)returnDO.getList("entities");
				String uniqueGroupId = null;
				
				if (entities != null && entities.size() == 1) {
					DataObject result = (DataObject) entities.get(0);
					DataObject ident = (DataObject) result.get("identifier");
					uniqueGroupId = (String) ident.get("uniqueName");
				}
				
				return uniqueGroupId;
			}
		};
		String retval = (String) ContextManagerFactory.getInstance().runAsSystem(action);
		
		logger.exiting(getClass().getName(), "getUniqueGroupId", retval);
		return retval;
	}
	
	/**
	 * Installs the user and group mapping tables, keyed by VMM property and valued by ISF
	 * attribute name, and builds their inverses. A null or empty table clears both that table and
	 * its inverse, which sends the matching extended searches back to the registry. If either
	 * table remains, the Service is initialised.
	 */
	public void setAttributeMappings(Properties userAttrMappings,
			Properties groupAttrMappings) throws J2EEDirectoryException {
		if (userAttrMappings != null && userAttrMappings.size() > 0) {
			vmmUserAttributeMappings = userAttrMappings;
			vmmUserAttributeMappingsInv = new Properties();
			Iterator iter = vmmUserAttributeMappings.keySet().iterator();
			while (iter.hasNext()) {
				// If two VMM properties map to the same ISF name, the one iterated last wins in
				// the inverse. Key-set order is unspecified.
				String ldapAttr = (String)iter.next();
				vmmUserAttributeMappingsInv.setProperty(
						vmmUserAttributeMappings.getProperty(ldapAttr), ldapAttr);
			}
		} else {
			vmmUserAttributeMappings = null;
			vmmUserAttributeMappingsInv = null;
		}
		if (groupAttrMappings != null && groupAttrMappings.size() > 0) {
			vmmGroupAttributeMappings = groupAttrMappings;
			vmmGroupAttributeMappingsInv = new Properties();
			Iterator iter = vmmGroupAttributeMappings.keySet().iterator();
			while (iter.hasNext()) {
				String ldapAttr = (String) iter.next();
				vmmGroupAttributeMappingsInv.setProperty(
						vmmGroupAttributeMappings.getProperty(ldapAttr), ldapAttr);
			}
		} else {
			vmmGroupAttributeMappings = null;
			vmmGroupAttributeMappingsInv = null;
		}
		
		// Clearing both tables does not reset an existing Service. The extended branches still
		// fall back, because they test the mappings as well.
		if (vmmUserAttributeMappings != null || vmmGroupAttributeMappings != null) {
			initService();
		}
			
	}
	
	/**
	 * Looks up the registry by registryName on first use and caches it for later calls. A
	 * NamingException is wrapped with its message and thrown, leaving the field null so the next
	 * call retries.
	 */
	private UserRegistry getUserRegistry() throws J2EEDirectoryException {
		logger.entering(getClass().getName(),"getUserRegistry");
		// Holding the instance lock ensures concurrent first calls perform at most one successful
		// lookup.
		synchronized(this) {
			if (userRegistry == null) {
				logger.logp(Level.FINER, getClass().getName(),
					"getUserRegistry", "User registry not initialized yet. " +
					"Will perform a lookup for " + registryName);
			
				try {
					Context wASCtx = new InitialContext();
					userRegistry = (UserRegistry) wASCtx.lookup(registryName);
				} catch (NamingException e) {
					if (logger.isLoggable(Level.FINER)) {
						logger.throwing(getClass().getName(), "getUserRegistry", e);
					}
					throw new J2EEDirectoryException(e.getMessage(),e);
				}
				logger.logp(Level.FINER, getClass().getName(),
					"getUserRegistry", "Lookup performed. " +
					"User registry is now initialized");
			}
		}
		
		logger.exiting(getClass().getName(),"getUserRegistry");
		return userRegistry;
	}
	
	/**
	 * Creates the local VMM Service once and reads the realm configuration to choose the user and
	 * group search properties. It does nothing when a Service already exists or when the server's
	 * registry is not "wim". All failures are wrapped in J2EEDirectoryException.
	 */
	private void initService() throws J2EEDirectoryException {
		logger.entering(getClass().getName(), "initService");
		
		if (service == null) {
			try {
				J2EEServer server = J2EEFactory.getCurrentServer();
				// Check if WAS is configured to use "WIM"
				if ("wim".equals(
						server.getConfiguredUserRegistry().toString())) {
					// The Service is assigned before the configuration read. If that read throws,
					// the field keeps the Service and a later call skips initialisation.
					service = new LocalServiceProvider(null);
					
					PrivilegedExceptionAction action = new PrivilegedExceptionAction() {
						public Object run() throws Exception {
						    logger.logp(Level.FINER, getClass().getName(),
						        "initService", "get the VMM configuration.");
						    DataObject config = service.getConfig();
						    logger.logp(Level.FINER, getClass().getName(), "initService",
						        "VMM configuration retrieved.");
						    logger.logp(Level.FINER, getClass().getName(), "initService",
						        "VMM configuration class is " + config.getClass().getName() + '.');
						    
						    DataObject realmConfig = (DataObject) config.get("realmConfiguration");
						    if (realmConfig != null) {
						        logger.logp(Level.FINER, getClass().getName(), "initService",
						            "found realmConfiguration in VMM configuration.");
						        List realms = (List) realmConfig.get("realms");
						        if (realms != null) {
						            logger.logp(Level.FINER, getClass().getName(), "initService",
						                "found " + realms.size() + ' ' + "realms" + " in VMM configuration.");
						            for (int i = 0; i < realms.size(); i++) {
						                DataObject realm = (DataObject) realms.get(i);
						                String securityUse = (String) realm.get("securityUse");
						                // The first realm is always read, and so is each realm
						                // whose securityUse is "active". A later qualifying realm
						                // overwrites the search names set by an earlier one.
						                if ("active".equals(securityUse) || i == 0) {
						                    DataObject securityNameMapping = (DataObject) realm.get("userSecurityNameMapping");
						                    if (securityNameMapping != null) {
						                        // A mapping without propertyForInput restores the
						                        // default, so the search name is never left null.
						                        userSearchName = (String) securityNameMapping.get("propertyForInput");
						                        if (userSearchName == null) {
						                            userSearchName = "principalName";
						                        }
						                        logger.logp(Level.FINER, getClass().getName(), "initService",
						                            "user search property is " + userSearchName + '.');
						                    }
							                securityNameMapping = (DataObject) realm.get("groupSecurityNameMapping");
							                if (securityNameMapping != null) {
							                    groupSearchName = (String) securityNameMapping.get("propertyForInput");
							                    if (groupSearchName == null) {
							                        groupSearchName = "cn";
							                    }
							                    logger.logp(Level.FINER, getClass().getName(), "initService",
							                        "group search property is " + groupSearchName + '.');
							                }
						                }
						            }
						        } else {
						            logger.logp(Level.FINER, getClass().getName(), "initService",
						                "could not find" + " realms" + " in VMM configuration.");
						        }
						    } else {
						        logger.logp(Level.FINER, getClass().getName(), "initService",
						            "could not find" + " realmConfiguration" + " in VMM configuration.");
						    }
						    
						    return null;
						}
					};
					
					// The configuration is read under the system identity, and its return value is
					// unused because the action writes the search-name fields directly.
					ContextManagerFactory.getInstance().runAsSystem(action);
				}
			} catch (J2EEServerException jse) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "initService", jse);
				}
				throw new J2EEDirectoryException(jse);
			} catch (WIMException we) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "initService", we);
				}
				throw new J2EEDirectoryException(we);
			} catch (NamingException ne) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "initService", ne);
				}
				throw new J2EEDirectoryException(ne);
			} catch (CreateException ce) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "initService", ce);
				}
				throw new J2EEDirectoryException(ce);
			} catch (RemoteException re) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "initService", re);
				}
				throw new J2EEDirectoryException(re);
			} catch (PrivilegedActionException pae) {
				if (logger.isLoggable(Level.FINER)) {
					logger.throwing(getClass().getName(), "initService", pae);
				}
				throw new J2EEDirectoryException(pae);
			}
		}

		logger.exiting(getClass().getName(), "initService");
	}
}
