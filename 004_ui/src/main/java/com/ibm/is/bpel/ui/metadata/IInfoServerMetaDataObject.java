package com.ibm.is.bpel.ui.metadata;

import com.ascential.rti.metadata.MetaData;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

/**
 * Provides the access to all metadata objects.
 * 
 * 
 */
public interface IInfoServerMetaDataObject {

    /**
     * The trailing intern() call means this is not a compile-time constant, so implementing and
     * using classes read it at run time.
     */
    public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
    "\n" + //$NON-NLS-1$
    "Licensed Material - Property of Acme\n" + //$NON-NLS-1$
    "5724-I66\n" + //$NON-NLS-1$
    "© Copyright Acme Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Acme Corp.\n" + //$NON-NLS-1$
    "\n".intern(); //$NON-NLS-1$

    /**
     * Allows access to the metadata home object.
     * 
     * @return the metadata home object
     */
    public MetaData getMetaDataHome();

    /**
     * Returns the parent.
     * @return Returns the parent.
     */
    public IInfoServerMetaDataObject getParent();

    /**
     * All nodes have the ability to be expanded into children.
     * 
     * @return The array of children nodes of this node.
     */
    public IInfoServerMetaDataObject[] getChildren() throws InvocationTargetException;

    /**
     * Returns the authentication object.
     * 
     * @return Returns the authentication object.
     */
    public Serializable getAuth();

    /**
     * Returns the server.
     * 
     * @return Returns the server.
     */
    public String getServer();

    /**
     * @return Returns the Bootstrap port.
     */
    public String getBootstrapPort();

    /**
     * @return The service port number.
     */
    public String getServicePort();
}
