// Stand-in for WebSphere's com.ibm.websphere.management.AdminService: the admin service of this server
// process. It owns the process' MBean server with the Server MBean (platformVersion read from the
// installation's properties/version/WAS.product under was.install.root; state STARTED once started;
// attributes kept as set; setting "state" to STARTED or STOPPING sends j2ee.state.running /
// j2ee.state.stopping), the JVM MBean
// (getProperty), the AppManagement MBean, and the cell's configuration repository. At start, as the
// server does, it binds in the name space (when the process has one) a DistributedMap for each object
// cache instance of the configuration, and the active custom user registry at "UserRegistry", and makes the
// JAAS login configuration of security.xml (the system and application login entries, by alias, read when a
// login asks for them) the JVM's javax.security.auth.login.Configuration.
package com.ibm.websphere.management;

import com.ibm.websphere.management.application.AppManagement;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.ws.management.AttributeMBean;

import com.ibm.websphere.cache.DistributedMap;
import com.ibm.websphere.security.UserRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import javax.management.Attribute;
import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NoInitialContextException;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.AppConfigurationEntry.LoginModuleControlFlag;
import javax.security.auth.login.Configuration;

public class AdminService
{
  private final String cell, node, process;
  private final MBeanServer mbs = MBeanServerFactory.createMBeanServer("WebSphere");
  private final ObjectName localServer;
  private final AttributeMBean server = new AttributeMBean();
  private final ConfigService configService = new ConfigService();
  private final AppManagement appManagement;

  AdminService(String cell, String node, String process) throws JMException, java.io.IOException
  {
    this.cell = cell;
    this.node = node;
    this.process = process;
    String keys = ",cell=" + cell + ",node=" + node + ",process=" + process;
    localServer = new ObjectName("WebSphere:type=Server,name=" + process + keys);
    server.setAttribute(new Attribute("name", process));
    java.io.File product = new java.io.File(System.getProperty("was.install.root", "."), "properties/version/WAS.product");
    if (product.isFile()) {
      java.util.regex.Matcher m = java.util.regex.Pattern.compile("<version>([^<]+)</version>").matcher(new String(java.nio.file.Files.readAllBytes(product.toPath())));
      if (m.find())
        server.setAttribute(new Attribute("platformVersion", m.group(1)));
    }
    server.setAttribute(new Attribute("state", "STARTING"));
    mbs.registerMBean(server, localServer);
    // This JVM MBean answers only the getProperty operation, unlike WebSphere's, which also has
    // other operations such as dumpThreads.
    mbs.registerMBean(new AttributeMBean().operation("getProperty", p -> System.getProperty((String) p[0])), new ObjectName("WebSphere:type=JVM,name=JVM" + keys));
    appManagement = new AppManagement(configService, "WebSphere:cell=" + cell + ",node=" + node + ",server=" + process);
    mbs.registerMBean(appManagement, new ObjectName("WebSphere:type=AppManagement,name=AppManagement" + keys));
  }

  /** Binds the object caches and the custom user registry of the configuration. */
  void start() throws Exception
  {
    Context ctx = null;
    try {
      ctx = new InitialContext();
      ctx.list("");
    } catch (NoInitialContextException e) {
      ctx = null; // no name space in this process
    }
    if (ctx != null)
      bindResources(ctx);
    Configuration.setConfiguration(new LoginConfiguration());
    setAttribute(localServer, new Attribute("state", "STARTED"));
  }

  /** The login configuration of the cell's security.xml. */
  private final class LoginConfiguration extends Configuration
  {
    public AppConfigurationEntry[] getAppConfigurationEntry(String alias)
    {
      try {
        Session s = new Session();
        ObjectName security = configService.resolve(s, "Security")[0];
        for (String logins : new String[] { "systemLoginConfig", "applicationLoginConfig" }) {
          ObjectName config = (ObjectName) configService.getAttribute(s, security, logins);
          Object entries = config == null ? null : configService.getAttribute(s, config, "entries", true);
          for (Object entry : entries == null ? List.of() : (List<?>) entries) {
            if (!alias.equals(value(entry, "alias")))
              continue;
            List<AppConfigurationEntry> modules = new ArrayList<AppConfigurationEntry>();
            for (Object module : value(entry, "loginModules") == null ? List.of() : (List<?>) value(entry, "loginModules")) {
              Map<String, Object> options = new HashMap<String, Object>();
              for (Object option : value(module, "options") == null ? List.of() : (List<?>) value(module, "options"))
                options.put((String) value(option, "name"), value(option, "value"));
              modules.add(new AppConfigurationEntry((String) value(module, "moduleClassName"), flag(value(module, "authenticationStrategy")), options));
            }
            return modules.toArray(new AppConfigurationEntry[0]);
          }
        }
        return null;
      } catch (Exception e) {
        throw new IllegalStateException(e.getMessage(), e);
      }
    }
  }

  private void bindResources(Context ctx) throws Exception
  {
    Session s = new Session();
    for (ObjectName cache : configService.resolve(s, "ObjectCacheInstance")) {
      String jndiName = (String) configService.getAttribute(s, cache, "jndiName");
      bind(ctx, jndiName, new DistributedMap(jndiName, 1));
    }
    ObjectName security = configService.resolve(s, "Security")[0];
    ObjectName registry = (ObjectName) configService.getAttribute(s, security, "activeUserRegistry");
    if (registry != null && "CustomUserRegistry".equals(registry.getKeyProperty(ConfigService.TYPE))) {
      Properties props = new Properties();
      for (Object p : (List<?>) configService.getAttribute(s, registry, "properties", true))
        props.setProperty(String.valueOf(value(p, "name")), String.valueOf(value(p, "value")));
      UserRegistry ur = (UserRegistry) Class.forName((String) configService.getAttribute(s, registry, "customRegistryClassName")).getDeclaredConstructor().newInstance();
      ur.initialize(props);
      ctx.rebind("UserRegistry", ur);
    }
    configService.discard(s);
  }

  /** The control flag of an authentication strategy (REQUIRED when not set). */
  private static LoginModuleControlFlag flag(Object strategy)
  {
    switch (String.valueOf(strategy)) {
    case "REQUISITE":
      return LoginModuleControlFlag.REQUISITE;
    case "SUFFICIENT":
      return LoginModuleControlFlag.SUFFICIENT;
    case "OPTIONAL":
      return LoginModuleControlFlag.OPTIONAL;
    default:
      return LoginModuleControlFlag.REQUIRED;
    }
  }

  private static Object value(Object attributeList, String name)
  {
    for (Object a : (List<?>) attributeList)
      if (((Attribute) a).getName().equals(name))
        return ((Attribute) a).getValue();
    return null;
  }

  private static void bind(Context ctx, String name, Object o) throws Exception
  {
    Context c = ctx;
    Name n = ctx.getNameParser("").parse(name);
    for (int i = 0; i < n.size() - 1; i++) {
      try {
        c = c.createSubcontext(n.get(i));
      } catch (NameAlreadyBoundException e) {
        c = (Context) c.lookup(n.get(i));
      }
    }
    c.rebind(n.get(n.size() - 1), o);
  }

  public String getCellName()
  {
    return cell;
  }

  public String getNodeName()
  {
    return node;
  }

  public String getProcessName()
  {
    return process;
  }

  /** UnManagedProcess for a stand-alone server, else what the system property was.process.type says. */
  public String getProcessType()
  {
    return System.getProperty("was.process.type", "UnManagedProcess");
  }

  public ObjectName getLocalServer()
  {
    return localServer;
  }

  public MBeanServer getMBeanServer()
  {
    return mbs;
  }

  public ConfigService getConfigService()
  {
    return configService;
  }

  public AppManagement getAppManagement()
  {
    return appManagement;
  }

  public Object getAttribute(ObjectName name, String attribute) throws JMException
  {
    return mbs.getAttribute(name, attribute);
  }

  public void setAttribute(ObjectName name, Attribute attribute) throws JMException
  {
    mbs.setAttribute(name, attribute);
    if (localServer.equals(name) && "state".equals(attribute.getName())) {
      if ("STARTED".equals(attribute.getValue()))
        server.notify(name, "j2ee.state.running", null);
      else if ("STOPPING".equals(attribute.getValue()))
        server.notify(name, "j2ee.state.stopping", null);
    }
  }

  public Object invoke(ObjectName name, String operation, Object[] params, String[] signature) throws JMException
  {
    return mbs.invoke(name, operation, params, signature);
  }

  public Set<ObjectName> queryNames(ObjectName name, QueryExp query)
  {
    return mbs.queryNames(name, query);
  }

  public void addNotificationListener(ObjectName name, NotificationListener listener, NotificationFilter filter, Object handback) throws JMException
  {
    mbs.addNotificationListener(name, listener, filter, handback);
  }

  /** Listens to every MBean that matches the pattern. */
  public void addNotificationListenerExtended(ObjectName pattern, NotificationListener listener, NotificationFilter filter, Object handback) throws JMException
  {
    // Only MBeans already registered when this is called get the listener here, whereas
    // WebSphere's extended listener also reaches MBeans that come to match the pattern later.
    for (ObjectName n : mbs.queryNames(pattern, null))
      mbs.addNotificationListener(n, listener, filter, handback);
  }

  public void removeNotificationListenerExtended(ObjectName pattern, NotificationListener listener) throws JMException
  {
    for (ObjectName n : mbs.queryNames(pattern, null))
      mbs.removeNotificationListener(n, listener);
  }
}
