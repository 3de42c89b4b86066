/*
 * Palette action for TDsJob activities: it gives the abstract base a TDsJob that already holds an
 * empty TDsJobStatement, names the TDsJob model class used to recognize created invokes, and
 * supplies label, description and icon. createStatement and getStatementType expose the same
 * statement kind separately, the class being loaded by name once and cached in a static field.
 */
package com.ibm.is.bpel.ui.actions;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.bpe.customactivities.dma.model.TDsJob;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Palette action that creates invoke with a {@link TDsJob} as extension object.
 * 
 *
 */
public class DataStageJobAction extends AbstractStatementAction {
	 public static final String COPYRIGHT = 
	  "\n\nLicensed Material - Property of Example Vendor\n" 
	  +"5724-I66\n" 
	  +"© Copyright Example Vendor 2006 - All Rights Reserved.\n" 
	  +"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" 
	  +"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/** {@inheritDoc} */
	protected TAbstractDataManagementActivity createDataManagementActivity() {
		TDsJob job = DmaFactory.eINSTANCE.createTDsJob();
		// The statement is set at creation, so an activity returned here never starts without one.
		job.setStatement(DmaFactory.eINSTANCE.createTDsJobStatement());
		return job;
	}

	public EClass getModelType() {
		return DmaPackage.eINSTANCE.getTDsJob();
	}

	public String getLabel() {
		return Messages.getString("DataStageJobAction.Label"); //$NON-NLS-1$
	}

	public String getDescription() {
		return Messages.getString("DataStageJobAction.Description"); //$NON-NLS-1$;
	}

	public ImageDescriptor getLargeImageDescriptor() {
		// All three image sizes resolve to the one registry entry; if that key is not registered,
		// the JFace registry returns null.
		return getSmallImageDescriptor();
	}

	public ImageDescriptor getSmallGIFImageDescriptor() {
		return getSmallImageDescriptor();
	}

	public ImageDescriptor getSmallImageDescriptor() {
		return UIPlugin.getPlugin().getImageRegistry().getDescriptor("pal/datastage_pal.gif"); //$NON-NLS-1$
	}
	
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.is.bpel.ui.actions.IStatementCreationAction#createStatement()
     */
    public TAbstractStatement createStatement() {
        // Returns a new statement on each call, separate from the one placed in activities by
        // createDataManagementActivity.
        return DmaFactory.eINSTANCE.createTDsJobStatement();
    }

    /** Cached statement class, loaded on first use */
    static Class dsJobStatementClass;

    public Class getStatementType() {
        return dsJobStatementClass == null ? (dsJobStatementClass = loadClass("com.ibm.bpe.customactivities.dma.model.TDsJobStatement")) //$NON-NLS-1$
                : dsJobStatementClass;
    }    
    
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError carrying only the
     * message, so getStatementType declares no exception.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
