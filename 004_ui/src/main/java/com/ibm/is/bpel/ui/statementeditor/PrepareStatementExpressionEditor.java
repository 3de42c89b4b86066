/*
 * Adapts PrepareStatementEditor to the expression editor framework by extending
 * DefaultExpressionEditor. createEditor builds the embedded editor from the current body string.
 * The remaining methods forward to that editor, casting it to PrepareStatementEditor for the
 * SQL-specific calls. A lazily created property listener reports user edits to this editor's
 * listeners.
 */
package com.ibm.is.bpel.ui.statementeditor;

import com.ibm.wbit.bpel.ui.editors.TextEditor;
import com.ibm.wbit.bpel.ui.editors.TextEditorInput;
import com.ibm.wbit.bpel.ui.expressions.DefaultExpressionEditor;
import com.ibm.wbit.bpel.ui.util.BPELUtil;

import java.util.List;

import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPropertyListener;

/**
 * The prepare statement expression editor is basically a jface text editor
 * with SQL highlighting
 * 
 */
public class PrepareStatementExpressionEditor extends DefaultExpressionEditor {

    public static final String COPYRIGHT =
        "\n\nLicensed Material - Property of Acme Vendor\n5724-I66\n\u00a9 Copyright Acme Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
        + "restricted by GSA ADP Schedule Contract with Acme Vendor.\n\n";

	public PrepareStatementExpressionEditor() {
		super();
	}

	/**
	 * @see com.ibm.wbit.bpel.ui.expressions.DefaultExpressionEditor
	 */
	protected void createEditor(Composite parent) {
		// The body is cast to String, so it must hold text here; it becomes the embedded editor's
		// initial content.
		TextEditorInput input = new TextEditorInput((String)body);
		editorComposite = BPELUtil.createBorderComposite(parent, getWidgetFactory());
		// Creating by EDITOR_ID is what makes the casts to PrepareStatementEditor in the other
		// methods hold.
		IEditorPart part = createEditor(PrepareStatementEditor.EDITOR_ID, input, editorComposite);
		
		this.editor = (TextEditor)part;		
	}

	public void setScannerRules(List aRules) {
	    ((PrepareStatementEditor)editor).setScannerRules(aRules);
	}

	public void enableEditor(boolean aEnable) {
	    ((PrepareStatementEditor)editor).enableEditor(aEnable);
	}
	
	protected IPropertyListener getPropertyListener() {
		// Created once and then reused, so every caller registers the same listener instance.
		if (propertyListener == null) {
			propertyListener = new IPropertyListener() {

				public void propertyChanged(Object source, int propId) {
					
					// Only listen for property changes if we are not updating from BPEL to source
					if (!updating && propId == IEditorPart.PROP_DIRTY
						&& editor.isDirty()) {
						// The listener also requires the editor to be dirty, so a PROP_DIRTY event
						// that clears the state, such as one after markAsClean, is not forwarded.
						notifyListeners();
					}
				}
			};
		}
		
		return propertyListener;
	}

	public void addFocusListener(FocusListener aListener) {
		((PrepareStatementEditor)editor).addFocusListener(aListener);		
	}
	
    public void removeFocusListener(FocusListener aListener) {
        ((PrepareStatementEditor)editor).removeFocusListener(aListener);     
    }
    
    public ITextSelection getTextSelection() 
	{
		// The cast assumes the editor's selection provider returns text selections.
		return (ITextSelection)(editor.getSelectionProvider().getSelection());		
	}
	
	public int getCurrentTextOffset() 
	{
		// This is the start of the current selection, which is the caret position when nothing is
		// selected.
		return getTextSelection().getOffset();
	}

	public void setFocusToEditor() {
		editor.setFocus();
	}

	public void setTextOffset(int offset) {		
		// A zero-length selection places the caret at offset without selecting any text.
		TextSelection ts = new TextSelection(offset, 0);
		editor.getSelectionProvider().setSelection(ts);
	}
	
	/**
	 * @see com.ibm.wbit.bpel.ui.expressions.DefaultExpressionEditor#markAsClean()
	 */
  public void markAsClean(){ 
	  editor.markAsClean();
  } 
}
