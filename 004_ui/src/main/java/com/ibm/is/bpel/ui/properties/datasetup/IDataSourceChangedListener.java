package com.ibm.is.bpel.ui.properties.datasetup;

/**
 * Listener for changes of datasources
*/
public interface IDataSourceChangedListener {	
	public final static String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Material - Property of Acme Software\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"© Copyright Acme Software 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Acme Software.\n\n"; //$NON-NLS-1$
	

	void datasourceNameChanged();

}
