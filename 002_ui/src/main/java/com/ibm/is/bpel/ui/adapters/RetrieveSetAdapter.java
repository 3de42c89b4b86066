/*
 * Adapts a BPEL Invoke that carries a TRetrieveSet extensibility element. The adapter exposes that
 * element's statement, and the element itself, through the statement-container and data-management
 * interfaces. It also names the activity for monitoring settings.
 */
package com.ibm.is.bpel.ui.adapters;

import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.bpe.customactivities.dma.model.TRetrieveSet;
import com.ibm.is.bpel.ui.monitoring.IActivityMesSettings;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.ui.adapters.CustomActivityAdapter;
import com.ibm.wbit.bpel.util.BPELUtils;

import org.eclipse.emf.ecore.EObject;

public class RetrieveSetAdapter 
	extends CustomActivityAdapter
	implements IStatementContainer, IActivityMesSettings, IDataManagementActivity {
	
	  public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example Vendor\n" + //$NON-NLS-1$
		  "5724-I66\n" + //$NON-NLS-1$
		  "\u00A9 Copyright Example Vendor 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
		  "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		  "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";//$NON-NLS-1$

	
	/**
	 * Returns null when the object is not an Invoke or has no TRetrieveSet element. Otherwise it
	 * returns the statement taken from the retrieve set.
	 */
	public TAbstractStatement getStatement(EObject object) {
		if( object instanceof Invoke ) {
			TRetrieveSet retrieveSet = (TRetrieveSet)BPELUtils.getExtensibilityElement(object,TRetrieveSet.class);
			if (retrieveSet != null)
				return retrieveSet.getStatement();
		}
		return null;
	}

	
	public TAbstractDataManagementActivity getDataManagementActivity(EObject object) {
		if( object instanceof Invoke ) {
		// The extensibility element itself is returned as the activity, and it is null when the
		// Invoke has none.
		return (TRetrieveSet)BPELUtils.getExtensibilityElement(object,TRetrieveSet.class);
		}
		return null;
}

	/**
	 * getEventSourceName returns this same string, so changing the kind also changes the event
	 * source name.
	 */
	public String getMesElementKind() {
		return "RetrieveSet";
	}

	public String getEventSourceName() {
		return getMesElementKind();
	}
}
