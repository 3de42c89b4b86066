/*
 * Adapts an Invoke activity that carries a TInvokeInformationService extension element.
 * getDataManagementActivity returns that element and getStatement returns the statement it holds.
 * Both find the element through ModelHelper by a class that is resolved by name on first use and
 * kept in a static field. For monitoring it reports "InvokeInformationService" as the element
 * kind, and the event source name repeats that value.
 */
package com.ibm.is.bpel.ui.adapters;

import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationService;
import com.ibm.is.bpel.ui.monitoring.IActivityMesSettings;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.ui.adapters.CustomActivityAdapter;
import com.ibm.wbit.bpel.ui.util.ModelHelper;

import org.eclipse.emf.ecore.EObject;

/**
 * An adapter for a TInvokeInformationService element, in support
 * of Infosphere BPEL.
 */
@SuppressWarnings("unchecked")
public class InfoServiceAdapter extends CustomActivityAdapter implements
    IStatementContainer, IActivityMesSettings, IDataManagementActivity {
    
    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Examplesoft\n5724-I66\n\u00a9 Copyright Examplesoft 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
                                         		+ "restricted by GSA ADP Schedule Contract with Examplesoft.\n\n"; //$NON-NLS-1$
    
    /**
     * @see com.ibm.is.bpel.ui.adapters.IStatementContainer#getStatement(org.eclipse.emf.ecore.EObject)
     */
    public TAbstractStatement getStatement(EObject object) {
        // Non-Invoke objects, and Invokes without the service element, both yield null rather than
        // an exception.
        if (object instanceof Invoke) {
            // Obtain the statement from the invoke information service element
            TInvokeInformationService service = (TInvokeInformationService) ModelHelper.getExtensibilityElement(object,tInvokeInformationServiceClass == null ? (tInvokeInformationServiceClass = classForName("com.ibm.bpe.customactivities.dma.model.TInvokeInformationService")) : tInvokeInformationServiceClass);
            if (service != null) {
                return service.getStatement();
            }
        }
        return null;
    }

    /**
     * @see com.ibm.is.bpel.ui.adapters.IDataManagementActivity#getDataManagementActivity(org.eclipse.emf.ecore.EObject)
     */
    public TAbstractDataManagementActivity getDataManagementActivity(
        EObject object) {
        // Returns the element itself, or null for objects that are not an Invoke.
        if (object instanceof Invoke) {
            // Return the invoke information service extension element
            return (TInvokeInformationService) ModelHelper.getExtensibilityElement(object,tInvokeInformationServiceClass == null ? (tInvokeInformationServiceClass = classForName("com.ibm.bpe.customactivities.dma.model.TInvokeInformationService")) : tInvokeInformationServiceClass);
        }
        return null;
    }

    /**
     * @see com.ibm.is.bpel.ui.monitoring.IActivityMesSettings#getMesElementKind()
     */
	public String getMesElementKind() {
		return "InvokeInformationService"; //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.is.bpel.ui.monitoring.IActivityMesSettings#getEventSourceName()
	 */
	public String getEventSourceName() {
		// Delegates, so the kind and the source name cannot differ.
		return getMesElementKind();
	}
static Class tInvokeInformationServiceClass;
/**
 * Wraps ClassNotFoundException in a NoClassDefFoundError, an unchecked error that keeps only the
 * message, so the lookups above need no try block.
 */
static Class classForName (String name) {
	try {
		return Class.forName(name);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError (e.getMessage());
	}
}

}
