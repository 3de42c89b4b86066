package com.ibm.is.bpel.ui.statementeditor;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.wbit.bpel.ui.BPELUIPlugin;
import com.ibm.wbit.bpel.ui.editors.TextEditorInput;
import com.ibm.wbit.visual.utils.composite.EditorInViewManager;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPropertyListener;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * This panel contains the embedded SQL editor used to view/edit the statement.
 */
public class EditorViewer 
{
	/** Copyright notice. */
	public final static String COPYRIGHT =
		 "\n\n" + //$NON-NLS-1$
		 "Licensed Material - Property of Example Vendor\n" + //$NON-NLS-1$
		 "5724-I66\n" + //$NON-NLS-1$
		 "© Copyright Example Vendor 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
		 "Note to U.S. Government Users " + //$NON-NLS-1$
		 "Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		 "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$

	// The embedded text editor
	private EmbeddedSqlEditor fEditor;

	// Listener to changes in the text
	protected IEmbeddedSqlEditorListener fListener;

	// The editor in view manager used to create the embedded text editor
	protected EditorInViewManager fManager;

	protected Object fBody;

	protected boolean fUpdating = false;

	private Composite fEditorComposite;

	/**
	 * This method allows callers to set the listener to know when the content of the statement has changed <b>by the user</b>.
	 * 
	 * @param listener The listener
	 */
	public void setListener(IEmbeddedSqlEditorListener listener) {
		this.fListener = listener;
	}

	/**
     * <p>
	 * Remove the listener if it is equal to the passed in listener
     * </p>
	 * 
	 * @param listener The listener to remove if it is currently set.
	 */
	public void unsetListener(IEmbeddedSqlEditorListener listener) {
		if (fListener!=null && fListener.equals( listener)) {
			fListener = null;
		}
	}

	/*
	 * When the text has changed, notifies any listener.
	 */
	protected void notifyListener() {
		if(fListener != null) {
			fListener.textChanged();
		}
	}

	/**
	 * Dispose of the widgets used in this panel.
	 */
	public void dispose() {
		disposeEditor();
	}

	/**
	 * Disposes of the embedded text editor through the editor manager, together with its composite.
	 */
	protected void disposeEditor() {
		
		if (this.fEditor != null) {
			getEditorManager().disposeEditor(fEditor);
			if (fEditorComposite != null && (!fEditorComposite.isDisposed())) {
				fEditorComposite.dispose();
				fEditorComposite = null;
			}
			this.fEditor = null;
		}
	}

	/**
	 * Call this method when the panel is about to be hidden.
	 */
	public void aboutToBeHidden() {
		fEditor.removePropertyListener(getPropertyListener());
		fEditor.unsetFocusListener(fFocusListener);
		fEditor.unsetLinkListener(fInputClickListener);
	}

	private IPropertyListener fPropertyListener;

	protected IPropertyListener getPropertyListener() {
		if (this.fPropertyListener == null) {
			this.fPropertyListener = new IPropertyListener() {
				public void propertyChanged(Object source, int propId) {
					if (!fUpdating) {
						if (propId == IEditorPart.PROP_DIRTY) {
							if (fEditor.isNonUserChange() == false)
								if (fEditor.isDirty()) {
									notifyListener();
								}
						}
					}
				}
			};
		}
		return this.fPropertyListener;
	}

	/**
	 * Call this method when the panel is about to be shown.
	 * 
	 * Any listeners should be added and any resources acquired at this time.
	 */
	public void aboutToBeShown() {
		fEditor.addPropertyListener(getPropertyListener());
		fEditor.setFocusListener(this.getFocusListener());
		fEditor.setLinkListener(this.getInputClickListener());
	}

	/**
	 * Save and restore methods are not implemented yet.
	 */
	public Object getUserContext() {
		return null;
	}

	/*
	 * Save and restore methods are not implemented yet.
	 */
	public void restoreUserContext(Object context) {
		fEditor.setFocus();
	}

	/**
	 * Mark the editor's content as clean where 'clean' means that it matches the edited model. Once the text has been modified however it will be flagged as 'dirty' again.
	 */
	public void markAsClean() {
		fEditor.markAsClean();
	}

	/**
	 * This method creates the controls on the provided composite.
	 * 
	 * @param parent The composite to create the controls on.
	 */
	public void createControls(Composite parent) {
		createEditor( parent);
	}

	private void createEditor( Composite parent) {
		TextEditorInput input = new TextEditorInput(""); //$NON-NLS-1$
		fEditorComposite = new Composite( parent, SWT.NONE);
		fEditorComposite.setLayout( new FillLayout());
		//Show the additional information in the generated SQL in the properties editor
		fEditor = (EmbeddedSqlEditor) createEditor( "com.ibm.is.bpel.ui.incubator.EmbeddedSqlEditor", input, fEditorComposite);
	}

	/**
	 * Listens for clicks on parameters and set references in the editor.
	 */

	private EmbeddedSqlEditor.InputClickListener fInputClickListener;

	private EmbeddedSqlEditor.InputClickListener getInputClickListener() {
		if (fInputClickListener == null) {
			fInputClickListener = new EmbeddedSqlEditor.InputClickListener() {
				public void parameterClicked(TParameter dmaParam, List schemas) {
					if (fListener != null)
						fListener.parameterClicked(dmaParam, schemas);
				}

				public void setReferenceClicked(TInputSetReference setRef, List tables) {
					if (fListener != null)
						fListener.setReferenceClicked(setRef, tables);
				}
			};
		}
		return fInputClickListener;
	}

	private FocusListener fFocusListener;

	private FocusListener getFocusListener() {
		if (fFocusListener == null) {
			fFocusListener = new FocusListener() {
				public void focusGained(FocusEvent event) {
					if (fListener != null) {
						fListener.focusGained(event);
					}
				}

				public void focusLost(FocusEvent event) {
					if (fListener != null) {
						fListener.focusLost(event);
					}
				}
			};
		}

		return fFocusListener;
	}

	public void setFocus() {
		fEditor.setFocus();
	}

	/**
	 * This method extracts the statement currently being edited.
	 * 
	 * This should only be called when the statement viewer is visible.
	 * 
	 * @return The statement
	 */
	public Command getBody() {
		return this.fEditor.getModel();
	}

	/**
	 * Gets the text of the statement currently being edited.
	 * 
	 * @return The text of the statement
	 */
	public String getCurrentStatementText() {
		return this.fEditor.getCurrentText();
	}

	/**
	 * This method allows callers to specify the statement to edit.
	 * 
	 * This should only be called when the statement viewer is visible.
	 * 
	 * @param obj The statement
	 */
	public void setBody(EObject obj, EStructuralFeature feature) {
		fUpdating = true;
		try {
			this.fEditor.setInput(obj, feature);
			this.fEditor.refresh();
		} finally {
			fUpdating = false;
		}
	}

	/**
     * <p>
	 * Create a detached editor.
     * </p>
	 * 
	 * @param editorId The id of the editor to create. This will typically be the id of an editor declared in the org.eclipse.ui.editors extension point.
	 * @param input The input to the editor.
	 * @param parent The parent SWT Composite.
	 * @return The IEditorPart, which will only return a part if the creation of the detached editor succeeds.
	 */
	protected IEditorPart createEditor(String editorId, IEditorInput input, Composite parent) {
		IEditorPart result = null;
		try {
			result = getEditorManager().createEditor(editorId, input, parent);
		} catch (CoreException e) {
			BPELUIPlugin.log(e);
		}
		return result;
	}

	protected EditorInViewManager getEditorManager() {
		if (fManager == null) {
			IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			IWorkbenchPage page = window.getActivePage();
			IViewPart view = page.findView( IPageLayout.ID_PROP_SHEET);
			
			//  Make sure the properties editor is displayed
			try {
				if( view == null) {
					view = page.showView( IPageLayout.ID_PROP_SHEET);
				}
				this.fManager = new EditorInViewManager( view.getViewSite());
			} catch( PartInitException e) {
				BPELUIPlugin.log( e);
			}
		}
		return this.fManager;
	}
	
	/**
	 * Inserts the set reference at the current cursor position.
	 * 
	 * @param setRef The set reference to insert
	 * @return The command performing the insertion
	 */
	public CompoundCommand insertSetReferenceAtCurrentPosition(TInputSetReference setRef) {
		return this.fEditor.insertSetReferenceAtCurrentPosition(setRef);
	}
	
	/**
	 * Inserts the parameter at the current cursor position.
	 * 
	 * @param param The parameter to insert
	 * @return The command performing the insertion
	 */
	public CompoundCommand insertParameterAtCurrentPosition(TParameter param) {
		return this.fEditor.insertParameterAtCurrentPosition(param);
	}
}
