// Stand-in for WebSphere's naming service: the name space of the process, handed on to Jetty's in-memory JNDI.
// In a server process the name space is the started server's: its first use starts the server (AdminServiceFactory).
package com.ibm.websphere.naming;

import com.ibm.websphere.management.AdminServiceFactory;

import java.util.Hashtable;
import javax.naming.Context;

public class WsnInitialContextFactory extends org.eclipse.jetty.jndi.InitialContextFactory
{
  public Context getInitialContext(Hashtable env)
  {
    AdminServiceFactory.getAdminService();
    return super.getInitialContext(env);
  }
}
