/*
 * Source viewer configuration that colors SQL text together with input references. Each reconciler
 * request builds a new StatementScanner. Its only additional rule is an InputRule bound to the
 * given EmbeddedSqlEditor.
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

/**
 * A configuration for SQL syntax highlighting including input references
 */

public class SqlSourceVieweConfiguration extends SourceViewerConfiguration {

    public static final String COPYRIGHT =
        "\n\nLicensed Material - Property of Acme Vendor\n5724-I66\n\u00a9 Copyright Acme Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
        + "restricted by GSA ADP Schedule Contract with Acme Vendor.\n\n";

	private EmbeddedSqlEditor fEditor;
	
	public SqlSourceVieweConfiguration(EmbeddedSqlEditor aEditor, ISharedTextColors sharedColors) {

		fEditor = aEditor;
	}
	
	/**
	 * @see org.eclipse.jface.text.source.SourceViewerConfiguration#getPresentationReconciler(ISourceViewer)
	 */
	public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) {

		PresentationReconciler pr = new PresentationReconciler();
		
		// The InputRule is first in the list, so the scanner tries it before its number, string,
		// comment and keyword rules.
		InputRule inputRule = new InputRule(fEditor);
		List rules = new ArrayList();
		rules.add(inputRule);
		
		DefaultDamagerRepairer ddr = new DefaultDamagerRepairer(new StatementScanner(rules));
		// The same damager-repairer handles both damage and repair for the default content type,
		// which is the only partition configured, so a single scanner colors all the text.
		pr.setDamager(ddr, IDocument.DEFAULT_CONTENT_TYPE);
		pr.setRepairer(ddr, IDocument.DEFAULT_CONTENT_TYPE);

		return pr;
	}

}
