package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TSetProperties;
import com.ibm.bpe.customactivities.dma.model.TSetReference;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Command to set the setProperties attribute of a Set Reference.
 * 
 */
public class SetPropertiesForSetRefCommand extends SetCommand {
	public static final String COPYRIGHT= new StringBuffer()
			.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();
	
	/**
	 * Constructor
	 * 
	 * @param setReference
	 * @param setProperties
	 */
	public SetPropertiesForSetRefCommand(TSetReference setReference, TSetProperties setProperties) {
		super(setReference, setProperties);
		setLabel(Messages.getString("SetPropertiesForSetRefCommand.Label")); //$NON-NLS-1$
	}

	/*
	 * Get the setProperties attribute of the set reference.
	 */
	public Object get() {
		TSetReference setReference = (TSetReference) target;
		return setReference.getSetProperties();
	}

	/*
	 * Set the setProperties attribute of the set reference.
	 */
	public void set(Object setProperties) {
		TSetReference setReference = (TSetReference) target;
		setReference.setSetProperties((TSetProperties)setProperties);
	}
}
