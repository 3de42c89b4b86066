package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.is.bpel.ui.util.SQLParser;

/**
 * This interface defines the methods any part of the wizard has to offer so it can be used
 * in the wizard.
 */
public interface ISqlStatementProvider {
	
	public static final String COPYRIGHT =
		"\n\nLicensed Material - Property of Example Vendor\n" + //$NON-NLS-1$
		"5724-I66\n" + //$NON-NLS-1$
		"\u00A9 Copyright Example Vendor 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
		"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n" ; //$NON-NLS-1$

	/**
	 * Returns the initialized SqlBody.
	 * 
	 * @return the initialized SqlBody.
	 * @throws SQLParser.CouldNotReadSQXFileException 
	 */
	public TSqlBody getSqlBody() throws SQLParser.CouldNotReadSQXFileException;

}
