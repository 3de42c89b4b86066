package com.ibm.is.bpel.ui.util;

/**
 * Wraps an OutputParameter object so that it can be retrieved in a generic manner using the <code>getParameter</code> method  
 */
public class OperationOutputParameters {

    public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
                                            "Licensed Material - Property of IBM" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
                                            "5724-I66" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
                                            "© Copyright IBM Corporation 2006 - All Rights Reserved." + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
                                            "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + "\n" + //$NON-NLS-1$ //$NON-NLS-2$
                                            "restricted by GSA ADP Schedule Contract with IBM Corp."
                                            + "\n\n".intern(); //$NON-NLS-1$
    
    private Object fParameter;
    
    private OperationOutputParameters(){
        
    }
    
    public OperationOutputParameters( Object parameter){
        fParameter = parameter;
    }
    
    public Object getParameter(){
        return fParameter;
    }
    
    
}
