package com.ibm.is.bpel.ui.testsql;

import java.util.List;

/**
 * This creates the set of statements to be used for creating data setup statements or validation statements.
 *
 */
public interface ITestStatementCreator {
	/*
	 * String constants used for storing replaceable information in a map.
	 */
	public static final String TYPE = "TYPE"; //$NON-NLS-1$
	public static final String REPLACEABLE = "REPLACEABLE";  //$NON-NLS-1$
	public static final String VALUES = "VALUES";  //$NON-NLS-1$
	public static final String TYPE_INPUT_SET = "INPUT_SET_REFERENCE";  //$NON-NLS-1$
	public static final String TYPE_INPUT_PARAM = "INPUT_PARAMETER";  //$NON-NLS-1$
	public static final String TYPE_RESULT_SET = "TYPE_RESULT_SET";  //$NON-NLS-1$
	public static final String TYPE_TABLE = "TABLE";  //$NON-NLS-1$
	public static final String TYPE_SCHEMA = "SCHEMA";  //$NON-NLS-1$

	public static final String QUOTE = "QUOTE";  //$NON-NLS-1$
	
	
	/**
	 *  
	 * @return a list of HashMaps containing the data needed to replace preinitialized set references
	 * and inline inputs with values. Such info will be presented to the user in the 
	 * ConvertReplaceablesPage where the use can enter replacement values.
	 * The structure looks like this:
	 * TYPE -> one of the TYPE_ constants,
	 * REPLACEABLE -> the model object being replaced,
	 * VALUES -> the replacement value(s),
	 * QUOTE -> optionally, whether a parameter value is quoted
	 */
	public List getReplaceables();
	public List computeStatements();
	public boolean hasReplaceAbles();
}
