// Stand-in for WebSphere's naming service: the name space of the process, handed on to Jetty's in-memory JNDI.
package com.ibm.websphere.naming;

public class WsnInitialContextFactory extends org.eclipse.jetty.jndi.InitialContextFactory
{
}
