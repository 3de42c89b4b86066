package com.ibm.is.bpel.ui.actions;

import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;

/**
 * An interface implemented by palette actions that create DataManagementActivity
 * statements of a specific type.
 * 
 */
public interface IStatementCreationAction {
    /**
	 * Constant COPYRIGHT
	 */
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();
    
	public TAbstractStatement createStatement();
    
    public Class getStatementType();
}
