// Stand-in for ASB's LoggableEJBException (not served): an EJBException whose message is its message resource
// formatted with its parameters.
package com.ascential.asb.util.logging;

import com.ascential.asb.util.format.MessageResource;

import javax.ejb.EJBException;

public abstract class LoggableEJBException extends EJBException {

	private static final long serialVersionUID = 1L;

	protected LoggableEJBException(Exception rootException) {
		super(rootException);
	}

	protected abstract MessageResource getMessageResource();

	protected abstract Object[] getMessageParameters();

	public String getMessage() {
		return getMessageResource().format(getMessageParameters());
	}
}
