/*
 * Palette action for an activity that retrieves a result set: it supplies a TRetrieveSet carrying
 * a new statement to the base class's Invoke factory and names TRetrieveSet as its model type.
 * Label and description come from Messages, and every image size uses the materialize palette icon
 * from the plugin's image registry.
 */
package com.ibm.is.bpel.ui.actions;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSet;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSetStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;

/**
 * This class is the implementation of an activity palette item that creates
 * a custom activity that represents a resultset to be retrieved from the
 * data tier.
 * 
 */
public class RetrieveSetAction extends AbstractStatementAction {

	/**
	 * Constant COPYRIGHT
	 */
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();

	/**
	 * @see AbstractStatementAction#createDataManagementActivity()
	 */
	protected TAbstractDataManagementActivity createDataManagementActivity() {
		// The activity is given its statement straight away, so an Invoke created from this
		// palette item never carries a retrieve set without one.
		TRetrieveSet retrieveSet = DmaFactory.eINSTANCE.createTRetrieveSet();	        
		TRetrieveSetStatement retrieveSetStatement = DmaFactory.eINSTANCE.createTRetrieveSetStatement();
		retrieveSet.setStatement(retrieveSetStatement);     
        return retrieveSet;
    }
    
    /**
     * Used by the base class both as the factory's object type and as the element type
     * isInstanceOf looks for.
     */
    public EClass getModelType() {
        return DmaPackage.eINSTANCE.getTRetrieveSet();
    }
    
	public String getLabel() {
		return Messages.getString("RetrieveSetAction.Label"); //$NON-NLS-1$
	}

	public String getDescription() {
		return Messages.getString("RetrieveSetAction.Description"); //$NON-NLS-1$
	}

	public ImageDescriptor getLargeImageDescriptor() {
		// The same small icon is returned for the large and GIF variants as well.
		return getSmallImageDescriptor();
	}

	public ImageDescriptor getSmallGIFImageDescriptor() {
		return getSmallImageDescriptor();
	}

	public ImageDescriptor getSmallImageDescriptor() {
		ImageRegistry registry = UIPlugin.getPlugin().getImageRegistry();
		// This key matches one of the paths UIPlugin.initializeImageRegistry registers.
		return registry.getDescriptor("pal/materialize_pal.gif");            
	}
    
 
    public TAbstractStatement createStatement() {        
        // Returns a new standalone statement, separate from the one attached in
        // createDataManagementActivity.
        return DmaFactory.eINSTANCE.createTRetrieveSetStatement();
    }

    public Class getStatementType() {        
        return TRetrieveSetStatement.class;
    }
}
