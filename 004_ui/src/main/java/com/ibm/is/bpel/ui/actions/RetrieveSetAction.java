/*
 * Palette action for TRetrieveSet activities, built the same way as the job action: the base class
 * receives a TRetrieveSet already holding an empty TRetrieveSetStatement, and getModelType names
 * TRetrieveSet so created invokes are recognized. Label, description and a single icon used for
 * all sizes come from messages and the plugin image registry, and the statement class is resolved
 * by name on first request.
 */
package com.ibm.is.bpel.ui.actions;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSet;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Palette action that creates invoke with a {@link TRetrieveSet} as extension object.
 *
 */
public class RetrieveSetAction extends AbstractStatementAction {
	 public static final String COPYRIGHT = 
	  "\n\nLicensed Material - Property of Example Vendor\n" 
	  +"5724-I66\n" 
	  +"© Copyright Example Vendor 2006 - All Rights Reserved.\n" 
	  +"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" 
	  +"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/** {@inheritDoc} */
	protected TAbstractDataManagementActivity createDataManagementActivity() {
		TRetrieveSet load = DmaFactory.eINSTANCE.createTRetrieveSet();
		// Pairs the activity with a fresh statement; isInstanceOf in the base class finds the
		// activity by getModelType(), which must stay TRetrieveSet to match.
		load.setStatement(DmaFactory.eINSTANCE.createTRetrieveSetStatement());
		return load;
	}

	public EClass getModelType() {
		return DmaPackage.eINSTANCE.getTRetrieveSet();
	}

	public String getLabel() {
		return Messages.getString("RetrieveSetAction.Label"); //$NON-NLS-1$
	}

	public String getDescription() {
		return Messages.getString("RetrieveSetAction.Description"); //$NON-NLS-1$;
	}

	public ImageDescriptor getLargeImageDescriptor() {
		// Large, small and GIF requests all return the same descriptor from the registry.
		return getSmallImageDescriptor();
	}

	public ImageDescriptor getSmallGIFImageDescriptor() {
		return getSmallImageDescriptor();
	}

	public ImageDescriptor getSmallImageDescriptor() {
		return UIPlugin.getPlugin().getImageRegistry().getDescriptor(
				"pal/materialize_pal.gif"); //$NON-NLS-1$
	}
	
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.is.bpel.ui.actions.IStatementCreationAction#createStatement()
     */
    public TAbstractStatement createStatement() {
        // Each call returns a new statement, not the one held by any created activity.
        return DmaFactory.eINSTANCE.createTRetrieveSetStatement();
    }

    /** Cached statement class, loaded on first use */
    static Class retrieveSetStatementClass;
    /** {@inheritDoc} */
    public Class getStatementType() {
        // The first call loads the class by name and stores it in the static field; later calls
        // return the cached value. Concurrent first calls may each load it, but Class.forName
        // gives the same class for one loader.
        return retrieveSetStatementClass == null ? (retrieveSetStatementClass = loadClass("com.ibm.bpe.customactivities.dma.model.TRetrieveSetStatement")) //$NON-NLS-1$
                : retrieveSetStatementClass;
    }    
    
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // A missing class surfaces as an Error with only the original message, so callers need
            // not handle a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
