/*
 * Decides which elements the inherited convert content provider shows. Only ConvertHostVariable
 * entries whose isConvert flag is false pass, and elements of any other type are always hidden.
 */
package com.ibm.is.bpel.ui.util;

public class UnConvertParameterContentProvider extends AbstractConvertContentProvider {

	public static final String COPYRIGHT = new StringBuffer()
		.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n") //$NON-NLS-1$
		.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString(); //$NON-NLS-1$
	
	protected boolean show(Object element) {
		
		if (element instanceof ConvertHostVariable) {
			return !((ConvertHostVariable) element).isConvert();
		}
		else {
			return false;
		}
		
	}

}
