/*
 * Loads text resources from the WASTemplates bundle into public static fields when the class is
 * first initialised, so each template is looked up once and then shared by all callers. A single
 * private instance, built with the bundle name, performs every lookup through the inherited
 * getText method. Each field holds the TextResource returned for one bundle key, such as
 * WASTemplates.manifest. Alongside the templates, the class captures a formatted date and the
 * package's specification and implementation versions, all fixed at class-load time. Because the
 * constructor is private, no other instance can be created.
 */
package com.ibm.is.isf.j2ee.impl.was.generator;

import com.ascential.asb.util.format.ResourceAccessor;
import com.ascential.asb.util.format.TextResource;

/**
 * Locates the appropriate template and associates each template with a
 * global name.
 */
public final class WASCodeTemplate 
  extends ResourceAccessor
{
  /*---------------------------------------------------------------------
   * Private Data Members 
   *-------------------------------------------------------------------*/
  private static final WASCodeTemplate CT = new WASCodeTemplate("WASTemplates");

  /*---------------------------------------------------------------------
   * Public Data Members 
   *-------------------------------------------------------------------*/
  public static final TextResource TEMPLATE_IBM_EJB_JAR_EXT = CT.getText("WASTemplates.ibm-ejb-jar-ext");
  public static final TextResource TEMPLATE_IBM_EJB_JAR_BND = CT.getText("WASTemplates.ibm-ejb-jar-bnd");

  public static final TextResource TEMPLATE_IBM_WEB_BND_XMI = CT.getText("WASTemplates.ibm-web-bnd.xmi");
  public static final TextResource TEMPLATE_IBM_WEB_EXT_XMI = CT.getText("WASTemplates.ibm-web-ext.xmi");

  public static final TextResource TEMPLATE_IBM_WEBSERVICES_BND_XMI = CT.getText("WASTemplates.ibm-webservices-bnd.xmi");
  public static final TextResource TEMPLATE_IBM_WEBSERVICES_EXT_XMI = CT.getText("WASTemplates.ibm-webservices-ext.xmi");
  public static final TextResource TEMPLATE_FNAME_WSDL              = CT.getText("WASTemplates.fname.wsdl");

  public static final TextResource TEMPLATE_MANIFEST                = CT.getText("WASTemplates.manifest");

  /**
   * Formatted once during class initialisation with DateFormat's default styles, locale and time
   * zone. Every use in one JVM therefore sees the same load-time timestamp, not the time each file
   * is written.
   */
  public static final String DATE = java.text.DateFormat
                                        .getDateTimeInstance()
                                        .format(
                                            java.util.Calendar.getInstance().getTime());

  /**
   * Computed after CT is set. It is empty only when no Package is available, and it can be null
   * when the package exists but its manifest has no Specification-Version.
   */
  public static final String SPEC_VERSION = CT.getSpecVersion();
  public static final String IMPL_VERSION = CT.getImplVersion();

  public static final TextResource TEMPLATE_SOAP_PORTNAME = CT.getText("WASTemplates.soap.portname");
  public static final TextResource TEMPLATE_SOAP_IBM_EJB_BND_XMI = CT.getText("WASTemplates.soap.ibm-ejb-jar-bnd");
  public static final TextResource TEMPLATE_SOAP_IBM_WEB_BND_XMI = CT.getText("WASTemplates.soap.ibm-web-bnd.xmi");
  public static final TextResource TEMPLATE_SOAP_ROUTER_WEB_XML = CT.getText("WASTemplates.soap.router.web.xml");
  public static final TextResource TEMPLATE_SOAP_APPLICATION_XML = CT.getText("WASTemplates.soap.application.xml");  
  public static final TextResource TEMPLATE_FNAME_SOAP_WAR = CT.getText("WASTemplates.fname.soap.war");  
  public static final TextResource TEMPLATE_FNAME_SOAP_JAR = CT.getText("WASTemplates.fname.soap.jar");
  public static final TextResource TEMPLATE_FNAME_SOAP_EAR = CT.getText("WASTemplates.fname.soap.ear");
  
  /**
   * JMS counterparts of the SOAP entries above, each selected by a bundle key containing a jms
   * segment.
   */
  public static final TextResource TEMPLATE_SOAP_JMS_PORTNAME            = CT.getText("WASTemplates.soap.jms.portname");
  public static final TextResource TEMPLATE_SOAP_JMS_URL_ENDPOINT         = CT.getText("WASTemplates.soap.jms.url.endpoint");
  public static final TextResource TEMPLATE_SOAP_JMS_IBM_EJB_BND_XMI      = CT.getText("WASTemplates.soap.jms.ibm-ejb-jar-bnd.xmi");
  public static final TextResource TEMPLATE_SOAP_JMS_IBM_EJB_EXT_XMI      = CT.getText("WASTemplates.soap.jms.ibm-ejb-jar-ext.xmi");
  public static final TextResource TEMPLATE_SOAP_JMS_IBM_WEBSERVICES_BND_XMI  = CT.getText("WASTemplates.soap.jms.ibm-webservices-bnd.xmi");
  public static final TextResource TEMPLATE_SOAP_JMS_IBM_WEBSERVICES_EXT_XMI  = CT.getText("WASTemplates.soap.jms.ibm-webservices-ext.xmi");
  public static final TextResource TEMPLATE_SOAP_JMS_ROUTER_IBM_EJB_JAR_BND_XMI = CT.getText("WASTemplates.soap.jms.router.ibm-ejb-jar-bnd.xmi");
  public static final TextResource TEMPLATE_SOAP_JMS_ROUTER_EJB_JAR_XML         = CT.getText("WASTemplates.soap.jms.router.ejb-jar.xml");
  public static final TextResource TEMPLATE_SOAP_JMS_APPLICATION_XML            = CT.getText("WASTemplates.soap.jms.application.xml");
  public static final TextResource TEMPLATE_SOAP_JMS_ROUTER_MANIFEST            = CT.getText("WASTemplates.soap.jms.router.manifest");
  public static final TextResource TEMPLATE_FNAME_SOAP_JMS_JAR                  = CT.getText("WASTemplates.fname.soap.jms.jar");
  public static final TextResource TEMPLATE_FNAME_SOAP_JMS_EAR                  = CT.getText("WASTemplates.fname.soap.jms.ear");
  public static final TextResource TEMPLATE_FNAME_SOAP_JMS_ROUTER_JAR          = CT.getText("WASTemplates.fname.soap.jms.router.jar");
  /**
   * The text.jms keys have no soap segment, so they pick separate entries from the soap.jms ones
   * above.
   */
  public static final TextResource TEMPLATE_TEXT_JMS_IBM_EJB_JAR_BND_XMI        = CT.getText("WASTemplates.text.jms.ibm-ejb-jar-bnd.xmi");
  public static final TextResource TEMPLATE_TEXT_JMS_IBM_EJB_JAR_EXT            = CT.getText("WASTemplates.text.jms.ibm-ejb-jar-ext.xmi");

  /**
   * Both keys share the ibm-ejb-jar-bnd.xmi prefix but select separate filename and source
   * entries.
   */
  public static final TextResource TEMPLATE_ISFPRODUCT_FILENAME  = CT.getText("WASTemplates.ibm-ejb-jar-bnd.xmi.filename");
  public static final TextResource TEMPLATE_ISFPRODUCT_SOURCE    = CT.getText("WASTemplates.ibm-ejb-jar-bnd.xmi.source");

  /*---------------------------------------------------------------------
   * Private Methods 
   *-------------------------------------------------------------------*/

  private WASCodeTemplate(String bundleName)
  {
    // Only the bundle name is passed to the superclass; the single instance CT is built with
    // WASTemplates.
    super(bundleName);
  }
  
  /** 
   * Returns the specification version of this package.
   */
  private String getSpecVersion()
  {
    // Because the class is final, getClass() is always WASCodeTemplate, so versions come from this
    // package's manifest data; getPackage can return null when the class loader defined no
    // Package.
    Package p = getClass().getPackage();

    if(p != null)
      return p.getSpecificationVersion();

    // Returned only in the no-package case, whereas a package without the manifest attribute
    // yields null from the call above.
    return "";
  }
 
  /** 
   * Returns the implementation version of this package.
   */
  private String getImplVersion()
  {
    // Same null handling as getSpecVersion, but it reads Implementation-Version instead.
    Package p = getClass().getPackage();

    if (p != null) 
      return p.getImplementationVersion();

    return "";
  }
}
