/*
 * Changes a parameter's kind through the SetCommand base: the constructor passes the parameter and
 * the new kind upward, and get and set read and write that kind on the parameter held in the
 * inherited target field.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.bpe.customactivities.dma.model.TParameterKind;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Command to set the kind of a <x>Parameter<x>
 * 
 */
public class SetParameterKindCommand extends SetCommand {
	public static final String COPYRIGHT= new StringBuffer()
			.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();
	
	public SetParameterKindCommand(TParameter parameter, TParameterKind newkind) {
		super(parameter, newkind);
	}

	/*
	 * Get the kind of parameter.
	 */
	public Object get() {
		TParameter parameter = (TParameter) target;
		return parameter.getKind();
	}

	/*
	 * Set the kind of the parameter.
	 */
	public void set(Object kind) {
		TParameter parameter = (TParameter) target;
		// The value must be a TParameterKind or null; any other type throws ClassCastException
		// here.
		parameter.setKind((TParameterKind) kind);
	}

}
