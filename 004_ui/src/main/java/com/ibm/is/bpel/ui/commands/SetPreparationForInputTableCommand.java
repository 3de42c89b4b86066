package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TPreparationValues;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * 
 * Command to set the preparation for a given input set reference.
 *
 */
public class SetPreparationForInputTableCommand extends SetCommand {
	public static final String COPYRIGHT= new StringBuffer()
			.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param resultSetReference
	 * @param preparationValues
	 */
	public SetPreparationForInputTableCommand(TInputSetReference resultSetReference, TPreparationValues preparationValues) {
		super(resultSetReference, preparationValues);
	}

	/*
	 * Get the preparation of the input set reference.
	 */
	public Object get() {
		TInputSetReference resultSetReference = (TInputSetReference) target;
		return resultSetReference.getPreparation();
	}

	/*
	 * Set the preparation of the input set reference.
	 */
	public void set(Object newPreparation) {
		TInputSetReference resultSetReference = (TInputSetReference) target;
		resultSetReference.setPreparation((TPreparationValues)newPreparation);
	}
}
