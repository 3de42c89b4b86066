/*
 * Holds the string constants shared by the WebSphere generator. The PROPERTY_ and PROPERTIES_
 * entries are property names, and the *_VALUE_ entries are literal values those properties can
 * take. A few stand-alone strings, such as an encoding name, sit alongside them. Each field is a
 * compile-time constant, so classes that refer to them compile the literal in directly.
 */
package com.ibm.is.isf.j2ee.impl.was.generator;

/**
 * Constants used by the WebSphere component
 */
public class Constants
{
  /*---------------------------------------------------------------------
   * String Constants
   *-------------------------------------------------------------------*/
  public static final String PROPERTY_BEAN_DESCRIPTION = "BeanDescription";
  public static final String PROPERTY_PACKAGE = "Package";
  public static final String PROPERTY_TARGETNAMESPACE = "TargetNameSpace";
  public static final String PROPERTY_URIROOT = "UriRoot";
  public static final String PROPERTY_WSDLCLASS = "WSDLClass";

  /**
   * Each property key is followed by its allowed values; SOAPStyle takes RPC or DOCLIT, and
   * SOAPAction takes NONE or OPERATION.
   */
  public static final String PROPERTY_SOAPSTYLE = "SOAPStyle";
  public static final String SOAPSTYLE_VALUE_RPC = "RPC";
  public static final String SOAPSTYLE_VALUE_DOCLIT = "DOCLIT";
  public static final String PROPERTY_SOAPACTION = "SOAPAction";
  /**
   * The literal NONE is reused by several properties, so a value alone does not show which
   * property it belongs to.
   */
  public static final String SOAPACTION_VALUE_NONE = "NONE";
  public static final String SOAPACTION_VALUE_OPERATION = "OPERATION";

  public static final String PROPERTY_AUTHENTICATIONMECHANISM = "AuthenticationMechanism";
  public static final String AUTHENTICATIONMECHANISM_VALUE_NONE = "NONE";
  public static final String AUTHENTICATIONMECHANISM_VALUE_HTTPBASIC = "HTTPBASIC";
  public static final String AUTHENTICATIONMECHANISM_VALUE_HTTPDIGEST = "HTTPDIGEST";
  public static final String AUTHENTICATIONMECHANISM_VALUE_WSSECURITYUSERNAME = "WSSECURITYUSERNAME";

  /**
   * BASIC and DIGEST are a separate set from the HTTPBASIC and HTTPDIGEST mechanism values above,
   * and the two sets are not interchangeable strings.
   */
  public static final String AUTHENTICATIONMETHOD_BASIC = "BASIC";
  public static final String AUTHENTICATIONMETHOD_DIGEST = "DIGEST";

  public static final String PROPERTY_CONFIDENTIALITYMECHANISM = "ConfidentialityMechanism";
  public static final String CONFIDENTIALITYMECHANISM_VALUE_NONE = "NONE";
  public static final String CONFIDENTIALITYMECHANISM_VALUE_HTTPS = "HTTPS";

  /**
   * Stand-alone value with no PROPERTY_ key of its own in this class.
   */
  public static final String TRANSPORTGUARANTEE_CONFIDENTIAL = "CONFIDENTIAL";
  
  /**
   * No *_VALUE_ constants are defined here for this key.
   */
  public static final String PROPERTY_DATAINTEGRITYMECHANISM = "DataIntegrityMechanism";

  /**
   * Standard charset name, so Charset.forName and String.getBytes(String) accept it on any Java
   * platform.
   */
  public static final String US_ASCII_ENCODING = "US-ASCII";

  /**
   * JMS-related property keys; only Queue is defined here as a destination type value.
   */
  public static final String PROPERTY_ACTIVATIONSPECJNDINAME = "ActivationSpecJndiName";
  public static final String PROPERTY_DESTINATIONNAME = "DestinationName";
  public static final String PROPERTY_CONNECTIONFACTORY = "ConnectionFactoryName";
  public static final String PROPERTY_DESTINATIONTYPE = "DestinationType";
  /**
   * These three keys are lower-case, unlike the capitalised PROPERTY_ keys, and lookups by exact
   * string must match that case.
   */
  public static final String PROPERTIES_OPERATIONS = "operations";
  public static final String PROPERTIES_SOURCE = "source";
  public static final String PROPERTIES_TARGET = "target";
  public static final String DESTTYPE_QUEUE = "Queue";
  public static final String PROPERTY_DESTINATIONMODE = "DestinationMode";

  /**
   * Differs from PROPERTY_CONNECTIONFACTORY, whose value is ConnectionFactoryName, so the two keys
   * are not aliases.
   */
  public static final String PROPERTY_CONNECTIONFACTORY_JMS = "ConnectionFactory";
}
