/*
 * Adapts the generic J2EE client contract to WebSphere. It reports the server type and a login
 * configuration name, builds a WebSphere callback handler from a username and password, prepares
 * the naming runtime, and sets a run-as subject or runs actions. initRuntime is the only method
 * that touches JNDI, and it turns naming failures into J2EEClientException. Both runAs variants
 * reject a null action before running anything, then run the action directly on the calling
 * thread.
 */
package com.ibm.is.isf.j2ee.impl.was;

import com.ibm.is.isf.j2ee.J2EEClient;
import com.ibm.is.isf.j2ee.J2EEClientException;
import com.ibm.is.isf.j2ee.ServerType;
import com.ibm.is.isf.j2ee.impl.was.resources.Strings;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.websphere.security.WSSecurityException;
import com.ibm.websphere.security.auth.WSSubject;
import com.ibm.websphere.security.auth.callback.WSCallbackHandlerImpl;

import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;

/**
 * The J2EEClient implementation for WAS.
 */

public class WASJ2EEClient implements J2EEClient {
	private static Logger logger = Logger.getLogger(Constants.CLIENT_LOG_CATEGORY);

	public ServerType getServerType() {
		return ServerType.WEBSPHERE;
	}

	public String getJAASConfigName() {
		return "asb-client-was";
	}

	public CallbackHandler getCallbackHandler(String username, String password, Hashtable env) {
		return new WSCallbackHandlerImpl(username, password);
	}

	public void initRuntime(Hashtable env) throws J2EEClientException {
		logger.entering(getClass().getName(), "initRuntime");
		try {
			// When a table is given, it is changed in place: the WebSphere JNDI cache property is
			// set to "cleared" before the context is built, so the caller's table keeps that entry
			// afterwards.
			if (env != null) {
				env.put("com.ibm.websphere.naming.jndicache.cacheobject", "cleared");
				// Looking up the empty name uses the new context at once, so any NamingException
				// it raises is reported by this method as J2EEClientException.
				new InitialContext(env).lookup("");
			} else {
				new InitialContext().lookup("");
			}
			logger.exiting(getClass().getName(), "initRuntime");
		} catch (NamingException e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "initRuntime", e);
			}
			throw new J2EEClientException(e.getMessage(), e);
		}
	}

	public void setCurrentSubject(Subject subject) {
		logger.entering(getClass().getName(), "setCurrentSubject");
		try {
			WSSubject.setRunAsSubject(subject);
			logger.exiting(getClass().getName(), "setCurrentSubject");
		} catch (WSSecurityException e) {
			// WSSecurityException is checked but this method declares no exceptions, so it is
			// rethrown as an unchecked IllegalStateException that keeps the original as its cause.
			IllegalStateException ex = new IllegalStateException(e.getMessage());
			ex.initCause(e);
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "setCurrentSubject", e);
			}
			throw ex;
		}
	}

	public Object runAs(Subject subject, PrivilegedAction action) throws J2EEClientException {
		logger.entering(getClass().getName(), "runAs");
		if (action == null) {
			throw new J2EEClientException(Strings.E_NULL_PRIVILEGED_ACTION.getText());
		}
		// The action runs directly on the current thread, and its result, null included, is
		// returned unchanged.
		Object object = action.run();
		logger.exiting(getClass().getName(), "runAs");
		return object;
	}

	public Object runAs(Subject subject, PrivilegedExceptionAction action) throws J2EEClientException, PrivilegedActionException {
		logger.entering(getClass().getName(), "runAs");
		if (action == null) {
			throw new J2EEClientException(Strings.E_NULL_PRIVILEGED_EX_ACTION.getText());
		}
		try {
			Object object = action.run();
			logger.exiting(getClass().getName(), "runAs");
			return object;
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER)) {
				logger.throwing(getClass().getName(), "runAs", e);
			}
			throw new PrivilegedActionException(e);
		}
	}
}
