/*
 * Adapts an Invoke activity whose extension element is a TAtomicSQLSnippetSequence and exposes
 * that element as the data management activity. It reports "AtomicSQLSnippetSequence" as both the
 * monitoring element kind and the event source name. Unlike the other adapters here, it offers no
 * statement lookup.
 */
package com.ibm.is.bpel.ui.adapters;

import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.bpe.customactivities.dma.model.TAtomicSQLSnippetSequence;
import com.ibm.is.bpel.ui.monitoring.IActivityMesSettings;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.ui.adapters.CustomActivityAdapter;
import com.ibm.wbit.bpel.ui.util.ModelHelper;

import org.eclipse.emf.ecore.EObject;

/**
 * An adapter for a TAtomicSQLSnippetSequence extension element
 * of an Invoke activity.
 */
@SuppressWarnings("unchecked")
public class DmaAdapter extends CustomActivityAdapter implements
    IDataManagementActivity, IActivityMesSettings {
    
    public static final String COPYRIGHT    = "\n\nLicensed Material - Property of Examplesoft\n5724-I66\n\u00a9 Copyright Examplesoft 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
                                            		+ "restricted by GSA ADP Schedule Contract with Examplesoft.\n\n"; //$NON-NLS-1$
    
/**
 * Returns null for any object that is not an Invoke; the sequence class is resolved by name once
 * and cached in the static field below.
 */
public TAbstractDataManagementActivity getDataManagementActivity(EObject object) {
        if (object instanceof Invoke) {
			return (TAtomicSQLSnippetSequence) ModelHelper.getExtensibilityElement(object,tAtomicSQLSnippetSequenceClass == null ? (tAtomicSQLSnippetSequenceClass = classForName("com.ibm.bpe.customactivities.dma.model.TAtomicSQLSnippetSequence")) : tAtomicSQLSnippetSequenceClass);
		}
        return null;
    }
	/**
	 * @see com.ibm.is.bpel.ui.monitoring.IActivityMesSettings#getMesElementKind()
	 */
	public String getMesElementKind() {
		return "AtomicSQLSnippetSequence"; //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.is.bpel.ui.monitoring.IActivityMesSettings#getEventSourceName()
	 */
    public String getEventSourceName() {
        // Delegates, so changing the element kind changes the event source name too.
        return getMesElementKind();
    }
    static Class tAtomicSQLSnippetSequenceClass;
    /**
     * Converts the checked ClassNotFoundException into a NoClassDefFoundError with the same
     * message.
     */
    static Class classForName (String name) {
    	try {
    		return Class.forName(name);
    	} catch (ClassNotFoundException e) {
    		throw new NoClassDefFoundError (e.getMessage());
    	}
    }

}
