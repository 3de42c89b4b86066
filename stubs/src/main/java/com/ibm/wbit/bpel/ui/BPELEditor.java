/*
 * Stand-in for com.ibm.wbit.bpel.ui.BPELEditor of the WID BPEL editor: edits the process of a .bpel file,
 * runs changes as commands on its command stack (its property listeners told of each change of its dirty state), and
 * shows its selection in the tabbed property sheet. Its palette holds the entries registered with the activity kinds
 * (com.ibm.wbit.bpel.ui.actions), a new activity named by its kind's label, unique in the process; the listeners of
 * com.ibm.wbit.bpel.ui.modelListeners are told of each change of the process. A variable's context menu renames or
 * deletes it.
 */
package com.ibm.wbit.bpel.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.resource.impl.URIHandlerImpl;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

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
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.CreationTool;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;

import com.ibm.wbit.bpel.Activity;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.bpel.Sequence;
import com.ibm.wbit.bpel.Variables;
import com.ibm.wbit.bpel.ui.commands.AddToListCommand;
import com.ibm.wbit.bpel.ui.commands.RemoveFromListCommand;
import com.ibm.wbit.bpel.ui.commands.SetCommand;
import com.ibm.wbit.bpel.ui.extensions.BPELUIRegistry;
import com.ibm.wbit.bpel.ui.extensions.IModelListener;
import com.ibm.wbit.bpel.ui.util.BPELCreationToolEntry;
import com.ibm.wbit.visual.utils.command.ICommandFramework;
import com.ibm.wbit.visual.utils.details.IOngoingChange;
import com.ibm.wbit.visual.utils.editmodel.EditModel;
import com.ibm.wbit.visual.utils.editmodel.EditModelClient;

public class BPELEditor extends EditorPart implements ITabbedPropertySheetPageContributor {

	public static final String CONTRIBUTOR_ID = "com.ibm.wbit.bpel.ui.editor"; //$NON-NLS-1$

	private final ResourceSet fResourceSet = new ResourceSetImpl();
	{
		fResourceSet.getURIConverter().getURIHandlers().add(0, new WorkspaceURIHandler());
		// each resource of the edit model knows whether it is modified, so that save writes those that are
		fResourceSet.eAdapters().add(new AdapterImpl() {
			public void notifyChanged(Notification notification) {
				if (notification.getNewValue() instanceof Resource) {
					((Resource) notification.getNewValue()).setTrackingModification(true);
				}
			}
		});
	}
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
		fCommandStack.addCommandStackListener(e -> firePropertyChange(PROP_DIRTY));
		final List<IModelListener> listeners = new ArrayList<IModelListener>();
		for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.wbit.bpel.ui.modelListeners")) { //$NON-NLS-1$
			try {
				listeners.add((IModelListener) element.createExecutableExtension("class")); //$NON-NLS-1$
			} catch (CoreException e) {
				BPELUIPlugin.log(e);
			}
		}
		resource.eAdapters().add(new EContentAdapter() {
			public void notifyChanged(Notification notification) {
				super.notifyChanged(notification);
				for (IModelListener listener : listeners) {
					listener.handleChange(notification);
				}
				if (fGraphicalViewer != null && !notification.isTouch()) {
					refresh(fGraphicalViewer.getContents());
				}
			}
		});
	}

	private static void refresh(EditPart part) {
		part.refresh();
		for (Object child : part.getChildren()) {
			refresh((EditPart) child);
		}
	}

	/** The palette: the entries that plug-ins register with their activity kinds (com.ibm.wbit.bpel.ui.actions). */
	public List<BPELCreationToolEntry> getPaletteEntries() {
		List<BPELCreationToolEntry> entries = new ArrayList<BPELCreationToolEntry>();
		for (BPELUIRegistry.ActionDescriptor descriptor : BPELUIRegistry.getInstance().getActionDescriptors()) {
			if (descriptor.getPaletteEntry() != null) {
				entries.add(descriptor.getPaletteEntry());
			}
		}
		return entries;
	}

	/**
	 * Creates an activity through the palette entry's factory, named as WID names it (the entry's label in one word,
	 * numbered from 1 on where an activity of the process has that name), adds it at the end of the process's sequence
	 * and selects it.
	 */
	public EObject createActivity(ToolEntry entry) {
		final EObject activity = (EObject) ((CreationFactory) entry.getToolProperty(CreationTool.PROPERTY_CREATION_FACTORY)).getNewObject();
		final Sequence sequence = (Sequence) fProcess.getActivity();
		List<String> names = new ArrayList<String>();
		for (TreeIterator<EObject> i = fProcess.eAllContents(); i.hasNext();) {
			EObject object = i.next();
			if (object instanceof Activity) {
				names.add(((Activity) object).getName());
			}
		}
		String label = ""; //$NON-NLS-1$
		for (String word : entry.getLabel().split("[^\\p{L}\\p{N}_]+")) { //$NON-NLS-1$
			label += word.isEmpty() ? "" : Character.toUpperCase(word.charAt(0)) + word.substring(1); //$NON-NLS-1$
		}
		String name = label;
		for (int n = 1; names.contains(name); n++) {
			name = label + n;
		}
		activity.eSet(activity.eClass().getEStructuralFeature("name"), name); //$NON-NLS-1$
		getCommandFramework().execute(new AddToListCommand(sequence, activity, entry.getLabel()) {
			protected List getList() {
				return sequence.getActivities();
			}
		});
		selectModelObject(activity);
		return activity;
	}

	public void createPartControl(Composite parent) {
		SashForm sash = new SashForm(parent, SWT.HORIZONTAL);
		ToolBar palette = new ToolBar(sash, SWT.VERTICAL | SWT.FLAT);
		for (final BPELCreationToolEntry entry : getPaletteEntries()) {
			ToolItem item = new ToolItem(palette, SWT.PUSH);
			item.setText(entry.getLabel());
			item.setToolTipText(entry.getDescription());
			item.addListener(SWT.Selection, e -> createActivity(entry));
		}
		fGraphicalViewer = new ScrollingGraphicalViewer();
		fGraphicalViewer.createControl(sash);
		sash.setWeights(new int[] { 1, 3 });
		fGraphicalViewer.setEditPartFactory((context, model) -> new ModelEditPart(model));
		fGraphicalViewer.setContents(fProcess);
		// a variable's context menu, as WID's tray offers it: rename and delete, each a command
		final Menu menu = new Menu(fGraphicalViewer.getControl());
		menu.addListener(SWT.Show, e -> {
			for (MenuItem item : menu.getItems()) {
				item.dispose();
			}
			List<?> selected = fGraphicalViewer.getSelectedEditParts();
			if (selected.size() == 1 && ((EditPart) selected.get(0)).getModel() instanceof BPELVariable) {
				final BPELVariable variable = (BPELVariable) ((EditPart) selected.get(0)).getModel();
				MenuItem rename = new MenuItem(menu, SWT.PUSH);
				rename.setText("Rename..."); //$NON-NLS-1$
				rename.addListener(SWT.Selection, r -> {
					InputDialog dialog = new InputDialog(getSite().getShell(), "Rename Variable", "New name:", variable.getName(), null); //$NON-NLS-1$ //$NON-NLS-2$
					if (dialog.open() == Window.OK) {
						getCommandFramework().execute(new SetCommand(variable, dialog.getValue()) {
							public Object get() {
								return variable.getName();
							}

							public void set(Object value) {
								variable.setName((String) value);
							}
						});
					}
				});
				MenuItem delete = new MenuItem(menu, SWT.PUSH);
				delete.setText("Delete"); //$NON-NLS-1$
				delete.addListener(SWT.Selection, d -> getCommandFramework().execute(new RemoveFromListCommand(variable.eContainer(), variable, "Delete") { //$NON-NLS-1$
					protected List getList() {
						return ((Variables) target).getChildren();
					}
				}));
			}
		});
		fGraphicalViewer.getControl().setMenu(menu);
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

	/** Reads and writes the platform:/resource files of the edit model through the workspace. */
	private static class WorkspaceURIHandler extends URIHandlerImpl {
		public boolean canHandle(URI uri) {
			return uri.isPlatformResource();
		}

		private static IFile file(URI uri) {
			return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
		}

		public InputStream createInputStream(URI uri, Map<?, ?> options) throws IOException {
			try {
				return file(uri).getContents(true);
			} catch (CoreException e) {
				throw new IOException(e.getMessage(), e);
			}
		}

		public OutputStream createOutputStream(final URI uri, Map<?, ?> options) {
			return new ByteArrayOutputStream() {
				public void close() throws IOException {
					IFile file = file(uri);
					try {
						if (file.exists()) {
							file.setContents(new ByteArrayInputStream(toByteArray()), true, true, null);
						} else {
							file.create(new ByteArrayInputStream(toByteArray()), true, null);
						}
					} catch (CoreException e) {
						throw new IOException(e.getMessage(), e);
					}
				}
			};
		}

		public boolean exists(URI uri, Map<?, ?> options) {
			return file(uri).exists();
		}
	}

	/**
	 * The figure of a process, activity (structured ones too), case or variable: its kind and name (a variable's also
	 * its type), over its children's figures.
	 */
	private static class ModelEditPart extends AbstractGraphicalEditPart {
		private final Label fLabel = new Label();

		ModelEditPart(Object model) {
			setModel(model);
		}

		protected IFigure createFigure() {
			Figure figure = new Figure();
			figure.setLayoutManager(new ToolbarLayout());
			figure.setBorder(new LineBorder(2));
			figure.add(fLabel);
			return figure;
		}

		protected void addChildVisual(EditPart child, int index) {
			super.addChildVisual(child, index + 1);
		}

		protected void refreshVisuals() {
			EObject model = (EObject) getModel();
			EStructuralFeature name = model.eClass().getEStructuralFeature("name"); //$NON-NLS-1$
			fLabel.setText(model.eClass().getName() + (name != null ? " " + model.eGet(name) : "") //$NON-NLS-1$ //$NON-NLS-2$
					+ (model instanceof BPELVariable && ((BPELVariable) model).getType() != null ? " : " + ((BPELVariable) model).getType().getName() : "")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		/** What the object holds: a process or scope its variables and activity, a structured activity its activities, cases, ... */
		protected List getModelChildren() {
			List<Object> children = new ArrayList<Object>();
			for (EObject content : ((EObject) getModel()).eContents()) {
				if (content instanceof Variables) {
					children.addAll(((Variables) content).getChildren());
				} else if (!"eExtensibilityElements".equals(content.eContainingFeature().getName())) { //$NON-NLS-1$
					children.add(content);
				}
			}
			return children;
		}

		protected void createEditPolicies() {
		}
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
