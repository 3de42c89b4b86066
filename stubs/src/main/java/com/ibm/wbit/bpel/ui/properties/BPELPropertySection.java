/*
 * Stand-in for com.ibm.wbit.bpel.ui.properties.BPELPropertySection of the WID BPEL editor: a tabbed property
 * section showing one model object of the BPEL editor; it listens to the model through its adapters and runs
 * its changes through the editor's command framework.
 */
package com.ibm.wbit.bpel.ui.properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;

import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.bpel.ui.BPELEditor;
import com.ibm.wbit.bpel.ui.BPELTabbedPropertySheetPage;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.wbit.bpel.ui.util.MultiObjectAdapter;
import com.ibm.wbit.visual.utils.command.ICommandFramework;
import com.ibm.wbit.visual.utils.flatui.FlatFormLayout;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

public abstract class BPELPropertySection extends AbstractPropertySection {

	protected BPELTabbedPropertySheetPage tabbedPropertySheetPage;
	protected TabbedPropertySheetWidgetFactory wf;
	public MultiObjectAdapter[] adapters;
	protected boolean isCreated = false;
	protected boolean isHidden = true;

	private IWorkbenchPart fPart;
	private EObject fModelObject;

	/** Creates the widgets of the section. */
	protected abstract void createClient(Composite parent);

	/** Creates the widgets of the section in a composite of its own, which the section may dispose. */
	public void createControls(Composite parent, org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage page) {
		super.createControls(parent, page);
		tabbedPropertySheetPage = (BPELTabbedPropertySheetPage) page;
		wf = getWidgetFactory();
		Composite composite = wf.createComposite(parent);
		composite.setLayout(new FillLayout());
		createClient(composite);
		isCreated = true;
	}

	public TabbedPropertySheetWidgetFactory getWidgetFactory() {
		return tabbedPropertySheetPage.getWidgetFactory();
	}

	public BPELTabbedPropertySheetPage getTabbedPropertySheetPage() {
		return tabbedPropertySheetPage;
	}

	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		fPart = part;
		Object input = selection instanceof IStructuredSelection ? ((IStructuredSelection) selection).getFirstElement() : null;
		if (input instanceof EObject && input != fModelObject) {
			removeAllAdapters();
			basicSetInput((EObject) input);
			addAllAdapters();
		}
	}

	/** Sets the model object shown, without touching the adapters. */
	protected void basicSetInput(EObject newInput) {
		fModelObject = newInput;
	}

	public EObject getInput() {
		return fModelObject;
	}

	public EObject getModel() {
		return fModelObject;
	}

	public BPELEditor getBPELEditor() {
		return fPart != null ? (BPELEditor) fPart : tabbedPropertySheetPage.getEditor();
	}

	public ICommandFramework getCommandFramework() {
		return getBPELEditor().getCommandFramework();
	}

	public Process getProcess() {
		return BPELUtil.getProcess(fModelObject);
	}

	public IFile getBPELFile() {
		return getBPELEditor().getEditModelClient().getEditModel().getPrimaryFile();
	}

	/** The adapters of the section; the first one refreshes the section on each change of the input. */
	protected MultiObjectAdapter[] createAdapters() {
		return new MultiObjectAdapter[] { new MultiObjectAdapter() {
			public void notify(Notification notification) {
				if (isCreated && !isHidden) {
					refresh();
				}
			}
		} };
	}

	protected void addAllAdapters() {
		if (adapters == null) {
			adapters = createAdapters();
		}
		if (adapters.length > 0 && fModelObject != null) {
			adapters[0].addToObject(fModelObject);
		}
	}

	protected void removeAllAdapters() {
		if (adapters != null) {
			for (MultiObjectAdapter adapter : adapters) {
				adapter.removeFromAll();
			}
		}
	}

	public void aboutToBeShown() {
		super.aboutToBeShown();
		isHidden = false;
	}

	public void aboutToBeHidden() {
		super.aboutToBeHidden();
		isHidden = true;
	}

	public void dispose() {
		removeAllAdapters();
		super.dispose();
	}

	/** A composite laid out by a FlatFormLayout. */
	public Composite createFlatFormComposite(Composite parent) {
		Composite composite = wf.createComposite(parent);
		composite.setLayout(new FlatFormLayout());
		return composite;
	}

	public Composite createBorderComposite(Composite parent) {
		return BPELUtil.createBorderComposite(parent, wf);
	}

	/** What the section shows besides its input (a selection, say), so that undo and redo can show it again. */
	public Object getUserContext() {
		return null;
	}

	public void restoreUserContext(Object userContext) {
	}

	protected Command wrapInShowContextCommand(Command command) {
		return wrapInShowContextCommand(command, this);
	}

	/** Wraps the command so that its undo and redo show the section's input and user context again. */
	public Command wrapInShowContextCommand(final Command command, final BPELPropertySection section) {
		final EObject input = section.getInput();
		final Object userContext = section.getUserContext();
		return new Command(command.getLabel()) {
			public boolean canExecute() {
				return command.canExecute();
			}

			public boolean canUndo() {
				return command.canUndo();
			}

			public void execute() {
				command.execute();
			}

			public void undo() {
				command.undo();
				showContext();
			}

			public void redo() {
				command.redo();
				showContext();
			}

			private void showContext() {
				if (section.getBPELEditor() != null && input != null) {
					section.getBPELEditor().selectModelObject(input);
				}
				if (section.isCreated) {
					section.restoreUserContext(userContext);
				}
			}
		};
	}
}
