package com.ibm.is.isf.j2ee.impl.was.generator;

import com.ascential.asb.util.common.ClassUtil;
import com.ascential.asb.util.common.FileUtil;
import com.ascential.asb.util.common.Property;
import com.ascential.asb.util.common.PropertyMap;
import com.ascential.asb.util.common.RunCommand;
import com.ascential.asb.util.infrastructure.tools.CompilerOptions;
import com.ascential.asb.util.infrastructure.tools.EarBuilder;
import com.ascential.asb.util.infrastructure.tools.JarBuilder;
import com.ascential.asb.util.infrastructure.tools.JarSet;
import com.ascential.asb.util.infrastructure.tools.JavaCompiler;
import com.ascential.asb.util.infrastructure.tools.WarBuilder;
import com.ibm.is.isf.j2ee.generator.ArchiveInfo;
import com.ibm.is.isf.j2ee.generator.DDXMLDVO;
import com.ibm.is.isf.j2ee.generator.EJBDDXMLDVO;
import com.ibm.is.isf.j2ee.generator.J2EEGenerator;
import com.ibm.is.isf.j2ee.generator.J2EEGeneratorException;
import com.ibm.is.isf.j2ee.generator.WEBDDXMLDVO;
import com.ibm.is.isf.j2ee.generator.WSDDXMLDVO;
import com.ibm.is.isf.j2ee.impl.was.resources.Strings;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.wsdl.fromJava.Style;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.jar.Manifest;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJBObject;
import javax.xml.rpc.encoding.Serializer;

/**
 * WASJ2EEGeneratorImpl is an implementation of J2EEGenerator for WAS.
 */
public class WASJ2EEGeneratorImpl implements J2EEGenerator
{
  // The following variables are used as strings during generation
	// of command-line arguments for calling WAS Wsdl tools
  private static final String ARG_GENJAVA = "-genJava";
  private static final String ARG_BINDINGTYPES = "-bindingTypes";
  private static final String ARG_STYLE = "-style";
  private static final String ARG_SOAPACTION = "-soapAction";
  private static final String ARG_SERVICEPORTNAME = "-servicePortName";
  private static final String ARG_SERVICEELEMENTNAME = "-serviceElementName";
  private static final String ARG_NAMESPACE = "-namespace";
  private static final String ARG_CONTAINER = "-container";
  private static final String ARG_ROLE = "-role";
  private static final String ARG_IMPLCLASS = "-implClass";
  private static final String ARG_CLASSPATH = "-classpath";
  private static final String ARG_OUTPUT = "-output";
  private static final String ARG_NSTOPKG = "-NStoPkg";
  private static final String ARG_INTROSPECT = "-introspect";
  private static final String ARG_LOCATION = "-location";
  
  //Binding types
  private static final String JAVA2WSDL_BINDINGTYPE_HTTP = "http";
  private static final String JAVA2WSDL_BINDINGTYPE_JMS = "jms";

  /**
   * Names with a META-INF or WEB-INF prefix are written relative to the directory passed to
   * writeTextToFile.
   */
  private static final String FNAME_WS_BND_XMI      = "META-INF/ibm-webservices-bnd.xmi";
  private static final String FNAME_WS_EXT_XMI      = "META-INF/ibm-webservices-ext.xmi";
  private static final String FNAME_EJB_BND_XMI     = "META-INF/ibm-ejb-jar-bnd.xmi";
  private static final String FNAME_EJB_EXT_XMI     = "META-INF/ibm-ejb-jar-ext.xmi";
  private static final String FNAME_WEB_BND_XMI     = "WEB-INF/ibm-web-bnd.xmi";
  private static final String FNAME_WEB_EXT_XMI     = "WEB-INF/ibm-web-ext.xmi";
  private static final String FNAME_WEB_XML         = "web.xml";
  private static final String FNAME_MANIFEST_MF     = "MANIFEST.MF";
  private static final String FNAME_APPLICATIONXML  = "application.xml";
  private static final String FNAME_ROUTER_EJB_JAR_XML = "META-INF/ejb-jar.xml";

  /**
   * Used only to encode manifest text before parsing it.
   */
  private static final String US_ASCII_ENCODING = "US-ASCII";
  private static final String UTF8_ENCODING = "UTF-8";

  private static final String DIRNAME_EJBJAR = "ejbjar";
  private static final String DIRNAME_WEBINF = "WEB-INF";
  private static final String DIRNAME_ROUTER_JAR = "router";

  /**
   * These pieces are joined by getWSDLUrl.
   */
  private static final String WSDL_URL_PREFIX = "/wisd/";
  private static final String SEPARATOR = "/";
  private static final String WSDL_URL_EXTENSION = ".wsdl";
  private static final String WSDL_URL_SUFFIX = "/wsdl/";

  /**
   * Logger for generator messages.
   */
  private static Logger logger = Logger.getLogger(com.ibm.is.isf.j2ee.resources.Constants.GENERATOR_LOG_CATEGORY);
  /**
   * Filled from the first DVO's jar list the first time a WSDL command runs, then kept for the
   * life of this instance. createClassPath, createCompileClassPath and generateEjbJar read it
   * without a null check, so generateWSDL has to run before any compile or jar step.
   */
  private File[] jarList;

  /**
   * public constructor
   */
  public WASJ2EEGeneratorImpl() {}

  /**
   * Generate the DDXML for EJB.
   *
   * @param ejbGeneratorDVO    the DVO holding the things needed for generation<br>
   * (id, jndi name, ejb name, implementation jndi name)
   * @param type               the type of service that should be generated
   * 
   * @return DDXMLDVO[]        the generated ejb DDs, or null for an unknown type.
   */
  public DDXMLDVO[] generateEJBDDXML(List ejbGeneratorDVO, int type) throws J2EEGeneratorException
  {
    logger.entering(getClass().getName(), "generateEJBDDXML", new Object[] {ejbGeneratorDVO,new Integer(type)});

    DDXMLDVO[] ejbXmlList = null;

    // An unlisted type falls through and null is returned.
    switch(type) {
	    case EJBDDXMLDVO.EJB_TYPE:
	    	ejbXmlList = generateEJBXML(ejbGeneratorDVO);
	    	break;
	    case EJBDDXMLDVO.EJB_SOAP_JMS_TYPE:
	    	ejbXmlList = generateSoapJmsEJBXML(ejbGeneratorDVO);
	    	break;
	    case EJBDDXMLDVO.EJB_TEXT_TYPE:
	    	ejbXmlList = generateTextJmsXML(ejbGeneratorDVO);
	    	break;
	    case EJBDDXMLDVO.EJB_SOAP_TYPE:
	    	ejbXmlList = generateSoapEJBXML(ejbGeneratorDVO);
	    	break;
		case EJBDDXMLDVO.EJB_SOAP_JMS_ROUTER_TYPE:
	    	ejbXmlList = generateSoapJmsRouterEjbXML(ejbGeneratorDVO);
	    	break;
		case EJBDDXMLDVO.EJB_PRODUCT_TYPE:
			ejbXmlList = generateProductDDXML(ejbGeneratorDVO);
			break;
    }
    logger.exiting(getClass().getName(), "generateEJBDDXML", ejbXmlList);
    return ejbXmlList;
  }// generateEJBDDXML


  /**
   * Generate the DDXML for Web application
   *
   * @param webGeneratorDDO    the DVO holding the things needed for generation<br>
   * (id, jndi name, web application name)
   * @param type               the type of service that should be generated
   * @return DDXMLDVO[]        the generated web application DDs. The array will contain always two elements. The first<br>
   * will be ibm-web-bnd.xmi and the second ibm-web-ext.xmi.
   */
  public DDXMLDVO[] generateWebDDXML(List webGeneratorDDO, int type) throws J2EEGeneratorException
  {
	  WEBDDXMLDVO webDVO = new WEBDDXMLDVO();

	  Object[] svcList = new Object[webGeneratorDDO.size()];
	  String IBM_WEB_BND_XMI = null;
	  String IBM_WEB_EXT_XMI = null;

	  String id = null;
	  String jndiName = null;
	  String name = null;

	  // The id passed to both templates is the last service's id. It is null for an empty list.
	  for (int idx=0; idx<svcList.length; idx++) {
		  webDVO = (WEBDDXMLDVO)webGeneratorDDO.get(idx);
		  id = webDVO.getId();
		  jndiName =webDVO.getJndiName();
		  name = webDVO.getName();
		  svcList[idx] = new Object[] {id, jndiName, name};
		  logger.logp(Level.FINER, getClass().getName(), "generateWebDDXML", "svclist", svcList[idx]);
	  }

	  // Only types 1 and 2 pick a bnd template. Any other value leaves the first returned DDXMLDVO
	  // with null XML, while the ext xmi is still generated.
	  switch (type) {
	  	case 1:
		  // Generate the IBM Web Bnd Xmi and Ext Xmi.
	  IBM_WEB_BND_XMI = WASCodeTemplate.TEMPLATE_IBM_WEB_BND_XMI.getText(
		 new Object[] {id, svcList, WASCodeTemplate.DATE,
	                 WASCodeTemplate.SPEC_VERSION, WASCodeTemplate.IMPL_VERSION});
	  	break;
	  	case 2:
	  	IBM_WEB_BND_XMI = WASCodeTemplate.TEMPLATE_SOAP_IBM_WEB_BND_XMI.getText(
		 	new Object[] {id, svcList, WASCodeTemplate.DATE,
			                 WASCodeTemplate.SPEC_VERSION, WASCodeTemplate.IMPL_VERSION});
	  	break;
	  }

	  IBM_WEB_EXT_XMI = WASCodeTemplate.TEMPLATE_IBM_WEB_EXT_XMI.getText(
	     	new Object[] {id, WASCodeTemplate.DATE,
	                 WASCodeTemplate.SPEC_VERSION, WASCodeTemplate.IMPL_VERSION});

	  DDXMLDVO[] ddXML = new DDXMLDVO[2];
	  ddXML[0] = new DDXMLDVO();
	  ddXML[0].setDDName(FNAME_WEB_BND_XMI);
	  ddXML[0].setDDXML(IBM_WEB_BND_XMI);
	  ddXML[1] = new DDXMLDVO();
	  ddXML[1].setDDName(FNAME_WEB_EXT_XMI);
	  ddXML[1].setDDXML(IBM_WEB_EXT_XMI);
      logger.exiting(getClass().getName(), "generateWebDDXML", ddXML);

	  return ddXML;
  }// generateWebDDXML

  /**
   * Generate the DDXML for Web services
   *
   * @param wsGeneratorDvo     the DVO holding the things needed for generation<br>
   * (id, name, applicationName, authentication mechanism, temp uri,<br>
   * sourceDir, tempDir, libDir)
   * @param type               the type of service that should be generated
   * @return ArchiveInfo       the archieve
   */
  public ArchiveInfo generateWSDDXML(List wsGeneratorDvo, int type) throws J2EEGeneratorException
  {
	WSDDXMLDVO wsDVO = new WSDDXMLDVO();

	Object[] svcListBnd = new Object[wsGeneratorDvo.size()];
	Object[] svcListExt = new Object[wsGeneratorDvo.size()];
	Object[] svcListJmsBnd = new Object[wsGeneratorDvo.size()];
	Object[] svcListJmsExt = new Object[wsGeneratorDvo.size()];

	Object[] svcList = new Object[wsGeneratorDvo.size()];
	String uriRoot = "";
	String appName = null;
	String IBM_WEBSERVICES_BND_XMI = null;
	String IBM_WEBSERVICES_EXT_XMI = null;
	String SOAP_JMS_ROUTER_EJB_JAR_XML = null;

	String APPLICATION_XML = null;
	File sourceDir = null;
	File tempDir = null;
	File libDir = null;
	File ejbJarDir = null;
	File routerDir = null;

  	// Create the object that will hold the archive info
	ArchiveInfo archiveInfo = null;
	String id = null;

	try {

      // Convert the service list into a form acceptable for template rendering
      for (int idx=0; idx<svcList.length; idx++) {
		wsDVO = (WSDDXMLDVO)wsGeneratorDvo.get(idx);
		id = wsDVO.getId();
		String name =  wsDVO.getName();
		boolean usernameToken = false;
		String authMechanism = wsDVO.getAuthMechanism();
		String tmpUri = wsDVO.getTempUri();

		if (authMechanism != null && authMechanism.equals("WSSECURITYUSERNAME")) {
			usernameToken = true;
		}

		if (tmpUri != null && tmpUri.length() > 0) {
			uriRoot = tmpUri;
		} else {
			uriRoot = "";
		}

		// Example: tempUri "ctx" with application name "App" gives "ctx/App". A null or empty
		// tempUri gives just "App".
		if (uriRoot.length() == 0) {
			uriRoot = wsDVO.getApplicationName();
		} else {
			uriRoot = uriRoot + SEPARATOR + wsDVO.getApplicationName();
		}

	  	svcListExt[idx] = new Object[] {id, name, new Boolean(usernameToken)};
	    svcListBnd[idx] = new Object[] {name,new Boolean(usernameToken)};
	  	svcListJmsExt[idx] = new Object[] {id, name, new Boolean(usernameToken)};
	    svcListJmsBnd[idx] = new Object[] {id, name,  new Boolean(usernameToken)};
	    appName = wsDVO.getApplicationName();
	    sourceDir = wsDVO.getSourceDir();
	    tempDir = wsDVO.getTempDir();
	    libDir = wsDVO.getLibDir();
      }

      if (type == WSDDXMLDVO.SOAP_TYPE) {
	      // Generate the IBM WebServices and WebServices Ext Xmi.
	      IBM_WEBSERVICES_BND_XMI = WASCodeTemplate.TEMPLATE_IBM_WEBSERVICES_BND_XMI.getText(
	      	new Object[] {id, appName,svcListBnd, WASCodeTemplate.DATE,
	                 WASCodeTemplate.SPEC_VERSION, WASCodeTemplate.IMPL_VERSION});

	      IBM_WEBSERVICES_EXT_XMI = WASCodeTemplate.TEMPLATE_IBM_WEBSERVICES_EXT_XMI.getText(
	      	new Object[] {id, svcListExt, uriRoot, WASCodeTemplate.DATE,
	                 WASCodeTemplate.SPEC_VERSION, WASCodeTemplate.IMPL_VERSION});

	      APPLICATION_XML = WASCodeTemplate.TEMPLATE_SOAP_APPLICATION_XML.getText(
	      	new Object[] {appName, id, uriRoot,  WASCodeTemplate.DATE,
	                 WASCodeTemplate.SPEC_VERSION, WASCodeTemplate.IMPL_VERSION});

	      // Create the directories for the generated ejb.
	      ejbJarDir = new File(tempDir, DIRNAME_EJBJAR);
	      // The mkdir result is ignored; an existing directory is reused as is.
	      ejbJarDir.mkdir();

	      // Write the text to the files.
	      writeTextToFile(sourceDir, FNAME_WS_BND_XMI, IBM_WEBSERVICES_BND_XMI);
	      writeTextToFile(sourceDir, FNAME_WS_EXT_XMI, IBM_WEBSERVICES_EXT_XMI);

	      //	Generate the wsdl from java
	      generateWSDL(wsGeneratorDvo, type);

	      //	Compile the source created by WSDL2Java
	      compileGeneratedSessionBean(sourceDir,ejbJarDir);

	      // Create the Router war
	      String webXML = generateSoapRouterWebXml(wsGeneratorDvo);
	      File webXmlFile = writeTextToFile(tempDir, FNAME_WEB_XML, webXML);
	      File warFile = new File(libDir, WASCodeTemplate.TEMPLATE_FNAME_SOAP_WAR.getText());
	      // The war is built before the EJB jar because both write tmpDir/MANIFEST.MF, and each
	      // must use its own manifest.
	      generateSoapRouterWar(webXmlFile, sourceDir, tempDir, warFile);

	      // Create the Jar -->
	      File jarFile = new File(libDir,WASCodeTemplate.TEMPLATE_FNAME_SOAP_JAR.getText());
	      generateEjbJar(sourceDir,tempDir,jarFile,ejbJarDir);

	      // Create the Ear file.
	      File appXmlFile = writeTextToFile(sourceDir, FNAME_APPLICATIONXML, APPLICATION_XML);
	      File manifestFile = generateManifest(null,tempDir);
	      // Create the Ear file -->
	      File earFile = new File(tempDir, WASCodeTemplate.TEMPLATE_FNAME_SOAP_EAR.getText(appName));
	      // Runs last because the ear is assembled from whatever archives are in libDir by then,
	      // including the war and jar(s) built above.
	      generateEar(libDir, appXmlFile, manifestFile, earFile);

	      // Create the return ArchiveInfo.
	      File[] jarFileNames = new File[] { jarFile };
	      File[] warFileNames = new File[] { warFile };

	      archiveInfo = new ArchiveInfo();
	      archiveInfo.setEarFile(earFile);
	      archiveInfo.setJarFiles(jarFileNames);
	      archiveInfo.setWarFiles(warFileNames);
      } else if (type == WSDDXMLDVO.SOAP_JMS_TYPE) {
	      IBM_WEBSERVICES_BND_XMI = WASCodeTemplate.TEMPLATE_SOAP_JMS_IBM_WEBSERVICES_BND_XMI.getText(
	      	new Object[] {id, appName,svcListJmsBnd, WASCodeTemplate.DATE,
	                 WASCodeTemplate.SPEC_VERSION, WASCodeTemplate.IMPL_VERSION});

	      IBM_WEBSERVICES_EXT_XMI = WASCodeTemplate.TEMPLATE_SOAP_JMS_IBM_WEBSERVICES_EXT_XMI.getText(
	      	new Object[] {id, svcListJmsExt, uriRoot, WASCodeTemplate.DATE,
	                 WASCodeTemplate.SPEC_VERSION, WASCodeTemplate.IMPL_VERSION});

	 	 APPLICATION_XML = WASCodeTemplate.TEMPLATE_SOAP_JMS_APPLICATION_XML.getText(
	      	new Object[] {appName, new Boolean(true), WASCodeTemplate.DATE,
	                 WASCodeTemplate.SPEC_VERSION, WASCodeTemplate.IMPL_VERSION});

	     // Create the directories for the generated ejb.
	     ejbJarDir = new File(tempDir, DIRNAME_EJBJAR);
	     ejbJarDir.mkdir();

	  	// Create the directory for the router ejb
		routerDir = new File(tempDir, DIRNAME_ROUTER_JAR);
		routerDir.mkdir();

	    // Write the text to the files.
	    writeTextToFile(sourceDir, FNAME_WS_BND_XMI, IBM_WEBSERVICES_BND_XMI);
	    writeTextToFile(sourceDir, FNAME_WS_EXT_XMI, IBM_WEBSERVICES_EXT_XMI);

	    //	Generate the wsdl from java
	    generateWSDL(wsGeneratorDvo, type);

		//	Compile the source created by WSDL2Java
		compileGeneratedSessionBean(sourceDir,ejbJarDir);

	  	// Generate the router ejb jar file
	  	// Generate router ejb-jar.xml
		SOAP_JMS_ROUTER_EJB_JAR_XML = generateSoapJmsRouterEjbJarXML(wsGeneratorDvo);
		writeTextToFile(routerDir, FNAME_ROUTER_EJB_JAR_XML, SOAP_JMS_ROUTER_EJB_JAR_XML);

		// Generate Router ibm-ejb-jar-bnd.xmi
		generateSoapJmsRouterXml(wsGeneratorDvo, routerDir);

		// Create the Router Jar -->
		File routerJarFile = new File(libDir,WASCodeTemplate.TEMPLATE_FNAME_SOAP_JMS_ROUTER_JAR.getText());
		// The router jar goes into libDir too, so it is picked up by the ear built below.
		generateSoapJmsRouterJar(routerJarFile,routerDir,tempDir);

	    // Create the Jar -->
	    File jarFile = new File(libDir,WASCodeTemplate.TEMPLATE_FNAME_SOAP_JMS_JAR.getText());
	    generateEjbJar(sourceDir,tempDir,jarFile,ejbJarDir);

	    // Create the Ear file.
	    File appXmlFile = writeTextToFile(sourceDir, FNAME_APPLICATIONXML, APPLICATION_XML);
	    File manifestFile = generateManifest(null,tempDir);
	    // Create the Ear file -->
	    File earFile = new File(tempDir, WASCodeTemplate.TEMPLATE_FNAME_SOAP_JMS_EAR.getText(appName));
	    generateEar(libDir, appXmlFile, manifestFile, earFile);

	    // Create the return ArchiveInfo.
	    File[] jarFileNames = new File[] { routerJarFile, jarFile };
	    archiveInfo = new ArchiveInfo();
	    archiveInfo.setEarFile(earFile);
	    archiveInfo.setJarFiles(jarFileNames);
      }
    }
    catch (FileNotFoundException fexp) {
		throw new J2EEGeneratorException (fexp);
    }
    catch (IOException exp) {
		throw new J2EEGeneratorException (exp);
    }
    return(archiveInfo);

  }// generateWSDDXML()

	
	/**
	 * This method creates DDXMLDVO for Product. It is used to create a Deployment 
	 * Descriptor XML used in Product Generation.
	 * 
	 * @param productGeneratorDVO
	 * @return
	 */
	public DDXMLDVO[] generateProductDDXML(List productGeneratorDVO) {
		EJBDDXMLDVO isfDVO = new EJBDDXMLDVO();
		Object[] svcList = new Object[productGeneratorDVO.size()];
		// Convert the service list into a form acceptable for template rendering
		for(int idx=0; idx<svcList.length; idx++) {
			isfDVO = (EJBDDXMLDVO)productGeneratorDVO.get(idx);
			String serviceName = isfDVO.getServiceName();
			String appName =  isfDVO.getAppName();
			// An empty list still renders the template, with an empty service array.
			svcList[idx] = new Object[] {serviceName, appName};
		}
		// Generate IBM Ejb Jar Bnd Xml.
		String IBM_EJB_JAR_BND = WASCodeTemplate.TEMPLATE_ISFPRODUCT_SOURCE.getText(
			new Object[] {svcList, WASCodeTemplate.DATE,
					 WASCodeTemplate.SPEC_VERSION, WASCodeTemplate.IMPL_VERSION});

		DDXMLDVO[] ddXML = new DDXMLDVO[1];
		ddXML[0] = new DDXMLDVO();
		ddXML[0].setDDXML(IBM_EJB_JAR_BND);
		ddXML[0].setDDName(FNAME_EJB_BND_XMI);

		return ddXML;
	}

   /**
   * Generate the Router EJB-Jar XML.
   *
   * @param wsGeneratorDvo     the DVO holding the things needed for generation<br>
   * (name, destination type, message selector)
   * @return
   */
  private String generateSoapJmsRouterEjbJarXML(List wsGeneratorDvo) {
	WSDDXMLDVO wsDVO = new WSDDXMLDVO();
	Object[] svcList = new Object[wsGeneratorDvo.size()];
	// Convert the service list into a form acceptable for template rendering
	for(int idx=0; idx<svcList.length; idx++) {
		wsDVO = (WSDDXMLDVO)wsGeneratorDvo.get(idx);
		String name = wsDVO.getName();
		String destType = wsDVO.getDestType();
		String msgSelector = wsDVO.getMsgSelector();

		// Each service contributes its name, destination type and message selector, in the order
		// the template expects.
		svcList[idx] = new Object[] { name, destType, msgSelector};
	}

	String ROUTER_EJB_JAR_XML = WASCodeTemplate.TEMPLATE_SOAP_JMS_ROUTER_EJB_JAR_XML.getText(
		new Object[] {svcList, WASCodeTemplate.DATE,
			WASCodeTemplate.SPEC_VERSION,
			WASCodeTemplate.IMPL_VERSION});
	return ROUTER_EJB_JAR_XML;
  }

  /**
   * Generate the Router Bnd xmi.
   *
   * @param wsGeneratorDvo     the DVO holding the things needed for generation<br>
   * @param routerDir          the temporary directory to write the files to.
   */
  private void generateSoapJmsRouterXml(List wsGeneratorDvo, File routerDir) throws IOException,J2EEGeneratorException {

  	// Create the list needed by DD
  	List list = new ArrayList();
	WSDDXMLDVO wsDVO = new WSDDXMLDVO();
	Object[] svcList = new Object[wsGeneratorDvo.size()];

	// Convert the service list into a form acceptable for template rendering
	for(int idx=0; idx<svcList.length; idx++) {
	  EJBDDXMLDVO xmlDVO = new EJBDDXMLDVO();
	  wsDVO = (WSDDXMLDVO)wsGeneratorDvo.get(idx);
	  xmlDVO.setId(wsDVO.getId());
	  xmlDVO.setName(wsDVO.getName());
	  xmlDVO.setPropertyMap(wsDVO.getPropertyMap());
	  list.add(xmlDVO);
	}

	// ddXML.length is read without a null check, so type 5 must match one of the cases in
	// generateEJBDDXML. Any other value leaves ddXML null. Only id, name and property map are
	// copied into each entry.
	DDXMLDVO[] ddXML = generateEJBDDXML(list, 5);

	for (int i=0;i<ddXML.length;i++) {
		DDXMLDVO ddxmldvo = ddXML[i];
		String xmlRouter = ddxmldvo.getDDXML();
		writeTextToFile(routerDir,ddxmldvo.getDDName(),xmlRouter);
	}
  }

  /**
   * Generate the WSDL file.
   *
   * @param wsGeneratorDvo     the DVO holding the things needed for generation<br>
   * @param type               the type of service that should be generated
   */
  public void generateWSDL(List wsGeneratorDvo, int type) throws J2EEGeneratorException  {
	  switch (type) {
	  case WSDDXMLDVO.SOAP_TYPE:
		  runWSCommand(wsGeneratorDvo);
	      break;
	  case WSDDXMLDVO.SOAP_JMS_TYPE:
	  	  runJMSWSCommand(wsGeneratorDvo);
	  	break;
	  }
  	
  }

  /**
   * Create the classpath needed to compile the generated files.
   * @return 				classpath
   */
	public File[] createCompileClassPath() {
		ClassLoader myClassLoader = getClass().getClassLoader();
		// Three slots past the service jars hold the archives that supply EJBObject, QNameTable
		// and Serializer through this class's loader. With 4 jars the array has 7 entries, and
		// these fill indices 4 to 6.
		File[] classPath = new File[jarList.length + 3];
		for (int idx=0; idx<jarList.length; idx++) {
			classPath[idx] = jarList[idx];
		}

		classPath[jarList.length]     = new File(ClassUtil.reflectClasspath(myClassLoader, EJBObject.class));
		classPath[jarList.length + 1] = new File(ClassUtil.reflectClasspath(myClassLoader, QNameTable.class));
		classPath[jarList.length + 2] = new File(ClassUtil.reflectClasspath(myClassLoader, Serializer.class));

		return classPath;

	}

  private void runWSCommand(List wsGeneratorDvo) throws J2EEGeneratorException {
      Iterator iter = wsGeneratorDvo.iterator();
      WSDDXMLDVO wsDvo = null;

      while (iter.hasNext())
      {
          
          wsDvo = (WSDDXMLDVO)iter.next();
	  // Only the first service's jar list is taken. Later services in the list, and later calls on
	  // this instance, reuse it unchanged.
	  if (jarList == null) {
		jarList = wsDvo.getJarList();
	  }
	  // Generate the Web service description language (WSDL)
          runJava2WSDL(wsDvo);

          // Create EJB resources (Bean type, parameter, Wsdl type,, and Scl types...)
          runWSDL2Java(wsDvo,true);

	 // Generate DDs
          runWSDL2Java(wsDvo,false);
      }
  }

  /**
   * This method generates the wsdl2java classes for the ejb side of the jms service. This does the same thing
   * as runWSCommand but has to do certain things separately as it goes to a different style of interface.
   * @param wsGeneratorDvo
   * @throws J2EEGeneratorException
   */
  private void runJMSWSCommand(List wsGeneratorDvo) throws J2EEGeneratorException {
      Iterator iter = wsGeneratorDvo.iterator();
      WSDDXMLDVO wsDvo = null;

      while (iter.hasNext()) {
	wsDvo = (WSDDXMLDVO)iter.next();
	// Same rule as runWSCommand: the first service that reaches here fixes jarList for every later
	// command and build.
	if (jarList == null) {
		  jarList = wsDvo.getJarList();
	}

	 // Generate the Web service description language (WSDL)
	  runJava2WSDLJMS(wsDvo);

	  // Create EJB resources (Bean type, parameter, Wsdl type,, and Scl types...)
	  runWSDL2JavaJMS(wsDvo,true);

	 // Generate DDs
	  runWSDL2JavaJMS(wsDvo,false);
      }
  }

  /**
   * Run the Java2Wsdl file. 
   *
   * @param wsDvo     the DVO holding the things needed for generation<br>
   * (name, property map, sourceDir, business interface)
   */
  private void runJava2WSDL(WSDDXMLDVO wsDvo) throws J2EEGeneratorException {

    PropertyMap map = wsDvo.getPropertyMap();

    // Java2WSDL writes to this path and WSDL2Java reads it back from the same template and name,
    // so the two computations must stay identical.
    File wsdlFile = new File(wsDvo.getSourceDir(), WASCodeTemplate.TEMPLATE_FNAME_WSDL.getText(wsDvo.getName()));

    String wsdlClass = getServiceStringProperty(map, "WSDLClass");
    String style = getServiceStringProperty(map, "SOAPStyle");
    // Only the exact string "RPC" selects RPC style. Null, missing, empty or "rpc" all give
    // document style.
    if (style != null && "RPC".equals(style))
	    style  = Style.RPC.getName();
    else
	    style = Style.DOCUMENT.getName();
    String action = getServiceStringProperty(map, "SOAPAction");
    // getServiceStringProperty maps an empty value to null too, so an empty SOAPAction is sent as
    // "NONE".
    if (action == null)
	    action = "NONE";

	// run the java 2 wsdl command
        RunCommand cmd = new RunCommand();
	// The tool scripts are resolved relative to the process working directory, as
	// bin/Java2WSDL.bat on Windows and bin/Java2WSDL.sh elsewhere.
	boolean isWindows = System.getProperty("os.name").startsWith("Windows");
	String ext = (isWindows) ? ".bat" : ".sh";
	String java2wsdl = new File("bin/Java2WSDL" + ext).getPath();
        cmd.add(java2wsdl);
	cmd.add(ARG_CLASSPATH).add(createClassPath());
        cmd.add(ARG_NAMESPACE).add(getServiceStringProperty(map,"TargetNameSpace"));
        cmd.add(ARG_SERVICEELEMENTNAME).add(wsDvo.getName());
        cmd.add(ARG_SERVICEPORTNAME).add(WASCodeTemplate.TEMPLATE_SOAP_PORTNAME.getText(wsDvo.getName()));
        cmd.add(ARG_BINDINGTYPES).add(JAVA2WSDL_BINDINGTYPE_HTTP);

			cmd.add(ARG_STYLE).add(style.toString());
        	cmd.add(ARG_SOAPACTION).add(action.toString());
        cmd.add(ARG_OUTPUT).add(wsdlFile.getAbsolutePath());
        if (wsdlClass != null) {
            cmd.add(ARG_IMPLCLASS).add(wsdlClass);
        }

        // Always add the java interface to the end of the command
        cmd.add(wsDvo.getBusinessInterface());
	cmd.run();
	// Failure is recognised only by an "E: Error: " line in the tool output. trim drops the
	// trailing carriage return left by Windows line endings. The whole output goes into the
	// exception message.
	String[] result = cmd.getAll().split("\\n");
	for(int i=0; i<result.length; i++) {
		String line = result[i].trim();
		if(line.indexOf("E: Error: ") != -1)
			throw new J2EEGeneratorException(Strings.E_WSDLGENERATION_FAILED.getText(cmd.getAll()));
	}
  }

  /**
   * Run the wsdl2java command.
   *
   * @param wsDvo     the DVO holding the things needed for generation<br>
   * (name, property map, sourceDir, business interface)
   * @param isDevelop         is develop server
   */
  private void runWSDL2Java(WSDDXMLDVO wsDvo,boolean isDevelop) throws J2EEGeneratorException {

    PropertyMap map = wsDvo.getPropertyMap();

    File wsdlFile = new File(wsDvo.getSourceDir(), WASCodeTemplate.TEMPLATE_FNAME_WSDL.getText(wsDvo.getName()));

    // runWSCommand calls this twice, first as develop-server and then as deploy-server. Only the
    // develop pass passes -genJava No.
    String role =  (isDevelop) ? "develop-server" : "deploy-server";

    // run the wsdl 2 java command
    RunCommand cmd = new RunCommand();
	boolean isWindows = System.getProperty("os.name").startsWith("Windows");
	String ext = (isWindows) ? ".bat" : ".sh";
	String wsdl2java = new File("bin/WSDL2Java" + ext).getPath();
	cmd.add(wsdl2java);
	cmd.add(ARG_INTROSPECT);
        cmd.add(ARG_OUTPUT).add(wsDvo.getSourceDir().getAbsolutePath());
        cmd.add(ARG_CONTAINER).add("EJB");
        // The target namespace is mapped to the business interface's package. A missing namespace
        // property turns into the literal text "null" before the "=".
        cmd.add(ARG_NSTOPKG).add(getServiceStringProperty(map,"TargetNameSpace") + "=" + ClassUtil.getPackageName(wsDvo.getBusinessInterface()));
	cmd.add(ARG_ROLE).add(role);
        cmd.add(ARG_CLASSPATH).add(createClassPath());
	if (isDevelop)
    		cmd.add( ARG_GENJAVA ).add("No");
	// The wsdl file
        cmd.add(wsdlFile.getAbsolutePath());

	cmd.run();
	String[] result = cmd.getAll().split("\\n");
	for(int i=0; i<result.length; i++) {
		String line = result[i].trim();
		if(line.indexOf("E: Error: ") != -1)
			throw new J2EEGeneratorException(Strings.E_WSDLGENERATION_FAILED.getText(cmd.getAll()));
	}
  }

  /**
   * Run the Java2Wsdl file for the jms interface.
   *
   * @param wsDvo     the DVO holding the things needed for generation<br>
   * (name, property map, sourceDir, business interface)
   * @throws J2EEGeneratorException 
   */
	private void runJava2WSDLJMS(WSDDXMLDVO wsDvo) throws J2EEGeneratorException {
		PropertyMap map = wsDvo.getPropertyMap();
		File wsdlFile = new File(wsDvo.getSourceDir(), WASCodeTemplate.TEMPLATE_FNAME_WSDL.getText(wsDvo.getName()));
		String wsdlClass = getServiceStringProperty(map, "WSDLClass");
		String style = getServiceStringProperty(map, "SOAPStyle");
		if (style != null && "RPC".equals(style))
			style = Style.RPC.getName();
		else
    		style = Style.DOCUMENT.getName();
		String action = getServiceStringProperty(map, "SOAPAction");
		if (action == null)
		    action = "NONE";
  		// Destination Type, Destination Name and Connection Factory
  		String destType = getServiceStringProperty(map, "DestinationType");
  		String destName = getServiceStringProperty(map, "DestinationName");
  		String connFactory = getServiceStringProperty(map, "ConnectionFactory");
  		// Null endpoint parts from missing properties go into the template as null.
  		String location = WASCodeTemplate.TEMPLATE_SOAP_JMS_URL_ENDPOINT.getText(new Object[] {destType,destName,connFactory});

		// run the java 2 wsdl command
		RunCommand cmd = new RunCommand();
		boolean isWindows = System.getProperty("os.name").startsWith("Windows");
		String ext = (isWindows) ? ".bat" : ".sh";
		String java2wsdl = new File("bin/Java2WSDL" + ext).getPath();
		cmd.add(java2wsdl);
		cmd.add(ARG_CLASSPATH).add(createClassPath());
	   	 cmd.add(ARG_NAMESPACE).add(getServiceStringProperty(map,"TargetNameSpace"));
	   	 cmd.add(ARG_SERVICEELEMENTNAME).add(wsDvo.getName());
	   	 cmd.add(ARG_SERVICEPORTNAME).add(WASCodeTemplate.TEMPLATE_SOAP_JMS_PORTNAME.getText(wsDvo.getName()));
	   	 // Unlike the SOAP variant, this port name uses the JMS port template and a jms binding.
	   	 cmd.add(ARG_BINDINGTYPES).add(JAVA2WSDL_BINDINGTYPE_JMS);

			cmd.add(ARG_STYLE).add(style.toString());
	       	cmd.add(ARG_SOAPACTION).add(action.toString());
		// The location is wrapped in literal double quotes so it stays one argument for the
		// script.
		cmd.add(ARG_LOCATION).add("\"" + location + "\"");
	   	cmd.add(ARG_OUTPUT).add(wsdlFile.getAbsolutePath());
		if (wsdlClass != null) {
			cmd.add(ARG_IMPLCLASS).add(wsdlClass);
		}
		// Always add the java interface to the end of the command
		cmd.add(wsDvo.getBusinessInterface());
		cmd.run();
		String[] result = cmd.getAll().split("\\n");
		for(int i=0; i<result.length; i++) {
			String line = result[i].trim();
			if(line.indexOf("E: Error: ") != -1)
				throw new J2EEGeneratorException(Strings.E_WSDLGENERATION_FAILED.getText(cmd.getAll()));
		}
	}

	/**
	 * Run the wsdl2java command.
	 *
	 * @param wsDvo     the DVO holding the things needed for generation<br>
	 * (name, property map, sourceDir, business interface)
	 * @param isDevelop         is develop server
	 */
	private void runWSDL2JavaJMS(WSDDXMLDVO wsDvo,boolean isDevelop) throws J2EEGeneratorException {
		PropertyMap map = wsDvo.getPropertyMap();
		File wsdlFile = new File(wsDvo.getSourceDir(), WASCodeTemplate.TEMPLATE_FNAME_WSDL.getText(wsDvo.getName()));
		String role =  (isDevelop) ? "develop-server" : "deploy-server";
		// run the wsdl 2 java command
		RunCommand cmd = new RunCommand();
		boolean isWindows = System.getProperty("os.name").startsWith("Windows");
		String ext = (isWindows) ? ".bat" : ".sh";
		String wsdl2java = new File("bin/WSDL2Java" + ext).getPath();
		cmd.add(wsdl2java);
	    cmd.add(ARG_INTROSPECT);
	    cmd.add(ARG_OUTPUT).add(wsDvo.getSourceDir().getAbsolutePath());
	    cmd.add(ARG_CONTAINER).add("EJB");
	    cmd.add(ARG_NSTOPKG).add(getServiceStringProperty(map,"TargetNameSpace") + "=" + ClassUtil.getPackageName(wsDvo.getBusinessInterface()));
		cmd.add(ARG_ROLE).add(role);
	    cmd.add(ARG_CLASSPATH).add(createClassPath());
		if (isDevelop)
	    	cmd.add( ARG_GENJAVA ).add("No");
	    // The wsdl file
	    cmd.add(wsdlFile.getAbsolutePath());
		cmd.run();
		String[] result = cmd.getAll().split("\\n");
		for(int i=0; i<result.length; i++) {
			String line = result[i].trim();
			if(line.indexOf("E: Error: ") != -1)
				throw new J2EEGeneratorException(Strings.E_WSDLGENERATION_FAILED.getText(cmd.getAll()));
		}
	}
  private String createClassPath()
  {
	StringBuffer classPath = new StringBuffer();
	// Example: jars a.jar, b.jar and c.jar give "a;b;c" (absolute paths) on Windows and "a:b:c"
	// elsewhere. An empty jarList gives an empty string.
	for (int idx=0; idx<jarList.length; idx++) {
		if (idx > 0) {
			classPath.append(File.pathSeparator);
		}
		classPath.append(jarList[idx].getAbsolutePath());
	}

	return classPath.toString();
  }

  /**
   * Generate the ibm-ejb-jar-bnd.xmi and ibm-ejb-jar-ext.xmi contents.
   *
   * @param ejbGeneratorDVO
   * @return DDXMLDVO[]
   */
  private DDXMLDVO[] generateEJBXML(List ejbGeneratorDVO) {
  	
    EJBDDXMLDVO tmpEJBDDXMLDVO = new EJBDDXMLDVO();

    Object[] svcList = new Object[ejbGeneratorDVO.size()];
    Object[] svcListBnd = new Object[ejbGeneratorDVO.size()];
    Object[] svcListExt = new Object[ejbGeneratorDVO.size()];

    // Convert the service list into a form acceptable for template rendering
    for (int idx=0; idx<svcList.length; idx++) {
    	// After the loop this holds the last DVO, whose id becomes the document id. An empty list
    	// falls back to the empty DVO created above.
    	tmpEJBDDXMLDVO = (EJBDDXMLDVO)ejbGeneratorDVO.get(idx);
		String id = tmpEJBDDXMLDVO.getId();
    	String jndiName = tmpEJBDDXMLDVO.getJndiName();
    	String implJndiName = tmpEJBDDXMLDVO.getImplJndiName();
    	String ejbName = tmpEJBDDXMLDVO.getEjbName();
	    svcListBnd[idx] = new Object[] {id, jndiName,ejbName,implJndiName};
	    svcListExt[idx] = new Object[] {id, ejbName};
    }

    // Generate the IBM Ejb Jar Bnd and Ext Xmi.
    String IBM_EJB_JAR_BND = WASCodeTemplate.TEMPLATE_IBM_EJB_JAR_BND.getText(
   		new Object[] {tmpEJBDDXMLDVO.getId(),svcListBnd,
    		WASCodeTemplate.DATE, WASCodeTemplate.SPEC_VERSION,
    		WASCodeTemplate.IMPL_VERSION});

	String IBM_EJB_JAR_EXT = WASCodeTemplate.TEMPLATE_IBM_EJB_JAR_EXT.getText(
    	new Object[] {tmpEJBDDXMLDVO.getId(), svcListExt,
			WASCodeTemplate.DATE, WASCodeTemplate.SPEC_VERSION,
			WASCodeTemplate.IMPL_VERSION});

    DDXMLDVO[] ddXML = new DDXMLDVO[2];
    ddXML[0] = new DDXMLDVO();
    ddXML[0].setDDXML(IBM_EJB_JAR_BND);
    ddXML[0].setDDName(FNAME_EJB_BND_XMI);
    ddXML[1] = new DDXMLDVO();
    ddXML[1].setDDXML(IBM_EJB_JAR_EXT);
    ddXML[1].setDDName(FNAME_EJB_EXT_XMI);

    return ddXML;
  }

  /**
   * Generate the ibm-ejb-jar-bnd.xmi contents.
   *
   * @param ejbGeneratorDVO
   * @return DDXMLDVO[]
   */
  private DDXMLDVO[] generateSoapEJBXML(List ejbGeneratorDVO) {
    EJBDDXMLDVO tmpEJBDDXMLDVO = new EJBDDXMLDVO();

    Object[] svcList = new Object[ejbGeneratorDVO.size()];
    Object[] svcListBnd = new Object[ejbGeneratorDVO.size()];

    // Convert the service list into a form acceptable for template rendering
    for (int idx=0; idx<svcList.length; idx++) {
    	tmpEJBDDXMLDVO = (EJBDDXMLDVO)ejbGeneratorDVO.get(idx);
    	String id = tmpEJBDDXMLDVO.getId();
    	String jndiName = tmpEJBDDXMLDVO.getJndiName();
    	String ejbName = tmpEJBDDXMLDVO.getEjbName();

	    svcListBnd[idx] = new Object[] {id, jndiName,ejbName};
    }

    // Generate the IBM Ejb Jar Bnd Xmi.
    String IBM_EJB_JAR_BND = WASCodeTemplate.TEMPLATE_SOAP_IBM_EJB_BND_XMI.getText(
   		new Object[] {tmpEJBDDXMLDVO.getId(),svcListBnd,
    		WASCodeTemplate.DATE, WASCodeTemplate.SPEC_VERSION,
    		WASCodeTemplate.IMPL_VERSION});

    DDXMLDVO[] ddXML = new DDXMLDVO[1];
    ddXML[0] = new DDXMLDVO();
    ddXML[0].setDDXML(IBM_EJB_JAR_BND);
    ddXML[0].setDDName(FNAME_EJB_BND_XMI);

    return ddXML;
  }

  /**
   * Generate the ibm-ejb-jar-bnd.xmi contents.
   *
   * @param ejbGeneratorDVO
   * @return DDXMLDVO[]
   */
  private DDXMLDVO[] generateSoapJmsEJBXML(List ejbGeneratorDVO) {
    EJBDDXMLDVO tmpEJBDDXMLDVO = new EJBDDXMLDVO();

    Object[] svcList = new Object[ejbGeneratorDVO.size()];
    Object[] svcListBnd = new Object[ejbGeneratorDVO.size()];

    // Convert the service list into a form acceptable for template rendering
    for (int idx=0; idx<svcList.length; idx++) {
      tmpEJBDDXMLDVO = (EJBDDXMLDVO)ejbGeneratorDVO.get(idx);
      String jndiName = tmpEJBDDXMLDVO.getJndiName();
      String ejbName = tmpEJBDDXMLDVO.getEjbName();

      // Unlike generateSoapEJBXML, these entries carry no per-service id.
      svcListBnd[idx] = new Object[] {jndiName,ejbName};
    }

    // Generate the IBM Ejb Jar Bnd Xmi.
    String IBM_EJB_JAR_BND = WASCodeTemplate.TEMPLATE_SOAP_JMS_IBM_EJB_BND_XMI.getText(
   		new Object[] {tmpEJBDDXMLDVO.getId(),svcListBnd,
    		WASCodeTemplate.DATE, WASCodeTemplate.SPEC_VERSION,
    		WASCodeTemplate.IMPL_VERSION});

    DDXMLDVO[] ddXML = new DDXMLDVO[1];
    ddXML[0] = new DDXMLDVO();
    ddXML[0].setDDXML(IBM_EJB_JAR_BND);
    ddXML[0].setDDName(FNAME_EJB_BND_XMI);

    return ddXML;
  }

  /**
   * Generate the Soap-Jms Router ibm-ejb-jar-bnd.xmi contents.
   *
   * @param ejbGeneratorDVO
   * @return
   */
  private DDXMLDVO[] generateSoapJmsRouterEjbXML(List ejbGeneratorDVO) {
    EJBDDXMLDVO ejbDVO = new EJBDDXMLDVO();
    Object[] svcList = new Object[ejbGeneratorDVO.size()];
    String id = null;
	String ejbName = null;
	PropertyMap props = null;

    // Convert the service list into a form acceptable for template rendering
    for (int idx=0; idx<svcList.length; idx++) {
		ejbDVO = (EJBDDXMLDVO)ejbGeneratorDVO.get(idx);
		id = ejbDVO.getId();
		ejbName = ejbDVO.getName();
		props = ejbDVO.getPropertyMap();

		// Activation Spec Name, Destination Name, Connection Factory Name
		String activationSpecName = getServiceStringProperty(props, "ActivationSpecJndiName");
		String destinationName = getServiceStringProperty(props, "DestinationName");
		String connFactory = getServiceStringProperty(props, "ConnectionFactory");

		// Missing or empty properties appear as null in the entry. The document id is the last
		// service's id.
		svcList[idx] = new Object[] { ejbName, activationSpecName, destinationName, connFactory};
    }

  	// Generate the Router Bnd Xmi
  	DDXMLDVO[] ddXML = new DDXMLDVO[1];
  
  	
	ddXML[0] = new DDXMLDVO();
	String SOAP_JMS_ROUTER_IBM_EJB_JAR_BND_XMI = WASCodeTemplate.TEMPLATE_SOAP_JMS_ROUTER_IBM_EJB_JAR_BND_XMI.getText(
		new Object[] {id, svcList, WASCodeTemplate.DATE,
							 WASCodeTemplate.SPEC_VERSION, WASCodeTemplate.IMPL_VERSION});
	ddXML[0].setDDXML(SOAP_JMS_ROUTER_IBM_EJB_JAR_BND_XMI);
	ddXML[0].setDDName(FNAME_EJB_BND_XMI);

    return ddXML;
  }

	/**
	 * Generate the ibm-ejb-jar-bnd.xmi and ibm-ejb-jar-ext.xmi contents.
	 *
	 * @param ejbGeneratorDVO
	 * @return DDXMLDVO[]
	 */
	private DDXMLDVO[] generateTextJmsXML(List ejbGeneratorDVO) {
		EJBDDXMLDVO ejbDVO = new EJBDDXMLDVO();
		ArrayList beanList = new ArrayList();
		String id = null;

		Object[] svcList = new Object[ejbGeneratorDVO.size()];
		
		// One bean is made per operation, not per service. The ext xmi takes the last service's
		// id.
		for (int idx=0; idx<svcList.length; idx++) {
			ejbDVO = (EJBDDXMLDVO)ejbGeneratorDVO.get(idx);
			id = ejbDVO.getId();
			addOps(beanList, ejbDVO);
		}

		String TEXTJMS_IBM_EJB_JAR_BND_XMI = WASCodeTemplate.TEMPLATE_TEXT_JMS_IBM_EJB_JAR_BND_XMI.getText(
				new Object[] {beanList.toArray(new Object[beanList.size()]), WASCodeTemplate.DATE,
							 WASCodeTemplate.SPEC_VERSION, WASCodeTemplate.IMPL_VERSION});
		String TEXTJMS_IBM_EJB_JAR_EXT = WASCodeTemplate.TEMPLATE_TEXT_JMS_IBM_EJB_JAR_EXT.getText(
				new Object[] {id, WASCodeTemplate.DATE,WASCodeTemplate.SPEC_VERSION, WASCodeTemplate.IMPL_VERSION});

		DDXMLDVO[] ddXML = new DDXMLDVO[2];
		ddXML[0] = new DDXMLDVO();
		ddXML[0].setDDXML(TEXTJMS_IBM_EJB_JAR_BND_XMI);
		ddXML[0].setDDName(FNAME_EJB_BND_XMI);
		ddXML[1] = new DDXMLDVO();
		ddXML[1].setDDXML(TEXTJMS_IBM_EJB_JAR_EXT);
		ddXML[1].setDDName(FNAME_EJB_EXT_XMI);
		return ddXML;
  	}

  	/**
  	 * This method is used to loop through all operations 
  	 * @param beanList
  	 * @param ejbDVO
  	 */
  	private void addOps(ArrayList beanList, EJBDDXMLDVO ejbDVO) {
  		// Go through all the operations and add them as MDBs.
  		// Need implementation bean name and specifiy each operation.
		PropertyMap opProps = (PropertyMap) (Object) ejbDVO.getPropertyMap().get("operations");
  		Iterator iter = opProps.iterator();
  		while(iter.hasNext()) {
  			PropertyMap operation = (PropertyMap)iter.next();
  			addOperation(beanList, ejbDVO, operation);
  		}
	}

  	/**
  	 * This method is used to create and add a particular operation 
  	 * @param beanList
  	 * @param ejbDVO
  	 * @param operation
  	 */
  	private void addOperation(ArrayList beanList, EJBDDXMLDVO ejbDVO, PropertyMap operation) {
  		// Source is used for the Beans.
  		PropertyMap source = (PropertyMap) (Object) operation.get("source");
  		// Goto all the target to get connectionFactory jndi names
  		Collection targets = operation.getAll("target");
  		
  		String activationSpecName = getServiceStringProperty(source, "ActivationSpecJndiName");
		String destinationName = getServiceStringProperty(source, "DestinationName");
		ArrayList cfList = new ArrayList();
		ArrayList queueList = new ArrayList();
		ArrayList topicList = new ArrayList();
		createDestinationLists(targets, cfList, queueList, topicList);

		// The element order must match what the text JMS bnd template expects. The bean name joins
		// the EJB name and the operation key: "OrderEJB" and "submit" give "OrderEJB_submit".
		Object o = new Object[] {activationSpecName, destinationName, 
			ejbDVO.getEjbName() + "_" + operation.getKey(),
			ejbDVO.getJndiName(), cfList,queueList, topicList};

  		beanList.add(o);
	}

  	/**
  	 * This is used to create the destination lists and connection factory list for templates
  	 * @param targets
  	 * @param cfList
  	 * @param queueList
  	 * @param topicList
  	 */
  	private void createDestinationLists(Collection targets, ArrayList cfList, ArrayList queueList, ArrayList topicList) {
  		int idx = 0; 
  		Iterator iter = targets.iterator();
  		while(iter.hasNext()) {
  			PropertyMap target = (PropertyMap)iter.next();
  			String mode = getServiceStringProperty(target, "DestinationMode");
  			String name = getServiceStringProperty(target, "DestinationName");
  			String cf = getServiceStringProperty(target, "ConnectionFactoryName");
  			// Only the exact mode "Queue" counts as a queue. Any other value, including a missing
  			// one, files the name as a topic.
  			if("Queue".equals(mode)) {
  				if(!queueList.contains(name))
  					queueList.add(name);
  			} else {
  				if(!topicList.contains(name))
  					topicList.add(name);
  			}
  			// Duplicates are skipped, but first-seen order is kept. A missing factory name adds a
  			// single null entry.
  			if(!cfList.contains(cf))
  				cfList.add(cf);
  			idx++;
  		}
	}

  	/**
  	 * This method gets the value of a given property name, and returns NULL if it does not exist.
  	 * @param map
  	 * @param name
  	 * @return
  	 */
  	private String getServiceStringProperty(PropertyMap map, String name) {
        // A null map, a missing property, a null value and an empty value all give null.
        if(map != null) {
            Property prop = (Property) map.get(name);
            if(prop != null) {
                String value = prop.getValue();
                if(value != null && value.length() > 0)
                    return value;
            }
        }

        return null;
    }

  /**
   * Generate the router war.
   *
   * @param webXmlFile         the web.xml file of the router
   * @param sourceDir          ejb temporary class directory
   * @param tmpDir             temporary directory
   * @param warFile            war file name
   */
  private void generateSoapRouterWar(File webXmlFile, File sourceDir, File tmpDir, File warFile)
	throws IOException,FileNotFoundException,J2EEGeneratorException  {

    // The war manifest's class path holds the SOAP EJB jar's file name.
    String manifest = WASCodeTemplate.TEMPLATE_MANIFEST.getText(
   	new Object[] {new Object [] {WASCodeTemplate.TEMPLATE_FNAME_SOAP_JAR.getText()},
                 WASCodeTemplate.DATE, WASCodeTemplate.SPEC_VERSION,
                 WASCodeTemplate.IMPL_VERSION});
    Manifest warManifest = createManifestFromString(manifest);
    // MANIFEST.MF in tmpDir is shared by the war, jar, router jar and ear steps. Each step
    // overwrites it and the next build reads it straight away, so a manifest write must never be
    // separated from its build by another step.
    File manifestFile = new File(tmpDir, FNAME_MANIFEST_MF);
    FileOutputStream fos = new FileOutputStream(manifestFile);

    warManifest.write(fos);
    fos.close();

    // Build the war
    WarBuilder builder = new WarBuilder();
    // On failure the exception message is whatever the builder wrote into errorBuffer, which may
    // be empty.
    ByteArrayOutputStream errorBuffer = new ByteArrayOutputStream();
       PrintStream out = new PrintStream(new OutputStream() {
		public void write(int v) {
		}
    });
    PrintStream err = new PrintStream(errorBuffer);
    builder.setErrorPrintStream(out);
    builder.setOutputPrintStream(err);
    // The war's WEB-INF content is taken from sourceDir/WEB-INF.
    File webInf = new File(sourceDir, DIRNAME_WEBINF);
    boolean success = builder.build(warFile, manifestFile, webXmlFile, webInf );
	if (!success) {
	  throw new J2EEGeneratorException(errorBuffer.toString());
	}
  }

  /**
   * Generate the router web.xml contents.
   *
   * @param wsGeneratorDvo     the DVO holding the things needed for generation<br>
   * (name, roles, authentication and confidentiality settings, applicationName)
   */
  private String generateSoapRouterWebXml(List wsGeneratorDvo) {
	WSDDXMLDVO wsDVO = new WSDDXMLDVO();
	Object[] svcList = new Object[wsGeneratorDvo.size()];
	ArrayList allRoles = null;

	boolean httpAuthRequired = false;
	boolean wssecurityAuthRequired = false;

	// Convert the service list into a form acceptable for template rendering
	for(int idx=0; idx<svcList.length; idx++) {
		wsDVO = (WSDDXMLDVO)wsGeneratorDvo.get(idx);
		String serviceName =  wsDVO.getName();
		String[] roles =  wsDVO.getRoles();

    	boolean httpBasicAuth = false;
    	boolean https = false;
		boolean j2eeSecurityConstraintNeeded = false;

		// The auth mechanism is checked only when authentication is required.
		if (wsDVO.getAuthenticationRequired()) {
	  		// Get the authentication method
	  		String propertyValue = wsDVO.getAuthMechanism();

	  		if (propertyValue != null) {
		  		if (propertyValue.equals("HTTPBASIC")) {
		  			httpBasicAuth = true;
		  			// One HTTP basic service is enough to turn on HTTP authentication for the
		  			// whole web.xml.
		  			httpAuthRequired = true;
		        } else if (propertyValue.equals("WSSECURITYUSERNAME")) {
		        	wssecurityAuthRequired = true;
		        }
	  		}
		}

      	if (wsDVO.getConfidentialityRequired()) {
        	String propertyValue = wsDVO.getConfMechanism();

        	if (propertyValue != null && propertyValue.equals("HTTPS")) {
        		https = true;
        	}
      	}

		// Roles are collected only from services that need a security constraint (HTTP basic or
		// HTTPS). They are de-duplicated in first-seen order, and stay null when no such service
		// has roles.
		if (httpBasicAuth || https) {
			j2eeSecurityConstraintNeeded = true;
			if (roles != null) {
				if (allRoles == null) {
					allRoles = new ArrayList();
				}

				// Get unique set of roles
				for (int i=0;i<roles.length;i++) {
					if (!allRoles.contains(roles[i])) {
						allRoles.add(roles[i]);
					}
				}
			}
		}
		svcList[idx] = new Object[] { serviceName,new Boolean(j2eeSecurityConstraintNeeded),new Boolean(https), roles };
	}

	// Generate the war contents
	return (WASCodeTemplate.TEMPLATE_SOAP_ROUTER_WEB_XML.getText(new Object[] {svcList,wsDVO.getApplicationName(),
														new Boolean(httpAuthRequired), (allRoles != null) ? (String[]) allRoles.toArray(new String[allRoles.size()]) : null,
    												WASCodeTemplate.DATE, WASCodeTemplate.SPEC_VERSION,WASCodeTemplate.IMPL_VERSION}));
  }

  /**
   * Create the Manifest from the string based on the specified encoding
   *
   * @param manifest         the manifest contents view as a string
   * @return Manifest        the manifest object
   */
  private Manifest createManifestFromString(String manifest) throws IOException {
    InputStream istream = null;
    Manifest    manifestObject = null;

    try {
      // The manifest is encoded as US-ASCII, so any character outside it becomes '?' before
      // parsing.
      istream = new ByteArrayInputStream(manifest.getBytes(US_ASCII_ENCODING));
      manifestObject = new Manifest(istream);
    }

    catch (UnsupportedEncodingException eEncoding) {
      // Every Java platform must support US-ASCII, so this case is not expected; it becomes an
      // Error rather than a checked exception.
      throw new Error(eEncoding.getMessage(), eEncoding);
    }
    catch (IOException eIO) {
      throw new IOException();
    }
    finally {
      if (istream != null) {
        try {
          istream.close();
        }
        catch (IOException e1) {
          e1 = null;
          istream = null;
        }
      }
    }

    return(manifestObject);
  }

  /**
   * Compile the sources generated by WSDL2Java
   *
   * @param sourceDir             ejb temporary directory
   * @param ejbJarDir             temporary directory to hold the direcory
   */
  private void compileGeneratedSessionBean(File sourceDir, File ejbJarDir) throws J2EEGeneratorException {
	JavaCompiler compiler = new JavaCompiler(new CompilerOptions());

	// UTF-8 matches the encoding writeTextToFile uses for generated text.
	compiler.getOptions().setEncoding("UTF-8");
	ByteArrayOutputStream errorBuffer = new ByteArrayOutputStream();
	PrintStream out = new PrintStream(new OutputStream() {
		public void write(int v) {
		}});
		PrintStream err = new PrintStream(errorBuffer);
		compiler.setOutputPrintStream(out);
		compiler.setErrorPrintStream(err);
		boolean success = compiler.compile(sourceDir,
							   ejbJarDir,
							   null,
							   createCompileClassPath(),
							   true);
	// Only the error stream is buffered. Normal compiler output is discarded by the no-op stream
	// above.
	if (!success) {
		throw new J2EEGeneratorException(errorBuffer.toString());
	}
  }

  /**
   * Generate the ejb jar contents
   *
   * @param sourceDir            ejb temporary directory
   * @param tmpDir               temporary directory
   * @param jarFile              jar file name
   * @param ejbJarDir            file holding the compiled files
   */
  private void generateEjbJar(File sourceDir, File tmpDir, File jarFile, File ejbJarDir)
	throws J2EEGeneratorException,FileNotFoundException,IOException  {
    String[] manifestClassPath = new String[jarList.length];
    for (int jarIdx=0; jarIdx<jarList.length; jarIdx++) {
    	// Only bare file names go into the manifest class path. For example, /opt/lib/a.jar
    	// becomes a.jar.
    	manifestClassPath[jarIdx] = jarList[jarIdx].getName();
    }

    String manifest = WASCodeTemplate.TEMPLATE_MANIFEST.getText(
   	new Object[] {manifestClassPath,
                 WASCodeTemplate.DATE, WASCodeTemplate.SPEC_VERSION,
                 WASCodeTemplate.IMPL_VERSION});

    // Create a manifest object.
    Manifest jarManifest = createManifestFromString(manifest);
    File manifestFile = new File(tmpDir, FNAME_MANIFEST_MF);
    FileOutputStream fos = new FileOutputStream(manifestFile);

    jarManifest.write(fos);
    fos.close();

    // Build the jar
    JarBuilder builder = new JarBuilder();
    ByteArrayOutputStream errorBuffer = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(new OutputStream() {
	public void write(int v) {
	}
    });
    PrintStream err = new PrintStream(errorBuffer);
    builder.setErrorPrintStream(out);
    builder.setOutputPrintStream(err);
    boolean success = builder.build(jarFile,
					ejbJarDir,
					null,
					manifestFile,
					sourceDir,
					null);
    if (!success) {
	throw new J2EEGeneratorException(errorBuffer.toString());
    }
  }

  /**
   * Generate the manifest contents
   *
   * @param classpath            the classpath
   * @param tmpDir               temporary directory
   */
  private File generateManifest(String[] classpath, File tmpDir)
	throws IOException  {

    String manifest = WASCodeTemplate.TEMPLATE_MANIFEST.getText(
   	new Object[] {classpath,
                 WASCodeTemplate.DATE, WASCodeTemplate.SPEC_VERSION,
                 WASCodeTemplate.IMPL_VERSION});
    // Create a manifest object.
    Manifest jarManifest = createManifestFromString(manifest);
    File manifestFile = new File(tmpDir, FNAME_MANIFEST_MF);
    FileOutputStream fos = new FileOutputStream(manifestFile);
    jarManifest.write(fos);
    fos.close();
    return(manifestFile);
  }

  /**
   * Generate the ear file
   *
   * @param libDir                directory holding the archives to add
   * @param appXmlFile            application XML file
   * @param manifestFile          manifest file
   * @param earFile               ear file
   */
  private void generateEar(File libDir, File appXmlFile, File manifestFile, File earFile)
	throws J2EEGeneratorException  {

    // Build the ear
		JarSet jarSet = new JarSet(libDir);
    EarBuilder builder = new EarBuilder();
    ByteArrayOutputStream errorBuffer = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(new OutputStream() {
	      public void write(int v) {
	      }});
    PrintStream err = new PrintStream(errorBuffer);
    builder.setErrorPrintStream(out);
    builder.setOutputPrintStream(err);
    boolean success = builder.build(earFile,
                                  appXmlFile,
                                  manifestFile,
                                  null,
                                  new JarSet [] { jarSet });
    if (!success) {
	    throw new J2EEGeneratorException(errorBuffer.toString());
    }
  }

  /**
   * Generate the router jar contents
   *
   * @param routerJarFile           jar file name
   * @param routerDir            file holding the compiled files
   * @param tmpDir               temporary directory
   */
  private void generateSoapJmsRouterJar(File routerJarFile, File routerDir, File tmpDir) throws J2EEGeneratorException,IOException  {

	// The router jar's manifest class path names the SOAP/JMS EJB jar by file name.
	String [] manifestClassPath = new String [] {WASCodeTemplate.TEMPLATE_FNAME_SOAP_JMS_JAR.getText()};

    String manifest = WASCodeTemplate.TEMPLATE_SOAP_JMS_ROUTER_MANIFEST.getText(
   	new Object[] {manifestClassPath,
                 WASCodeTemplate.DATE, WASCodeTemplate.SPEC_VERSION,
                 WASCodeTemplate.IMPL_VERSION});

    // Create a manifest object.
    Manifest jarManifest = createManifestFromString(manifest);
    File manifestFile = new File(tmpDir, FNAME_MANIFEST_MF);
    FileOutputStream fos = new FileOutputStream(manifestFile);

    jarManifest.write(fos);
    fos.close();
    // Build the jar
    JarBuilder builder = new JarBuilder();
    ByteArrayOutputStream errorBuffer = new ByteArrayOutputStream();
    PrintStream out = new PrintStream(new OutputStream() {
	      public void write(int v) {
	      }});
    PrintStream err = new PrintStream(errorBuffer);
    builder.setErrorPrintStream(out);
    builder.setOutputPrintStream(err);
    // routerDir is given both as the class directory and as the source directory, since the router
    // jar holds only the descriptors written there.
    boolean success = builder.build(routerJarFile,
                                  routerDir,
                                  null,
                                  manifestFile,
                                  routerDir,
                                  null);
    if (!success) {
	    throw new J2EEGeneratorException(errorBuffer.toString());
    }
}

   private File writeTextToFile(File dir, String name, String text)
     throws IOException
   {
     File f = FileUtil.createFile(name, dir);
     // Text is always written as UTF-8. The name may include a subdirectory such as META-INF.
     FileUtil.writeBytes(f, text.getBytes("UTF-8"));
     return(f);
   }

   public String getWSDLUrl(String appName, String serviceName) throws J2EEGeneratorException {
   	String url;
   	// Example: app "Shop" and service "Cart" give "/wisd/Shop/Cart/wsdl/Cart.wsdl".
   	StringBuffer wsdlURL = new StringBuffer(WSDL_URL_PREFIX);
	wsdlURL.append(appName);
   	wsdlURL.append(SEPARATOR);
   	wsdlURL.append(serviceName);
   	wsdlURL.append(WSDL_URL_SUFFIX);
   	wsdlURL.append(serviceName);
   	wsdlURL.append(WSDL_URL_EXTENSION);
   	url = wsdlURL.toString();
   	return url;

   }

}// WASJ2EEGeneratorImpl
