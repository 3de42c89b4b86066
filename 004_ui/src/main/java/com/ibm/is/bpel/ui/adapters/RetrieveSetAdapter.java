package com.ibm.is.bpel.ui.adapters;

import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSet;
import com.ibm.is.bpel.ui.monitoring.IActivityMesSettings;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.ui.adapters.CustomActivityAdapter;
import com.ibm.wbit.bpel.ui.util.ModelHelper;

import org.eclipse.emf.ecore.EObject;

public class RetrieveSetAdapter extends CustomActivityAdapter implements
		IStatementContainer, IActivityMesSettings, IDataManagementActivity

{

	public static final String COPYRIGHT =

	"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\n" +

	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +

	"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern();

	/**
	 * default constructor
	 */
	public RetrieveSetAdapter() {
		super();
	}

	/**
	 * Get the statement for this adapter.
	 * 
	 * @return the statement of the adaptable EObject in case of a statement
	 *         container or null otherwise
	 */
	public TAbstractStatement getStatement(EObject eobj) {
		if (eobj instanceof Invoke) {
			// the model class is resolved on first use and cached
			TRetrieveSet ext = (TRetrieveSet) ModelHelper.getExtensibilityElement(eobj,
					class$com$ibm$bpe$customactivities$dma$model$TRetrieveSet == null
					? (class$com$ibm$bpe$customactivities$dma$model$TRetrieveSet = class$("com.ibm.bpe.customactivities.dma.model.TRetrieveSet")) //$NON-NLS-1$
					: class$com$ibm$bpe$customactivities$dma$model$TRetrieveSet);
			if (ext != null)
				return ext.getStatement();
		}
		return null;
	}

	
	public TAbstractDataManagementActivity getDataManagementActivity(
			EObject eobj) {
		if (eobj instanceof Invoke)
			return (TRetrieveSet) ModelHelper.getExtensibilityElement(eobj,
					class$com$ibm$bpe$customactivities$dma$model$TRetrieveSet == null
					? (class$com$ibm$bpe$customactivities$dma$model$TRetrieveSet = class$("com.ibm.bpe.customactivities.dma.model.TRetrieveSet")) //$NON-NLS-1$
					: class$com$ibm$bpe$customactivities$dma$model$TRetrieveSet);
		return null;
	}
	
	static Class class$com$ibm$bpe$customactivities$dma$model$TRetrieveSet;
	
	static Class class$(String className)   {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

	/**
	 * get the activity name this adapter belongs to.
	 * 
	 * @return getMesElementKind
	 */
	public String getMesElementKind() {
		return "RetrieveSet"; //$NON-NLS-1$
	}

	/**
	 * get the name of the event source for this activity.
	 * 
	 * @return Event source name
	 */
	public String getEventSourceName() {
		return getMesElementKind();
	}

}
