package com.ibm.is.bpel.ui.util;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;

/**
 * Wrapper class for service input / output parameters, allows viewers to know what type of row must be rendered.
 * 
 * 
 */
public class ServiceParameterWrapper {
	public final static String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n";
	private TInvokeInformationServiceParameter fParameter;
	private boolean fIsInput;

	/**
	 * Construct a wrapper for the given service parameter. If isInput is true, the parameter is an input parameter of a service. Else it is treated
	 * as an output parameter.
	 * 
	 * @param isInput
	 *            - if the parameter belongs to the input of a service
	 * @param param
	 *            - a service parameter for to be wrapped.
	 */
	public ServiceParameterWrapper(boolean isInput, TInvokeInformationServiceParameter param) {
		this.fIsInput = isInput;
		this.fParameter = param;
	}

	/**
	 * @return the input
	 */
	public boolean isInput() {
		return fIsInput;
	}

	/**
	 * @param pInput
	 *            the input to set
	 */
	public void setIsInput(boolean pInput) {
		this.fIsInput = pInput;
	}

	/**
	 * @return the parameter
	 */
	public TInvokeInformationServiceParameter getParameter() {
		return fParameter;
	}

	/**
	 * @param param
	 *            the parameter to set
	 */
	public void setParameter(TInvokeInformationServiceParameter param) {
		this.fParameter = param;
	}
}
