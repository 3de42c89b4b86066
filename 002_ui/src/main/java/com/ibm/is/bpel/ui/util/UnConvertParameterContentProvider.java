/*
 * Limits AbstractConvertContentProvider's show check to ConvertHostVariable entries whose
 * isConvert() is false; any other object is excluded.
 */
package com.ibm.is.bpel.ui.util;

public class UnConvertParameterContentProvider extends
AbstractConvertContentProvider {
    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$;
    
    protected boolean show(Object e) {
        if (e instanceof ConvertHostVariable)
            return !((ConvertHostVariable)e).isConvert();
        else return false;
    }
}
