/*
 * Stand-in for WebSphere Integration Developer (WID), the Eclipse workbench that loads the plug-in
 * com.ibm.is.bpel.ui: it starts an OSGi framework for the Eclipse runtime services (workspace, preferences,
 * jobs), builds the extension registry from the plugin.xml of every plug-in on the class path and of the plug-in
 * folders it is given, starts each such plug-in's activator from its META-INF/MANIFEST.MF and runs the
 * org.eclipse.ui.startup extensions, and opens .bpel files in the stand-in BPEL editor beside its tabbed
 * property sheet, in one window. The workbench itself can't run without OSGi bundles: the host makes the
 * workbench object with its window and page stand-ins, which is what PlatformUI.getWorkbench() hands out.
 */
package com.ibm.wbit.ui.host;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.expressions.EvaluationContext;
import org.eclipse.core.expressions.EvaluationResult;
import org.eclipse.core.expressions.ExpressionConverter;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.eclipse.core.runtime.content.IContentTypeManager;
import org.eclipse.core.runtime.dynamichelpers.ExtensionTracker;
import org.eclipse.core.runtime.dynamichelpers.IExtensionTracker;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.e4.core.contexts.EclipseContextFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.e4.ui.model.application.MApplicationFactory;
import org.eclipse.e4.ui.model.application.ui.basic.MBasicFactory;
import org.eclipse.e4.ui.model.application.ui.basic.MWindow;
import org.eclipse.e4.ui.workbench.IPresentationEngine;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.core.commands.CommandManager;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.activities.IActivityManager;
import org.eclipse.ui.activities.ITriggerPointManager;
import org.eclipse.ui.activities.IWorkbenchActivitySupport;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.internal.commands.CommandService;
import org.eclipse.ui.IKeyBindingService;
import org.eclipse.ui.INavigationHistory;
import org.eclipse.ui.INavigationLocation;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

import com.ibm.etools.wsdl.util.WSDLResourceImpl;
import com.ibm.wbit.bpel.resource.BPELResourceImpl;
import com.ibm.wbit.bpel.ui.BPELEditor;
import com.ibm.wbit.bpel.ui.util.BPELCreationToolEntry;
import com.ibm.wsspi.sca.scdl.impl.SCDLModel;

public final class WIDHost {

	private static WIDHost current;

	private final File fWorkspace;
	private BundleContext fSystemContext;
	private IExtensionRegistry fRegistry;
	private final Map<String, Object> fActivators = new HashMap<String, Object>();
	private final Map<String, String> fClassPathPlugins = new HashMap<String, String>();
	private Display fDisplay;
	private Shell fShell;
	private SashForm fArea;
	/** Where the editor and its property sheet are opened: the window, or its editor area (WIDWorkbench). */
	Composite fEditorArea;
	private IWorkbenchWindow fWindow;
	private IWorkbenchPage fPage;
	private IViewPart fPropertiesView;
	private IActionBars fActionBars;
	private ICommandService fCommands;
	private IEclipseContext fContext;
	private BPELEditor fEditor;
	private TabbedPropertySheetPage fPropertySheet;

	private WIDHost(File workspace) {
		fWorkspace = workspace;
	}

	/** The running host, or null. */
	public static WIDHost getCurrent() {
		return current;
	}

	/**
	 * Starts the host on the workspace folder, with the plug-ins of the class path and the plug-in folders (each
	 * holding plugin.xml and META-INF/MANIFEST.MF), on the calling thread, which becomes the UI thread.
	 */
	public static synchronized WIDHost start(File workspace, File... pluginFolders) throws Exception {
		if (current == null) {
			WIDHost host = new WIDHost(workspace.getAbsoluteFile());
			host.startRuntime();
			host.startRegistry(pluginFolders);
			host.startWorkbench();
			host.startPlugins(pluginFolders);
			current = host;
		}
		return current;
	}

	/** The OSGi framework, for the Eclipse runtime services; plug-in classes come from the class path. */
	private void startRuntime() throws Exception {
		Map<String, String> properties = new HashMap<String, String>();
		properties.put("osgi.instance.area", fWorkspace.toURI().toString()); //$NON-NLS-1$
		properties.put("osgi.configuration.area", new File(fWorkspace, ".metadata/configuration").toURI().toString()); //$NON-NLS-1$ //$NON-NLS-2$
		properties.put("eclipse.ignoreApp", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		properties.put("osgi.noShutdown", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		EclipseStarter.setInitialProperties(properties);
		fSystemContext = EclipseStarter.startup(new String[0], null);
		ClassPathBundles.systemContext = fSystemContext;
	}

	/** The extension registry, from every plugin.xml on the class path, WID's own, and the plug-in folders'. */
	private void startRegistry(File[] pluginFolders) throws Exception {
		Object token = new Object();
		fRegistry = RegistryFactory.createRegistry(null, token, null);
		Enumeration<URL> plugins = WIDHost.class.getClassLoader().getResources("plugin.xml"); //$NON-NLS-1$
		while (plugins.hasMoreElements()) {
			URL plugin = plugins.nextElement();
			Manifest manifest = ClassPathBundles.readManifest(plugin.toString().substring(0, plugin.toString().length() - "plugin.xml".length())); //$NON-NLS-1$
			if (manifest != null) {
				String root = plugin.toString().substring(0, plugin.toString().length() - "plugin.xml".length()); //$NON-NLS-1$
				fClassPathPlugins.put(ClassPathBundles.symbolicName(manifest), root);
				ClassPathBundles.register(root);
				addContribution(plugin, ClassPathBundles.symbolicName(manifest), token);
			}
		}
		addContribution(WIDHost.class.getResource("/com/ibm/wbit/bpel/ui/plugin.xml"), "com.ibm.wbit.bpel.ui", token); //$NON-NLS-1$ //$NON-NLS-2$
		for (File folder : pluginFolders) {
			Manifest manifest = ClassPathBundles.readManifest(folder.toURI().toString());
			ClassPathBundles.register(folder.toURI().toString());
			addContribution(new File(folder, "plugin.xml").toURI().toURL(), ClassPathBundles.symbolicName(manifest), token); //$NON-NLS-1$
		}
		RegistryFactory.setDefaultRegistryProvider(() -> fRegistry);
		fSystemContext.registerService(IExtensionRegistry.class, fRegistry, null);

		// the runtime's own plug-ins, started as the framework would start them
		new org.eclipse.core.internal.runtime.Activator().start(fSystemContext);
		new org.eclipse.core.internal.preferences.Activator().start(fSystemContext);
		new org.eclipse.core.internal.jobs.JobActivator().start(fSystemContext);
		new org.eclipse.core.internal.runtime.PlatformActivator().start(fSystemContext);
		org.eclipse.core.internal.content.ContentTypeManager contentTypes = new org.eclipse.core.internal.content.ContentTypeManager();
		contentTypes.addRegistryChangeListener(fRegistry);
		fSystemContext.registerService(IContentTypeManager.class, contentTypes, null);
		new ResourcesPlugin().start(fSystemContext);
		installPluginBundles();
		new EcorePlugin.Implementation().start(fSystemContext);
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("bpel", new BPELResourceImpl.Factory()); //$NON-NLS-1$
		registerParsers();
	}

	/** Registers the EMF parsers of WID's WSDL and SCA plug-ins: .wsdl files and .import files (of the assembly). */
	public static void registerParsers() {
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("wsdl", (Resource.Factory) uri -> new WSDLResourceImpl(uri)); //$NON-NLS-1$
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("import", SCDLModel.SCDL); //$NON-NLS-1$
	}

	/**
	 * An empty active bundle for each plug-in of the registry that the framework does not hold, since the platform
	 * is asked for a plug-in's bundle by its name: core.expressions for a property tester's (the enablement of
	 * refactoring participants), the text editors for their ruler columns' contributors; EMF maps platform:/resource
	 * URIs to the workspace once it sees the bundle org.eclipse.core.resources among them.
	 */
	private void installPluginBundles() throws Exception {
		for (String id : fRegistry.getNamespaces()) {
			if (Platform.getBundle(id) == null) {
				Manifest manifest = new Manifest();
				manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0"); //$NON-NLS-1$
				manifest.getMainAttributes().putValue("Bundle-ManifestVersion", "2"); //$NON-NLS-1$ //$NON-NLS-2$
				manifest.getMainAttributes().putValue("Bundle-SymbolicName", id); //$NON-NLS-1$
				ByteArrayOutputStream jar = new ByteArrayOutputStream();
				new JarOutputStream(jar, manifest).close();
				fSystemContext.installBundle("classpath:" + id, new ByteArrayInputStream(jar.toByteArray())).start(); //$NON-NLS-1$
			}
		}
	}

	private void addContribution(URL plugin, String id, Object token) throws IOException {
		try (InputStream in = plugin.openStream()) {
			fRegistry.addContribution(in, new RegistryContributor(id, id, null, null), false, plugin.toString(), null, token);
		}
	}


	/** The display, the window and the workbench object that hands them out. */
	private void startWorkbench() throws Exception {
		fDisplay = Display.getCurrent() != null ? Display.getCurrent() : new Display();
		fShell = new Shell(fDisplay);
		fShell.setText("WebSphere Integration Developer"); //$NON-NLS-1$
		fShell.setLayout(new FillLayout());
		fShell.setSize(1200, 800);
		StatusLineManager statusLine = new StatusLineManager();
		MenuManager menu = new MenuManager();
		ToolBarManager toolBar = new ToolBarManager();
		fActionBars = proxy(IActionBars.class, Map.of("getStatusLineManager", a -> statusLine, "getMenuManager", a -> menu, //$NON-NLS-1$ //$NON-NLS-2$
				"getToolBarManager", a -> toolBar)); //$NON-NLS-1$
		fWindow = proxy(IWorkbenchWindow.class, Map.of("getShell", a -> fShell, "getActivePage", a -> fPage, //$NON-NLS-1$ //$NON-NLS-2$
				"getWorkbench", a -> PlatformUI.getWorkbench(), //$NON-NLS-1$
				"getPartService", a -> proxy(IPartService.class, Map.of()), //$NON-NLS-1$
				"getSelectionService", a -> proxy(ISelectionService.class, Map.of()), //$NON-NLS-1$
				"getService", a -> service((Class<?>) a[0]), "run", a -> run((IRunnableWithProgress) a[2]))); //$NON-NLS-1$ //$NON-NLS-2$
		IViewSite propertiesSite = proxy(IViewSite.class, Map.of("getShell", a -> fShell, "getWorkbenchWindow", a -> fWindow, //$NON-NLS-1$ //$NON-NLS-2$
				"getPage", a -> fPage, "getId", a -> IPageLayout.ID_PROP_SHEET, "getPart", a -> fPropertiesView, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"getKeyBindingService", a -> proxy(IKeyBindingService.class, Map.of()), //$NON-NLS-1$
				"getActionBars", a -> fActionBars, "getService", a -> service((Class<?>) a[0]))); //$NON-NLS-1$ //$NON-NLS-2$
		fPropertiesView = proxy(IViewPart.class, Map.of("getViewSite", a -> propertiesSite, "getSite", a -> propertiesSite, //$NON-NLS-1$ //$NON-NLS-2$
				"getTitle", a -> "Properties")); //$NON-NLS-1$ //$NON-NLS-2$
		fPage = proxy(IWorkbenchPage.class, Map.of("getActiveEditor", a -> fEditor, "getActivePart", a -> fEditor, //$NON-NLS-1$ //$NON-NLS-2$
				"getWorkbenchWindow", a -> fWindow, "findView", a -> fPropertiesView, "showView", a -> fPropertiesView, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"getNavigationHistory", a -> proxy(INavigationHistory.class, Map.of("getLocations", b -> new INavigationLocation[0])))); //$NON-NLS-1$ //$NON-NLS-2$

		IEclipseContext context = EclipseContextFactory.create();
		fContext = context;
		context.set(IExtensionRegistry.class, fRegistry);
		context.set(IExtensionTracker.class, new ExtensionTracker(fRegistry));
		IActivityManager activities = proxy(IActivityManager.class, Map.of("getDefinedActivityIds", a -> Set.of(), //$NON-NLS-1$
				"getEnabledActivityIds", a -> Set.of())); //$NON-NLS-1$
		context.set(IWorkbenchActivitySupport.class, proxy(IWorkbenchActivitySupport.class, Map.of("getActivityManager", a -> activities, //$NON-NLS-1$
				"getTriggerPointManager", a -> proxy(ITriggerPointManager.class, Map.of())))); //$NON-NLS-1$
		context.set(IPresentationEngine.class, proxy(IPresentationEngine.class, Map.of()));
		MApplication application = MApplicationFactory.INSTANCE.createApplication();
		application.setContext(context);
		MWindow window = MBasicFactory.INSTANCE.createWindow();
		window.setWidget(fShell);
		window.setContext(context.createChild());
		window.getContext().set(IWorkbenchWindow.class, fWindow);
		application.getChildren().add(window);
		application.setSelectedElement(window);
		Constructor<Workbench> constructor = Workbench.class.getDeclaredConstructor(Display.class, WorkbenchAdvisor.class,
				MApplication.class, IEclipseContext.class);
		constructor.setAccessible(true);
		Workbench workbench = constructor.newInstance(fDisplay, new WorkbenchAdvisor() {
			public String getInitialWindowPerspectiveId() {
				return null;
			}
		}, application, context);
		Field initialized = Workbench.class.getDeclaredField("initializationDone"); //$NON-NLS-1$
		initialized.setAccessible(true);
		initialized.setBoolean(workbench, true);
		new org.eclipse.ui.internal.WorkbenchPlugin(); // the workbench's shared images, for the images that plug-ins name
	}

	/**
	 * Starts the text editor plug-ins that the embedded editors need, the activator of each plug-in folder, then
	 * the org.eclipse.ui.startup extensions.
	 */
	private void startPlugins(File[] pluginFolders) throws Exception {
		for (String plugin : new String[] { "org.eclipse.e4.ui.workbench", "org.eclipse.ui.workbench", "org.eclipse.ui", "org.eclipse.ui.workbench.texteditor", "org.eclipse.ui.editors" }) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			startPlugin(fClassPathPlugins.get(plugin));
		}
		// the workbench's registries (editors, views, ...), as the workbench's start gives them
		WorkbenchPlugin.getDefault().initializeContext(fContext);
		for (File folder : pluginFolders) {
			startPlugin(folder.toURI().toString());
		}
		for (IConfigurationElement element : fRegistry.getConfigurationElementsFor("org.eclipse.ui.startup")) { //$NON-NLS-1$
			Object startup = fActivators.get(element.getAttribute("class")); //$NON-NLS-1$
			if (startup instanceof IStartup) {
				((IStartup) startup).earlyStartup();
			}
		}
	}

	/** Runs the operation in the UI thread, as the window's run(false, ...) does. */
	private static Object run(IRunnableWithProgress operation) {
		try {
			operation.run(new NullProgressMonitor());
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return null;
	}

	/** The workbench service of the type: the commands of the workbench, or a service that does nothing. */
	private Object service(Class<?> type) {
		if (type == ICommandService.class) {
			if (fCommands == null) {
				fCommands = new CommandService(new CommandManager(), EclipseContextFactory.create());
			}
			return fCommands;
		}
		return type.isInterface() ? proxy(type, Map.of()) : null;
	}

	/** Starts the activator of the plug-in under the root, in the framework's context, whose bundle is the plug-in's. */
	private void startPlugin(String root) throws Exception {
		Manifest manifest = ClassPathBundles.readManifest(root);
		Bundle bundle = ClassPathBundles.register(root);
		BundleContext[] context = new BundleContext[1];
		context[0] = (BundleContext) Proxy.newProxyInstance(WIDHost.class.getClassLoader(), new Class[] { BundleContext.class },
				(proxy, method, args) -> "getBundle".equals(method.getName()) && method.getParameterCount() == 0 ? bundle //$NON-NLS-1$
						: "getBundles".equals(method.getName()) ? ClassPathBundles.all() : method.invoke(fSystemContext, args)); //$NON-NLS-1$
		if (manifest.getMainAttributes().getValue("Bundle-Activator") == null) { //$NON-NLS-1$
			return; // a plug-in without an activator: its bundle is all there is to start
		}
		String activator = manifest.getMainAttributes().getValue("Bundle-Activator").split(";")[0].trim(); //$NON-NLS-1$ //$NON-NLS-2$
		BundleActivator plugin = (BundleActivator) Class.forName(activator).getDeclaredConstructor().newInstance();
		plugin.start(context[0]);
		fActivators.put(activator, plugin);
	}

	/** An object of the interface that answers the named methods; the others answer nothing (null, false, 0). */
	@SuppressWarnings("unchecked")
	static <T> T proxy(Class<T> type, Map<String, Function<Object[], Object>> answers) {
		return (T) Proxy.newProxyInstance(WIDHost.class.getClassLoader(), new Class[] { type }, (proxy, method, args) -> {
			Function<Object[], Object> answer = answers.get(method.getName());
			if (answer != null) {
				return answer.apply(args);
			}
			switch (method.getName()) {
			case "equals": return proxy == args[0]; //$NON-NLS-1$
			case "hashCode": return System.identityHashCode(proxy); //$NON-NLS-1$
			case "toString": return type.getSimpleName(); //$NON-NLS-1$
			}
			Class<?> result = method.getReturnType();
			return result == boolean.class ? Boolean.FALSE : result.isPrimitive() && result != void.class ? 0 : null;
		});
	}

	/** Creates (or opens) the project in the workspace. */
	public IProject createProject(String name) throws Exception {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		if (!project.exists()) {
			project.create(null);
		}
		project.open(null);
		return project;
	}

	/** Opens the file in the BPEL editor, beside its tabbed property sheet. */
	public BPELEditor openEditor(IFile file) throws Exception {
		closeEditor();
		fEditor = new BPELEditor();
		IEditorSite site = proxy(IEditorSite.class, new HashMap<String, Function<Object[], Object>>(Map.of(
				"getShell", a -> fShell, "getWorkbenchWindow", a -> fWindow, "getPage", a -> fPage, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"getPart", a -> fEditor, "getId", a -> BPELEditor.CONTRIBUTOR_ID, //$NON-NLS-1$ //$NON-NLS-2$
				"setSelectionProvider", a -> { //$NON-NLS-1$
					((org.eclipse.jface.viewers.ISelectionProvider) a[0]).addSelectionChangedListener(e -> showProperties(e.getSelection()));
					return null;
				})));
		fEditor.init(site, new FileEditorInput(file));
		fArea = new SashForm(fEditorArea != null ? fEditorArea : fShell, SWT.HORIZONTAL);
		Composite editorArea = new Composite(fArea, SWT.NONE);
		editorArea.setLayout(new FillLayout());
		fEditor.createPartControl(editorArea);
		fPropertySheet = (TabbedPropertySheetPage) fEditor.getAdapter(IPropertySheetPage.class);
		fPropertySheet.init(proxy(IPageSite.class, Map.of("getShell", a -> fShell, "getWorkbenchWindow", a -> fWindow, //$NON-NLS-1$ //$NON-NLS-2$
				"getPage", a -> fPage))); //$NON-NLS-1$
		fPropertySheet.createControl(fArea);
		fShell.layout(true, true);
		fShell.open();
		return fEditor;
	}

	/** Closes the open editor and its property sheet, unsaved changes dropped. */
	public void closeEditor() {
		if (fEditor != null) {
			fPropertySheet.dispose();
			fEditor.dispose();
			fArea.dispose();
			fEditor = null;
		}
	}

	/** Shows the model objects of the selection (of edit parts or model objects) in the property sheet. */
	private void showProperties(org.eclipse.jface.viewers.ISelection selection) {
		List<Object> models = new ArrayList<Object>();
		for (Object selected : ((IStructuredSelection) selection).toList()) {
			models.add(selected instanceof EditPart ? ((EditPart) selected).getModel() : selected);
		}
		if (fPropertySheet != null && !models.isEmpty()) {
			fPropertySheet.selectionChanged(fEditor, new StructuredSelection(models));
			fShell.layout(true, true);
		}
	}

	/** Runs the popup action (org.eclipse.ui.popupMenus, by its id) on the object, as its context menu would. */
	public void runPopupAction(String actionId, Object selected) throws Exception {
		for (IConfigurationElement element : popupActions(selected)) {
			if (actionId.equals(element.getAttribute("id"))) { //$NON-NLS-1$
				runPopupAction(element, selected);
				return;
			}
		}
		throw new IllegalArgumentException("No popup action " + actionId + " on " + selected); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The popup actions (org.eclipse.ui.popupMenus) for the object: those of the object contributions whose objectClass
	 * it is (or, for an adaptable contribution, adapts to) and whose enablement it meets.
	 */
	public List<IConfigurationElement> popupActions(Object selected) throws CoreException {
		List<IConfigurationElement> actions = new ArrayList<IConfigurationElement>();
		for (IConfigurationElement contribution : fRegistry.getConfigurationElementsFor("org.eclipse.ui.popupMenus")) { //$NON-NLS-1$
			Object object = contributionObject(contribution, selected);
			IConfigurationElement[] enablement = contribution.getChildren("enablement"); //$NON-NLS-1$
			if (object != null && (enablement.length == 0 || ExpressionConverter.getDefault().perform(enablement[0])
					.evaluate(new EvaluationContext(null, object)) == EvaluationResult.TRUE)) {
				actions.addAll(List.of(contribution.getChildren("action"))); //$NON-NLS-1$
			}
		}
		return actions;
	}

	/** The object as the contribution sees it: the object, what it adapts to, or null if it is not for the object. */
	private static Object contributionObject(IConfigurationElement contribution, Object selected) {
		String objectClass = contribution.getAttribute("objectClass"); //$NON-NLS-1$
		if (isInstance(selected, objectClass)) {
			return selected;
		}
		try {
			return "true".equals(contribution.getAttribute("adaptable")) ? Adapters.adapt(selected, Class.forName(objectClass)) : null; //$NON-NLS-1$ //$NON-NLS-2$
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/** Runs the popup action (an action element of org.eclipse.ui.popupMenus) on the object, as its context menu would. */
	public void runPopupAction(IConfigurationElement element, Object selected) throws CoreException {
		IObjectActionDelegate delegate = (IObjectActionDelegate) element.createExecutableExtension("class"); //$NON-NLS-1$
		Action action = new Action(element.getAttribute("label")) { //$NON-NLS-1$
		};
		delegate.setActivePart(action, fEditor);
		delegate.selectionChanged(action, new StructuredSelection(contributionObject((IConfigurationElement) element.getParent(), selected)));
		delegate.run(action);
	}

	private static boolean isInstance(Object object, String typeName) {
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
			if (type.getName().equals(typeName) || implementsType(type, typeName)) {
				return true;
			}
		}
		return false;
	}

	private static boolean implementsType(Class<?> type, String typeName) {
		for (Class<?> i : type.getInterfaces()) {
			if (i.getName().equals(typeName) || implementsType(i, typeName)) {
				return true;
			}
		}
		return false;
	}

	/** Runs the event loop until the background jobs are done. */
	public void waitForJobs() throws InterruptedException {
		while (!Job.getJobManager().isIdle()) {
			if (!fDisplay.readAndDispatch()) {
				Thread.sleep(10);
			}
		}
		while (fDisplay.readAndDispatch()) {
			// the UI work that the jobs left
		}
	}

	public Display getDisplay() {
		return fDisplay;
	}

	public Shell getShell() {
		return fShell;
	}

	public BPELEditor getEditor() {
		return fEditor;
	}

	public TabbedPropertySheetPage getPropertySheet() {
		return fPropertySheet;
	}

	public IExtensionRegistry getRegistry() {
		return fRegistry;
	}

	/**
	 * The example: starts WID with com.ibm.is.bpel.ui (004_ui) on the workspace target/wid-workspace, imports the
	 * .bpel file (argument) into the module OrderModule, opens it, adds an activity from each palette entry,
	 * shows each in the property sheet, creates dmaTypes.xsd through the popup action and saves the process.
	 */
	public static void main(String[] args) throws Exception {
		File bpel = new File(args.length > 0 ? args[0] : "examples/ui/OrderProcess.bpel"); //$NON-NLS-1$
		WIDHost host = start(new File("target/wid-workspace"), new File("004_ui")); //$NON-NLS-1$ //$NON-NLS-2$
		IProject project = host.createProject("OrderModule"); //$NON-NLS-1$
		IFile file = project.getFile(bpel.getName());
		try (InputStream in = new FileInputStream(bpel)) {
			if (file.exists()) {
				file.setContents(in, true, false, null);
			} else {
				file.create(in, true, null);
			}
		}
		BPELEditor editor = host.openEditor(file);
		editor.selectModelObject(editor.getProcess());
		System.out.println("Opened " + file.getFullPath() + ": sections " + host.sectionNames()); //$NON-NLS-1$ //$NON-NLS-2$
		for (BPELCreationToolEntry entry : editor.getPaletteEntries()) {
			editor.createActivity(entry);
			System.out.println("Added " + entry.getLabel() + ": sections " + host.sectionNames()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		host.runPopupAction("com.ibm.is.bpel.ui.popupaction.CreateDataTypesAction", editor.getProcess()); //$NON-NLS-1$
		editor.doSave(null);
		host.waitForJobs();
		System.out.println("Created " + project.getFile("dmaTypes.xsd").getFullPath()); //$NON-NLS-1$ //$NON-NLS-2$
		System.out.println("Saved " + file.getLocation() + ":"); //$NON-NLS-1$ //$NON-NLS-2$
		System.out.println(new String(Files.readAllBytes(file.getLocation().toFile().toPath()), "UTF-8")); //$NON-NLS-1$
		for (Object activity : editor.getProcess().getActivity().eContents()) {
			System.out.println("Monitored as " + com.ibm.wbit.cei.ui.MonExtensionRegistry.computeEventSourceName((EObject) activity)); //$NON-NLS-1$
		}
		host.getDisplay().dispose();
		System.exit(0);
	}

	/** The titles of the sections that the property sheet shows, by tab. */
	public List<String> sectionNames() {
		List<String> names = new ArrayList<String>();
		if (fPropertySheet.getCurrentTab() != null) {
			for (org.eclipse.ui.views.properties.tabbed.ISection section : fPropertySheet.getCurrentTab().getSections()) {
				names.add(section.getClass().getSimpleName());
			}
		}
		return names;
	}
}
