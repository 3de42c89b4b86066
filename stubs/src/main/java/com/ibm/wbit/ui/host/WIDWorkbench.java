/*
 * Stand-in for WID's workbench window as a user works in it: beside the BPEL editor and its property sheet (WIDHost),
 * the Business Integration view of one module shows its processes, web service imports, business objects (with their
 * attributes), the messages of its WSDL files (with their parts) and the imports of its assembly diagram, each labelled
 * with the decorations of the workbench's decorator manager (org.eclipse.ui.decorators). A right click offers the
 * popup actions that the loaded plug-ins register for the selected object (org.eclipse.ui.popupMenus: objectClass,
 * adaptable, enablement), Refactor > Rename and Move (com.ibm.wbit.refactor.WIDRefactoringProcessor; a renamed
 * business object, attribute or message part is then renamed in its file, and the processes' variables that name a
 * renamed business object are retyped, as WID's BPEL refactoring does) and, on an import of the assembly diagram, the
 * assembly editor's contributions (com.ibm.wbit.wiring.ui.contextMenuContributions) on its edit part. Opening a process puts it
 * in the editor. The File menu holds the new wizards of WID's Business Integration category (org.eclipse.ui.newWizards),
 * the import of files into the module and the editor's save (Ctrl+S), enabled while the editor is dirty.
 *
 * Arguments: workspaceFolder module [pluginFolder ...]. The module is created as a WID module if the workspace has
 * none of that name; the files of its folder are read. The window stays open until it is closed.
 */
package com.ibm.wbit.ui.host;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.wsdl.Definition;
import javax.wsdl.Message;
import javax.wsdl.Part;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ILabelDecorator;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDTypeDefinition;

import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.Process;
import com.ibm.wbit.index.IndexManager;
import com.ibm.wbit.index.util.QName;
import com.ibm.wbit.project.nature.WBINatureUtils;
import com.ibm.wbit.refactor.WIDRefactoringProcessor;
import com.ibm.wbit.refactor.elementlevel.Element;
import com.ibm.wbit.refactor.elementlevel.IElement;
import com.ibm.wbit.ui.IndexSystemUtils;
import com.ibm.wbit.ui.WBIUIConstants;
import com.ibm.wbit.ui.logicalview.model.BusinessObjectArtifact;
import com.ibm.wbit.ui.logicalview.model.ProcessArtifact;
import com.ibm.wbit.ui.logicalview.model.WebServiceImportElement;
import com.ibm.wbit.wiring.ui.contributions.IWiringSelectionAction;
import com.ibm.wbit.wiring.ui.editparts.ImportEditPart;
import com.ibm.wsspi.sca.scdl.DocumentRoot;
import com.ibm.wsspi.sca.scdl.Import;
import com.ibm.wsspi.sca.scdl.webservice.WebServiceImportBinding;

public final class WIDWorkbench {

	/** The index type of a business object's attribute. */
	private static final QName ATTRIBUTE = new QName(WBIUIConstants.INDEX_QNAME_DATA_TYPE.getNamespace(), "dataTypeAttribute"); //$NON-NLS-1$

	/** The index types of a WSDL message and of its parts. */
	private static final QName MESSAGE = new QName(WBIUIConstants.INDEX_QNAME_DATA_TYPE.getNamespace(), "message"); //$NON-NLS-1$
	private static final QName MESSAGE_PART = new QName(WBIUIConstants.INDEX_QNAME_DATA_TYPE.getNamespace(), "messagePart"); //$NON-NLS-1$

	private final WIDHost fHost;
	private final IProject fModule;
	private final Tree fTree;
	/** File > Save (Ctrl+S), enabled while the open editor is dirty. */
	private final MenuItem fSave;

	private WIDWorkbench(WIDHost host, IProject module) {
		fHost = host;
		fModule = module;
		Shell shell = host.getShell();
		shell.setText(module.getName() + " - WebSphere Integration Developer"); //$NON-NLS-1$
		SashForm sash = new SashForm(shell, SWT.HORIZONTAL);
		fTree = new Tree(sash, SWT.BORDER | SWT.SINGLE);
		host.fEditorArea = new Composite(sash, SWT.NONE);
		host.fEditorArea.setLayout(new FillLayout());
		sash.setWeights(new int[] { 1, 4 });
		fTree.addListener(SWT.DefaultSelection, e -> run(() -> open(e.item.getData())));
		Menu menu = new Menu(fTree);
		menu.addListener(SWT.Show, e -> fillMenu(menu, fTree.getSelectionCount() == 1 ? fTree.getSelection()[0].getData() : null));
		fTree.setMenu(menu);
		shell.setMenuBar(new Menu(shell, SWT.BAR));
		Menu file = cascade(shell.getMenuBar(), "&File"); //$NON-NLS-1$
		Menu newMenu = cascade(file, "&New"); //$NON-NLS-1$
		for (IConfigurationElement wizard : host.getRegistry().getConfigurationElementsFor("org.eclipse.ui.newWizards")) { //$NON-NLS-1$
			if ("wizard".equals(wizard.getName()) && "com.ibm.wbit.ui.businessIntegration".equals(wizard.getAttribute("category"))) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				item(newMenu, wizard.getAttribute("name"), () -> openWizard(wizard)); //$NON-NLS-1$
			}
		}
		item(file, "&Import Files into the Module...", this::importFiles); //$NON-NLS-1$
		fSave = item(file, "&Save\tCtrl+S", () -> host.getEditor().doSave(null)); //$NON-NLS-1$
		fSave.setAccelerator(SWT.MOD1 + 'S');
		file.addListener(SWT.Show, e -> updateSave());
		item(file, "E&xit", shell::close); //$NON-NLS-1$
		shell.addListener(SWT.Close, e -> e.doit = saveEditor());
		refresh();
		shell.layout(true, true);
		shell.open();
	}

	/**
	 * Starts WID on the workspace folder with the plug-in folders and opens its window on the module until the window
	 * is closed.
	 */
	public static void main(String[] args) throws Exception {
		File[] plugins = Arrays.stream(args).skip(2).map(File::new).toArray(File[]::new);
		WIDHost host = WIDHost.start(new File(args[0]), plugins);
		open(host, args[1]);
		Display display = host.getDisplay();
		while (!host.getShell().isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		display.dispose();
		System.exit(0);
	}

	/** Opens the window of the running host on the module of the workspace, made a WID module if it is new. */
	public static WIDWorkbench open(WIDHost host, String module) throws Exception {
		IProject project = host.createProject(module);
		if (!project.hasNature(WBINatureUtils.MODULE_NATURE_ID)) {
			IProjectDescription description = project.getDescription();
			description.setNatureIds(new String[] { WBINatureUtils.MODULE_NATURE_ID });
			project.setDescription(description, null);
		}
		return new WIDWorkbench(host, project);
	}

	public Tree getModuleView() {
		return fTree;
	}

	/** Shows the module's contents anew, as its folder holds them. */
	public void refresh() {
		attempt(() -> fModule.refreshLocal(IResource.DEPTH_INFINITE, null));
		fTree.removeAll();
		TreeItem module = item(null, fModule, fModule.getName(), "prj_obj"); //$NON-NLS-1$
		TreeItem assembly = item(module, null, "Assembly Diagram", "fldr_obj"); //$NON-NLS-1$ //$NON-NLS-2$
		TreeItem processes = item(module, null, "Processes", "fldr_obj"); //$NON-NLS-1$ //$NON-NLS-2$
		TreeItem imports = item(module, null, "Web Service Imports", "fldr_obj"); //$NON-NLS-1$ //$NON-NLS-2$
		TreeItem businessObjects = item(module, null, "Business Objects", "fldr_obj"); //$NON-NLS-1$ //$NON-NLS-2$
		TreeItem messages = item(module, null, "Messages", "fldr_obj"); //$NON-NLS-1$ //$NON-NLS-2$
		ResourceSet resourceSet = new ResourceSetImpl();
		for (IFile file : files(fModule, "bpel")) { //$NON-NLS-1$
			item(processes, new ProcessArtifact(file), name(file), "file_obj"); //$NON-NLS-1$
		}
		for (IFile file : files(fModule, "import")) { //$NON-NLS-1$
			DocumentRoot root = load(resourceSet, file, DocumentRoot.class);
			Import scaImport = root != null ? root.getImport() : null;
			if (scaImport != null) {
				item(assembly, WIDHost.proxy(ImportEditPart.class, Map.of("getModel", a -> scaImport)), name(file), "elements_obj"); //$NON-NLS-1$ //$NON-NLS-2$
				if (scaImport.getBinding() instanceof WebServiceImportBinding) {
					item(imports, new WebServiceImportElement(file), name(file), "file_obj"); //$NON-NLS-1$
				}
			}
		}
		for (BusinessObjectArtifact businessObject : IndexSystemUtils.getBusinessObjects(fModule, false)) {
			TreeItem item = item(businessObjects, businessObject, businessObject.getIndexQName().getLocalName(), "file_obj"); //$NON-NLS-1$
			IElement element = element(businessObject);
			XSDTypeDefinition type = businessObject.getDataType(resourceSet);
			for (TreeIterator<EObject> i = type == null ? null : type.eAllContents(); i != null && i.hasNext();) {
				EObject content = i.next();
				if (content instanceof XSDElementDeclaration && ((XSDElementDeclaration) content).getName() != null) {
					String name = ((XSDElementDeclaration) content).getName();
					item(item, new Element(ATTRIBUTE, new QName(element.getElementName().getNamespace(), name), element.getContainingFile(), element),
							name, "elements_obj"); //$NON-NLS-1$
				}
			}
		}
		for (IFile file : files(fModule, "wsdl")) { //$NON-NLS-1$
			Definition definition = load(resourceSet, file, Definition.class);
			for (Object m : definition == null ? List.of() : definition.getMessages().values()) {
				javax.xml.namespace.QName name = ((Message) m).getQName();
				Element message = new Element(MESSAGE, new QName(name.getNamespaceURI(), name.getLocalPart()), file, null);
				TreeItem item = item(messages, null, name.getLocalPart(), "file_obj"); //$NON-NLS-1$
				for (Object part : ((Message) m).getOrderedParts(null)) {
					String partName = ((Part) part).getName();
					item(item, new Element(MESSAGE_PART, new QName(name.getNamespaceURI(), partName), file, message), partName, "elements_obj"); //$NON-NLS-1$
				}
			}
		}
		expand(module);
	}

	private static void expand(TreeItem item) {
		item.setExpanded(true);
		for (TreeItem child : item.getItems()) {
			expand(child);
		}
	}

	/** A tree item of the object (null for a group), its label and image (a workbench icon) decorated for the object. */
	private TreeItem item(TreeItem parent, Object object, String label, String image) {
		TreeItem item = parent == null ? new TreeItem(fTree, SWT.NONE) : new TreeItem(parent, SWT.NONE);
		item.setData(object);
		String key = WIDWorkbench.class.getName() + "." + image; //$NON-NLS-1$
		if (JFaceResources.getImageRegistry().get(key) == null) {
			// the workbench's icon of that name, read from the class path (the platform's bundles are empty here)
			JFaceResources.getImageRegistry().put(key, ImageDescriptor.createFromURL(WIDWorkbench.class.getResource("/icons/full/obj16/" + image + ".png"))); //$NON-NLS-1$ //$NON-NLS-2$
		}
		Image base = JFaceResources.getImageRegistry().get(key);
		ILabelDecorator decorator = PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator();
		String text = object == null ? null : decorator.decorateText(label, object);
		Image decorated = object == null ? null : decorator.decorateImage(base, object);
		item.setText(text != null ? text : label);
		item.setImage(decorated != null ? decorated : base);
		return item;
	}

	/** The files of the container and its folders that have the extension. */
	private static List<IFile> files(IContainer container, String extension) {
		List<IFile> files = new ArrayList<IFile>();
		try {
			container.accept(resource -> {
				if (resource.getType() == IResource.FILE && extension.equals(resource.getFileExtension())) {
					files.add((IFile) resource);
				}
				return !resource.getName().startsWith("."); //$NON-NLS-1$
			});
		} catch (CoreException e) {
			// a module that cannot be read shows nothing
		}
		return files;
	}

	private static String name(IFile file) {
		return file.getFullPath().removeFileExtension().lastSegment();
	}

	/** The content of the file (an .import file's document root, a .wsdl file's definition), or null if it cannot be read. */
	private static <T> T load(ResourceSet resourceSet, IFile file, Class<T> type) {
		try {
			Object root = resourceSet.getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true).getContents().get(0);
			return type.isInstance(root) ? type.cast(root) : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static IElement element(BusinessObjectArtifact businessObject) {
		return new Element(WBIUIConstants.INDEX_QNAME_DATA_TYPE, businessObject.getIndexQName(), businessObject.getPrimaryFile(), null);
	}

	/** The context menu of the selected object: opening, the registered actions, refactorings. */
	private void fillMenu(Menu menu, Object selected) {
		for (MenuItem item : menu.getItems()) {
			item.dispose();
		}
		if (selected instanceof ProcessArtifact) {
			item(menu, "Open", () -> open(selected)); //$NON-NLS-1$
		}
		if (selected instanceof ImportEditPart) {
			for (IConfigurationElement element : fHost.getRegistry().getConfigurationElementsFor("com.ibm.wbit.wiring.ui.contextMenuContributions")) { //$NON-NLS-1$
				attempt(() -> {
					IWiringSelectionAction action = (IWiringSelectionAction) element.createExecutableExtension("class"); //$NON-NLS-1$
					action.setWorkbenchPart(fHost.getEditor());
					action.setSelection(new StructuredSelection(selected));
					item(menu, element.getAttribute("label"), action::run).setEnabled(action.isEnabled()); //$NON-NLS-1$
				});
			}
		} else if (selected != null) {
			attempt(() -> {
				for (IConfigurationElement action : fHost.popupActions(selected)) {
					item(menu, action.getAttribute("label"), () -> fHost.runPopupAction(action, selected)); //$NON-NLS-1$
				}
			});
		}
		if (selected instanceof ProcessArtifact || selected instanceof BusinessObjectArtifact || selected instanceof Element) {
			Menu refactor = cascade(menu, "Refactor"); //$NON-NLS-1$
			item(refactor, "Rename...", () -> rename(selected)); //$NON-NLS-1$
			if (selected instanceof ProcessArtifact) {
				item(refactor, "Move...", () -> move(((ProcessArtifact) selected).getPrimaryFile())); //$NON-NLS-1$
			}
		}
	}

	/** Opens a process in the editor, selected, the changes of the open one saved if the user wants. */
	private void open(Object selected) throws Exception {
		if (selected instanceof ProcessArtifact && saveEditor()) {
			fHost.openEditor(((ProcessArtifact) selected).getPrimaryFile()).selectModelObject(fHost.getEditor().getProcess());
			fHost.getEditor().addPropertyListener((source, property) -> updateSave());
			updateSave();
		}
	}

	private void updateSave() {
		fSave.setEnabled(fHost.getEditor() != null && fHost.getEditor().isDirty());
	}

	/** Asks whether the changes of the open process are saved; false if the user cancels. */
	private boolean saveEditor() {
		if (fHost.getEditor() != null && fHost.getEditor().isDirty()) {
			int answer = new MessageDialog(fHost.getShell(), "Save Resource", null, "Save the changes of the open process?", //$NON-NLS-1$ //$NON-NLS-2$
					MessageDialog.QUESTION, 0, "Save", "Don't Save", "Cancel").open(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			if (answer == 0) {
				fHost.getEditor().doSave(null);
			}
			return answer == 0 || answer == 1;
		}
		return true;
	}

	/** Renames the process, business object, attribute or message part, and what refers to it, through WID's refactoring. */
	private void rename(Object selected) throws Exception {
		IFile file = selected instanceof ProcessArtifact ? ((ProcessArtifact) selected).getPrimaryFile() : null;
		IElement element = file != null ? null : selected instanceof BusinessObjectArtifact ? element((BusinessObjectArtifact) selected) : (IElement) selected;
		String name = file != null ? name(file) : element.getElementName().getLocalName();
		InputDialog dialog = new InputDialog(fHost.getShell(), "Rename", "New name:", name, null); //$NON-NLS-1$ //$NON-NLS-2$
		if (dialog.open() != Window.OK || dialog.getValue().equals(name) || !closeEditor()) {
			return;
		}
		if (file != null) {
			show(WIDRefactoringProcessor.renameFile(file, dialog.getValue() + "." + file.getFileExtension())); //$NON-NLS-1$
			return;
		}
		// the processes that the index finds referring to the business object; those with variables of the part's message
		IElement businessObject = element.getCorrespondingIndexedElement();
		QName indexed = businessObject.getElementName();
		for (IFile process : files(fModule, "bpel")) { //$NON-NLS-1$
			IndexManager.getIndexManager().addFileToIndex(process);
		}
		boolean part = MESSAGE_PART.equals(element.getElementType());
		List<IElement> affected = new ArrayList<IElement>();
		for (IFile process : part ? variables(v -> v.getMessageType() != null && indexed.equals(qName(v.getMessageType().getQName()))).keySet()
				: IndexManager.getIndexManager().getReferencingFiles(WBIUIConstants.INDEX_QNAME_DATA_TYPE, indexed)) {
			affected.add(new Element(WBIUIConstants.INDEX_QNAME_PROCESSES, new QName("", name(process)), process, null)); //$NON-NLS-1$
		}
		RefactoringStatus status = WIDRefactoringProcessor.renameElement(element, new QName(element.getElementName().getNamespace(), dialog.getValue()),
				affected.toArray(new IElement[affected.size()]));
		if (!status.hasFatalError() && part) {
			renamePart(element, businessObject, dialog.getValue());
		} else if (!status.hasFatalError()) {
			renameDefinition(element, businessObject, dialog.getValue());
		}
		if (!status.hasFatalError() && element == businessObject) {
			retypeVariables(businessObject, dialog.getValue());
		}
		show(status);
	}

	/** The variables that the test accepts of the module's processes (each read anew), by process. */
	private Map<IFile, List<BPELVariable>> variables(Predicate<BPELVariable> test) {
		Map<IFile, List<BPELVariable>> variables = new LinkedHashMap<IFile, List<BPELVariable>>();
		ResourceSet resourceSet = new ResourceSetImpl();
		for (IFile file : files(fModule, "bpel")) { //$NON-NLS-1$
			Process process = load(resourceSet, file, Process.class);
			for (TreeIterator<EObject> i = process == null ? null : process.eAllContents(); i != null && i.hasNext();) {
				EObject content = i.next();
				if (content instanceof BPELVariable && test.test((BPELVariable) content)) {
					variables.computeIfAbsent(file, f -> new ArrayList<BPELVariable>()).add((BPELVariable) content);
				}
			}
		}
		return variables;
	}

	private static QName qName(javax.xml.namespace.QName name) {
		return new QName(name.getNamespaceURI(), name.getLocalPart());
	}

	/** Retypes the variables of the module's processes that name the renamed business object by its new name. */
	private void retypeVariables(IElement businessObject, String newName) throws Exception {
		QName oldName = businessObject.getElementName();
		for (List<BPELVariable> retyped : variables(v -> v.getType() != null && v.getType().getName() != null
				&& oldName.equals(new QName(String.valueOf(v.getType().getTargetNamespace()), v.getType().getName()))).values()) {
			Resource process = retyped.get(0).eResource();
			XSDTypeDefinition type = new BusinessObjectArtifact(businessObject.getContainingFile(), new QName(oldName.getNamespace(), newName))
					.getDataType(process.getResourceSet());
			for (BPELVariable variable : retyped) {
				variable.setType(type);
			}
			process.save(null);
		}
	}

	/** Renames the part of the message in its WSDL file, where it stands among the message's parts. */
	private static void renamePart(IElement part, IElement message, String newName) throws Exception {
		Resource resource = new ResourceSetImpl().getResource(URI.createPlatformResourceURI(part.getContainingFile().getFullPath().toString(), true), true);
		Message wsdlMessage = ((Definition) resource.getContents().get(0)).getMessage(
				new javax.xml.namespace.QName(message.getElementName().getNamespace(), message.getElementName().getLocalName()));
		List<?> parts = wsdlMessage.getOrderedParts(null);
		for (Object p : parts) {
			wsdlMessage.removePart(((Part) p).getName());
		}
		for (Object p : parts) {
			if (((Part) p).getName().equals(part.getElementName().getLocalName())) {
				((Part) p).setName(newName);
			}
			wsdlMessage.addPart((Part) p);
		}
		resource.save(null);
	}

	/** Renames the business object's type, or the attribute's element declaration in it, in its schema file. */
	private static void renameDefinition(IElement element, IElement businessObject, String newName) throws Exception {
		XSDTypeDefinition type = new BusinessObjectArtifact(businessObject.getContainingFile(), businessObject.getElementName()).getDataType(new ResourceSetImpl());
		XSDNamedComponent definition = type;
		for (TreeIterator<EObject> i = type.eAllContents(); element != businessObject && i.hasNext();) {
			EObject content = i.next();
			if (content instanceof XSDElementDeclaration && element.getElementName().getLocalName().equals(((XSDElementDeclaration) content).getName())) {
				definition = (XSDNamedComponent) content;
				break;
			}
		}
		definition.setName(newName);
		type.eResource().save(null);
	}

	/** Moves the process, and what moves with it, to a folder of the module. */
	private void move(IFile file) throws Exception {
		InputDialog dialog = new InputDialog(fHost.getShell(), "Move", "Folder of the module to move " + file.getName() + " to:", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				file.getParent().getProjectRelativePath().toString(), null);
		if (dialog.open() != Window.OK || !closeEditor()) {
			return;
		}
		IPath folder = fModule.getProjectRelativePath().append(dialog.getValue());
		for (int i = 1; i <= folder.segmentCount(); i++) {
			IFolder parent = fModule.getFolder(folder.uptoSegment(i));
			if (!parent.exists()) {
				parent.create(true, true, null);
			}
		}
		show(WIDRefactoringProcessor.moveFile(file, fModule.getFullPath().append(folder).append(file.getName())));
	}

	/** Closes the editor before a refactoring changes the files, its changes saved if the user wants; false on cancel. */
	private boolean closeEditor() {
		if (!saveEditor()) {
			return false;
		}
		fHost.closeEditor();
		updateSave();
		return true;
	}

	private void show(RefactoringStatus status) {
		if (!status.isOK()) {
			MessageDialog.openWarning(fHost.getShell(), "Refactoring", status.toString()); //$NON-NLS-1$
		}
	}

	/** Runs the new wizard (org.eclipse.ui.newWizards) on the module. */
	private void openWizard(IConfigurationElement element) throws CoreException {
		INewWizard wizard = (INewWizard) element.createExecutableExtension("class"); //$NON-NLS-1$
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection(fModule));
		new WizardDialog(fHost.getShell(), wizard).open();
	}

	/** Copies the files that the user chooses into the module. */
	private void importFiles() throws Exception {
		FileDialog dialog = new FileDialog(fHost.getShell(), SWT.OPEN | SWT.MULTI);
		if (dialog.open() == null) {
			return;
		}
		for (String name : dialog.getFileNames()) {
			IFile file = fModule.getFile(name);
			try (InputStream in = new FileInputStream(new File(dialog.getFilterPath(), name))) {
				if (file.exists()) {
					file.setContents(in, true, false, null);
				} else {
					file.create(in, true, null);
				}
			}
		}
	}

	/** A step of the user's that may fail. */
	private interface Step {
		void run() throws Exception;
	}

	/** Runs the step, tells the user what failed, and shows the module anew once the jobs the step started are done. */
	private void run(Step step) {
		attempt(step);
		attempt(fHost::waitForJobs);
		if (!fTree.isDisposed()) {
			refresh();
		}
	}

	/** Runs the step and tells the user what failed. */
	private void attempt(Step step) {
		try {
			step.run();
		} catch (Exception e) {
			MessageDialog.openError(fHost.getShell(), "WebSphere Integration Developer", String.valueOf(e)); //$NON-NLS-1$
		}
	}

	private static Menu cascade(Menu parent, String label) {
		MenuItem item = new MenuItem(parent, SWT.CASCADE);
		item.setText(label);
		item.setMenu(new Menu(parent));
		return item.getMenu();
	}

	private MenuItem item(Menu menu, String label, Step step) {
		MenuItem item = new MenuItem(menu, SWT.PUSH);
		item.setText(label);
		item.addListener(SWT.Selection, (Listener) e -> run(step));
		return item;
	}
}
