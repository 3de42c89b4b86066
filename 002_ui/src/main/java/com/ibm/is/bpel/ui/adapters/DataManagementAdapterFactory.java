/*
 * Maps model objects to UI adapters for data management activities. adaptNew gets an adapter from
 * createAdapter, which takes a classifier ID either from the target's own class when that class
 * belongs to the DMA package, or from the DMA extensibility element of an Invoke. That ID picks
 * one of five adapter classes. getInstance hands out one shared factory, and the DMA package is
 * cached on first use.
 */
package com.ibm.is.bpel.ui.adapters;

import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.wbit.bpel.BPELPackage;
import com.ibm.wbit.bpel.util.BPELUtils;
import com.ibm.wbit.bpelpp.util.BPELPlusAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class DataManagementAdapterFactory extends BPELPlusAdapterFactory {

	  public static final String COPYRIGHT = 
		  "\n\nLicensed Material - Property of Example Vendor\n" + //$NON-NLS-1$
		  "5724-I66\n" + //$NON-NLS-1$
		  "\u00A9 Copyright Example Vendor 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
		  "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		  "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";//$NON-NLS-1$
		
	private DmaPackage fDmaModel;

	private static DataManagementAdapterFactory fInstance = null;

	/**
	 * Returns the new adapter already associated with the target, or null when no adapter exists
	 * for the target or the created one rejects the type; nothing is associated in that case.
	 */
	public Adapter adaptNew(Notifier target, Object type) {
		Adapter adapter = createAdapter(target, type);
		if (adapter != null && adapter.isAdapterForType(type)) {
			associate(adapter, target);
			return adapter;
		}
		return null;
	}

	/**
	 * Target must be an EObject because of the cast; typeId stays -1 for classes of other
	 * packages, for other BPEL classes and for an Invoke without a DMA extensibility element,
	 * which all yield null.
	 */
	protected Adapter createAdapter(Notifier target, Object type) {
	
		EClass targetClass = ((EObject) target).eClass();
		int typeId = -1;
		// Get the classifier value for a target class from the DMA model
		if (targetClass.eContainer() == getDmaModel())
			typeId = targetClass.getClassifierID(); 
		else if (targetClass.eContainer() == BPELPackage.eINSTANCE) {
			int bpelTypeId = targetClass.getClassifierID();
			// need to rectify depending on the type of extensibility element specified
			if (bpelTypeId == 6) {  // an Invoke
				EObject extensibilityElement =
					BPELUtils.getExtensibilityElement(target, TAbstractDataManagementActivity.class);											
				if (extensibilityElement != null)
					typeId = extensibilityElement.eClass().getClassifierID();  
			}

		}
		// For example, an Invoke whose DMA extensibility element has classifier ID 28 gets a
		// RetrieveSetAdapter; IDs outside the five cases fall through to null.
		if (typeId != -1)
			switch (typeId) { 
	
			// DMA classifier IDs
			case 5 :  
				return createStatementListDmaAdapter();
			case 28 :
				return createRetrieveSetDmaAdapater();
			case 15 : 
				return createDSJobDmaAdapter();
			case 20 :  
				return createAscentialDmaAdapter();
			case 42 :  
				return createSqlDmaAdapter();
			default :				
		}
		return null;  // no adapter for this type
	}
	
	private Adapter createAscentialDmaAdapter() {
		return new InfoServiceAdapter();
	}

	private Adapter createStatementListDmaAdapter() {
		return new DmaAdapter();
	}

	private Adapter createDSJobDmaAdapter() {
		return new DataStageJobAdapter();
	}
	
	private Adapter createRetrieveSetDmaAdapater() {
		return new RetrieveSetAdapter();
	}

	private Adapter createSqlDmaAdapter() {
		return new SqlStatementAdapter();
	}



	private DmaPackage getDmaModel() {
		if (fDmaModel == null)
			fDmaModel = DmaPackage.eINSTANCE;
		return fDmaModel;
	}

	/**
	 * Creates the factory on the first call and returns that same instance afterwards.
	 */
	public static DataManagementAdapterFactory getInstance() {
		if (fInstance == null)
			fInstance = new DataManagementAdapterFactory();
		return fInstance;
	}

}
