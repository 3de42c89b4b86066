/*
 * Builds application-server deployment descriptors and web-service binding artifacts from lists of
 * descriptor value objects. generateEJBDDXML picks a builder by type code, and generateWebDDXML is
 * a builder too. Each builder gathers per-entry fields into Object rows, fills a WLSCodeTemplate,
 * and returns one DDXMLDVO holding the text and its archive path. Several builders also write
 * weblogic-application.xml into the temp dir of the last list entry as a side effect.
 * generateWSDDXML writes one JWS source per entry, swaps those sources in for the source dir and
 * runs the JWSC task on them. It then copies the application descriptors and the produced war, and
 * returns an ArchiveInfo. The jarList and warFile fields are overwritten on every binding run.
 */
package com.ibm.is.isf.j2ee.impl.wls.generator;

import com.ascential.asb.util.common.ClassUtil;
import com.ascential.asb.util.common.FileUtil;
import com.ascential.asb.util.common.Property;
import com.ascential.asb.util.common.PropertyMap;
import com.ascential.asb.util.common.SOAException;
import com.ibm.is.isf.j2ee.generator.ArchiveInfo;
import com.ibm.is.isf.j2ee.generator.DDXMLDVO;
import com.ibm.is.isf.j2ee.generator.EJBDDXMLDVO;
import com.ibm.is.isf.j2ee.generator.J2EEGenerator;
import com.ibm.is.isf.j2ee.generator.J2EEGeneratorException;
import com.ibm.is.isf.j2ee.generator.WEBDDXMLDVO;
import com.ibm.is.isf.j2ee.generator.WSDDXMLDVO;
import com.ibm.is.isf.j2ee.impl.common.resources.Strings;
import com.ibm.is.isf.j2ee.impl.wls.util.WLSJWSCTask;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * WLSJ2EEGeneratorImpl
 * <p>
 * Generates the WebLogic deployment descriptors and JWS binding artifacts.
 */
public class WLSJ2EEGeneratorImpl implements J2EEGenerator
{
  /** The weblogic ejb jar xml */
  private final static String  FNAME_EJB_JAR_XML          = "META-INF/weblogic-ejb-jar.xml";

  /** The weblogic web xml */
  private final static String  FNAME_WEBLOGIC_XML         = "WEB-INF/weblogic.xml";

  /** Utf-8 encoding */
  private final static String  UTF8_ENCODING              = "UTF-8";

  /** Application xml */
  private final static String  FNAME_APPLICATIONXML       = "application.xml";

  /** The META-INF directory name */
  private final static String  DIRNAME_METAINF            = "META-INF";

  /** The weblogic-application.xml name */
  private final static String  FNAME_WLSAPPLICATIONXML    = "weblogic-application.xml";

  /**
   * getWSDLUrl joins these three constants around its arguments as prefix, appName, separator,
   * serviceName, then this query string.
   */
  private final static String  QUERY_STRING               = "?WSDL";

  private final static String  WSDL_URL_PREFIX            = "/wisd/";

  private final static String  SEPARATOR                  = "/";

  /** Logger for this component */
  private static Logger        logger                     = Logger.getLogger(com.ibm.is.isf.j2ee.resources.Constants.GENERATOR_LOG_CATEGORY);

  /**
   * Jar files of the binding entry processed most recently; reassigned for each entry in
   * generateBindingArtifacts, so after a call it holds the last entry's jars.
   */
  private File[] jarList;

  /**
   * Generated binding war inside the JWSC output dir, set by generateBindingArtifacts; it keeps
   * the value from the latest run.
   */
  private File warFile;

  /**
   * @see com.ibm.is.isf.j2ee.generator.J2EEGenerator#generateEJBDDXML(java.util.List, int)
   */
  public DDXMLDVO[] generateEJBDDXML(List ejbGeneratorDVO, int type)
      throws J2EEGeneratorException
  {
    logger.entering(this.getClass().getName(), "generateEJBDDXML", new Object[]
    { ejbGeneratorDVO, new Integer(type) });
    DDXMLDVO[] ejbXmlList = null;
    // A type code matched by no case leaves ejbXmlList null, so the caller receives null;
    // EJB_SOAP_TYPE gets an empty array instead.
    switch (type)
    {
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
        ejbXmlList = new DDXMLDVO[0];
        break;
      case EJBDDXMLDVO.EJB_PRODUCT_TYPE:
        ejbXmlList = generateProductDDXML(ejbGeneratorDVO);
        break;
    }
    logger.exiting(this.getClass().getName(), "generateEJBDDXML", ejbXmlList);
    return ejbXmlList;
  }

  /**
   * Generate the ejb xml
   * 
   * @param ejbGeneratorDVO List
   * @return DDXMLDVO[]
   * @throws J2EEGeneratorException
   */
  private DDXMLDVO[] generateEJBXML(List ejbGeneratorDVO)
  throws J2EEGeneratorException
{
EJBDDXMLDVO ejbDvo = new EJBDDXMLDVO();
Object[] svcList = new Object[ejbGeneratorDVO.size()];
// svcListBnd gets one four-element row per entry, ordered ejbName, ejbRefName, jndiName,
// implJndiName, and the whole array is the first template argument.
Object[] svcListBnd = new Object[ejbGeneratorDVO.size()];
File tmpDir = null;
for (int idx = 0; idx < svcList.length; idx++)
{
 ejbDvo = (EJBDDXMLDVO) ejbGeneratorDVO.get(idx);
 String jndiName = ejbDvo.getJndiName();
 String implJndiName = ejbDvo.getImplJndiName();
 String ejbName = ejbDvo.getEjbName();
 String ejbRefName = ejbDvo.getEjbRefName();
 // Only the last entry's temp dir survives the loop, and weblogic-application.xml is written
 // there; with an empty list tmpDir stays null.
 tmpDir= ejbDvo.getTempDir();
 svcListBnd[idx] = new Object[]
 {  ejbName, ejbRefName, jndiName, implJndiName };
}
// Create the weblogic-ejb-jar.xml
 String weblogicEjbJarXml = WLSCodeTemplate.TEMPLATE_WEBLOGIC_EJB_JAR_XML
     .getText(new Object[]
     {  svcListBnd, WLSCodeTemplate.DATE, WLSCodeTemplate.SPEC_VERSION,
         WLSCodeTemplate.IMPL_VERSION });
// Create the weblogic-application.xml and place into the temp dir
String wlsAppXml = WLSCodeTemplate.TEMPLATE_WLSAPPLICATION_XML
 	.getText(new Object[]
 	{ WLSCodeTemplate.DATE, WLSCodeTemplate.SPEC_VERSION,
 	    WLSCodeTemplate.IMPL_VERSION });
 // An IOException from writing the file is rethrown as J2EEGeneratorException carrying only its
 // localized message.
 try
{
	writeTextToFile(tmpDir,FNAME_WLSAPPLICATIONXML, wlsAppXml);
}
catch (IOException e)
{
    throw new J2EEGeneratorException(e.getLocalizedMessage());
}
// Only the ejb-jar descriptor is returned; weblogic-application.xml reaches the caller solely as a
// file in tmpDir.
DDXMLDVO[] ddXML = new DDXMLDVO[1];
ddXML[0] = new DDXMLDVO();
ddXML[0].setDDXML(weblogicEjbJarXml);
ddXML[0].setDDName(FNAME_EJB_JAR_XML);
return ddXML;
}
  

  /**
   * Write the text to a file in the directory
   * 
   * @param dir
   * @param name
   * @param text
   * @return File
   * @throws IOException
   */
  private File writeTextToFile(File dir, String name, String text)
      throws IOException
  {
    File f = FileUtil.createFile(name, dir);
    FileUtil.writeBytes(f, text.getBytes(UTF8_ENCODING));
    return f;
  }

  /**
   * Generate the web xml
   * 
   * @param webGeneratorDVO List
   * @return DDXMLDVO[]
   * @throws J2EEGeneratorException
   */
  public DDXMLDVO[] generateWebDDXML(List webGeneratorDVO, int type)
  throws J2EEGeneratorException
{
WEBDDXMLDVO webDVO = new WEBDDXMLDVO();
Object[] svcList = new Object[webGeneratorDVO.size()];
String weblogicXml = null;
String jndiName = null;
String name = null;
File tmpDir= null;
for (int idx = 0; idx < svcList.length; idx++)
{
 webDVO = (WEBDDXMLDVO) webGeneratorDVO.get(idx);
 jndiName = webDVO.getJndiName();
 name = webDVO.getName();
 // Each row is the entry name followed by its JNDI name, in list order.
 svcList[idx] = new Object[]
 { name, jndiName };
 // As in generateEJBXML, the last entry's temp dir receives weblogic-application.xml.
 tmpDir = webDVO.getTempDir();
}
// Create the weblogic.xml
weblogicXml = WLSCodeTemplate.TEMPLATE_WEBLOGIC_WEB_XML
     .getText(new Object[]
     { svcList, WLSCodeTemplate.DATE, WLSCodeTemplate.SPEC_VERSION,
         WLSCodeTemplate.IMPL_VERSION });

// Create the weblogic-application.xml and place into the temp dir
String wlsAppXml = WLSCodeTemplate.TEMPLATE_WLSAPPLICATION_XML
	.getText(new Object[]
	{ WLSCodeTemplate.DATE, WLSCodeTemplate.SPEC_VERSION,
	    WLSCodeTemplate.IMPL_VERSION });
try
{
	writeTextToFile(tmpDir ,FNAME_WLSAPPLICATIONXML, wlsAppXml);
}
catch (IOException e)
{
    throw new J2EEGeneratorException(e.getLocalizedMessage());
}

// The returned descriptor is placed by its name under WEB-INF, while the application descriptor
// stays in tmpDir.
DDXMLDVO[] ddXML = new DDXMLDVO[1];
ddXML[0] = new DDXMLDVO();
ddXML[0].setDDName(FNAME_WEBLOGIC_XML);
ddXML[0].setDDXML(weblogicXml);
return ddXML;
}
  /**
   * Generate the soapjmsejb stuff
   * 
   * @param ejbGeneratorDVO List
   * @return DDXMLDVO[]
   */
  private DDXMLDVO[] generateSoapJmsEJBXML(List ejbGeneratorDVO)
  {
    // NOT REQUIRED
    return null;
  }

  /**
   * Create soap binding artifacts
   * 
   * @param wsGenDVOList List
   * @return ArchiveInfo
   * @throws J2EEGeneratorException
   */
  public ArchiveInfo generateWSDDXML(List wsGenDVOList, int type)
      throws J2EEGeneratorException
  {
    // type selects the JWS variant per entry: SOAP_TYPE for HTTP, SOAP_JMS_TYPE for JMS.
    return generateBindingArtifacts(wsGenDVOList, type);
  }

  /**
   * Generate the SOAP / Stateless bindings jws
   * 
   * @param wsDvoList
   * @param type
   * @return ArchiveInfo
   * @throws J2EEGeneratorException
   */
  private ArchiveInfo generateBindingArtifacts(List wsDvoList, int type)
      throws J2EEGeneratorException
  {
    // JWS source files dir
    File jwsSrcDir = null;
    File jwsDest = null;
    WSDDXMLDVO wsDvo = null;
    File sourceDir=null;
    File libDir =null;
    ArchiveInfo archiveInfo=null;
    String contextPath=null;
    // if JWS Source files are present then create JWS artifacts from them and
    // the ear file will contain the jws artifacts
    
    if ((wsDvoList != null) && (wsDvoList.size() > 0))
    {
    	// The classpath handed to JWSC starts with the location ClassUtil.reflectClasspath reports
    	// for each class in Constants.JWSC_CLASSPATH_CLASSES, resolved through this class's
    	// loader.
    	ClassLoader myClassLoader = this.getClass().getClassLoader();
    	ArrayList classPathList = new ArrayList();

	     for (int idx = 0; idx < Constants.JWSC_CLASSPATH_CLASSES.length; idx++)
       {
         classPathList.add(new File(ClassUtil.reflectClasspath(myClassLoader,
           Constants.JWSC_CLASSPATH_CLASSES[idx])));
       }
	    for (int i = 0; i < wsDvoList.size(); i++)
	    {
	    	wsDvo= (WSDDXMLDVO)wsDvoList.get(i);
		    // Source and destination dirs are set up once, from the first entry's temp dir; all
		    // later entries write their JWS sources into that same source dir.
		    if (jwsSrcDir == null)
		    {
			    jwsSrcDir = new File(wsDvo.getTempDir(), WLSCodeTemplate.JWS_SOURCE_DIR.getText());
		      jwsSrcDir.mkdir();
			    jwsDest = new File(wsDvo.getTempDir(), WLSCodeTemplate.JWS_DEST_DIR.getText());
		      logger.info(getClass().getName() + ": The absolute path of jws_soruce directory is " + jwsSrcDir.getAbsolutePath());
		      logger.info(getClass().getName() + ": The absolute path of jws_Dest directory is " + jwsDest.getAbsolutePath());
		    }
		    try
		    {
			    // A type other than these two writes no source for the entry but still adds its
			    // jars to the classpath.
			    if (type == WSDDXMLDVO.SOAP_TYPE)
			    {
			      generateSOAPOVERHTTPJWSFile(wsDvo, jwsSrcDir);
			    }
			    else if (type == WSDDXMLDVO.SOAP_JMS_TYPE)
			    {
			      generateSOAPOVERJMSJWSFile(wsDvo, jwsSrcDir);
			    }
		      
		    }
		    catch (IOException e)
		    {
		      throw new J2EEGeneratorException(e.getLocalizedMessage());
		    }
		    // Every entry's jars are appended after the reflected classes; jars repeated across
		    // entries are added again.
		    jarList = wsDvo.getJarList();
        for (int jarIdx = 0; jarIdx < jarList.length; jarIdx++)
        {
        	classPathList.add(jarList[jarIdx]);
        }
	    }
    	 // Source dir, lib dir and context path are taken from the last entry only.
    	 sourceDir= wsDvo.getSourceDir();
    	 libDir = wsDvo.getLibDir();
    	 contextPath=wsDvo.getApplicationName();
    	
    	// replace the source dir with the generated jws source dir
    	 File renamedDir = sourceDir;
    	 // The original source dir is deleted and the generated JWS dir renamed to its path, so
    	 // JWSC's input dir holds only the generated sources; renamedDir is the same File as
    	 // sourceDir.
    	 FileUtil.deleteDirStructure(sourceDir);
       jwsSrcDir.renameTo(renamedDir);
	      // The output name is fixed to soaprouter, and the context path is the last entry's
	      // application name; task failures arrive as J2EEGeneratorException from runJWSCTask.
	      runJWSCTask(sourceDir, jwsDest, "soaprouter",contextPath , (File[]) classPathList.toArray(new File[classPathList.size()]));
      
      String wlsAppXml = WLSCodeTemplate.TEMPLATE_WLSAPPLICATION_XML
    	.getText(new Object[]
    	{ WLSCodeTemplate.DATE, WLSCodeTemplate.SPEC_VERSION,
    	    WLSCodeTemplate.IMPL_VERSION });
      File wlsAppXmlFile= null;
      // weblogic-application.xml goes into META-INF under the JWSC output dir, next to where
      // application.xml is read from.
      File metaInfDir = new File(jwsDest,DIRNAME_METAINF);
      try
    	{
    		   wlsAppXmlFile = writeTextToFile(metaInfDir,FNAME_WLSAPPLICATIONXML, wlsAppXml);
     }
     catch (IOException e)
    	{
    	    throw new J2EEGeneratorException(e.getLocalizedMessage());
        }
      
      // This class never writes application.xml; the file is read from the META-INF dir of the
      // JWSC output.
      File appXmlFile= new File(metaInfDir+File.separator+FNAME_APPLICATIONXML); 
      
      // Both application descriptors are copied into the replaced source dir; any copy failure
      // becomes J2EEGeneratorException.
      try 
    	{
    		// copy the generated application.xml to the source dir
    		FileUtil.copyFile(appXmlFile,new File(sourceDir+File.separator+ FNAME_APPLICATIONXML));
    		// copy the weblogic-application.xml to the source dir
    		FileUtil.copyFile(wlsAppXmlFile,new File(sourceDir+File.separator+  FNAME_WLSAPPLICATIONXML));
    	}
    	catch (IOException e)
    	{
    	    throw new J2EEGeneratorException(e.getLocalizedMessage());
    	}
      
      
  	      archiveInfo = new ArchiveInfo();
      // The war's name comes from a template and it is looked up in jwsDest; it is the only war in
      // the returned ArchiveInfo.
      String warFileName = WLSCodeTemplate.GENERATED_SOAPBINDING_WAR_NAME.getText();
      warFile = new File(jwsDest, warFileName);

      File[] warFileNames = new File[]
      { warFile };
      archiveInfo.setWarFiles(warFileNames);
     
      try
      {
    	  // A copy of the war is also placed in the last entry's lib dir.
    	  FileUtil.copyFile(warFile,new File(libDir+File.separator+warFileName));
      }
      catch (IOException e)
      {
    	  throw new J2EEGeneratorException(e.getLocalizedMessage());
      }
      return archiveInfo;

    }
    // A null or empty list returns null and leaves both fields unchanged.
    return null;
  }
  
  /**
   * Generate the SOAP over JMS jws source file
   * 
   * @param wsDvo
   * @param jwsSrcDir
   * @throws IOException
   */
  private void generateSOAPOVERJMSJWSFile(WSDDXMLDVO wsDvo,File jwsSrcDir)
      throws IOException
  {
      PropertyMap map = wsDvo.getPropertyMap();
    
     String destType = wsDvo.getDestType();
    String queueName = null;
    // Only destination type Queue is handled; any other type raises an IOException, which
    // generateBindingArtifacts wraps in J2EEGeneratorException.
    if (destType.equals("Queue"))
    {
      // Slashes become dots, e.g. jms/orders becomes jms.orders; a missing or empty property stays
      // null and is passed to the template as null.
      queueName = getServiceStringProperty(map, "DestinationName");
      if (queueName!=null)
      queueName=queueName.replaceAll("/", ".");

      String busIntf = wsDvo.getBusinessInterface();
      // packageName is the business interface up to its last dot, e.g. com.x.Order gives com.x; a
      // name without a dot makes lastIndexOf return -1 and substring throw.
      String packageName = busIntf.substring(0, busIntf.lastIndexOf('.'));

      String jwsClassName = WLSCodeTemplate.TEMPLATE_JWS_CLASS_NAME
          .getText(ClassUtil.getName(busIntf));
      String rmtHome = wsDvo.getRemoteHomeInterface();
      Object[][] remoteMethods = wsDvo.getRemoteMethods();
      String nameSpace = getServiceStringProperty(map, "TargetNameSpace");
      String serviceName = wsDvo.getName();
      String portName = WLSCodeTemplate.TEMPLATE_SOAP_PORTNAME.getText(wsDvo.getName());

      String connFactory = getServiceStringProperty(map, "ConnectionFactory");
      if (connFactory!=null)
      connFactory=connFactory.replaceAll("/", ".");
      String jndiName = wsDvo.getJndiName();

      // Only the exact value RPC sets rpcStyle; any other value, or a missing property, sets
      // docStyle to DOCUMENT, so exactly one of the two is non-null.
      String style = getServiceStringProperty(map, "SOAPStyle");
      String rpcStyle = null;
      String docStyle = null;
      if (style != null && "RPC".equals(style))
        rpcStyle = "RPC";
      else
        docStyle = "DOCUMENT";

      logger.fine(this.getClass().getName() + ": serviceName =" + serviceName);
      logger.fine(this.getClass().getName() + ": packageName =" + packageName);
      logger.fine(this.getClass().getName() + ": rmtHome =" + rmtHome);
      logger.fine(this.getClass().getName() + ": nameSpace =" + nameSpace);
      logger.fine(this.getClass().getName() + ": portName =" + portName);
      logger.fine(this.getClass().getName() + ": connFactory =" + connFactory);
      logger.fine(this.getClass().getName() + ": queueName =" + queueName);
      logger.fine(this.getClass().getName() + ": jndiName =" + jndiName);
      logger.fine(this.getClass().getName() + ": style =" + style);

      // Template arguments are positional; serviceName appears both first and eighth.
      String wlsWebservicesJws = WLSCodeTemplate.TEMPLATE_SOAP_JMS_CLASS
          .getText(new Object[]
          { serviceName, packageName, jwsClassName, busIntf, rmtHome,
              remoteMethods, nameSpace, serviceName, portName, queueName,
              connFactory, rpcStyle, docStyle, jndiName, wsDvo.getApplicationName(),
              WLSCodeTemplate.DATE, WLSCodeTemplate.SPEC_VERSION,
              WLSCodeTemplate.IMPL_VERSION });
      // The file name is built from the full business interface name plus Jws, e.g. com.x.Order
      // becomes com/x/OrderJws before TEMPLATE_FNAME_JAVA is applied.
      String jwsFileName = wsDvo.getBusinessInterface() + "Jws";
      logger.info(this.getClass().getName() + ": jwsFileName is " + jwsFileName);
      String fName = WLSCodeTemplate.TEMPLATE_FNAME_JAVA.getText(jwsFileName
          .replace('.', '/'));
      logger.info(this.getClass().getName() + ": fName is " + fName);
      writeTextToFile(jwsSrcDir, fName, wlsWebservicesJws);
    
    }
    else
    {
      // The throwing record carries a null throwable and is only logged when FINER is enabled.
      if (logger.isLoggable(Level.FINER))
        logger.throwing(this.getClass().getName(), "generator", null);
      throw new IOException(
          Strings.E_GENERATOR_DESTTYPE_FAILED.getText(""));
    }
  }

  /**
   * generate soap over http java file
   * 
   * @param wsDvo
   * @param jwsSrcDir
   * @throws IOException
   */
  private void generateSOAPOVERHTTPJWSFile(WSDDXMLDVO wsDvo,File jwsSrcDir)
      throws IOException
  {
      String serviceName = wsDvo.getName();
      String busIntf = wsDvo.getBusinessInterface();
      
      // Same package rule as the JMS variant: the text before the last dot of the business
      // interface.
      String packageName = busIntf.substring(0, busIntf.lastIndexOf('.'));
      
      String jndiName = wsDvo.getJndiName();
      logger.fine(this.getClass().getName() + ": wsXmlDvo.getName() =" + serviceName);
      logger.fine(this.getClass().getName() + ": packageName =" + packageName);
      logger.fine(this.getClass().getName() + ": busIntf =" + busIntf);
      logger.fine(this.getClass().getName() + ": wsXmlDvo.getRemoteHomeInterface() =" + wsDvo.getRemoteHomeInterface());
      logger.fine(this.getClass().getName() + ": WLSCodeTemplate.DATE =" + WLSCodeTemplate.DATE);
      logger.fine(this.getClass().getName() + ": WLSCodeTemplate.SPEC_VERSION =" + WLSCodeTemplate.SPEC_VERSION);
      logger.fine(this.getClass().getName() + ": WLSCodeTemplate.IMPL_VERSION =" + WLSCodeTemplate.IMPL_VERSION);

      String jwsFileStr = WLSCodeTemplate.JWSFILE_TEMPLATE.getText(new Object[]
      { serviceName, packageName, busIntf,
          wsDvo.getRemoteHomeInterface(), wsDvo.getRemoteMethods(),
          WLSCodeTemplate.DATE, WLSCodeTemplate.SPEC_VERSION,
          WLSCodeTemplate.IMPL_VERSION, jndiName });

      // Here the class name uses the service name, not the interface: service Orders in package
      // com.x gives com.x.OrdersJws and path com/x/OrdersJws.
      String jwsFileName = serviceName + "Jws";
      logger.fine(this.getClass().getName() + ": jwsFileName is " + jwsFileName);
      String fullClassName = packageName + "." + jwsFileName;
      logger.fine(this.getClass().getName() + ": fullClassName is " + fullClassName);
      String fileName = WLSCodeTemplate.TEMPLATE_FNAME_JAVA.getText(fullClassName.replace('.', '/'));
      logger.fine(this.getClass().getName() + ": fName is " + fileName);
      
      File srcFile = FileUtil.createFile(fileName, jwsSrcDir);
      
      // The source is written as UTF-8 bytes, matching what writeTextToFile produces.
      FileUtil.writeBytes(srcFile, jwsFileStr.getBytes("UTF-8"));
  }

  /**
   * Run JWSC task
   * 
   * @param inputDir
   * @param outPutDir
   * @param outPutName
   * @param contextPath
   * @param pathEntries
   * @throws J2EEGeneratorException
   */
  private void runJWSCTask(File inputDir, File outPutDir, String outPutName,
      String contextPath,File[] pathEntries) throws J2EEGeneratorException
  {
	 
    // Input and output dirs are passed as absolute paths; both catch blocks wrap the exception as
    // the cause of a J2EEGeneratorException.
    WLSJWSCTask jwscTask = new WLSJWSCTask();
    try
    {
        jwscTask.setInputDir( inputDir.getAbsolutePath() );
        jwscTask.setOutputDir( outPutDir.getAbsolutePath() );
        jwscTask.setOutputName(outPutName);
        jwscTask.setContextPath(contextPath);
        jwscTask.setPathEntries(pathEntries);
        jwscTask.execute();
    }
    catch(SOAException e)
    {
      throw new J2EEGeneratorException(e);
    }
    catch(Exception e)
    {
      throw new J2EEGeneratorException(e);
    }
  }

  /**
   * Builds the ejb-jar descriptor for text JMS beans: each operation of each entry becomes one
   * bean row, and weblogic-application.xml is written to the last entry's temp dir.
   */
  private DDXMLDVO[] generateTextJmsXML(List ejbGeneratorDVO)
  throws J2EEGeneratorException
{
EJBDDXMLDVO ejbDVO = new EJBDDXMLDVO();
ArrayList beanList = new ArrayList();
File tmpDir = null;
Object[] svcList = new Object[ejbGeneratorDVO.size()];
for (int idx = 0; idx < svcList.length; idx++)
{
 ejbDVO = (EJBDDXMLDVO) ejbGeneratorDVO.get(idx);
 tmpDir = ejbDVO.getTempDir();
 // Rows are appended in list order and, within an entry, in the iteration order of its operations.
 addOps(beanList, ejbDVO);
}

// The bean rows are converted to an Object array as the first template argument.
String textJmsWeblogicEjbJarXml = WLSCodeTemplate.TEMPLATE_TEXTJMS_WEBLOGIC_EJB_JAR_XML
 .getText(new Object[]
 { beanList.toArray(new Object[beanList.size()]), WLSCodeTemplate.DATE,
     WLSCodeTemplate.SPEC_VERSION, WLSCodeTemplate.IMPL_VERSION });

String wlsAppXml = WLSCodeTemplate.TEMPLATE_WLSAPPLICATION_XML
.getText(new Object[]
{ WLSCodeTemplate.DATE, WLSCodeTemplate.SPEC_VERSION,
    WLSCodeTemplate.IMPL_VERSION });
 
try
{
	writeTextToFile(tmpDir,FNAME_WLSAPPLICATIONXML, wlsAppXml);
}
catch (IOException e)
{
    throw new J2EEGeneratorException(e.getLocalizedMessage());
}

DDXMLDVO[] ddXML = new DDXMLDVO[1];
ddXML[0] = new DDXMLDVO();
ddXML[0].setDDName(FNAME_EJB_JAR_XML);
ddXML[0].setDDXML(textJmsWeblogicEjbJarXml);

return ddXML;
}

  
  private void addOps(ArrayList beanList, EJBDDXMLDVO ejbDVO)
  {
    // Each entry's property map needs an operations child whose members are PropertyMaps; each
    // member yields one bean row.
    PropertyMap opProps = (PropertyMap) ejbDVO.getPropertyMap().get("operations");
    Iterator iter = opProps.iterator();
    while (iter.hasNext())
    {
       PropertyMap operation = (PropertyMap) iter.next();
       addOperation(beanList, ejbDVO, operation);
    }
  }

  private void addOperation(ArrayList beanList, EJBDDXMLDVO ejbDVO, PropertyMap operation)
  {
    // An operation has one source map and any number of target maps, read through getAll.
    PropertyMap source = (PropertyMap) operation.get("source");
    Collection targets = operation.getAll("target");
    // Missing or empty source properties come back null and go into the row as null.
    String activationSpecName = getServiceStringProperty(source, "ActivationSpecJndiName");
    String destinationName = getServiceStringProperty(source, "DestinationName");
    ArrayList cfList = new ArrayList();
    ArrayList queueList = new ArrayList();
    ArrayList topicList = new ArrayList();
    createDestinationLists(targets, cfList, queueList, topicList);
    // Row layout: bean name, activation spec JNDI name, source destination, ejbName, jndiName,
    // then the factory, queue and topic lists; ejb Orders with operation key create gives bean
    // name Orders_create.
    Object bean = new Object[]{ejbDVO.getEjbName() + "_" + operation.getKey(), 
      activationSpecName, destinationName, ejbDVO.getEjbName(), ejbDVO.getJndiName(),
      cfList, queueList, topicList};
    beanList.add(bean);
  }

  /**
   * @param targets
   * @param cfList
   * @param queueList
   * @param topicList
   */
  private void createDestinationLists(Collection targets, ArrayList cfList, ArrayList queueList,
    ArrayList topicList)
  {
    int idx = 0;
    Iterator iter = targets.iterator();
    while (iter.hasNext())
    {
       PropertyMap target = (PropertyMap) iter.next();
       String mode = getServiceStringProperty(target, "DestinationMode");
       String name = getServiceStringProperty(target, "DestinationName");
       String cf = getServiceStringProperty(target, "ConnectionFactoryName");
       // Only mode Queue goes to queueList; any other or missing mode goes to topicList, and
       // contains keeps each name once per list.
       if ("Queue".equals(mode))
       {
         if (queueList.contains(name) == false)
         {
            queueList.add(name);
         }
       }
       else
       {
         if (topicList.contains(name) == false)
         {
            topicList.add(name);
         }
       }

       // Connection factories are deduplicated across queue and topic targets alike, so two
       // targets sharing a factory add it once.
       if (cfList.contains(cf) == false)
       {
          cfList.add(cf);
       }

       idx++;
    }
  }

  /**
   * get the string value of the property from a map
   * @param map
   * @param name
   * @return
   */
  private String getServiceStringProperty(PropertyMap map, String name)
  {
    // A null map, an absent property, a null value and an empty value all yield null, so callers
    // only test for null.
    if (map != null)
    {
      Property prop = (Property) map.get(name);
      if (prop != null)
      {
        String value = prop.getValue();
        if (value != null && value.length() > 0)
        {
          return value;
        }
      }
    }
    return null;
  }
  
   /*
   *   Generate the weblogic-ejb-jar.xml for the product EJBs
   **/     
 private DDXMLDVO[] generateProductDDXML(List productGeneratorDVO)
            {
              // Rows are serviceName then appName; this builder writes no
              // weblogic-application.xml, unlike the other EJB builders.
              EJBDDXMLDVO isfDVO = new EJBDDXMLDVO();
              Object[] svcList = new Object[productGeneratorDVO.size()];
              for (int idx = 0; idx < svcList.length; idx++)
              {
                isfDVO = (EJBDDXMLDVO) productGeneratorDVO.get(idx);
                String serviceName = isfDVO.getServiceName();
                String appName = isfDVO.getAppName();
                svcList[idx] = new Object[]
                {serviceName,appName  };
              }
              // The product template fills the same ejb-jar descriptor path used by the other EJB
              // builders.
              String isfProductEjbJarXml = WLSCodeTemplate.TEMPLATE_ISFPRODUCT_SOURCE.getText(new Object[]
             { svcList, WLSCodeTemplate.DATE, WLSCodeTemplate.SPEC_VERSION,
             WLSCodeTemplate.IMPL_VERSION });
             
              DDXMLDVO[] ddXML = new DDXMLDVO[1];
              ddXML[0] = new DDXMLDVO();
              ddXML[0].setDDXML(isfProductEjbJarXml);
              ddXML[0].setDDName(FNAME_EJB_JAR_XML);
              return ddXML;
            }



	/* (non-Javadoc)
	 * @see com.ibm.is.isf.j2ee.generator.J2EEGenerator#getWSDLUrl(java.lang.String, java.lang.String)
	 */
	public String getWSDLUrl(String appName, String serviceName) throws J2EEGeneratorException {
		// For appName app and serviceName svc the result is /wisd/app/svc?WSDL; neither argument
		// is encoded or checked.
		StringBuffer wsdlURL=new StringBuffer(WSDL_URL_PREFIX);
		wsdlURL.append(appName);
		wsdlURL.append(SEPARATOR);
		wsdlURL.append(serviceName);
		wsdlURL.append(QUERY_STRING);
		return wsdlURL.toString();
	}
}
