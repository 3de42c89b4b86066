/*
 * Changes the operation name of an invoke-information-service statement as a SetCommand. Its get
 * and set map the generic Object value onto the statement's String operation property, and the
 * label comes from Messages.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

public class SetOperationForRtiStatementCommand extends SetCommand {
  
  public static final String COPYRIGHT=
    "\n\nLicensed Material - Property of Sample Vendor\n"+ //$NON-NLS-1$
    "5724-I66\n"+ //$NON-NLS-1$
    "© Copyright Sample Vendor 2006 - All Rights Reserved.\n"+ //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Sample Vendor.\n\n" //$NON-NLS-1$
    .intern();
  
	public SetOperationForRtiStatementCommand(TInvokeInformationServiceStatement modelObject, String newValue) {
		super(modelObject, newValue);
		setLabel( Messages.getString("SetOperationForRtiStatementCommand.Label") ); //$NON-NLS-1$
	}

	public Object get() {
		// Returns the operation string currently stored on the statement, typed as Object to fit
		// the SetCommand contract.
		TInvokeInformationServiceStatement result = (TInvokeInformationServiceStatement) target;
		return result.getOperation();
	}

	/**
	 * The value is cast to String, so a value of another type fails with ClassCastException, while
	 * null passes through to setOperation.
	 */
	public void set(Object val) {
		((TInvokeInformationServiceStatement) target).setOperation((String) val);
	}
}
