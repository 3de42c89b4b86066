package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TPreparationValues;
import com.ibm.bpe.customactivities.dma.model.TSetReferenceDataDefinitionEntry;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Command to set the preparation for a given Definition Entry of a Set Reference 
 *
 */
public class SetPreparationForSetRefDefinitionEntry extends SetCommand {
	public static final String COPYRIGHT= new StringBuffer()
			.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();
	
	/*
	 * Constructor
	 */
	public SetPreparationForSetRefDefinitionEntry(TSetReferenceDataDefinitionEntry setRefDefinitionEntry, TPreparationValues preparationValues) {
		super(setRefDefinitionEntry, preparationValues);
		setLabel(Messages.getString("SetPreparationForSetRefDefinitionEntry.Command_Label")); //$NON-NLS-1$
	}

	/*
	 * Return the preparation attribute of the Set Reference Definition Entry.
	 */
	public Object get() {
		TSetReferenceDataDefinitionEntry setRefDefinitionEntry = (TSetReferenceDataDefinitionEntry) target;
		return setRefDefinitionEntry.getPreparation();
	}

	/*
	 * Set the preparation of the Set Reference Definition Entry.
	 */
	public void set(Object preparationValue) {
		TSetReferenceDataDefinitionEntry setRefDefinitionEntry = (TSetReferenceDataDefinitionEntry) target;
		setRefDefinitionEntry.setPreparation((TPreparationValues)preparationValue);
	}
}
