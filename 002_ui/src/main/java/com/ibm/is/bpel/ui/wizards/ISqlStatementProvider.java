/*
 * Declares the single method through which ImportSqlStatementWizard gets the SQL body when Finish
 * is pressed, whether it comes from the SQX file page or from the conversion page.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.is.bpel.ui.util.SQLParser;

/**
 * Defines a provider for a DMA SQL statement
 * 
 */
public interface ISqlStatementProvider {
    
    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme\n5724-I66\n\u00a9 Copyright Acme Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n".intern();

	/**
	 * Reading the SQX file may fail, and that failure is raised to the caller as
	 * CouldNotReadSQXFileException.
	 */
	TSqlBody getSqlBody() throws SQLParser.CouldNotReadSQXFileException;
}
