/*
 * Embeds a PrepareStatementEditor in a bordered composite as an expression editor, seeded with the
 * inherited body as its text. Most methods pass straight through to that embedded editor, casting
 * it back to PrepareStatementEditor for the statement-specific calls. The property listener turns
 * the embedded editor's dirty-state changes into listener notifications, and the selection methods
 * read and move the caret through the editor's selection provider.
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

public class PrepareStatementExpressionEditor extends DefaultExpressionEditor
{

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor" //$NON-NLS-1$
			+ "\n5724-I66" //$NON-NLS-1$
			+ "\n© Copyright Example Vendor 2006 - All Rights Reserved." //$NON-NLS-1$
			+ "\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
			+ "\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n" //$NON-NLS-1$
			.intern();

	protected void createEditor(Composite parent)
	{
		// body must hold a String here, or the cast fails before any widgets are made.
		TextEditorInput input = new TextEditorInput((String) body);
		editorComposite = BPELUtil.createBorderComposite(parent, getWidgetFactory());
		// The editor is created by its ID, and every later cast to PrepareStatementEditor relies
		// on that ID producing one.
		editor = (TextEditor) createEditor(PrepareStatementEditor.EDITOR_ID, input, editorComposite);
	}

	/**
	 * Sets additional scanner rules on the embedded sql editor.
	 */
	public void setScannerRules(List rules)
	{
		((PrepareStatementEditor) editor).setScannerRules(rules);
	}

	public void enableEditor(boolean enabled)
	{
		((PrepareStatementEditor) editor).enableEditor(enabled);
	}

	protected IPropertyListener getPropertyListener()
	{
		// Built lazily and kept, so repeated calls hand out the same listener instance.
		if (propertyListener == null)
		{
			propertyListener = new IPropertyListener()
			{
				public void propertyChanged(Object source, int propertyId)
				{
					// Changes made while updating is set are ignored, and only a change that
					// leaves the editor dirty notifies; becoming clean, as after markAsClean,
					// raises no notification.
					if (updating == false && propertyId == IEditorPart.PROP_DIRTY)
					{
						if (editor.isDirty())
						{
							notifyListeners();
						}
					}
				}
			};
		}
		return propertyListener;
	}

	public void addFocusListener(FocusListener listener)
	{
		((PrepareStatementEditor) editor).addFocusListener(listener);
	}

	public void removeFocusListener(FocusListener listener)
	{
		((PrepareStatementEditor) editor).removeFocusListener(listener);
	}

	public ITextSelection getTextSelection()
	{
		// Assumes the embedded editor's selection provider reports text selections; any other kind
		// would fail the cast.
		return (ITextSelection) editor.getSelectionProvider().getSelection();
	}

	public int getCurrentTextOffset()
	{
		// For a selection from 4 to 9 this returns 4, the start of the selection.
		return getTextSelection().getOffset();
	}

	public void setFocusToEditor()
	{
		editor.setFocus();
	}

	/**
	 * @param offset
	 *            set text selection/caret to offset parameter
	 */
	public void setTextOffset(int offset)
	{
		// A zero-length selection places the caret at offset without selecting any text.
		TextSelection selection = new TextSelection(offset, 0);
		editor.getSelectionProvider().setSelection(selection);
	}
	
	public void markAsClean() {
		editor.markAsClean(); 
	}

}
