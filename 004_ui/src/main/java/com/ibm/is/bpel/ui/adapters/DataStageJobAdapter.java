/*
 * Adapts an Invoke activity that carries a TDsJob extension element. It exposes that element as
 * the data management activity and the element's statement as the statement. Both lookups go
 * through ModelHelper with the TDsJob class, which is resolved by name on first use and cached in
 * a static field. For monitoring, the element kind is empty and the event source name repeats it.
 */
package com.ibm.is.bpel.ui.adapters;

import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.bpe.customactivities.dma.model.TDsJob;
import com.ibm.is.bpel.ui.monitoring.IActivityMesSettings;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.ui.adapters.CustomActivityAdapter;
import com.ibm.wbit.bpel.ui.util.ModelHelper;

import org.eclipse.emf.ecore.EObject;

/**
 * An adapter for a TDsJob element, in support
 * of InfoSphere BPEL.
 */
@SuppressWarnings("unchecked")
public class DataStageJobAdapter extends CustomActivityAdapter implements
    IStatementContainer, IActivityMesSettings, IDataManagementActivity {
    
    public static final String COPYRIGHT	= "\n\nLicensed Material - Property of Examplesoft\n5724-I66\n\u00a9 Copyright Examplesoft 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
														+ "restricted by GSA ADP Schedule Contract with Examplesoft.\n\n"; //$NON-NLS-1$
    
    /**
     * @see com.ibm.is.bpel.ui.adapters.IStatementContainer#getStatement(org.eclipse.emf.ecore.EObject)
     */
    public TAbstractStatement getStatement(EObject object) {
        // Any object that is not an Invoke, or an Invoke without a TDsJob element, yields null.
        if (object instanceof Invoke) {
            // Obtain the ds job extension element
            TDsJob dsJob = (TDsJob) ModelHelper.getExtensibilityElement(object,tDsJobClass == null ? (tDsJobClass = classForName("com.ibm.bpe.customactivities.dma.model.TDsJob")) : tDsJobClass);
            // and return its associated statement
            if (dsJob != null) {
                return dsJob.getStatement();
            }
        }
        return null;
    }

    /**
     * @see com.ibm.is.bpel.ui.adapters.IDataManagementActivity#getDataManagementActivity(org.eclipse.emf.ecore.EObject)
     */
    public TAbstractDataManagementActivity getDataManagementActivity(
        EObject object) {
        // Same lookup as getStatement, but returns the TDsJob element itself; the result is null
        // for anything other than an Invoke.
        if (object instanceof Invoke) {
            // Return the ds job extension element
            return (TDsJob) ModelHelper.getExtensibilityElement(object,tDsJobClass == null ? (tDsJobClass = classForName("com.ibm.bpe.customactivities.dma.model.TDsJob")) : tDsJobClass);
        }
        return null;
    }

    /**
     * @see com.ibm.is.bpel.ui.monitoring.IActivityMesSettings#getMesElementKind()
     */
    public String getMesElementKind() {
        // An empty kind; getEventSourceName returns this same value.
        return ""; //$NON-NLS-1$
    }
    static Class tDsJobClass;

	/**
	 * @see com.ibm.is.bpel.ui.monitoring.IActivityMesSettings#getEventSourceName()
	 */
	public String getEventSourceName() {
		return getMesElementKind();
	}
/**
 * Turns a ClassNotFoundException into a NoClassDefFoundError carrying its message, so the ternary
 * lookups need no try block.
 */
static Class classForName (String name) {
	try {
		return Class.forName(name);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError (e.getMessage());
	}
}

}
