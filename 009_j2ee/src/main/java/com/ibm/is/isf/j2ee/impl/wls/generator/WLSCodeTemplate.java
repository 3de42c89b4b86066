/*
 * Supplies text templates and version strings as static fields, each loaded once when the class
 * initializes. A private instance, built with the bundle name WLSTemplates, answers every getText
 * call, and the package metadata of this class answers the two version lookups. DATE is likewise
 * fixed at class load, so it records when the class was initialized rather than when any file is
 * generated.
 */
package com.ibm.is.isf.j2ee.impl.wls.generator;

import com.ascential.asb.util.format.ResourceAccessor;
import com.ascential.asb.util.format.TextResource;

import java.text.DateFormat;
import java.util.Calendar;

//--------------------------------------------------------
// 
// Purpose:	Template used by the generator	
//
//--------------------------------------------------------

public final class WLSCodeTemplate extends ResourceAccessor {
	/**
	 * Must stay declared before every field that calls CT: static initializers run in text order,
	 * so a field placed above it would see CT as null and fail class initialization.
	 */
	private static final WLSCodeTemplate CT = new WLSCodeTemplate("WLSTemplates");

	// For weblogic-ejb-jar.xml file
	public static final TextResource TEMPLATE_WEBLOGIC_EJB_JAR_XML =
		CT.getText("WLSTemplates."+"weblogic-ejb-jar");

	// For weblogic.xml file
	public static final TextResource TEMPLATE_WEBLOGIC_WEB_XML =
		CT.getText("WLSTemplates.weblogic.xml");

	// For weblogic-ejb-jar.xml file
	public static final TextResource TEMPLATE_TEXTJMS_WEBLOGIC_EJB_JAR_XML =
		CT.getText("WLSTemplates.text.jms.weblogic-ejb-jar");

	// For soap-jms application.xml file
	public static final TextResource TEMPLATE_SOAP_JMS_APPLICATION_XML =
		CT.getText("WLSTemplates.soap.jms.application.xml");
	
	// For jws source file
	public static final TextResource TEMPLATE_JWS_CLASS_NAME =
		CT.getText("WLSTemplates.jwsClassName");
	public static final TextResource TEMPLATE_FNAME_JAVA =
		CT.getText("WLSTemplates.fname.java");
	// For JMS based stateless ejb
	public static final TextResource TEMPLATE_SOAP_JMS_CLASS =
		CT.getText("WLSTemplates.soap.jms.java");
	public static final TextResource TEMPLATE_SOAP_PORTNAME =
		CT.getText("WLSTemplates.soap.portname");

	//web service source directory 
	public static final TextResource JWS_SOURCE_DIR =
		CT.getText("WLStemplates.jws.sourceDir");
	public static final TextResource JWS_DEST_DIR =
		CT.getText("WLStemplates.jws.destDir");

	public static final TextResource GENERATED_SOAPBINDING_WAR_NAME =
		CT.getText("WLStemplates.generated.soapbiding.warname");

	public static final TextResource TEMPLATE_ISFPRODUCT_SOURCE =
		CT.getText("WLSTemplates.product.weblogic-ejb-jar");

	// Date
	public static final String DATE = DateFormat.getDateTimeInstance().format(
		Calendar.getInstance().getTime());

	// Spec & Impl version
	public static final String SPEC_VERSION = CT.getSpecVersion();
	/**
	 * Package.getImplementationVersion returns null when the manifest gives no value, so this
	 * field, like SPEC_VERSION, can be null as well as empty.
	 */
	public static final String IMPL_VERSION = CT.getImplVersion();

	// Used to create .jws file.
	public static final TextResource JWSFILE_TEMPLATE = CT.getText("WLStemplates.jwsFile");
	
	//For application.xml file
	public static final TextResource TEMPLATE_WLSAPPLICATION_XML = CT.getText("WLSTemplates.weblogic-application.xml");

	/**
	 * Construct a new CodeTemplate object
	 */
	private WLSCodeTemplate(String bundleName) {
		super(bundleName);
	}

	/*
	 * Gets spec version
	 */
	private String getSpecVersion() {
		// The class is final, so getClass always yields WLSCodeTemplate; getPackage returns null
		// when no package is defined for it, which leads to the empty string below.
		final Package pkg = WLSCodeTemplate.this.getClass().getPackage();
		if (pkg != null)
			return pkg.getSpecificationVersion();
		return "";
	}

	/*
	 * Gets impl version
	 */
	private String getImplVersion() {
		final Package pkg = WLSCodeTemplate.this.getClass().getPackage();
		if (pkg != null)
			return pkg.getImplementationVersion();
		return "";
	}
}
