/*
 * Supplies the text editor part for prepare statement expressions, with SQL coloring. The
 * constructor installs a nested source viewer configuration. When the viewer asks that
 * configuration for its presentation reconciler, it creates a StatementScanner and stores it in
 * the editor's fScanner field, so the editor and the configuration share one scanner.
 * setScannerRules passes extra rules to that scanner, and the enable and focus methods act on the
 * viewer's text widget once it exists.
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

/**
 * Editor for prepare statement expressions
 */

public class PrepareStatementEditor extends TextEditor {

    public static final String COPYRIGHT =
        "\n\nLicensed Material - Property of Acme Vendor\n5724-I66\n\u00a9 Copyright Acme Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
        + "restricted by GSA ADP Schedule Contract with Acme Vendor.\n\n";

    /**
     * Scanner for syntax highliting
     */
    private StatementScanner fScanner;
	
    
    /**
     * Id used when PrepareStatementExpressionEditor creates this editor.
     */
    public static final String EDITOR_ID =
        "com.ibm.is.bpel.ui.statementeditor.PrepareStatementEditor";
		
	
	/**
	 * @see com.ibm.wbit.bpel.ui.editors.TextEditor
	 */
	public PrepareStatementEditor() {
		super();
		
		// Set the source viewer configuration for setting
		// the SQL colors
		setSourceViewerConfiguration(new PrepareStatementSourceViewerConfiguration(this));
	}

	public void setScannerRules (List aRules) {
	    // fScanner is set only when the configuration builds its reconciler, so this call needs
	    // the source viewer to have been created; the scanner then rebuilds its rules with these
	    // placed first.
	    fScanner.setAdditionalRules(aRules);
	}
	
	public void enableEditor(boolean aEnable) {
	    // Before the editor's controls exist there is no viewer, and the call has no effect; the
	    // focus methods below behave the same way.
	    if (getSourceViewer() != null) {
            getSourceViewer().getTextWidget().setEnabled(aEnable);
        }
	}
	
	public void addFocusListener (FocusListener aListener) {
	    if (getSourceViewer() != null) {
            getSourceViewer().getTextWidget().addFocusListener(aListener);
        }
	}

    public void removeFocusListener (FocusListener aListener) {
        if (getSourceViewer() != null) {
            getSourceViewer().getTextWidget().removeFocusListener(aListener);
        }
    }

    /**
     * Source viewer configuration that installs the statement scanner
     */
    private static class PrepareStatementSourceViewerConfiguration 
    	extends SourceViewerConfiguration {

        public static final String COPYRIGHT =
            "\n\n(C) Copyright Acme Vendor 2006.\n\n";

        private final PrepareStatementEditor editor;

        private PrepareStatementSourceViewerConfiguration(PrepareStatementEditor editor) {
            this.editor = editor;
        }
		
		/**
		 * @see org.eclipse.jface.text.source.SourceViewerConfiguration#getPresentationReconciler(ISourceViewer)
		 */
		public IPresentationReconciler getPresentationReconciler(ISourceViewer sourceViewer) {
			// Writing the scanner into the editor is how setScannerRules reaches the scanner that
			// colors this viewer.
			editor.fScanner = new StatementScanner(null);

			PresentationReconciler pr = new PresentationReconciler();

			DefaultDamagerRepairer ddr = new DefaultDamagerRepairer(editor.fScanner);
			// The default content type is the only one configured, so the whole text is scanned by
			// a single rule set.
			pr.setDamager(ddr, IDocument.DEFAULT_CONTENT_TYPE);
			pr.setRepairer(ddr, IDocument.DEFAULT_CONTENT_TYPE);

			return pr;
		}
	}
	
}
