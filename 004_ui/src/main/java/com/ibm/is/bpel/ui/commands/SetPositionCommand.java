package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TResultSetReference;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

import java.math.BigInteger;

/**
 * 
 * Command to set the Position of the result set reference to a given BigInteger.
 *
 */
public class SetPositionCommand extends SetCommand {
	public static final String COPYRIGHT= new StringBuffer()
			.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param resultSetReference
	 * @param newPosition
	 */
	public SetPositionCommand(TResultSetReference resultSetReference, BigInteger newPosition) {
		super(resultSetReference, newPosition);
	}

	/*
	 * Get the position.
	 */
	public Object get() {
		TResultSetReference resultSetReference = (TResultSetReference) target;
		return resultSetReference.getPosition();
	}

	/*
	 * Set the position.
	 */
	public void set(Object newPosition) {
		TResultSetReference resultSetReference = (TResultSetReference) target;
		resultSetReference.setPosition((BigInteger)newPosition);
	}
}
