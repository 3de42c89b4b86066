/*
 * The host's part of the Information Server discovery (example): does what WID's Enterprise Service Discovery
 * wizard does and no more. It starts the plug-in com.ibm.is.esd from its manifest, finds its discovery agent
 * through the extension registry (WID declares the extension points), connects, browses the search tree, selects a
 * service and runs the agent's workspace writer into a module of a workspace folder.
 *
 * Arguments: host bootstrapPort httpPort user password service workspaceFolder module [folder]
 * The Information Server's metadata is read from the settings file named by the system property
 * com.ascential.rti.metadata.settings.
 *
 * In the stand-in WID (com.ibm.wbit.ui.host.WIDWorkbench, with the plug-in folder examples/esd, whose plugin.xml
 * registers it as a new wizard) it is the wizard itself: a page to connect, browse the tree, see the details of a
 * node in the property pane (the widget registered for each of its display properties) and check the services that
 * Finish imports into the module.
 */
package com.ibm.is.esd.example;

import com.ibm.adapter.framework.api.IDiscoveryAgent;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeIterator;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;
import com.ibm.adapter.framework.api.query.IResultNodeSelection;
import com.ibm.adapter.framework.api.query.ISearchTree;
import com.ibm.is.esd.InfoServerWorkspaceWriter;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BaseProperty;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;
import com.ibm.wbit.adapter.common.properties.ProjectRelativeFolderProperty;
import com.ibm.wbit.adapter.common.properties.WBIModuleProjectProperty;
import com.ibm.wbit.ui.host.WIDHost;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.Manifest;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class DiscoveryWizard extends Wizard implements INewWizard {

	/** The plug-in's folder: its manifest, plugin.xml and icons. */
	public static final File PLUGIN = new File("007_esd");

	/** The discovery wizard's environment. */
	public static final IImportEnvironment ENVIRONMENT = () -> new NullProgressMonitor();

	/**
	 * Starts the platform's part that the plug-in needs: registers the EMF parsers of .wsdl and .import files
	 * (as WID's plug-ins do) and starts the plug-in's activator, as the platform does, from its manifest.
	 */
	public static void start() throws Exception {
		WIDHost.registerParsers();
		Manifest manifest;
		try (InputStream in = new FileInputStream(new File(PLUGIN, "META-INF/MANIFEST.MF"))) {
			manifest = new Manifest(in);
		}
		String name = manifest.getMainAttributes().getValue("Bundle-SymbolicName").split(";")[0];
		Plugin activator = (Plugin) Class.forName(manifest.getMainAttributes().getValue("Bundle-Activator"))
				.getDeclaredConstructor().newInstance();
		activator.start(bundleContext(name));
	}

	/** The plug-in's bundle: its name and the entries of its folder. */
	private static BundleContext bundleContext(String name) {
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getSymbolicName":
						return name;
					case "getEntry":
						return new File(PLUGIN, (String) args[0]).toURI().toURL();
					case "getState":
						return Bundle.ACTIVE;
					default:
						return method.getReturnType() == long.class ? (Object) 0L : null;
					}
				});
		return (BundleContext) Proxy.newProxyInstance(BundleContext.class.getClassLoader(),
				new Class<?>[] { BundleContext.class },
				(proxy, method, args) -> method.getName().equals("getBundle") ? bundle : null);
	}

	/**
	 * @return the extension registry of the running WID or, where none runs (the example on its own), one of WID's
	 *         extension points (its stand-in plugin.xml) and the plug-in's plugin.xml
	 */
	public static IExtensionRegistry registry() throws Exception {
		if (RegistryFactory.getRegistry() == null) {
			Object token = new Object();
			IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
			URL[] plugins = { DiscoveryWizard.class.getResource("/com/ibm/wbit/bpel/ui/plugin.xml"), new File(PLUGIN, "plugin.xml").toURI().toURL() };
			String[] names = { "com.ibm.wbit.bpel.ui", "com.ibm.is.esd" };
			for (int i = 0; i < plugins.length; i++) {
				try (InputStream in = plugins[i].openStream()) {
					registry.addContribution(in, new RegistryContributor(names[i], names[i], null, null), false, plugins[i].toString(), null, token);
				}
			}
			RegistryFactory.setDefaultRegistryProvider(() -> registry);
		}
		return RegistryFactory.getRegistry();
	}

	/**
	 * @return the name of the class that the extension registry holds for the extension point, for the element with
	 *         the attribute of the given value (or the first element, if the attribute is null); null if none
	 */
	public static String extensionClass(String point, String attribute, String value) throws Exception {
		for (IConfigurationElement element : registry().getConfigurationElementsFor(point)) {
			if (attribute == null || value.equals(element.getAttribute(attribute)))
				return element.getAttribute("class");
		}
		return null;
	}

	/** @return the discovery agent the plug-in registers */
	public static IDiscoveryAgent loadAgent() throws Exception {
		String agent = extensionClass("com.ibm.adapter.framework.discoveryAgents", null, null);
		if (agent == null)
			throw new IllegalStateException("No discovery agent is registered");
		return (IDiscoveryAgent) Class.forName(agent).getDeclaredConstructor().newInstance();
	}

	/**
	 * The discovery wizard's property pane: shows the display properties of the node in the pane, each in the widget
	 * registered for its ID (com.ibm.propertygroup.ui.propertyUIWidgets); a node without display properties shows none.
	 */
	public static void showProperties(Composite pane, IResultNode node) throws Exception {
		for (Control control : pane.getChildren())
			control.dispose();
		IPropertyGroup properties = node.getDisplayProperties();
		for (IPropertyDescriptor property : properties == null ? new IPropertyDescriptor[0] : properties.getProperties()) {
			String widget = property instanceof BaseProperty
					? extensionClass("com.ibm.propertygroup.ui.propertyUIWidgets", "propertyID", ((BaseProperty) property).getID()) : null;
			if (widget != null) {
				IPropertyUIWidgetFactory factory = Composite::new;
				((PropertyUIWidget) Class.forName(widget).getConstructor(IPropertyDescriptor.class, IPropertyUIWidgetFactory.class)
						.newInstance(property, factory)).createControl(pane);
			}
		}
		pane.layout(true, true);
	}

	/** Sets the value of a single-valued property of the group. */
	public static void set(IPropertyGroup group, String name, Object value) throws CoreException {
		((BaseSingleValuedProperty) group.getProperty(name)).setValue(value);
	}

	/**
	 * Prints the nodes of the response and below, and selects the one named.
	 */
	static void browse(IResultNodeResponse response, String indent, String selected, IResultNodeSelection selection)
			throws Exception {
		for (IResultNodeIterator i = response.getResultNodeIterator(); i.hasNext();) {
			IResultNode node = i.nextResultNode();
			boolean select = node.isSelectable() && node.getName().equals(selected);
			System.out.println(indent + (select ? "* " : "- ") + node.getName() + " (" + node.getType() + ")");
			if (select)
				selection.add(node);
			if (node.hasChildren())
				browse(node.getChildren(null, ENVIRONMENT), indent + "  ", selected, selection);
		}
	}

	/** The module that the wizard imports into: the project of the selected resource. */
	private IProject module;

	private DiscoveryPage page;

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		Object selected = selection.getFirstElement();
		module = selected instanceof IResource ? ((IResource) selected).getProject() : null;
		setWindowTitle("Enterprise Service Discovery");
	}

	public void addPages() {
		page = new DiscoveryPage(module);
		addPage(page);
	}

	public boolean performFinish() {
		return page.importChecked();
	}

	/** The wizard's page: the connection, the search tree, the property pane of the selected node, the target folder. */
	static class DiscoveryPage extends WizardPage {

		private static final String[] NAMES = { "Host", "BootstrapPort", "HttpPort", "User", "Password" };

		private static final String[] DEFAULTS = { "localhost", "2809", "9080", "", "" };

		private final IProject module;

		private final Text[] connection = new Text[NAMES.length];

		private Tree tree;

		private Composite pane;

		private Text folder;

		private Button extractBOs;

		private IDiscoveryAgent agent;

		private ISearchTree searchTree;

		DiscoveryPage(IProject module) {
			super("discovery", "Discover Information Server services", null);
			this.module = module;
			setDescription("Connect to the Information Server, check the services to import into " + (module == null ? "a module" : module.getName()) + ".");
			setPageComplete(false);
		}

		public void createControl(Composite parent) {
			Composite page = new Composite(parent, SWT.NONE);
			page.setLayout(new GridLayout());
			Composite server = new Composite(page, SWT.NONE);
			server.setLayout(new GridLayout(NAMES.length * 2 + 1, false));
			server.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			for (int i = 0; i < NAMES.length; i++) {
				new Label(server, SWT.NONE).setText(NAMES[i] + ":");
				connection[i] = new Text(server, SWT.BORDER | (NAMES[i].equals("Password") ? SWT.PASSWORD : SWT.NONE));
				connection[i].setText(DEFAULTS[i]);
				connection[i].setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			}
			Button connect = new Button(server, SWT.PUSH);
			connect.setText("Connect");
			connect.addListener(SWT.Selection, e -> connect());
			SashForm sash = new SashForm(page, SWT.HORIZONTAL);
			GridData data = new GridData(GridData.FILL_BOTH);
			data.heightHint = 450;
			sash.setLayoutData(data);
			tree = new Tree(sash, SWT.BORDER | SWT.CHECK | SWT.SINGLE);
			tree.addListener(SWT.Expand, e -> expand((TreeItem) e.item));
			tree.addListener(SWT.Selection, e -> select((TreeItem) e.item, e.detail == SWT.CHECK));
			pane = new Composite(sash, SWT.NONE);
			pane.setLayout(new GridLayout());
			sash.setWeights(new int[] { 1, 2 });
			Composite target = new Composite(page, SWT.NONE);
			target.setLayout(new GridLayout(3, false));
			new Label(target, SWT.NONE).setText("Folder:");
			folder = new Text(target, SWT.BORDER);
			folder.setText("services");
			extractBOs = new Button(target, SWT.CHECK);
			extractBOs.setText("Business objects in .xsd files");
			extractBOs.setSelection(true);
			setControl(page);
		}

		/** Connects and shows the search tree's top nodes. */
		private void connect() {
			try {
				agent = loadAgent();
				IPropertyGroup properties = agent.createConnectionProperties();
				for (int i = 0; i < NAMES.length; i++)
					set(properties, "InfoServerDiscoveryAgent." + NAMES[i], connection[i].getText());
				searchTree = agent.getSearchTree(properties, ENVIRONMENT);
				tree.removeAll();
				add(tree, null, searchTree.performQuery(searchTree.getFilterProperties(), ENVIRONMENT));
				setErrorMessage(null);
			} catch (Exception e) {
				setErrorMessage(String.valueOf(e.getMessage()));
			}
		}

		/** Adds the nodes of the response under the item (or the tree); a node with children gets them when opened. */
		private void add(Tree tree, TreeItem parent, IResultNodeResponse response) {
			for (IResultNodeIterator i = response.getResultNodeIterator(); i.hasNext();) {
				IResultNode node = i.nextResultNode();
				TreeItem item = parent == null ? new TreeItem(tree, SWT.NONE) : new TreeItem(parent, SWT.NONE);
				item.setText(node.getName() + " (" + node.getType() + ")");
				item.setData(node);
				if (node.hasChildren())
					new TreeItem(item, SWT.NONE);
			}
		}

		private void expand(TreeItem item) {
			if (item.getItemCount() == 1 && item.getItem(0).getData() == null) {
				item.getItem(0).dispose();
				try {
					add(null, item, ((IResultNode) item.getData()).getChildren(null, ENVIRONMENT));
				} catch (Exception e) {
					setErrorMessage(String.valueOf(e.getMessage()));
				}
			}
		}

		/** Shows the node's details; a node that cannot be imported is not checked. */
		private void select(TreeItem item, boolean checked) {
			IResultNode node = (IResultNode) item.getData();
			if (checked && !node.isSelectable())
				item.setChecked(false);
			try {
				showProperties(pane, node);
			} catch (Exception e) {
				setErrorMessage(String.valueOf(e.getMessage()));
			}
			setPageComplete(module != null && !checked(tree.getItems()).isEmpty());
		}

		private static List<IResultNode> checked(TreeItem[] items) {
			List<IResultNode> nodes = new ArrayList<IResultNode>();
			for (TreeItem item : items) {
				if (item.getChecked())
					nodes.add((IResultNode) item.getData());
				nodes.addAll(checked(item.getItems()));
			}
			return nodes;
		}

		/** Imports the checked services into the folder of the module. */
		boolean importChecked() {
			try {
				IResultNodeSelection selection = searchTree.createResultNodeSelection();
				for (IResultNode node : checked(tree.getItems()))
					selection.add(node);
				IImportResult result = agent.performImport(selection, ENVIRONMENT);
				IWorkspaceResourceWriter writer = agent.getWorkspaceResourceWriter();
				IPropertyGroup target = writer.initialize(ENVIRONMENT, result);
				set(target, WBIModuleProjectProperty.MODULE_PROPERTY_NAME, module);
				set(target, ProjectRelativeFolderProperty.FOLDER_PROP_NAME, folder.getText());
				set(target, InfoServerWorkspaceWriter.PG_WORKSPACE_WRITER_EXTRACT_BOS_PROPERTY, extractBOs.getSelection());
				writer.writeToWorkspace(target, ENVIRONMENT);
				return true;
			} catch (Exception e) {
				setErrorMessage(String.valueOf(e.getMessage()));
				return false;
			}
		}
	}

	public static void main(String[] args) throws Exception {
		start();
		IDiscoveryAgent agent = loadAgent();

		IPropertyGroup connection = agent.createConnectionProperties();
		String[] names = { "Host", "BootstrapPort", "HttpPort", "User", "Password" };
		for (int i = 0; i < names.length; i++)
			set(connection, "InfoServerDiscoveryAgent." + names[i], args[i]);
		ISearchTree tree = agent.getSearchTree(connection, ENVIRONMENT);

		IResultNodeSelection selection = tree.createResultNodeSelection();
		browse(tree.performQuery(tree.getFilterProperties(), ENVIRONMENT), "", args[5], selection);
		IImportResult result = agent.performImport(selection, ENVIRONMENT);

		IWorkspaceResourceWriter writer = agent.getWorkspaceResourceWriter();
		if (!writer.acceptsImportResult(result))
			throw new IllegalStateException("The writer does not accept the import result");
		IPropertyGroup target = writer.initialize(ENVIRONMENT, result);
		IProject module = FileWorkspace.project(new File(args[6]), args[7]);
		set(target, WBIModuleProjectProperty.MODULE_PROPERTY_NAME, module);
		set(target, ProjectRelativeFolderProperty.FOLDER_PROP_NAME, args.length > 8 ? args[8] : "");
		writer.writeToWorkspace(target, ENVIRONMENT);

		module.accept(resource -> {
			if (resource.getType() == IResource.FILE)
				System.out.println("written: " + resource.getLocation());
			return true;
		});
	}
}
