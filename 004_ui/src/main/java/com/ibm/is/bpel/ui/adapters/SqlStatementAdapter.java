/*
 * Lets the editor treat an Invoke activity that carries a TSqlSnippet extensibility element as a
 * data management activity, and supplies its monitoring element kind. The two model lookups take
 * the same path: check that the EObject is an Invoke, get the TSqlSnippet class from the cached
 * static field, and ask ModelHelper for the matching extensibility element. Any other object, or
 * an Invoke without a snippet, yields null.
 */
package com.ibm.is.bpel.ui.adapters;

import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippet;
import com.ibm.is.bpel.ui.monitoring.IActivityMesSettings;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.ui.adapters.CustomActivityAdapter;
import com.ibm.wbit.bpel.ui.util.ModelHelper;

import org.eclipse.emf.ecore.EObject;

public class SqlStatementAdapter extends CustomActivityAdapter implements
		IStatementContainer, IActivityMesSettings, IDataManagementActivity {


	public static final String COPYRIGHT =

	"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\n" +

	"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +

	"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$

	/**
	 * default constructor
	 */
	public SqlStatementAdapter() {
		super();
	}
	/**
	 * get the Statement of the adaptable EObject
	 */
	public TAbstractStatement getStatement(EObject eobj) {
		// A non-Invoke object and an Invoke with no snippet both end in null, so callers must
		// handle a null statement.
		if (eobj instanceof Invoke) {
			// the model class is resolved on first use and cached
			TSqlSnippet ext = (TSqlSnippet) ModelHelper.getExtensibilityElement(eobj,
					class$com$ibm$bpe$customactivities$dma$model$TSqlSnippet == null
					? (class$com$ibm$bpe$customactivities$dma$model$TSqlSnippet = class$("com.ibm.bpe.customactivities.dma.model.TSqlSnippet")) //$NON-NLS-1$
					: class$com$ibm$bpe$customactivities$dma$model$TSqlSnippet);
			if (ext != null)
				return ext.getStatement();
		}
		return null;
	}
	public TAbstractDataManagementActivity getDataManagementActivity(
			EObject eobj) {
		// Same lookup as getStatement, but returns the snippet itself, which serves as the
		// activity model, rather than its statement.
		if (eobj instanceof Invoke)
			return (TSqlSnippet) ModelHelper.getExtensibilityElement(eobj,
					class$com$ibm$bpe$customactivities$dma$model$TSqlSnippet == null
					? (class$com$ibm$bpe$customactivities$dma$model$TSqlSnippet = class$("com.ibm.bpe.customactivities.dma.model.TSqlSnippet")) //$NON-NLS-1$
					: class$com$ibm$bpe$customactivities$dma$model$TSqlSnippet);
		return null;
	}
	

	/**
	 * get the activity name this adapter belongs to.
	 * 
	 * @return getMesElementKind
	 */
	public String getMesElementKind() {
		// getEventSourceName returns this same value, so changing it changes both the element kind
		// and the event source name.
		return "SQLSnippet"; //$NON-NLS-1$
	}

	/**
	 * get the name of the event source for this activity.
	 * 
	 * @return Event source name
	 */
	public String getEventSourceName() {
		return getMesElementKind();
	}

	/**
	 * Holds the TSqlSnippet class once class$ has resolved it; it stays null until the first
	 * lookup in either method.
	 */
	static Class class$com$ibm$bpe$customactivities$dma$model$TSqlSnippet;
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing model class becomes an Error, so the lookups never throw a checked
			// exception or return null for this case.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	


}
