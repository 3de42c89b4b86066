// Stand-in for the ASB invocation framework's EJBClientConfiguration (not served): where an entry point's EJB homes are bound.
package com.ascential.asb.util.invocation.ejb;

import com.ascential.asb.util.invocation.ClientConfiguration;

import java.util.Hashtable;

public interface EJBClientConfiguration extends ClientConfiguration {

	String getJndiName(String entryPoint);

	String getImplJndiName(String entryPoint);

	String getLocalJndiName(String entryPoint);

	Hashtable getEnvironment();
}
