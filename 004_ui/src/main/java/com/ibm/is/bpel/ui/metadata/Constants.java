/*
 * Holds the string keys and type identifiers shared by the metadata UI code. They cover the type,
 * provider and property keys, the provider type names, the WII property names and the keys of
 * additional DataStage metadata. Classes that implement the interface can use them unqualified.
 */
package com.ibm.is.bpel.ui.metadata;

public interface Constants {
    static final String COPYRIGHT = "\n" + //$NON-NLS-1$
    "\n" + //$NON-NLS-1$
    "Licensed Material - Property of Acme\n" + //$NON-NLS-1$
    "5724-I66\n" + //$NON-NLS-1$
    "© Copyright Acme Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Acme Corp.\n" + //$NON-NLS-1$
    "\n".intern(); //$NON-NLS-1$

    
    public static final String TYPE_KEY = "type"; //$NON-NLS-1$
    public static final String REFERENCE_PROVIDER_KEY = "referenceProvider"; //$NON-NLS-1$
    
    /**
     * Three of the provider type strings carry the "RTI:" prefix, but the connector access handler
     * type has none, so testing for the prefix alone will not match every type.
     */
    public final static String II_TYPE = "RTI:WII"; //$NON-NLS-1$
    public final static String DATASTAGE_TYPE = "RTI:DATASTAGE"; //$NON-NLS-1$
    public final static String CONNECTOR_ACCESS_HANDLER_TYPE = "ConnectorAccessHandler"; //$NON-NLS-1$
    public static final String TX_TYPE = "RTI:TX"; //$NON-NLS-1$
    // Property map keys
    public static final String PROPERTIES_KEY = "properties"; //$NON-NLS-1$
    public static final String NAME_KEY = "name"; //$NON-NLS-1$
    public static final String VALUE_KEY = "value"; //$NON-NLS-1$

    public static final String WII_PORT_NUM = "WII_PORT_NUM"; //$NON-NLS-1$
    public static final String WII_SERVER_NAME = "WII_SERVER_NAME"; //$NON-NLS-1$
    public static final String WII_INPUT_QUERY = "WII_INPUT_QUERY"; //$NON-NLS-1$
    public static final String WII_DATABASE = "WII_DATABASE"; //$NON-NLS-1$
    public static final String WII_OPER = "WII_OPER"; //$NON-NLS-1$
    /**
     * The stored keys here are "HANDLERTYPE" and "SUBTYPE", without the WII_ prefix that the
     * constant names carry. Lookups must therefore use these constants rather than strings built
     * from their names.
     */
    public static final String WII_HANDLERTYPE = "HANDLERTYPE"; //$NON-NLS-1$
    public static final String WII_SUBTYPE = "SUBTYPE"; //$NON-NLS-1$
    
    // DataStage additional metadata map keys
    public static final String JOB_REPORTS = "jobReports"; //$NON-NLS-1$
    public static final String CREATED_DATE = "createdDate"; //$NON-NLS-1$
    public static final String URL = "url"; //$NON-NLS-1$

    
}
