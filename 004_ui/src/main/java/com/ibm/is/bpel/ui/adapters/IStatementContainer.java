package com.ibm.is.bpel.ui.adapters;

import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;

import org.eclipse.emf.ecore.EObject;

/**
 * Gets the statement associated with a BPEL element representing
 * a custom activity.
 */
public interface IStatementContainer extends IDataManagementActivity {
    
    public static final String		COPYRIGHT	= "\n\nLicensed Material - Property of Examplesoft\n5724-I66\n\u00a9 Copyright Examplesoft 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
														+ "restricted by GSA ADP Schedule Contract with Examplesoft.\n\n"; //$NON-NLS-1$

    /**
     * Return the statement, or null if not present.
     * 
     * @param activity BPEL activity to examine.
     * @return Statement, or null.
     */
    public TAbstractStatement getStatement(EObject activity);
}
