/*
 * Exception that stores a message resource and parameter array alongside a root exception, which
 * goes to LoggableEJBException; protected getters return the two stored values.
 */
package com.ibm.is.common.sources.exceptions;

import com.ascential.asb.util.format.MessageResource;
import com.ascential.asb.util.logging.LoggableEJBException;

public class SourcesLoggableEJBException extends LoggableEJBException {

    private static final long serialVersionUID = -4712457002244356414L;

    private MessageResource fMessageResource;

    private Object[] fParameters;

    public SourcesLoggableEJBException(MessageResource messageResource, Object[] parameters, Exception rootException) {
        super(rootException);
        fMessageResource = messageResource;
        // The parameter array is kept as passed, so later changes by the caller show through
        // getMessageParameters.
        fParameters = parameters;
    }

    protected Object[] getMessageParameters() {
        return fParameters;
    }

    protected MessageResource getMessageResource() {
        return fMessageResource;
    }
}
