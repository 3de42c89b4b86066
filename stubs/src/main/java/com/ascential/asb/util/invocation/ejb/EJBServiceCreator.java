// Stand-in for the ASB invocation framework's EJBServiceCreator (not served): looks the entry point's EJB home up
// in JNDI by the name the configuration gives under the binding's property, narrows it and has the binding
// create the remote object, which the binding then calls through _service.
package com.ascential.asb.util.invocation.ejb;

import com.ascential.asb.util.invocation.EntryPointInstantiationException;
import com.ascential.asb.util.invocation.ServiceLocator;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public abstract class EJBServiceCreator {

	protected Object _service;

	protected EJBServiceCreator(ServiceLocator serviceLocator, String entryPoint) throws EntryPointInstantiationException {
		if (!(serviceLocator.getClientConfiguration() instanceof EJBClientConfiguration)) {
			throw new EntryPointInstantiationException("No EJB client configuration for " + entryPoint);
		}
		EJBClientConfiguration config = (EJBClientConfiguration) serviceLocator.getClientConfiguration();
		String property = getJndiLookupNameProperty();
		// <client>.<entryPoint>.binding.ejb.<jndiName|implJndiName>
		String jndiName = property.endsWith(".implJndiName") ? config.getImplJndiName(entryPoint) : config.getJndiName(entryPoint);
		if (jndiName == null) {
			throw new EntryPointInstantiationException("No JNDI name under " + property);
		}
		try {
			Object home = new InitialContext(config.getEnvironment()).lookup(jndiName);
			_service = createRemoteObject((EJBHome) getRemoteHomeClass().cast(home));
		} catch (NamingException | CreateException | RemoteException | ClassCastException e) {
			throw (EntryPointInstantiationException) new EntryPointInstantiationException("Cannot create " + entryPoint + " from " + jndiName + ": " + e).initCause(e);
		}
	}

	protected abstract Class getRemoteHomeClass();

	protected abstract String getJndiLookupNameProperty();

	protected abstract EJBObject createRemoteObject(EJBHome homeInf) throws CreateException, RemoteException;
}
