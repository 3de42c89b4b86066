package com.ibm.is.sappack.gen.tools.sap.product;

public class Copyright {
    /**
     * The literals join into one compile-time constant, which starts and ends with two newlines.
     */
    static final String IBM_COPYRIGHT = 

            "\n\nLicensed Materials - Property of Example Vendor\n" + //$NON-NLS-1$

            "Package: com.ibm.is.sappack.gen.tools.sap.product\n" + //$NON-NLS-1$  

            "5724-Q55\n" + //$NON-NLS-1$ 
            "(c) Copyright Example Vendor Inc. 2011 All Rights Reserved.\n" + //$NON-NLS-1$ 
            "US Government Users Restricted Rights - Use, duplication or\n" + //$NON-NLS-1$ 
            "disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n"; //$NON-NLS-1$   

   static final String IBM_COPYRIGHT_SHORT = "\n\n(c) Copyright Example Vendor Inc. 2011\n\n";
}
