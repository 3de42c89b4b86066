package com.ibm.is.bpel.ui.adapters;

import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;

import org.eclipse.emf.ecore.EObject;

public interface IDataManagementActivity {
	
	  public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example Vendor\n" + //$NON-NLS-1$
		  "5724-I66\n" + //$NON-NLS-1$
		  "\u00A9 Copyright Example Vendor 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
		  "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		  "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";//$NON-NLS-1$

/** getDataManagementActivity returns DMA TAbstractDataManagementActivity Dma element.
 * 
 * @param object which contains the filtered extension elements
 */	public TAbstractDataManagementActivity getDataManagementActivity(EObject object);

}
