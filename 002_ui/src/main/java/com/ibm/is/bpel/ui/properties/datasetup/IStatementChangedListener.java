/*
 * Callback interface through which a listener learns that a statement object was replaced,
 * receiving both the previous and the new statement.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

public interface IStatementChangedListener {

	static final public String COPYRIGHT = 
		"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$

	void statementChanged(Object oldStatement, Object newStatement);

}
