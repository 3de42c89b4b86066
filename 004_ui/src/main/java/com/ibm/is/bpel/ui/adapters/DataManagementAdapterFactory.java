/*
 * Picks an adapter for an EMF object by classifier ID. Objects whose class belongs to the DMA
 * package use their own ID. A BPEL class with ID 6 uses the ID of its
 * TAbstractDataManagementActivity extensibility element instead. adaptNew associates the adapter
 * with the target only if the adapter reports support for the requested type. getInstance lazily
 * creates one shared factory.
 */
package com.ibm.is.bpel.ui.adapters;

import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.wbit.bpel.BPELPackage;
import com.ibm.wbit.bpel.ui.util.ModelHelper;
import com.ibm.wbit.bpelpp.util.BPELPlusAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * An adapter factory for data management activities in BPEL.  Can
 * be used, for example, to determine the data management
 * type associated with an element.
 */
@SuppressWarnings("unchecked")
public class DataManagementAdapterFactory extends BPELPlusAdapterFactory {
    
	public static final String		COPYRIGHT	= "\n\nLicensed Material - Property of Examplesoft\n5724-I66\n\u00a9 Copyright Examplesoft 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
														+ "restricted by GSA ADP Schedule Contract with Examplesoft.\n\n"; //$NON-NLS-1$

	private DmaPackage		fDmaModel;

	private static DataManagementAdapterFactory	fInstance;

	/**
	 * @see com.ibm.wbit.bpelpp.util.BPELPlusAdapterFactory#adaptNew(org.eclipse.emf.common.notify.Notifier,
	 *      java.lang.Object)
	 */
	public Adapter adaptNew(Notifier target, Object type) {
		// A null adapter, or one that rejects the type, is never associated with the target and
		// yields null.
		Adapter adapter = createAdapter(target, type);
		if (adapter != null && adapter.isAdapterForType(type)) {
			associate(adapter, target);
			return adapter;
		} else {
			return null;
		}
	}

	/**
	 * Creates an adapter.
	 * 
	 * @param target Target to adapt
	 * @param type Object type
	 * @return An adapter
	 */
	protected Adapter createAdapter(Notifier target, Object type) {
		// The target must be an EObject, or this cast throws ClassCastException.
		EClass eclass = ((EObject) target).eClass();

		// The value -1 means no ID was found: the class is outside both packages, is a BPEL class
		// other than 6, or has no matching extensibility element.
		int classifierID = -1;

		// Compares the package containing the class with the DMA package by identity.
		if (eclass.eContainer() == getDmaModel()) {
			classifierID = eclass.getClassifierID();
		} else if (eclass.eContainer() == BPELPackage.eINSTANCE) {
			// BPEL classifier 6: use the data management extension element's classifier instead
			if (eclass.getClassifierID() == 6) {
				// The Class object is looked up once and then reused from the static field.
				EObject extensibilityElement = ModelHelper.getExtensibilityElement(target,tAbstractDataManagementActivityClass == null ? (tAbstractDataManagementActivityClass = classForName("com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity")) : tAbstractDataManagementActivityClass);
				if (extensibilityElement != null) {
					classifierID = extensibilityElement.eClass().getClassifierID();
				}
			}
		}
		// Example: a BPEL object with ID 6 whose extension element has DMA ID 5 gets a DmaAdapter,
		// while an ID with no case falls through to null.
		if (classifierID != -1) {
			// classifier IDs of the DMA model
			switch (classifierID) {
			case 20:
				return createAscentialDmaAdapter();
			case 5:
				return createStatementListDmaAdapter();
			case 42:
				return createSqlDmaAdapter();
			case 15:
				return createDSJobDmaAdapter();
			case 28:
				return createRetrieveSetDmaAdapater();
			}
		}
		return null;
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

	/**
	 * Returns the model.
	 * 
	 * @return DMA model package
	 */
	private DmaPackage getDmaModel() {
		if (fDmaModel == null) {
			fDmaModel = DmaPackage.eINSTANCE;
		}
		return fDmaModel;
	}

	/**
	 * Creates the instance on the first call and returns the same object on later calls.
	 */
	public static DataManagementAdapterFactory getInstance() {
		if (fInstance == null) {
			fInstance = new DataManagementAdapterFactory();
		}
		return fInstance;
	}
	static Class tAbstractDataManagementActivityClass;
	/**
	 * Turns the checked ClassNotFoundException into an unchecked Error, so the inline lookup
	 * expression needs no try block.
	 */
	static Class classForName (String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage());
		}
	}

}
