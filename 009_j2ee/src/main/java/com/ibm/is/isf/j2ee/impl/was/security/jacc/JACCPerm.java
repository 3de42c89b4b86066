/*
 * Serializable record of one permission as a type code, a name and an actions string, set only
 * through the protected constructor.
 */
package com.ibm.is.isf.j2ee.impl.was.security.jacc;

import java.io.Serializable;

public class JACCPerm implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Codes stored in type; the constructor accepts any int without checking it against these.
	 */
	protected static final int EJB_METHOD		= 0;
	protected static final int EJB_ROLE_REF		= 1;
	protected static final int WEB_RESOURCE		= 2;
	protected static final int WEB_ROLE_REF		= 3;
	protected static final int WEB_USER_DATA	= 4;
	
	protected int type;
	protected String name;
	protected String actions;
	
	protected JACCPerm(int type, String name, String actions) {
		this.type = type;
		this.name = name;
		this.actions = actions;
	}

}
