package com.ibm.is.sappack.gen.oda.runtime.driver;

/*
 * Package-level definition of Copyright
 */
public class Copyright {


	/**
	 * The doubled newlines at both ends set the notice apart when it is printed.
	 */
	static final String IBM_COPYRIGHT = 
	        "\n\n" + 
	        "Licensed Materials - Property of Example Vendor\n" + 
	        "Package: com.ibm.is.sappack.gen.help\n" + 
	        "5724-Q55\n" + 
	        "(c) Copyright Example Vendor 2011 All Rights Reserved.\n" + 
	        "US Government Users Restricted Rights - Use, duplication or\n" + 
	        "disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; 

	
	static final String IBM_COPYRIGHT_SHORT = 
        "\n\n" + 
        "(c) Copyright Example Vendor 2011\n\n"; 
	
}
