/*
 * Provides a plain text editor for SQL statements that colours its text with a StatementScanner
 * through a private viewer configuration. The scanner is created only when the source viewer asks
 * that configuration for a presentation reconciler, and the result is kept in fScanner. Until
 * then, setScannerRules has no scanner to update. The enable and focus-listener methods all act on
 * the viewer's text widget and do nothing while no source viewer exists.
 */
package com.ibm.is.bpel.ui.statementeditor;

import com.ibm.wbit.bpel.ui.editors.TextEditor;

import java.util.List;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;
import org.eclipse.swt.events.FocusListener;

public class PrepareStatementEditor extends TextEditor
{

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor" //$NON-NLS-1$
			+ "\n5724-I66" //$NON-NLS-1$
			+ "\n© Copyright Example Vendor 2006 - All Rights Reserved." //$NON-NLS-1$
			+ "\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
			+ "\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n" //$NON-NLS-1$
			.intern();
	
    /**
     * Set by the inner configuration each time it builds a reconciler; each build replaces any
     * scanner, and any extra rules, that came before.
     */
    private StatementScanner fScanner;

	/**
	 * Makes a statement rule based sql editor.
	 *  
	 */
	public PrepareStatementEditor()
	{
		super();
		// The viewer configuration is set here because the source viewer is built from it later,
		// when the editor's controls are created.
		setSourceViewerConfiguration(new PrepareStatementSourceViewerConfiguration());
	}

	/**
	 * Sets additional rules on the scanner of the source viewer.
	 * 
	 * @param rules
	 */
	public void setScannerRules(List rules)
	{
		// Requires that the reconciler has already been built, since fScanner stays null until
		// then; the scanner rebuilds its rules right away.
		fScanner.setAdditionalRules(rules);
	}

	/**
	 * Sets the enablement of the source viewer.
	 * 
	 * @param enabled
	 */
	public void enableEditor(boolean enabled)
	{
		// Before the editor's controls exist there is no viewer, so the call is ignored rather
		// than remembered.
		if (getSourceViewer() != null)
		{
			getSourceViewer().getTextWidget().setEnabled(enabled);
		}
	}

	public void addFocusListener(FocusListener listener)
	{
		if (getSourceViewer() != null)
		{
			getSourceViewer().getTextWidget().addFocusListener(listener);
		}
	}

	public void removeFocusListener(FocusListener listener)
	{
		if (getSourceViewer() != null)
		{
			getSourceViewer().getTextWidget().removeFocusListener(listener);
		}
	}

	private class PrepareStatementSourceViewerConfiguration extends SourceViewerConfiguration
	{
		public static final String COPYRIGHT = "\n\n(C) Copyright Example Vendor 2006.\n\n"; //$NON-NLS-1$

	    public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer)
	    {
	        // Starts with no additional rules and stores the scanner in the outer editor's field,
	        // so that later setScannerRules calls reach it.
	        fScanner = new StatementScanner(null);
	        PresentationReconciler reconciler = new PresentationReconciler();
	
	        DefaultDamagerRepairer dr = new DefaultDamagerRepairer(fScanner);
	        // The same damager-repairer serves both roles for the default content type, so every
	        // region of the document is coloured by the one scanner.
	        reconciler.setDamager(dr, IDocument.DEFAULT_CONTENT_TYPE);
	        reconciler.setRepairer(dr, IDocument.DEFAULT_CONTENT_TYPE);
	
	        return reconciler;
	    }
	}
	
	/** The editorID for this editor */
	public static final String EDITOR_ID = "com.ibm.is.bpel.ui.statementeditor.PrepareStatementEditor"; //$NON-NLS-1$		

}
