/*
 * Gathers the fixed strings for generation: property keys, the literal values some of those keys
 * may take, descriptor values such as an authentication method or transport guarantee, a WAR base
 * name, and class resource paths. All members are static finals with no behavior.
 */
package com.ibm.is.isf.j2ee.impl.wls.generator;

//--------------------------------------------------------
// 
// Purpose:	Constant for generation process	
//
//--------------------------------------------------------

public class Constants {

	public static final String PROPERTY_BEAN_DESCRIPTION = "BeanDescription";
	public static final String PROPERTY_PACKAGE = "Package";
	public static final String PROPERTY_TARGETNAMESPACE = "TargetNameSpace";
	public static final String PROPERTY_URIROOT = "UriRoot";
	public static final String PROPERTY_WSDLCLASS = "WSDLClass";
	public static final String PROPERTY_SOAPSTYLE = "SOAPStyle";
	public static final String SOAPSTYLE_VALUE_RPC = "RPC";
	public static final String SOAPSTYLE_VALUE_DOCLIT = "DOCLIT"; /* document literal style */
	public static final String PROPERTY_SOAPACTION = "SOAPAction";
	public static final String SOAPACTION_VALUE_NONE = "NONE";
	public static final String SOAPACTION_VALUE_OPERATION = "OPERATION";
	public static final String PROPERTY_AUTHENTICATIONMECHANISM = "AuthenticationMechanism";
	/**
	 * NONE is shared text with SOAPACTION_VALUE_NONE and CONFIDENTIALITYMECHANISM_VALUE_NONE, so a
	 * string equal to one equals all three; only the key it came from tells them apart.
	 */
	public static final String AUTHENTICATIONMECHANISM_VALUE_NONE = "NONE"; /* None */
	public static final String AUTHENTICATIONMECHANISM_VALUE_HTTPBASIC = "HTTPBASIC"; /* WL BASIC */
	public static final String AUTHENTICATIONMECHANISM_VALUE_HTTPDIGEST = "HTTPDIGEST"; /* WL DIGEST */
	public static final String AUTHENTICATIONMECHANISM_VALUE_WSSECURITYUSERNAME = "WSSECURITYUSERNAME";
	/**
	 * These method names differ from the mechanism values above: HTTPBASIC versus BASIC and
	 * HTTPDIGEST versus DIGEST, so one set cannot be used where the other is expected.
	 */
	public static final String AUTHENTICATIONMETHOD_BASIC = "BASIC";
	public static final String AUTHENTICATIONMETHOD_DIGEST = "DIGEST";
	public static final String PROPERTY_CONFIDENTIALITYMECHANISM = "ConfidentialityMechanism";
	public static final String CONFIDENTIALITYMECHANISM_VALUE_NONE = "NONE";
	public static final String CONFIDENTIALITYMECHANISM_VALUE_HTTPS = "HTTPS";
	public static final String TRANSPORTGUARANTEE_CONFIDENTIAL = "CONFIDENTIAL";
	public static final String PROPERTY_DATAINTEGRITYMECHANISM = "DataIntegrityMechanism";
	public static final String US_ASCII_ENCODING = "US-ASCII";
	public static final String PROPERTY_ACTIVATIONSPECJNDINAME = "ActivationSpecJndiName";
	public static final String PROPERTY_DESTINATIONNAME = "DestinationName";
	public static final String PROPERTY_CONNECTIONFACTORY = "ConnectionFactoryName"; /* JMS Connection Factory */
	public static final String PROPERTY_DESTINATIONTYPE = "DestinationType";
	/**
	 * Unlike the capitalized PROPERTY_ keys, these three are lowercase, and String comparison is
	 * case-sensitive.
	 */
	public static final String PROPERTIES_OPERATIONS = "operations";
	public static final String PROPERTIES_SOURCE = "source";
	public static final String PROPERTIES_TARGET = "target";
	public static final String DESTTYPE_QUEUE = "Queue";
	public static final String PROPERTY_DESTINATIONMODE = "DestinationMode";
	/**
	 * Differs from PROPERTY_CONNECTIONFACTORY, which is "ConnectionFactoryName"; the two keys name
	 * separate entries.
	 */
	public static final String PROPERTY_CONNECTIONFACTORY_JMS = "ConnectionFactory";
	public static final String WAR_NAME = "soaprouter";
	/**
	 * Holds "DOCUMENT", not the "DOCLIT" of SOAPSTYLE_VALUE_DOCLIT, so the two style constants do
	 * not match each other.
	 */
	public static final String SOAPSTYLE_DOC = "DOCUMENT";
	/**
	 * Each entry is a class file path with slashes and a .class suffix, the form used for class
	 * loader resource lookups rather than dotted class names.
	 */
	public static final String JWSC_CLASSPATH_CLASSES[] = {
		"com/ascential/asb/util/infrastructure/tools/AntTaskWrapper.class",
		"org/apache/tools/ant/Project.class",
		"org/apache/tools/ant/types/Path.class",
		"weblogic/wsee/tools/anttasks/JwscTask.class",
		"javax/xml/rpc/soap/SOAPFaultException.class"};
}
