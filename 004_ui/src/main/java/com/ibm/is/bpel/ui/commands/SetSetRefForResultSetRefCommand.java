package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TResultSetReference;
import com.ibm.bpe.customactivities.dma.model.TSetReference;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

/**
 * Sets the set object for a result set reference
 * 
 */
public class SetSetRefForResultSetRefCommand extends SetCommand {

	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

	/**
	 * Create the command
	 * 
	 * @param resultSetRef result set reference to modify
	 * @param setRef new value
	 */
	public SetSetRefForResultSetRefCommand(
			TResultSetReference resultSetRef, TSetReference setRef) {
		
		// Target is the result set reference; the value is the set reference object to attach to
		// it.
		super(resultSetRef, setRef);
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		TResultSetReference resultSetRef = (TResultSetReference)target;
		// Returns the property that set writes, so the two stay paired.
		return resultSetRef.getSetReference();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object value) {
		TResultSetReference resultSetRef = (TResultSetReference)target;
		// The value goes to setSetReference as is; another type throws ClassCastException, null
		// passes the cast.
		resultSetRef.setSetReference((TSetReference)value);
	}
}
