/*
 * EJB home interface whose create call yields the remote SourcesService object, with two names for
 * finding it.
 */
package com.ibm.is.common.sources.server;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface SourcesServiceHome extends EJBHome {

    public static final String JNDI_NAME = "ibm/wsis/isf/ejb/impl/SourcesService";

    /**
     * This java:comp/env name resolves through the calling component's environment reference, not
     * the global namespace.
     */
    public static final String COMP_NAME = "java:comp/env/ejb/SourcesService";

    public SourcesServiceRemote create() throws CreateException, RemoteException;
}
