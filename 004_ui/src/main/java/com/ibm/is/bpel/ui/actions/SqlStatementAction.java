/*
 * Describes to the palette the action that creates a TSqlSnippet data management activity: its
 * model type, localized label and description, and one palette image used for all sizes. The base
 * AbstractStatementAction calls createDataManagementActivity to get a new activity that already
 * holds a statement. createStatement yields a statement on its own, and getStatementType reports
 * that statement's runtime class.
 */
package com.ibm.is.bpel.ui.actions;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TAbstractDataManagementActivity;
import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippet;
import com.ibm.bpe.customactivities.dma.model.TSqlSnippetStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.resource.ImageDescriptor;

/**
 * Supports creation of an SqlStatement element within an extension element of AtomicStatementSequence.
 */
@SuppressWarnings("unchecked")
public class SqlStatementAction extends AbstractStatementAction {

	public static final String		COPYRIGHT	= "\n\nLicensed Material - Property of Examplesoft\n5724-I66\n\u00a9 Copyright Examplesoft 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
														+ "restricted by GSA ADP Schedule Contract with Examplesoft.\n\n"; //$NON-NLS-1$

	/**
	 * @see com.ibm.wbit.bpel.ui.bpelactions.BPELAction#getModelType()
	 */
	public EClass getModelType() {
		// The EMF class of the element this action creates; it matches the object built in
		// createDataManagementActivity.
		return DmaPackage.eINSTANCE.getTSqlSnippet();
	}

	/**
	 * @see com.ibm.wbit.bpel.ui.bpelactions.BPELAction#getLabel()
	 */
	public String getLabel() {
		return Messages.getString("SqlStatementAction.Label"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.wbit.bpel.ui.bpelactions.BPELAction#getDescription()
	 */
	public String getDescription() {
		return Messages.getString("SqlStatementAction.Description"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.wbit.bpel.ui.bpelactions.BPELAction#getLargeImageDescriptor()
	 */
	public ImageDescriptor getLargeImageDescriptor() {
		return getSmallImageDescriptor();
	}

	/**
	 * @see com.ibm.wbit.bpel.ui.bpelactions.BPELAction#getSmallGIFImageDescriptor()
	 */
	public ImageDescriptor getSmallGIFImageDescriptor() {
		return getSmallImageDescriptor();
	}

	/**
	 * @see com.ibm.wbit.bpel.ui.bpelactions.BPELAction#getSmallImageDescriptor()
	 */
	public ImageDescriptor getSmallImageDescriptor() {
		// Both the large and GIF variants delegate here, so one image registry entry keyed by the
		// palette path serves every size.
		return UIPlugin.getPlugin().getImageRegistry()
				.getDescriptor("pal/sql_pal.gif"); //$NON-NLS-1$
	}

	/**
	 * @see com.ibm.is.bpel.ui.actions.AbstractStatementAction#createDataManagementActivity()
	 */
	protected TAbstractDataManagementActivity createDataManagementActivity() {
		// Builds the activity together with its statement, so a newly created TSqlSnippet is never
		// without one; createStatement below returns a statement not attached to any activity.
		TSqlSnippet activity = DmaFactory.eINSTANCE.createTSqlSnippet();
		TSqlSnippetStatement stmt = DmaFactory.eINSTANCE.createTSqlSnippetStatement();
		activity.setStatement(stmt);
		return activity;
	}

	/**
	 * @see com.ibm.is.bpel.ui.actions.AbstractStatementAction#createStatement()
	 */
	public TAbstractStatement createStatement() {
		return DmaFactory.eINSTANCE.createTSqlSnippetStatement();
	}

	/**
	 * @see com.ibm.is.bpel.ui.actions.AbstractStatementAction#getStatementType()
	 */
	public Class getStatementType() {
		// The class is resolved by name once and kept in a static field shared by all instances;
		// later calls return the cached value.
		if (tSqlSnippetStatementClass == null) {
			Class targetClass = classForName("com.ibm.bpe.customactivities.dma.model.TSqlSnippetStatement");
			tSqlSnippetStatementClass = targetClass;
		}
		return tSqlSnippetStatementClass;
	}
	static Class tSqlSnippetStatementClass;
	/**
	 * Resolves a class by its fully qualified name and turns the checked ClassNotFoundException
	 * into a NoClassDefFoundError, so callers need no try block; the error keeps only the
	 * exception's message.
	 */
	static Class classForName (String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage());
		}
	}

}
