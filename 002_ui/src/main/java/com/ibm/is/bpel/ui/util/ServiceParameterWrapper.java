/*
 * Pairs an invoke parameter with a direction flag. ServiceParameterContentProvider creates one per
 * row with true for inputs and false for the output, and ServiceParameterLabelProvider reads the
 * flag to pick the row's text and icon. Both fields can be replaced after construction.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;

public class ServiceParameterWrapper {
    
    public final static String COPYRIGHT = "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.\n\n".intern();

    private boolean fIsInput;
	private TInvokeInformationServiceParameter fParameter;

	public ServiceParameterWrapper(boolean isInput, TInvokeInformationServiceParameter parameter) {
		super();
		this.fIsInput = isInput;
		this.fParameter = parameter;
	}

	public boolean isInput() {
		return fIsInput;
	}
	
	public void setIsInput(boolean isInput) {
		fIsInput = isInput;
	}
	
	public TInvokeInformationServiceParameter getParameter() {
		return fParameter;
	}
	
	public void setParameter(TInvokeInformationServiceParameter parameter) {
		this.fParameter = parameter;
	}
}
