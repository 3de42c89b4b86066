/*
 * Configures a source viewer for SQL in an embedded SQL editor, colouring it with a
 * StatementScanner that is given one extra rule, an InputRule built around that editor. The editor
 * passed to the constructor is kept only so that each call that builds a presentation reconciler
 * can create this rule.
 */
package com.ibm.is.bpel.ui.statementeditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.presentation.IPresentationReconciler;
import org.eclipse.jface.text.presentation.PresentationReconciler;
import org.eclipse.jface.text.rules.DefaultDamagerRepairer;
import org.eclipse.jface.text.source.ISharedTextColors;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.jface.text.source.SourceViewerConfiguration;

public class SqlSourceVieweConfiguration extends SourceViewerConfiguration
{

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor" //$NON-NLS-1$
			+ "\n5724-I66" //$NON-NLS-1$
			+ "\n© Copyright Example Vendor 2006 - All Rights Reserved." //$NON-NLS-1$
			+ "\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
			+ "\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n" //$NON-NLS-1$
			.intern();

	/**
	 * Handed to each new InputRule; it is set once in the constructor and never changed.
	 */
	private EmbeddedSqlEditor	fEditor;

	/**
	 * This source viewer is for displaying sql statements contained in an embedded sql
	 * editor.
	 * 
	 * @param editor
	 * @param sharedColors
	 */
	public SqlSourceVieweConfiguration(EmbeddedSqlEditor editor, ISharedTextColors sharedColors)
	{
		super();
		this.fEditor = editor;
	}

	/**
	 * @see org.eclipse.jface.text.source.SourceViewerConfiguration#getPresentationReconciler(org.eclipse.jface.text.source.ISourceViewer)
	 */
	public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer)
	{
		PresentationReconciler reconciler = new PresentationReconciler();

		// Because it is the only additional rule, the scanner tries it before any SQL number,
		// string, comment or keyword rule.
		InputRule inputRule = new InputRule(fEditor);
		List rules = new ArrayList();
		rules.add(inputRule);
		// Each call builds a fresh scanner and rule list, so reconcilers do not share scanner
		// state.
		DefaultDamagerRepairer dr = new DefaultDamagerRepairer(new StatementScanner(rules));
		reconciler.setDamager(dr, IDocument.DEFAULT_CONTENT_TYPE);
		reconciler.setRepairer(dr, IDocument.DEFAULT_CONTENT_TYPE);
		return reconciler;
	}
}
