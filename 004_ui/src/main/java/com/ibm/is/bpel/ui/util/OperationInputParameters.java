package com.ibm.is.bpel.ui.util;

import java.util.List;

/**
 * A wrapper class that Wraps the InputParameterList object for a given InfoServer Service object.
 */
public class OperationInputParameters {
    
    public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
                                            "Licensed Material - Property of IBM" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
                                            "5724-I66" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
                                            "© Copyright IBM Corporation 2006 - All Rights Reserved." + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
                                            "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
                                            "restricted by GSA ADP Schedule Contract with IBM Corp."
                                            + "\n\n".intern(); //$NON-NLS-1$
    
    private List fParameters;

    private OperationInputParameters(){
        
    }
    
    public OperationInputParameters(List parameters){
        fParameters = parameters;
    }
    
    public List getParameters(){
        return fParameters;
    }
    
    
}
