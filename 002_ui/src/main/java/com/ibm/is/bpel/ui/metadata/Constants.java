package com.ibm.is.bpel.ui.metadata;

/**
 * Constants used to returned metadata in APIs on Information Server.
 */
public interface Constants
{
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	public static final String TYPE_KEY = "type";
	
	public static final String REFERENCE_PROVIDER_KEY = "referenceProvider";
	
	/**
	 * Three of these identifiers carry an RTI: prefix and the connector handler type does not, so
	 * matching code must use these exact strings.
	 */
	public static final String II_TYPE = "RTI:WII";
	public static final String DATASTAGE_TYPE = "RTI:DATASTAGE";
 	public static final String CONNECTOR_ACCESS_HANDLER_TYPE = "ConnectorAccessHandler";
 	
 	public static final String TX_TYPE = "RTI:TX"; 	

	public static final String PROPERTIES_KEY = "properties";
	public static final String NAME_KEY = "name";
	public static final String VALUE_KEY = "value";


	// II service reference properties
	public static final String WII_PORT_NUM = "WII_PORT_NUM";
	public static final String WII_SERVER_NAME = "WII_SERVER_NAME";
	public static final String WII_INPUT_QUERY = "WII_INPUT_QUERY";
	public static final String WII_DATABASE = "WII_DATABASE";
	public static final String WII_OPER = "WII_OPER";
	/**
	 * Unlike the other reference property keys in this group, the handler-type and subtype keys
	 * have no WII_ prefix in their string values.
	 */
	public static final String WII_HANDLERTYPE = "HANDLERTYPE";
	public static final String WII_SUBTYPE = "SUBTYPE";
	
	public static final String JOB_REPORTS = "jobReports";
	public static final String CREATED_DATE = "createdDate";
	
	public static final String URL = "url";
	
	/**
	 * The two URL type names are distinct values and not aliases of each other.
	 */
	public static final String URL_TYPE = "URL";
	public static final String INFORMATION_SERVER_URL_TYPE = "InformationServerURL";
	
	/**
	 * HTML and HTML_VALUE differ only in letter case, so String.equals treats them as different
	 * values.
	 */
	public static final String HTML = "HTML";
	public static final String HTML_VALUE = "html";
}
