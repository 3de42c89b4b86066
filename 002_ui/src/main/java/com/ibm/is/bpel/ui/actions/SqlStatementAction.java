/*
 * Palette action for an activity that runs an SQL snippet: it supplies a TSqlSnippet with a new
 * TSqlSnippetStatement to the base class's Invoke factory and names TSqlSnippet as its model type.
 * Label and description come from Messages, and all image sizes share the SQL palette icon from
 * the plugin's image registry.
 */
package com.ibm.is.bpel.ui.actions;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippet;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippetStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;

/**
 * This class is the implementation of an activity palette item that creates
 * a custom activity that represents the invocation of an SQL Snippet.
 * 
 */
public class SqlStatementAction extends AbstractStatementAction {

	/**
	 * Constant COPYRIGHT
	 */
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();

    
    public EClass getModelType() {
        // The base class compares Invoke extensibility elements against this EClass in
        // isInstanceOf.
        return DmaPackage.eINSTANCE.getTSqlSnippet();
    }
    
	public String getLabel() {
		return Messages.getString("SqlStatementAction.Label"); //$NON-NLS-1$
	}

	public String getDescription() {
		return Messages.getString("SqlStatementAction.Description"); //$NON-NLS-1$
	}

	public ImageDescriptor getLargeImageDescriptor() {
		// Large and GIF requests fall through to the small icon.
		return getSmallImageDescriptor();
	}

	public ImageDescriptor getSmallGIFImageDescriptor() {
		return getSmallImageDescriptor();
	}

	public ImageDescriptor getSmallImageDescriptor() {
		ImageRegistry registry = UIPlugin.getPlugin().getImageRegistry();
		// This key matches the "pal/sql_pal.gif" path that UIPlugin.initializeImageRegistry
		// registers.
		return registry.getDescriptor("pal/sql_pal.gif");            
	}

    /* (non-Javadoc)
     * @see com.ibm.is.bpel.ui.actions.AbstractStatementAction#createDataManagementActivity()
     */
    protected TAbstractDataManagementActivity createDataManagementActivity() {
        TSqlSnippet sqlSnippet = DmaFactory.eINSTANCE.createTSqlSnippet();	        
        TSqlSnippetStatement sqlSnippetStatement = DmaFactory.eINSTANCE.createTSqlSnippetStatement();
        // Attaching the statement here means a newly placed SQL activity always has one to edit.
        sqlSnippet.setStatement(sqlSnippetStatement);    
        return sqlSnippet;
    }
    
 
    public TAbstractStatement createStatement() {        
        // Each call returns a new statement, not the one held by an existing snippet.
        return DmaFactory.eINSTANCE.createTSqlSnippetStatement();
    }

    public Class getStatementType() {        
        return TSqlSnippetStatement.class;
    }
}
