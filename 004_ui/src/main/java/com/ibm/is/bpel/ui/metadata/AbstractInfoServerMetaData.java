/*
 * Gives every node of the server tree a parent link and answers connection questions (metadata
 * home, authentication, server, bootstrap port and service port) by asking that parent. Each
 * getter except getParent forwards the call up the chain. A value therefore comes from whichever
 * ancestor overrides that getter instead of delegating.
 */
package com.ibm.is.bpel.ui.metadata;

import com.ascential.rti.metadata.MetaData;

import java.io.Serializable;

/**
 * The base class of all IS nodes in the server tree. 
 * 
 *
 */
public abstract class AbstractInfoServerMetaData implements IInfoServerMetaDataObject {
    public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
    "\n" + //$NON-NLS-1$
    "Licensed Material - Property of Acme\n" + //$NON-NLS-1$
    "5724-I66\n" + //$NON-NLS-1$
    "© Copyright Acme Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Acme Corp.\n" + //$NON-NLS-1$
    "\n".intern(); //$NON-NLS-1$
    
    /**
     * Set once by the constructor and never changed. A null parent makes every forwarding getter
     * throw NullPointerException.
     */
    private IInfoServerMetaDataObject fParent = null;
    
    public AbstractInfoServerMetaData(IInfoServerMetaDataObject parent) {
        super();
        fParent = parent;
    }
    
    public MetaData getMetaDataHome() {
        return fParent.getMetaDataHome();
    }
    
    public IInfoServerMetaDataObject getParent() {
        return fParent;
    }
    
    public Serializable getAuth() {
        return fParent.getAuth();
    }

    public String getServer() {
        return fParent.getServer();
    }
    
    public String getBootstrapPort() {
        return fParent.getBootstrapPort();
    }
    
    public String getServicePort() {
        return fParent.getServicePort();
    }
}
