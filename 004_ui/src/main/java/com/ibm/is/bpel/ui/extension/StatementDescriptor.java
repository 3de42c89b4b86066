package com.ibm.is.bpel.ui.extension;

import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.is.bpel.ui.actions.IStatementCreationAction;

/**
 * This associates an action to create a statement with the label that should
 * be displayed in the "Add Statement" menu and a class containing created
 * properties.
 */

public class StatementDescriptor
{
	public static final String COPYRIGHT = 
			"\n\n" //$NON-NLS-1$
			+ "Licensed Material - Property of Example Vendor" //$NON-NLS-1$
			+ "\n" //$NON-NLS-1$
			+ "5724-I66" //$NON-NLS-1$
			+ "\n" //$NON-NLS-1$
			+ "\u00a9 Copyright Example Vendor 2006 - All Rights Reserved." + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "restricted by GSA ADP Schedule Contract with Example Vendor." + "\n\n"; //$NON-NLS-1$ //$NON-NLS-2$

	private IStatementCreationAction fAction;
	private Class fPropertiesClass;
	private String fLabel;

	public StatementDescriptor(IStatementCreationAction action, Class propertiesClass, String label) {
		fAction = action;
		fPropertiesClass = propertiesClass;
		fLabel = label;
	}

	/**
	 * Returns the label which is suitable for a menu item.
	 */
	public String getLabel() {
		return fLabel;
	}

	/**
	 * Gets the action that was passed as a creation action.
	 */
	public IStatementCreationAction getCreationAction() {
		return fAction;
	}

	/**
	 * Returns the class representing the properties, as provided in the
	 * extension attribute.
	 */
	public Class getPropertiesClass() {
		return fPropertiesClass;
	}

	/**
	 * Checks if this applies to this kind of statement.
	 */
	public boolean appliesTo(TAbstractStatement statement) {
		return fAction.getStatementType().isInstance(statement);
	}
}
