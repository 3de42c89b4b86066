/*
 * Stand-in for the WID BPEL editor's embedded text editors: only the members the plug-in calls.
 */
package com.ibm.wbit.bpel.ui.editors;

/** A text editor of a TextEditorInput. */
public class TextEditor extends org.eclipse.ui.editors.text.TextEditor {

	public TextEditor() {
		super();
		setDocumentProvider(new TextDocumentProvider());
	}

	/** Marks the editor as clean by saving its text into its input. */
	public void markAsClean() {
		doSave(null);
	}
}
