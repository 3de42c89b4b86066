/*
 * Stand-in for the WID BPEL editor's embedded text editors: only the members the plug-in calls.
 */
package com.ibm.wbit.bpel.ui.editors;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.ui.texteditor.AbstractDocumentProvider;

/** The document of a TextEditorInput: read from its text, edited, saved back into it. */
public class TextDocumentProvider extends AbstractDocumentProvider {

	public boolean isReadOnly(Object element) {
		return false;
	}

	public boolean isModifiable(Object element) {
		return true;
	}

	protected IDocument createDocument(Object element) {
		return new Document(((TextEditorInput) element).getText());
	}

	protected IAnnotationModel createAnnotationModel(Object element) throws org.eclipse.core.runtime.CoreException {
		return null;
	}

	protected void doSaveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite) {
		((TextEditorInput) element).setText(document.get());
	}

	protected org.eclipse.jface.operation.IRunnableContext getOperationRunner(IProgressMonitor monitor) {
		return null;
	}
}
