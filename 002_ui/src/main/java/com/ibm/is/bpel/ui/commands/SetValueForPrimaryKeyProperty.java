package com.ibm.is.bpel.ui.commands;

import com.ibm.bpe.customactivities.dma.model.TProperty;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.wbit.bpel.ui.commands.SetCommand;

import org.eclipse.emf.ecore.xml.type.SimpleAnyType;

/**
 *
 * Set command for setting the value of TProperty type objects.
 * 
 */

public class SetValueForPrimaryKeyProperty extends SetCommand {
	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM " + //$NON-NLS-1$
		"Corporation 2006 - All Rights Reserved.\nNote to U.S. " + //$NON-NLS-1$
		"Government Users Restricted Rights - Use, duplication or disclosure\n" +  //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";  //$NON-NLS-1$
	
	/**
	 * @param property
	 * @param value
	 */
	public SetValueForPrimaryKeyProperty(TProperty property, SimpleAnyType value) {
		super(property, value);
		setLabel(Messages.getString("SetValueForPrimaryKeyProperty.Label")); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#get()
	 */
	public Object get() {
		return ((TProperty) target).getValue ();
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.wbit.bpel.ui.commands.SetCommand#set(Object)
	 */
	public void set(Object val) {
		((TProperty) target).setValue((SimpleAnyType)val);
	}
}
