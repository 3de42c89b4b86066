package com.ibm.is.bpel.ui.extension;

import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.is.bpel.ui.actions.IStatementCreationAction;

/**
 * Stores information about a statement extension: its creation action,
 * its properties section class and its label.
 */
public class StatementDescriptor {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Software\n5724-I66\n\u00a9 Copyright Example Software 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Example Software.\n\n".intern();
	
	private IStatementCreationAction fAction;
	private Class fPropertiesClass;
	private String fLabel;
	
	/**
	 * Create a new <code>StatementDescriptor</code>
	 * 
	 * @param statementCreationAction A creation action
	 * @param statementPropertiesClass A properties section class
	 * @param label The label of the statement
	 */
	public StatementDescriptor(IStatementCreationAction statementCreationAction, Class statementPropertiesClass, String label) {
		fAction = statementCreationAction;
		fPropertiesClass = statementPropertiesClass;
		fLabel = label;
	}
	
	public String getLabel() {
	    return fLabel;
	}
	
	public IStatementCreationAction getCreationAction() {
		return fAction;
	}
	
	public Class getPropertiesClass() {
		return fPropertiesClass;
	}
	
	public boolean appliesTo(TAbstractStatement statement) {
		return fAction.getStatementType().isInstance(statement);
	}
	
}
