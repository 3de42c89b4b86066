/*
 * The host's part of the Information Server discovery (example): does what WID's Enterprise Service Discovery
 * wizard does and no more. It starts the plug-in com.ibm.is.esd from its manifest, finds its discovery agent
 * through its plugin.xml, connects, browses the search tree, selects a service and runs the agent's workspace
 * writer into a module of a workspace folder.
 *
 * Arguments: host bootstrapPort httpPort user password service workspaceFolder module [folder]
 * The Information Server's metadata is read from the settings file named by the system property
 * com.ascential.rti.metadata.settings.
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
import com.ibm.etools.wsdl.util.WSDLResourceImpl;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.wbit.adapter.common.properties.ProjectRelativeFolderProperty;
import com.ibm.wbit.adapter.common.properties.WBIModuleProjectProperty;
import com.ibm.wsspi.sca.scdl.impl.SCDLModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.ecore.resource.Resource;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DiscoveryWizard {

	/** The plug-in's folder: its manifest, plugin.xml and icons. */
	public static final File PLUGIN = new File("007_esd");

	/** The discovery wizard's environment. */
	public static final IImportEnvironment ENVIRONMENT = () -> new NullProgressMonitor();

	/**
	 * Starts the platform's part that the plug-in needs: registers the EMF parsers of .wsdl and .import files
	 * (as WID's plug-ins do) and starts the plug-in's activator, as the platform does, from its manifest.
	 */
	public static void start() throws Exception {
		registerParsers();
		Manifest manifest;
		try (InputStream in = new FileInputStream(new File(PLUGIN, "META-INF/MANIFEST.MF"))) {
			manifest = new Manifest(in);
		}
		String name = manifest.getMainAttributes().getValue("Bundle-SymbolicName").split(";")[0];
		Plugin activator = (Plugin) Class.forName(manifest.getMainAttributes().getValue("Bundle-Activator"))
				.getDeclaredConstructor().newInstance();
		activator.start(bundleContext(name));
	}

	/** Registers the EMF parsers of .wsdl and .import files, as WID's plug-ins do. */
	public static void registerParsers() {
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("wsdl", (Resource.Factory) uri -> new WSDLResourceImpl(uri));
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("import", SCDLModel.SCDL);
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
	 * @return the name of the class that the plug-in's plugin.xml registers under the extension point, for the
	 *         element with the attribute of the given value (or the first element, if the attribute is null)
	 */
	public static String extensionClass(String point, String attribute, String value) throws Exception {
		NodeList extensions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(PLUGIN, "plugin.xml")).getElementsByTagName("extension");
		for (int i = 0; i < extensions.getLength(); i++) {
			Element extension = (Element) extensions.item(i);
			NodeList elements = extension.getElementsByTagName("*");
			for (int j = 0; point.equals(extension.getAttribute("point")) && j < elements.getLength(); j++) {
				Element element = (Element) elements.item(j);
				if (attribute == null || value.equals(element.getAttribute(attribute)))
					return element.getAttribute("class");
			}
		}
		throw new IllegalArgumentException("plugin.xml registers nothing for " + point);
	}

	/** @return the discovery agent the plug-in registers */
	public static IDiscoveryAgent loadAgent() throws Exception {
		return (IDiscoveryAgent) Class.forName(extensionClass("com.ibm.adapter.framework.discoveryAgents", null, null))
				.getDeclaredConstructor().newInstance();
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
