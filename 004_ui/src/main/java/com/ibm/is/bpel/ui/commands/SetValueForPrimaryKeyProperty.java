package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TProperty;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

import org.eclipse.emf.ecore.xml.type.SimpleAnyType;

/**
 * Sets the value of a primary key property
 * 
 */
public class SetValueForPrimaryKeyProperty extends SetCommand {

	public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example\n" //$NON-NLS-1$
		+ "5724-I66\n" //$NON-NLS-1$
		+ "\u00A9 Copyright Example Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$
	
	/**
	 * Create the command
	 * 
	 * @param key primary key property
	 * @param value new value
	 */
	public SetValueForPrimaryKeyProperty(TProperty key, SimpleAnyType value) {
		super(key,value);
		setLabel(Messages.getString("SetValueForPrimaryKeyProperty.Label")); //$NON-NLS-1$

	}

	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		TProperty key = (TProperty)target;
		return key.getValue();
	}
	/* (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(java.lang.Object)
	 */
	public void set(Object value) {
		TProperty key = (TProperty)target;
		key.setValue((SimpleAnyType)value);
	}
}
