/*
 * Wraps a change to an RTI statement's output parameter as a SetCommand. The constructor hands the
 * statement and the new parameter to the superclass and sets a localized label. get and set then
 * read and write the statement's output, reaching the statement through the inherited target
 * field.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Command to set the Output Parameter for a given RTI Statement.
 * 
 */
public class SetOutputParameterForRtiStatementCommand extends SetCommand {
	public static final String COPYRIGHT= new StringBuffer()
			.append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
			.append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();
	
	/**
	 * Constructor 
	 * 
	 * @param invokeInformationServiceStatement
	 * @param outputParameter
	 */
	public SetOutputParameterForRtiStatementCommand(TInvokeInformationServiceStatement invokeInformationServiceStatement, TInvokeInformationServiceParameter outputParameter) {
		super(invokeInformationServiceStatement, outputParameter);
		// The label text is looked up by key from Messages; the NON-NLS marker tells the tooling
		// that the key itself is not to be translated.
		setLabel(Messages.getString("SetOutputParameterForRtiStatementCommand.Label")); //$NON-NLS-1$
	}

	/*
	 * Return the output parameter of the RTI statement.
	 */
	public Object get() {
		// Casts target back to the statement type; any other target type throws
		// ClassCastException.
		TInvokeInformationServiceStatement invokeInformationServiceStatement = (TInvokeInformationServiceStatement) target;
		return invokeInformationServiceStatement.getOutput();
	}

	/*
	 * Set the output parameter of the RTI statement.
	 */
	public void set(Object outputParameter) {
		TInvokeInformationServiceStatement invokeInformationServiceStatement = (TInvokeInformationServiceStatement) target;
		// A null value passes the cast, so null reaches setOutput unchanged.
		invokeInformationServiceStatement.setOutput((TInvokeInformationServiceParameter) outputParameter);
	}
}
