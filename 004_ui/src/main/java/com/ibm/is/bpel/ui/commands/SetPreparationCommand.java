package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TPreparationValues;
import com.ibm.bpe.customactivities.dma.model.TResultSetReference;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * 
 * Command to set the preparation for a given result set reference.
 *
 */
public class SetPreparationCommand extends SetCommand {
	public static final String COPYRIGHT= new StringBuffer()
			.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param resultSetReference
	 * @param preparationValues
	 */
	public SetPreparationCommand(TResultSetReference resultSetReference, TPreparationValues preparationValues) {
		super(resultSetReference, preparationValues);
	}

	/*
	 * Get the preparation of the result set reference.
	 */
	public Object get() {
		TResultSetReference resultSetReference = (TResultSetReference) target;
		return resultSetReference.getPreparation();
	}

	/*
	 * Set the preparation of the result set reference.
	 */
	public void set(Object newPreparation) {
		TResultSetReference resultSetReference = (TResultSetReference) target;
		resultSetReference.setPreparation((TPreparationValues)newPreparation);
	}
}
