// Stand-in for a WebLogic server process. main boots it in this JVM: the runtime MBean server, bound at
// java:comp/env/jmx/runtime when the process has a name space, with the RuntimeService, the ServerRuntime
// (State RUNNING once booted; setting State sends an AttributeChangeNotification; AdministrationURL
// t3://<weblogic.ListenAddress, localhost>:<weblogic.ListenPort, 7001>), the domain and server configuration
// (names from the system properties weblogic.Domain and weblogic.Name, DomainVersion from weblogic.DomainVersion,
// which WebLogic keeps in the domain's config.xml), the security realm
// "myrealm" with its DefaultAuthenticator (users and groups it is told with createUser, createGroup and
// addMemberToGroup; listings of at most max names, 0 for all, through cursors that close releases; no cursor for a user or group it
// doesn't hold) and a DeploymentManager (deploy/undeploy archives).
package weblogic;

import com.ibm.ws.management.AttributeMBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;

public final class Server
{
  private static MBeanServer runtime;

  private final Map<String, String> passwords = new TreeMap<String, String>();
  private final Map<String, Set<String>> members = new TreeMap<String, Set<String>>();
  private final Map<String, Iterator<String>> cursors = new ConcurrentHashMap<String, Iterator<String>>();
  private final Map<String, String> cursorCurrent = new ConcurrentHashMap<String, String>();
  private final Map<String, String> deployments = new LinkedHashMap<String, String>();
  private final AtomicInteger ids = new AtomicInteger();

  private Server()
  {
  }

  /**
   * Nothing here listens on the listen port, so the AdministrationURL is only an attribute, unlike
   * a WebLogic server, which serves it.
   */
  public static synchronized void main(String[] args) throws Exception
  {
    if (runtime == null)
      runtime = new Server().boot();
  }

  private static ObjectName name(String name, String type) throws Exception
  {
    return new ObjectName("com.bea:Name=" + name + ",Type=" + type);
  }

  private MBeanServer boot() throws Exception
  {
    MBeanServer mbs = MBeanServerFactory.createMBeanServer("com.bea");
    String serverName = System.getProperty("weblogic.Name");
    ObjectName serverRuntime = name(serverName, "ServerRuntime");
    ObjectName domain = name(System.getProperty("weblogic.Domain"), "Domain");
    ObjectName server = name(serverName, "Server");
    ObjectName security = name(System.getProperty("weblogic.Domain"), "SecurityConfiguration");
    ObjectName realm = name("myrealm", "Realm");
    ObjectName authenticator = name("DefaultAuthenticator", "weblogic.security.providers.authentication.DefaultAuthenticatorMBean");
    ObjectName deployer = name("DeploymentManager", "DeploymentManager");

    register(mbs, name("RuntimeService", "weblogic.management.mbeanservers.runtime.RuntimeServiceMBean"), "ServerRuntime", serverRuntime,
      "DomainConfiguration", domain, "ServerConfiguration", server, "DeploymentManager", deployer);
    AttributeMBean state = register(mbs, serverRuntime, "Name", serverName, "State", "STARTING", "AdministrationURL",
      "t3://" + System.getProperty("weblogic.ListenAddress", "localhost") + ":" + System.getProperty("weblogic.ListenPort", "7001"));
    register(mbs, domain, "Name", System.getProperty("weblogic.Domain"), "DomainVersion", System.getProperty("weblogic.DomainVersion"),
      "SecurityConfiguration", security, "AppDeployments", new ObjectName[0]);
    register(mbs, server, "Name", serverName, "UploadDirectoryName", new File("servers/" + serverName + "/upload").getPath());
    register(mbs, security, "DefaultRealm", realm);
    register(mbs, realm, "Name", "myrealm", "AuthenticationProviders", new ObjectName[] { authenticator });
    // WebLogic's authenticator refuses a name that already exists and throws NotFoundException for
    // an unknown group. Here createUser and createGroup overwrite silently, and createGroup
    // empties the group. addMemberToGroup has no such check. isMember ignores its recurse flag and
    // sees direct members only. listMemberGroups answers for users only.
    register(mbs, authenticator, "Name", "DefaultAuthenticator")
      .operation("createUser", p -> passwords.put((String) p[0], (String) p[1]))
      .operation("createGroup", p -> members.put((String) p[0], new TreeSet<String>()))
      .operation("addMemberToGroup", p -> members.get((String) p[0]).add((String) p[1]))
      .operation("isMember", p -> members.containsKey(p[0]) && members.get(p[0]).contains(p[1]))
      .operation("listUsers", p -> cursor(match(passwords.keySet(), (String) p[0], (Integer) p[1])))
      .operation("listGroups", p -> cursor(match(members.keySet(), (String) p[0], (Integer) p[1])))
      .operation("listGroupMembers", p -> p[0] != null && members.containsKey(p[0]) ? cursor(match(members.get(p[0]), (String) p[1], (Integer) p[2])) : null)
      .operation("listMemberGroups", p -> {
        if (p[0] == null || !passwords.containsKey(p[0]))
          return null;
        List<String> groups = new ArrayList<String>();
        members.forEach((g, m) -> { if (m.contains(p[0])) groups.add(g); });
        return cursor(groups);
      })
      .operation("haveCurrent", p -> cursorCurrent.containsKey(p[0]))
      .operation("getCurrentName", p -> cursorCurrent.get(p[0]))
      .operation("advance", p -> advance((String) p[0]))
      .operation("close", p -> { cursors.remove(p[0]); return cursorCurrent.remove(p[0]); });
    // Deploying finishes inside the call and copies nothing, unlike WebLogic, which deploys
    // asynchronously. A name already held is reported as failed even though its path is replaced.
    register(mbs, deployer).operation("deploy", p -> progress(mbs, (String) p[0], new File((String) p[1]).isFile() && deployments.put((String) p[0], (String) p[1]) == null))
      .operation("undeploy", p -> progress(mbs, (String) p[0], deployments.remove(p[0]) != null));

    Context ctx = new InitialContext();
    for (String sub : new String[] { "java:comp", "java:comp/env", "java:comp/env/jmx" }) {
      try {
        ctx.createSubcontext(sub);
      } catch (NameAlreadyBoundException e) {
        // bound before
      }
    }
    ctx.rebind("java:comp/env/jmx/runtime", mbs);
    state.setAttribute(new Attribute("State", "RUNNING"));
    return mbs;
  }

  private static AttributeMBean register(MBeanServer mbs, ObjectName name, Object... attributes) throws Exception
  {
    AttributeMBean mbean = new AttributeMBean();
    for (int i = 0; i < attributes.length; i += 2)
      mbean.setAttribute(new Attribute((String) attributes[i], attributes[i + 1]));
    mbs.registerMBean(mbean, name);
    return mbean;
  }

  private static List<String> match(Set<String> names, String pattern, int max)
  {
    List<String> found = new ArrayList<String>();
    for (String n : names)
      if ((max <= 0 || found.size() < max) && n.matches(pattern.replace("*", ".*")))
        found.add(n);
    return found;
  }

  private String cursor(List<String> names)
  {
    String cursor = "cursor" + ids.incrementAndGet();
    cursors.put(cursor, names.iterator());
    return advance(cursor);
  }

  private String advance(String cursor)
  {
    Iterator<String> it = cursors.get(cursor);
    if (it != null && it.hasNext()) {
      cursorCurrent.put(cursor, it.next());
    } else {
      cursorCurrent.remove(cursor);
      cursors.remove(cursor);
    }
    return cursor;
  }

  private ObjectName progress(MBeanServer mbs, String app, boolean done)
  {
    try {
      ObjectName name = name(app + "-" + ids.incrementAndGet(), "DeploymentProgressObject");
      register(mbs, name, "State", done ? "STATE_COMPLETED" : "STATE_FAILED");
      return name;
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
