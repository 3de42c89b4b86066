/*
 * Installs and removes server applications and resource adapters through the WebSphere
 * administration APIs, taking every handle and topology value from a WASJ2EEAdministrator.
 * deploy(String) skips .sar packages, hands .rar packages to deployRar, and wraps anything else in
 * an EAR before the two-argument deploy stages a copy, installs it, rewrites its module, host and
 * role mappings, saves and starts it. Installs and uninstalls finish asynchronously. The calling
 * thread registers this object as a JMX listener, issues the request under synchronized(this) and
 * waits; handleNotification fills error or appStatus and calls notify(). The session, appName,
 * error, appStatus and fileName fields are shared across calls, so an instance can run only one
 * operation at a time.
 */
package com.ibm.is.isf.j2ee.impl.was.deployer;

import com.ascential.asb.util.common.ClassUtil;
import com.ascential.asb.util.common.FileUtil;
import com.ascential.asb.util.infrastructure.EAR;
import com.ibm.is.isf.j2ee.deployer.J2EEDeployer;
import com.ibm.is.isf.j2ee.deployer.J2EEDeployerException;
import com.ibm.is.isf.j2ee.impl.was.WASJ2EEAdministrator;
import com.ibm.is.isf.j2ee.impl.was.WASJ2EEAdministratorException;
import com.ibm.is.isf.j2ee.impl.was.resources.Strings;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.application.AppConstants;
import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.application.AppNotification;
import com.ibm.websphere.management.application.client.AppDeploymentTask;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.tasks.InstallRARTask;
import com.ibm.websphere.management.exception.ConnectorNotAvailableException;
import com.ibm.ws.exception.WsException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;

/**
 * Ear Installer deploys an ear by calling the was deployer.
 */

public class WASJ2EEDeployerImpl implements J2EEDeployer, NotificationListener
{
  /**
   * Boolean.getBoolean is true only when the system property holds "true", ignoring case. When
   * set, the staged copy, the temp directory and the passed-in archive are all kept after deploy.
   */
  public static final boolean LEAVE_TEMP = Boolean.getBoolean("com.ascential.asb.j2ee.LeaveTemp");
  /**
   * A single configuration session is reused by every operation. It is discarded before and after
   * each one so that unsaved changes from one deployment never carry into the next.
   */
  private Session session = new Session();
  /**
   * The application being installed or uninstalled. handleNotification acts only on notifications
   * whose "appname" property equals this value, so it is set before the listener is registered and
   * the request is made.
   */
  private String appName;
  /**
   * Written only under the object's monitor by handleNotification. It holds the failure message,
   * is cleared to null on a Completed notification, and is read after wait() returns to decide
   * whether the operation failed.
   */
  private String error;
  /**
   * Cluster distribution result from the last AppDistributionNode notification: "true" when every
   * node reports true or unknown, "false" when some node is still pending, and null when a node
   * entry has no distribution key or no such result has arrived.
   */
  private String appStatus;
  /**
   * The jars holding these classes become the EJB deploy classpath. Any name the class loader
   * cannot resolve is left out with no error.
   */
  private static final String[] REQUIRED_CLASSES = {
    "com.ascential.asb.util.common.SOAException",
    "com.ascential.asb.persistence.j2ee.J2eePackage",
    "com.ascential.asb.util.invocation.Configuration",
    "com.ascential.asb.util.sandbox.SandboxWrapperFactory",
    "com.ascential.acs.security.auth.AuthenticationService",
    "com.ascential.acs.security.auth.client.AuthenticationService",
    "com.ascential.xmeta.analysis.importexport.ClosureSupport",
    "ASCLModel.Acl",
    "com.ascential.xmeta.emf.util.EObjectMemento",
      "com.ascential.xmeta.analysis.AnalysisServiceException",
    "com.ascential.xmeta.shared.model.XMetaQuery.Query",
    "com.ascential.xmeta.repository.core.ISandbox",
    "com.ascential.xmeta.shared.repository.core.ISandboxBusiness",
    "com.ibm.is.isf.j2ee.J2EEFactory",
    "com.ascential.asb.util.format.MessageResource",
    "com.ascential.asb.initialization.ejb.InitHome",
    "com.ibm.istools.ai.spi.Asset"
  };

  /**
   * Optional extended properties, of which only WAS_EJB_DEPLOY is read. While this is null, EJB
   * deploy runs.
   */
  private Properties configuration;
  
  // the boolean value of a WAS specific extended property 
  // to indicate whether ejb deploy should occur before
  // installing an application.
  // value is true or false. Default behavior is to run deploy.
  public static final String WAS_EJB_DEPLOY  = "was.ejb.deploy";
  
  /**
   * Last path component of the package, e.g. "/opt/pkg/agent.rar" gives "agent.rar". It serves as
   * the adapter name, the staged file name and the application name.
   */
  private String fileName = null;

  private WASJ2EEAdministrator adminObj = null;
  /**
   * Class loader used to locate REQUIRED_CLASSES; it defaults to the loader of this class.
   */
  private ClassLoader cl = getClass().getClassLoader();
  private static Logger logger = Logger.getLogger (Constants.DEPLOYER_LOG_CATEGORY);
  /**
   * Wildcard ObjectName that matches every AppManagement MBean, used both to add and to remove the
   * listener.
   */
  private static final String APP_MANAGEMENT_PATTERN= "WebSphere:type=AppManagement,*";
  
  /**
   * Constructeur de la classe 
   * conserve L'administrator WASJ2EEAdministrator
   * et inscrit le listener
   * @param admin L'administrator
   * @throws J2EEDeployerException
   */
  public WASJ2EEDeployerImpl (WASJ2EEAdministrator admin) throws J2EEDeployerException
  {
    logger.entering(getClass().getName(), "WASJ2EEDeployerImpl");
    
    adminObj = admin;
    
    // The listener is registered here once, and deploy and undeploy register it again around each
    // asynchronous request and remove it afterwards.
    registerAppNotificationListener();
    
    try{
      // In a clustered topology the deployment manager connection is opened now, so a failure
      // surfaces as a J2EEDeployerException from the constructor rather than during the first
      // deploy.
      if (isClustered())
        initializeDmgrConnection();
    }catch (WASJ2EEAdministratorException e){
      if (logger.isLoggable(Level.FINER))
        logger.throwing(getClass().getName(), "deploy", e);
      throw new J2EEDeployerException(Strings.E_DEPLOYER_INIT_FAILED.getText(e.getMessage()), e);
    }
   
    logger.exiting(getClass().getName(), "WASJ2EEDeployerImpl");
  }

  public void setClassLoader (ClassLoader cl)
  {
    // Passing null restores the default loader, so cl is never null.
    this.cl = (cl == null) ? getClass().getClassLoader() : cl;
  }

  /**
   * deploy(java.lang.String) cette méthode déploie le paquet donné.
   * 
   * @param packageName A string containing the path of the package
   * @return - the file name of the deployed package, or an empty string for a .sar
   * @exception J2EEDeployerException on install failure
   */

  public String deploy (String packageName)
    throws J2EEDeployerException
  {
    logger.entering(getClass().getName(), "deploy", "packageName =" + packageName);
    try{
      /* .sar packages are not deployed - just return an empty string
       */
      if (packageName.endsWith(".sar")){
        return "";
      }
      
      // RAR packages are installed as resource adapters
      if (packageName.endsWith(".rar")){
        return deployRar(packageName);
      }
  
      // The EAR's file path serves as both the name and the data source. Because both arguments
      // then name the same file, the cleanup in the two-argument deploy keeps the archive instead
      // of deleting it.
      EAR ear = new EAR(packageName);
  
      File archiveFile = new File(ear.getFilepath());
  
      // The exit is logged before the delegated call, whose own entry and exit logs cover the
      // rest.
      logger.exiting(getClass().getName(), "deploy");
  
      return deploy(ear.getFilepath(), archiveFile);

    }catch (WsException e){
      if (logger.isLoggable(Level.FINER))
        logger.throwing(getClass().getName(), "deploy", e);
      throw new J2EEDeployerException(com.ibm.is.isf.j2ee.impl.common.resources.Strings.E_DEPLOYMENT_FAILED.getText(e.getMessage()), e);
    }
  }

  /*
   * Deploying the agent connector resource adapter
   */
  private String deployRar(String packageName)
  throws WsException {
    
    logger.entering(getClass().getName(), "deployRar", "packageName =" + packageName);
    try{
      fileName = new File(packageName).getName();
  
      // make sure we start with a fresh session
      getConfigService().discard(session);
        
      /*
       * If this rar is already installed, uninstall it.
       */
      ObjectName[] names = getConfigService().resolve(
                                    session, "J2CResourceAdapter=" + fileName);
  
      for (int i = 0; i < names.length; i++){
          getConfigService().deleteConfigData(session, names[i]);
      }
      
      /*
       * Install the rar
       */
      Hashtable<String, Object> options = new Hashtable<String, Object>();
      // The adapter is installed under the archive's file name, which is how it is found again
      // below.
      options.put("rar.name", fileName);
  
      // Cluster member keys are node names, so the adapter is installed once per node that hosts a
      // member. Outside a cluster only the administrator's node receives it.
      if (isClustered())
      {
        Iterator<String> i =  getClusterMembers().keySet().iterator();
        while (i.hasNext()){
          String nodeName = i.next();
  
          new InstallRARTask(getConfigService())
            .installResourceAdapter(session, nodeName, packageName, options);
        }
      }
      else
      {
        new InstallRARTask(getConfigService())
          .installResourceAdapter(session, getNode(), packageName, options);
      }

      /*
       * Remove any existing resource factory bound to the
       * connection factory JNDI name.
       */
      names = getConfigService().resolve(session, "J2EEResourceFactory");
  
      for(int i = 0; i < names.length; i++){
        if ("ASBAgentConnectionFactory".equals(
            getConfigService().getAttribute(session, names[i], "jndiName"))){
            
            getConfigService().deleteConfigData(session, names[i]);
        }
      }
  
      /*
       * Create a connection factory
       */
      names = getConfigService().resolve(session, "J2CResourceAdapter=" + fileName);
      // This needs at least one adapter with the file name, which the install above provides; only
      // the first match gets the factory.
      ObjectName rar = names[0];
      AttributeList attrs = new AttributeList();
      attrs.add(new Attribute("name", "ASB Agent Connection Factory"));
      attrs.add(new Attribute("jndiName", "ASBAgentConnectionFactory"));
      ObjectName connFactory = (ObjectName) getConfigService().createConfigData(
                session,
                rar, 
                "J2CConnectionFactory",
                "J2CConnectionFactory", attrs);
  
      /*
       * Set the connection pool maximum
       */
      if (connFactory != null){
        // The pool is looked up under the new factory, and its maximum connections are set to 100.
        ObjectName connPool = getConfigService()
                                        .resolve(session, connFactory, "ConnectionPool")[0];
  
        if (connPool != null){
          AttributeList newAtts = new AttributeList();
          newAtts.add(new Attribute("maxConnections", new Integer(100)));
    
          getConfigService().setAttributes(session, connPool, newAtts);
        }
      }
  
      /*
       * Save the config settings
       */
      getConfigService().save(session, true);
      logger.exiting(getClass().getName(), "deployRar", fileName);

      return fileName;
    } finally {
      // leave the session clean for the next deployment
      getConfigService().discard(session);
    }      
  }
  
  /**
   * deploy(java.lang.String, java.io.File) cette méthode installe et démarre
   * l'archive donnée sous le nom du paquet.
   * 
   * @param packageName A string containing the path of the package
   * @param newArchiveFile the archive to install
   * @return - the file name of the deployed package
   * @exception J2EEDeployerException on install failure
   */

  public String deploy (String packageName, File newArchiveFile)
    throws J2EEDeployerException
  {
    logger.entering(getClass().getName(), "deployEar", new Object[] {packageName, newArchiveFile});

    // This stays null until the temp directory exists, so the finally block deletes only a
    // directory that was created.
    File soaDeployDir = null;
    // Set to false only when the deployment manager refused the connection, which skips the final
    // discard that would need that same connection.
    boolean discardSession = true;
    try{
      // Use passed in archive file as data source
      // and packageName as the user-friendly name.

      fileName = new File(packageName).getName();
      
      // The archive is copied into a fresh temp directory under its friendly name, so the
      // installed application takes that name whatever the source file is called.
      soaDeployDir = FileUtil.createTmpDir(fileName);
  
      logger.logp(Level.FINER, getClass().getName(), "deployEar", "saving the file..", fileName);
  
      File outputfile = new File(soaDeployDir, fileName);
  
      FileOutputStream fos = new FileOutputStream(outputfile);
      FileInputStream fis = new FileInputStream(newArchiveFile);
  
      FileUtil.writeToOutputStream(fis, fos);
  
      fis.close();
      fos.close();
  
      // These base options go to every AppManagement call; the install options are cloned from
      // them so later additions do not leak back.
      Hashtable<String, Object> props = new Hashtable<String, Object>();
      props.put("app.client.locale", Locale.getDefault());
      props.put("cell.name", getCell());
      
      // make sure we start with a fresh session
      getConfigService().discard(session);
      
      appName = fileName;
      
      try{
        registerAppNotificationListener();

        // An existing application with the same name is stopped and uninstalled first. The
        // uninstall is waited for and saved before the new install begins.
        if (getAppManagement().checkIfAppExists(appName, props, session.toString()))
        {
          getAppManagement().stopApplication(appName, props, session.toString());
          synchronized(this) {
            getAppManagement().uninstallApplication(appName, props, session.toString());
            // The request is issued while this thread holds the monitor. A notification that
            // arrives early blocks in handleNotification's synchronized block until wait()
            // releases the monitor, so the wake-up is not lost.
            wait();
          }
          getConfigService().save(session, true);
        }
        
        Hashtable<String, Object> deplProps = (Hashtable<String, Object>) props.clone();
        
        // upload the archive when deploying to a cluster.
        if (isClustered())
        {
          // In a cluster the archive is uploaded to the deployment manager instead of being read
          // from a local path.
          deplProps.put("archive.upload", Boolean.TRUE);
        }
        
        // by default, parent-first mode
        deplProps.put("classLoadingMode", AppConstants.APPDEPL_CLASSLOADINGMODE_PARENTFIRST);
        
        boolean ejbDeploy = true;
        if (configuration != null)
        {
           String ejbDeployValue = configuration.getProperty(WAS_EJB_DEPLOY, "true");
           // Boolean.valueOf gives false for any value other than "true" (ignoring case), so only
           // an explicit true or a missing key keeps EJB deploy on.
           ejbDeploy = Boolean.valueOf(ejbDeployValue);
        }
        
        if (ejbDeploy)
        {
        	// request EJB deployment in install options
        	deplProps.put("deployejb", Boolean.TRUE);
        	
        	// Absolute working directory with a trailing separator. Classpath entries beneath it
        	// are made relative, e.g. "/opt/app/lib/x.jar" becomes "lib/x.jar".
        	String currentDir = new File("").getAbsolutePath()+File.separator;

        	StringBuffer classpath = new StringBuffer();
        	
        	// build the ejb deploy classpath from the jars holding the required classes
        	for (int i=0; i < REQUIRED_CLASSES.length; i++){
        		try{
        			// The class is loaded without being initialized, so its static initializers
        			// never run just to find its jar.
        			Class<?> clazz = Class.forName(REQUIRED_CLASSES[i], false, cl);
        			
        			String str = ClassUtil.reflectClasspath(cl, clazz);
        			if (str != null){
        				// The path separator goes only between entries, giving e.g.
        				// "lib/a.jar:lib/b.jar" on Unix.
        				if (classpath.length() != 0)
        					classpath.append(File.pathSeparatorChar);
        				if (new File(str).getPath().startsWith(currentDir))
        					str = str.substring(currentDir.length());
        				classpath.append(str);
        			}
        		}catch (Exception e){
        			Exception e1 = e;
        		}
        	}
        	
        	// The classpath and validation switches travel as a nested table under the
        	// deployejb.options key.
        	Hashtable<String, Object> temp = new Hashtable<String, Object>();
        	temp.put("deployejb.classpath", classpath.toString());
        	temp.put("deployejb.validate", Boolean.TRUE);
        	deplProps.put("deployejb.options", temp);
        }
        else
        {
          deplProps.put("deployejb", Boolean.FALSE);
        }
        
        synchronized(this) {
          // The staged copy is installed under appName, and the thread sleeps until a Completed or
          // Failed notification (or a handler exception) wakes it.
          getAppManagement().installApplication(new File(soaDeployDir, fileName).getPath(), appName, deplProps, session.toString());
          wait();
        }
      } finally {
        // The listener is removed and the staged file deleted whether or not the install
        // succeeded; the directory itself is removed in the outer finally.
        unregisterAppNotificationListener();
        if (!LEAVE_TEMP)
          new File(soaDeployDir, fileName).delete();
      }

      // A Failed notification or a handler exception leaves its text in error. The session is
      // discarded and the text becomes the message of the wrapped deployment exception.
      if (error != null){
        // make sure we start with a fresh session
        getConfigService().discard(session);
        throw new Exception(error);
      }

      String targetServer = null;
      if (isClustered())
      {
        ObjectName[] webServerObjs = getConfigService().resolve(session, "WebServer");
        if (webServerObjs.length != 0)
        {
          ObjectName webServerObj = webServerObjs[0];      
          // The node name is taken as the fourth "/"-separated segment of the first web server's
          // config object name.
          String[] result = webServerObj.toString().split("/");
          String webServerNode = result[3];
          ObjectName serverObj = (ObjectName) getConfigService().getAttribute(session, webServerObj, "server", false);
          String webServerName = (String) getConfigService().getAttribute(session, serverObj, "name", false);  
          
          // With a web server the target joins two ObjectName strings with "+", e.g.
          // "WebSphere:cell=C,node=N,server=W+WebSphere:cell=C,cluster=K", so modules map to both
          // the web server and the cluster.
          targetServer = "WebSphere:cell=" + getCell() + ",node=" +  webServerNode + ",server=" + webServerName;
          targetServer += "+" + "WebSphere:cell=" + getCell() + ",cluster=" + getClusterName();
        }
        else
        {
          targetServer = "WebSphere:cell=" + getCell() + ",cluster=" + getClusterName();
        }       
      }
      else
      {
        targetServer = "WebSphere:cell=" + getCell() + ",node=" + getNode() + ",server=" + getServer();
      }

      props = new Hashtable<String, Object>();
      props.put("app.client.locale", Locale.getDefault());
      // getApplicationInfo returns the install-time tasks. Changes to their tables take effect
      // only when they are written back by setApplicationInfo below.
      Vector<AppDeploymentTask> tasks = (Vector<AppDeploymentTask>)
        getAppManagement().getApplicationInfo(appName, props, session.toString());
      Iterator<AppDeploymentTask> iter = tasks.iterator();
      while (iter.hasNext())
      {
        AppDeploymentTask task = iter.next();
        if (task.getName().equals("MapModulesToServers"))
        {
          String data[][] = task.getTaskData();
          if (data != null)
          {
            // Row 0 of each task table is left untouched. In MapModulesToServers, column 2 of
            // every other row receives the target string.
            for (int i = 1; i != data.length; ++i)
            {
              data[i][2] = targetServer;
            }
            task.setTaskData(data);
          }
        }
        else if (task.getName().equals("MapWebModToVH") && getVhost() != null)
        {
          String data[][] = task.getTaskData();
          if (data != null)
          {
            // The virtual host column is overwritten only when the administrator supplies a host.
            for (int i = 1; i != data.length; ++i)
            {
              data[i][2] = getVhost();
            }
            task.setTaskData(data);
          }
        }
        else if (task.getName().equals("MapRunAsRolesToUsers") && getAdminUserName() != null)
        {
          String data[][] = task.getTaskData();
          if (data != null)
          {
            for (int i = 1; i != data.length; ++i)
            {
              // Only rows whose role column equals "administrator" receive the administrator's
              // user name and password, in columns 1 and 2.
              if ("administrator".equals(data[i][0]))
              {
                data[i][1] = getAdminUserName();
                data[i][2] = getAdminPassword();
              }
            }
            task.setTaskData(data);
          }
        }
      }

      // The edited tasks are written back and saved before the start, so the application starts
      // with the new mappings.
      getAppManagement().setApplicationInfo(appName, props, session.toString(), tasks);
      getConfigService().save(session, true);
      logger.logp(Level.FINER, getClass().getName(), "deployEar", Strings.I_APPLICATION_DEPLOYED.getText(fileName));

      String started = null;
      if (isClustered())
      {
        // The start targets are every cluster member joined with "+", e.g.
        // "WebSphere:cell=C,node=n1,server=s1+WebSphere:cell=C,node=n2,server=s2", and then the
        // module target from above.
        String targets = null;
        Iterator<String> i =  getClusterMembers().keySet().iterator();
        while (i.hasNext()){
          String nodeName = i.next();
          ArrayList<String> servers = getClusterMembers().get(nodeName);
          
          Iterator<String> j = servers.iterator();
          while (j.hasNext()){
            String serverName = j.next();
            
            if (targets == null)
              targets = "WebSphere:cell=" + getCell() + ",node=" + nodeName + ",server=" + serverName;
            else
              targets += "+" + "WebSphere:cell=" + getCell() + ",node=" + nodeName + ",server=" + serverName;
          }
        }
        targets += "+" + targetServer;
        try{
          registerAppNotificationListener();
          // Reset so that a stale result from an earlier deployment cannot end the loop.
          appStatus = null;
          // The distribution status is polled once a second. Each request waits for its
          // notification, and the loop repeats while any node reports neither true nor unknown. It
          // ends on "true" or on null, such as a node entry with no distribution key.
          do{
            Thread.sleep(1000);
            
            synchronized(this){
              getAppManagement().getDistributionStatus(appName, new Hashtable<String, Object>(), session.toString());
              wait();
            }
          }while (appStatus != null && appStatus.equals("false"));
          
          // The completion message is logged only for "true", but the start below runs in either
          // case.
          if (appStatus != null && appStatus.equals("true"))
            logger.logp(Level.FINER, getClass().getName(), "deployEar", Strings.I_APPLICATION_DISTRIBUTION_DONE.getText(fileName));
          
          // The application is started on every member server and the module target in one call;
          // the returned string is logged.
          started = getAppManagement().startApplication(fileName, targets, null, session.toString());
          
          // Propager la politique de sécurité de l'application
          // vers le fournisseur JACC via les MBeans SecurityAdmin
          ObjectName secAdminMBeans = new ObjectName("WebSphere:*,type=SecurityAdmin");
          // Every SecurityAdmin MBean visible to the admin client is asked to push the
          // application's policy to its JACC provider. A failure on one MBean is ignored so the
          // rest are still tried and the deployment still reports success.
          Set<ObjectName> result = getAdminClient().queryNames(secAdminMBeans, null);
          Iterator<ObjectName> it = result.iterator();
          while (it.hasNext())
          {
              ObjectName secAdminMBean =  it.next();
              try
              {
                  getAdminClient().invoke(secAdminMBean,
                                          "propagatePolicyToJACCProvider", 
                                          new Object[] {appName}, 
                                          new String[] {"java.lang.String"});
              }
              catch (Exception ex)
              {
                // échec ignoré
              }
          }         
        }finally{
          unregisterAppNotificationListener();
        }
      }else{
        // Outside a cluster, startApplication is called without a target list.
        started = getAppManagement().startApplication(fileName, null, session.toString());
      }
      

      logger.logp(Level.FINER, getClass().getName(), "deployEar", Strings.I_APPLICATION_STARTED.getText(new Object[] {fileName, started}));

      return fileName;
    }catch (Exception e){
      // When the deployment manager refused the connection, a specific error is thrown and the
      // final session discard is skipped. Every other failure, including a notification error, is
      // wrapped as a deployment failure.
      if (e.getCause() instanceof ConnectorNotAvailableException && e.getMessage().indexOf("Connection refused") >= 0){
        discardSession = false;
        throw new J2EEDeployerException(Strings.E_WAS_DMGR_NOT_AVAILABLE.getText(), e);
      }else{
        if (logger.isLoggable(Level.FINER))
          logger.throwing(getClass().getName(), "deployEar", e);
        throw new J2EEDeployerException (com.ibm.is.isf.j2ee.impl.common.resources.Strings.E_DEPLOYMENT_FAILED.getText(e.getMessage()), e);
      }
    }finally{
      // cleanup temporary files.
      if (!LEAVE_TEMP){
        // The passed-in archive is deleted unless it is the package file itself. For example,
        // deploy("a.ear", /tmp/x.ear) deletes /tmp/x.ear, while deploy(String) passes the same
        // path twice and keeps it.
        if (newArchiveFile != null && (packageName == null || !new File(packageName).getAbsolutePath().equals(newArchiveFile.getAbsolutePath())))
          // delete the archive only if it is not the package itself
          newArchiveFile.delete();
        if (soaDeployDir != null)
          FileUtil.deleteDirStructure(soaDeployDir);
      }
      
      logger.exiting(getClass().getName(), "deployEar");
      
      // An exception thrown by this discard replaces any exception already leaving the try block.
      if (discardSession){
        try{
          // make sure we start with a fresh session
          getConfigService().discard(session);
        }catch (Exception e){
          if (logger.isLoggable(Level.FINER))
            logger.throwing(getClass().getName(), "deployEar", e);
          throw new J2EEDeployerException (com.ibm.is.isf.j2ee.impl.common.resources.Strings.E_DEPLOYMENT_FAILED.getText(e.getMessage()), e);
        }
      }
    }
  }

  /**
   * undeploy(java.lang.String) cette méthode arrête et désinstalle
   * l'application déployée sous le nom fName.
   * 
   * @param fName A string containing the file name
   * @exception J2EEDeployerException on uninstall failure
   */
  public void undeploy (String fName)
    throws J2EEDeployerException
  {
    logger.entering(getClass().getName(), "undeploy", "fName =" + fName);
    boolean discardSession = true;
    try{

      Hashtable<String, Object> props = new Hashtable<String, Object>();

      props.put("app.client.locale", Locale.getDefault());
      // Set before the stop, so notifications for this application match once the listener is
      // registered.
      appName = fName;

      // The stop happens before the session discard, and its failure aborts the uninstall.
      getAppManagement().stopApplication(appName, props, session.getSessionId());
      
      // make sure we start with a fresh session
      getConfigService().discard(session);

      try {
        registerAppNotificationListener();

        // uninstall application
        synchronized(this) {
          getAppManagement().uninstallApplication(appName, props, session.toString());
          // The thread waits until handleNotification reports the uninstall finished or failed.
          wait();
        }
      } finally {
        unregisterAppNotificationListener();
      }

      // A failure message from the notification is raised as an exception, so a failed uninstall
      // is never saved.
      if (error != null){
        // make sure we start with a fresh session
        getConfigService().discard(session);
        throw new Exception(error);
      }

      getConfigService().save(session, true);
		} catch (Exception e) {
      // This uses the same connection-refused rule as deploy: the specific error is thrown and the
      // final discard is skipped; anything else is wrapped as an undeployment failure.
      if (e.getCause() instanceof ConnectorNotAvailableException && e.getMessage().indexOf("Connection refused") >= 0){

        discardSession = false;
        throw new J2EEDeployerException(Strings.E_WAS_DMGR_NOT_AVAILABLE.getText(), e);
      } else {
        if (logger.isLoggable(Level.FINER))
          logger.throwing(getClass().getName(), "undeploy", e);
        throw new J2EEDeployerException (com.ibm.is.isf.j2ee.impl.common.resources.Strings.E_UNDEPLOYMENT_FAILED.getText(e.getMessage()), e);
		} }finally{
		  // The session is always left empty for the next operation unless the manager connection
		  // is down.
		  if (discardSession){
      	try{
    		  // make sure we start with a fresh session
    		  getConfigService().discard(session);
      	}catch (Exception e){
  		    if (logger.isLoggable(Level.FINER))
  		      logger.throwing(getClass().getName(), "undeploy", e);
  		    throw new J2EEDeployerException (com.ibm.is.isf.j2ee.impl.common.resources.Strings.E_UNDEPLOYMENT_FAILED.getText(e.getMessage()), e);
      	}
		  }
		}
    
    logger.exiting(getClass().getName(), "undeploy");

  }
  
  private void registerAppNotificationListener()
  {
    logger.entering(getClass().getName(), "registerAppNotificationListener");

    try
    {
      // A remote AdminClient is preferred when the administrator has one, and the in-process
      // AdminService is used otherwise. A failure is only logged at FINER and is not reported to
      // the caller.
      if (getAdminClient() != null)
      {
        getAdminClient().addNotificationListenerExtended(
                   new ObjectName(APP_MANAGEMENT_PATTERN),this, null, null);
      }
      else
      {
        getAdminService().addNotificationListenerExtended(
            new ObjectName(APP_MANAGEMENT_PATTERN), this, null, null);
      }
    }
    catch (Exception e)
    {
      if (logger.isLoggable(Level.FINER))
        logger.throwing(getClass().getName(), "registerAppNotificationListener", e);
    }

    logger.exiting(getClass().getName(), "registerAppNotificationListener");
  }

  private void unregisterAppNotificationListener()
  {
    logger.entering(getClass().getName(), "unregisterAppNotificationListener");

    try
    {
      // Removal uses the same choice of client or service as registration, so the listener is
      // removed from where it was added.
      if (getAdminClient() != null)
      {
        getAdminClient().removeNotificationListenerExtended(
            new ObjectName(APP_MANAGEMENT_PATTERN),this);
      }
      else
      {
        getAdminService().removeNotificationListenerExtended(
              new ObjectName(APP_MANAGEMENT_PATTERN),this);
      }
    }
    catch (Exception e)
    {
      if (logger.isLoggable(Level.FINER))
        logger.throwing(getClass().getName(), "unregisterAppNotificationListener", e);
    }

    logger.exiting(getClass().getName(), "unregisterAppNotificationListener");
  }

  /**
   * Called on the notification delivery thread. Each outcome that ends a wait sets its fields and
   * calls notify() while holding this object's monitor, which is what releases the waiting deploy
   * or undeploy.
   */
  public void handleNotification (Notification ntfyObj, Object handback)
  {
    logger.entering(getClass().getName(), "handleNotification", new Object[] {ntfyObj, handback});
    try{
			/*
			 * we are only interested in AppNotification for the application we
			 * deployed or undeployed (application name match). Other notification
			 * may arrive related to other application.
			 */
			AppNotification ntfy = (AppNotification) ntfyObj.getUserData();
			Properties props = ntfy.props;
			
			if (props != null){
				logger.logp(Level.FINER, getClass().getName(), "deployEar", Strings.I_DEPLOYER_NOTIFICATION.getText(new Object[] {props}));
	   		
	   		// Notifications for other applications, and those without properties, are ignored and
	   		// do not wake the waiter.
	   		if (appName.equals(props.getProperty("appname"))){
	       		if ("Completed".equals(ntfy.taskStatus)){
	       			synchronized (this){
	       				error = null;
	
	       				// Only cluster distribution results are parsed; other Completed tasks
	       				// leave appStatus untouched. The property joins one ObjectName per node
	       				// with "+".
	       				if (isClustered() && "AppDistributionNode".equals(ntfy.taskName)){
	       					String statusProp = props.getProperty("AppDistributionAll");
	       					
	       					// For example,
	       					// "…,node=n1,distribution=true+…,node=n2,distribution=false" counts n1
	       					// as done, then sets "false" at n2 and stops, so the deploy loop polls
	       					// again.
	       					String[] status = statusProp.split("\\+");
	       					// check if all task are OK
	       					int done = 0;
	       					for (int i=0; i < status.length; ++i){
	       						ObjectName on = new ObjectName(status[i]);
	       						
	       						String dist = on.getKeyProperty("distribution");
	       						if (dist == null){
	       							logger.logp(Level.FINER, getClass().getName(), "deployEar", 
	       									Strings.I_APPLICATION_DISTRIBUTION_FAILED.getText(new Object[]{props.getProperty("appname"), on.getKeyProperty("node")}));
	       							appStatus = null;
	       							break;
	           			}else if (dist.equals("true")){
	           				done++;
	           				if (done == status.length){
	           					appStatus = "true";
	           					break;
	           				}
	           			}else if (dist.equals("unknown")){
	       							logger.logp(Level.FINER, getClass().getName(), "deployEar",
	       								Strings.I_APPLICATION_DISTRIBUTION_UNKNOWN.getText(new Object[]{props.getProperty("appname"), on.getKeyProperty("node")}));
	       							// An unknown status is logged but counted as done, so a node
	       							// that cannot report does not hold up the start.
	       							done++;
	       							if (done == status.length){
	       								appStatus = "true";
	       								break;
	       							}
	           			}else{
	           				appStatus = "false";
	           				break;
	       				}
	       			}
	       		}
	       		// Every Completed notification for this application wakes the waiter, whether or
	       		// not it carried distribution data.
	       		notify();   			
	       		}
       		} else if ("Failed".equals(ntfy.taskStatus)){
         		synchronized (this){
         			// The server's message becomes the error that deploy and undeploy rethrow.
         			error = ntfy.message;
         			notify();
	    			}
	    		} else if ("Warning".equals(ntfy.taskStatus)){
	    			// Warnings and other statuses are only logged and call no notify(), so the
	    			// waiter keeps sleeping until a later Completed or Failed notification.
	    			logger.logp(Level.FINER, getClass().getName(), "handleNotification", Strings.W_DEPLOYER_NOTIFICATION.getText(ntfy.message));
	    		}else{
	    			logger.logp(Level.FINER, getClass().getName(), "handleNotification", Strings.D_DEPLOYER_NOTIFICATION.getText(ntfy.message));
	    		}
	    	}
	    }
		}catch (Throwable e){
			synchronized (this){
				// Any failure while handling the notification is turned into an error and still
				// wakes the waiter, so the thread in wait() is released instead of blocking.
				error = String.valueOf(e);
				notify();
			}
			return;
		}
		logger.exiting(getClass().getName(), "handleNotification");
  }
  
  /**
   * Each private helper from here on delegates to the administrator on every call, so connections
   * and topology reflect its current state; this class keeps no copy.
   */
  private void initializeDmgrConnection() throws WASJ2EEAdministratorException
  {
    adminObj.initializeDmgrConnection();
  }

  private AdminService getAdminService()
  {
    return adminObj.getAdminService();
  }

  private AdminClient getAdminClient()
  {
    return adminObj.getAdminClient();
  }
  
  private ConfigService getConfigService()
  {
    return adminObj.getConfigService();
  }

  private AppManagement getAppManagement()
  {
    return adminObj.getAppManagement();
  }

  private String getCell()
  {
    return adminObj.getCell();
  }
  
  private String getServer()
  {
    return adminObj.getServer();
  }
  
  private String getVhost()
  {
    return adminObj.getVhost();
  }

  private String getNode()
  {
    return adminObj.getNode();
  }
  
  private String getAdminUserName()
  {
    return adminObj.getAdminUserName();
  }

  private String getAdminPassword()
  {
    return adminObj.getAdminPassword();
  }

  private boolean isClustered(){
    return adminObj.isClustered();
  }
  
  private String getClusterName(){
    return adminObj.getClusterName();
  }
  
  /**
   * Keys are node names and values are the server names on each node; deployRar and deploy both
   * iterate the keys as nodes.
   */
  private Hashtable<String, ArrayList<String>> getClusterMembers(){
    return adminObj.getClusterMembers();
  }
}
