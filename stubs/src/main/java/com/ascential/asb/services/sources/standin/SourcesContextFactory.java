// Stand-in for the services tier's naming service (the application server's JNDI): an InitialContextFactory
// whose contexts look names up among the deployments of the stand-in server (SourcesServiceHomeImpl).
// Set java.naming.factory.initial to this class to reach it.
package com.ascential.asb.services.sources.standin;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

public class SourcesContextFactory implements InitialContextFactory {

	public Context getInitialContext(Hashtable environment) throws NamingException {
		return new InitialContext(true) {
			public Object lookup(String name) throws NamingException {
				Object bound = SourcesServiceHomeImpl.lookup(name);
				if (bound == null) {
					throw new NameNotFoundException(name);
				}
				return bound;
			}
		};
	}
}
