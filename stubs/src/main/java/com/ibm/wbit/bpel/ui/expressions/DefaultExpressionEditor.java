/*
 * Stand-in for com.ibm.wbit.bpel.ui.expressions.DefaultExpressionEditor of the WID BPEL editor: an expression
 * editor that embeds a text editor in the property section; the subclass creates the editor.
 */
package com.ibm.wbit.bpel.ui.expressions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IViewPart;

import com.ibm.wbit.bpel.ui.BPELUIPlugin;
import com.ibm.wbit.bpel.ui.editors.TextEditor;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;
import com.ibm.wbit.visual.utils.composite.EditorInViewManager;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

public abstract class DefaultExpressionEditor implements IExpressionEditor {

	protected Object body;
	protected Composite editorComposite;
	protected TextEditor editor;
	protected IPropertyListener propertyListener;
	/** True while the text is set from the model, when no change is reported. */
	protected boolean updating = false;

	private BPELPropertySection fSection;
	private final List<Listener> fListeners = new ArrayList<Listener>();

	/** Creates editor and editorComposite in the parent. */
	protected abstract void createEditor(Composite parent);

	public void createControls(Composite parent, BPELPropertySection section) {
		fSection = section;
		createEditor(parent);
		if (editor != null) {
			editor.addPropertyListener(getPropertyListener());
		}
	}

	/**
	 * Creates the editor registered under the id in the parent, in the Properties view that shows the section, or
	 * returns null if it cannot be created.
	 */
	protected IEditorPart createEditor(String editorId, IEditorInput input, Composite parent) {
		try {
			IViewPart view = fSection.getBPELEditor().getSite().getPage().findView(IPageLayout.ID_PROP_SHEET);
			return new EditorInViewManager(view.getViewSite()).createEditor(editorId, input, parent);
		} catch (CoreException e) {
			BPELUIPlugin.log(e);
			return null;
		}
	}

	protected TabbedPropertySheetWidgetFactory getWidgetFactory() {
		return fSection.getWidgetFactory();
	}

	/** Reports each change that makes the editor dirty. */
	protected IPropertyListener getPropertyListener() {
		if (propertyListener == null) {
			propertyListener = new IPropertyListener() {
				public void propertyChanged(Object source, int propId) {
					if (!updating && propId == IEditorPart.PROP_DIRTY && editor.isDirty()) {
						notifyListeners();
					}
				}
			};
		}
		return propertyListener;
	}

	protected void notifyListeners() {
		for (Listener listener : new ArrayList<Listener>(fListeners)) {
			listener.notifyChanged();
		}
	}

	public void addListener(Listener listener) {
		fListeners.add(listener);
	}

	/** The text in the editor. */
	public Object getBody() {
		return editor == null ? body : editor.getDocumentProvider().getDocument(editor.getEditorInput()).get();
	}

	/** Shows the text in the editor, as a change that is not the user's. */
	public void setBody(Object newBody) {
		body = newBody;
		if (editor != null) {
			updating = true;
			try {
				editor.getDocumentProvider().getDocument(editor.getEditorInput()).set(newBody == null ? "" : (String) newBody); //$NON-NLS-1$
				editor.markAsClean();
			} finally {
				updating = false;
			}
		}
	}

	public void aboutToBeShown() {
	}

	public void aboutToBeHidden() {
	}

	public void dispose() {
		if (editor != null) {
			editor.dispose();
		}
		if (editorComposite != null && !editorComposite.isDisposed()) {
			editorComposite.dispose();
		}
	}
}
