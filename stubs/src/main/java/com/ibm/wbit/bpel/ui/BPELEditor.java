/*
 * Stand-in for com.ibm.wbit.bpel.ui.BPELEditor of the WID BPEL editor: edits the process of a .bpel file,
 * runs changes as commands on its command stack, and shows its selection in the tabbed property sheet.
 */
package com.ibm.wbit.bpel.ui;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.visual.utils.command.ICommandFramework;
import com.ibm.wbit.visual.utils.details.IOngoingChange;
import com.ibm.wbit.visual.utils.editmodel.EditModel;
import com.ibm.wbit.visual.utils.editmodel.EditModelClient;

public class BPELEditor extends EditorPart implements ITabbedPropertySheetPageContributor {

	public static final String CONTRIBUTOR_ID = "com.ibm.wbit.bpel.ui.editor"; //$NON-NLS-1$

	private final ResourceSet fResourceSet = new ResourceSetImpl();
	private final CommandStack fCommandStack = new CommandStack();
	private final ICommandFramework fCommandFramework = new CommandFramework();
	private EditModelClient fEditModelClient;
	private Process fProcess;
	private GraphicalViewer fGraphicalViewer;

	/** Runs the commands on the editor's command stack; an ongoing change is applied when it is done. */
	private class CommandFramework implements ICommandFramework {
		private IOngoingChange fCurrentChange;

		public void execute(Command command) {
			if (fCurrentChange != null) {
				notifyChangeDone(fCurrentChange);
			}
			fCommandStack.execute(command);
		}

		public void notifyChangeInProgress(IOngoingChange change) {
			if (fCurrentChange != null && fCurrentChange != change) {
				notifyChangeDone(fCurrentChange);
			}
			fCurrentChange = change;
		}

		public void notifyChangeDone(IOngoingChange change) {
			if (fCurrentChange != change) {
				return;
			}
			fCurrentChange = null;
			Command command = change.createApplyCommand();
			if (command != null && command.canExecute()) {
				fCommandStack.execute(command);
			} else {
				change.restoreOldState();
			}
		}
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		setInput(input);
		IFile file = ((IFileEditorInput) input).getFile();
		Resource resource = fResourceSet.getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
		fProcess = (Process) resource.getContents().get(0);
		fEditModelClient = new EditModelClient(new EditModel(file, fResourceSet));
		setPartName(file.getName());
	}

	public void createPartControl(Composite parent) {
		fGraphicalViewer = new ScrollingGraphicalViewer();
		fGraphicalViewer.createControl(parent);
		DefaultEditDomain domain = new DefaultEditDomain(this);
		domain.setCommandStack(fCommandStack);
		domain.addViewer(fGraphicalViewer);
		getSite().setSelectionProvider(fGraphicalViewer);
	}

	public void setFocus() {
		if (fGraphicalViewer != null) {
			fGraphicalViewer.getControl().setFocus();
		}
	}

	public void doSave(IProgressMonitor monitor) {
		try {
			fEditModelClient.getEditModel().save();
			fCommandStack.markSaveLocation();
			firePropertyChange(PROP_DIRTY);
		} catch (IOException e) {
			BPELUIPlugin.log(e);
		}
	}

	public void doSaveAs() {
	}

	public boolean isDirty() {
		return fCommandStack.isDirty();
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public String getContributorId() {
		return CONTRIBUTOR_ID;
	}

	public Object getAdapter(Class type) {
		if (type == IPropertySheetPage.class) {
			return new BPELTabbedPropertySheetPage(this);
		}
		return super.getAdapter(type);
	}

	public Process getProcess() {
		return fProcess;
	}

	public ResourceSet getResourceSet() {
		return fResourceSet;
	}

	public EditModelClient getEditModelClient() {
		return fEditModelClient;
	}

	public ICommandFramework getCommandFramework() {
		return fCommandFramework;
	}

	public CommandStack getCommandStack() {
		return fCommandStack;
	}

	public GraphicalViewer getGraphicalViewer() {
		return fGraphicalViewer;
	}

	/** Selects the edit part (or the edit part of the model object) in the editor, which shows it in the property sheet. */
	public void selectModelObject(Object modelObject) {
		if (fGraphicalViewer == null) {
			return;
		}
		Object part = modelObject instanceof EditPart ? modelObject : fGraphicalViewer.getEditPartRegistry().get(modelObject);
		if (part != null) {
			fGraphicalViewer.setSelection(new StructuredSelection(part));
		}
	}
}
