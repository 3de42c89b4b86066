/*
 * Stand-in for the part of WID's OSGi runtime that tells which bundle a class belongs to (OSGi Connect's
 * FrameworkUtilHelper, found through java.util.ServiceLoader): the host WIDHost runs the Eclipse plug-ins from the
 * class path, so a class belongs to the bundle that its jar's manifest names, whose entries are the jar's, and
 * whose context is the framework's, once the host has started it. A class of a folder without a manifest (the
 * build's classes) belongs to the plug-in folder whose manifest exports its package (Export-Package), or else to
 * the system bundle.
 */
package com.ibm.wbit.ui.host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.connect.FrameworkUtilHelper;
import org.osgi.framework.wiring.BundleWiring;

public class ClassPathBundles implements FrameworkUtilHelper {

	static volatile BundleContext systemContext;
	private static final Map<String, Optional<Bundle>> BUNDLES = new ConcurrentHashMap<String, Optional<Bundle>>();

	public Optional<Bundle> getBundle(Class<?> classFromBundle) {
		if (systemContext == null || classFromBundle.getProtectionDomain().getCodeSource() == null) {
			return Optional.empty();
		}
		String location = classFromBundle.getProtectionDomain().getCodeSource().getLocation().toString();
		Optional<Bundle> bundle = BUNDLES.computeIfAbsent(location.endsWith(".jar") ? "jar:" + location + "!/" : location, root -> { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Manifest manifest = readManifest(root);
			return manifest != null ? Optional.of(bundle(root, manifest, () -> systemContext)) : Optional.empty();
		});
		return bundle.isPresent() ? bundle : Optional.of(exporter(classFromBundle.getPackageName()));
	}

	/** The bundle of the plug-in folder that exports the package, or the system bundle. */
	private static Bundle exporter(String packageName) {
		for (Map.Entry<String, Optional<Bundle>> plugin : BUNDLES.entrySet()) {
			String exported = plugin.getKey().startsWith("file:") && plugin.getValue().isPresent() //$NON-NLS-1$
					? plugin.getValue().get().getHeaders().get("Export-Package") : null; //$NON-NLS-1$
			for (String entry : exported == null ? new String[0] : exported.split(",")) { //$NON-NLS-1$
				if (entry.split(";")[0].trim().equals(packageName)) { //$NON-NLS-1$
					return plugin.getValue().get();
				}
			}
		}
		return systemContext.getBundle();
	}

	/** The bundle of the plug-in under the root (a jar: or file: URL ending in /), made once. */
	static Bundle register(String root) {
		return BUNDLES.computeIfAbsent(root, r -> Optional.of(bundle(r, readManifest(r), () -> systemContext))).get();
	}

	/** The system bundle and the bundles of the plug-ins. */
	static Bundle[] all() {
		return java.util.stream.Stream.concat(java.util.stream.Stream.of(systemContext.getBundle()),
				BUNDLES.values().stream().flatMap(Optional::stream)).distinct().toArray(Bundle[]::new);
	}

	static Manifest readManifest(String root) {
		try (InputStream in = new URL(root + "META-INF/MANIFEST.MF").openStream()) { //$NON-NLS-1$
			Manifest manifest = new Manifest(in);
			return manifest.getMainAttributes().getValue("Bundle-SymbolicName") != null ? manifest : null; //$NON-NLS-1$
		} catch (IOException e) {
			return null;
		}
	}

	static String symbolicName(Manifest manifest) {
		return manifest.getMainAttributes().getValue("Bundle-SymbolicName").split(";")[0].trim(); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** The bundle of the manifest, whose entries are under the root URL, in the context. */
	static Bundle bundle(String root, Manifest manifest, Supplier<BundleContext> context) {
		Hashtable<String, String> headers = new Hashtable<String, String>();
		for (Map.Entry<Object, Object> header : manifest.getMainAttributes().entrySet()) {
			headers.put(((Attributes.Name) header.getKey()).toString(), (String) header.getValue());
		}
		return WIDHost.proxy(Bundle.class, Map.of("getSymbolicName", a -> symbolicName(manifest), //$NON-NLS-1$
				"getState", a -> Bundle.ACTIVE, "getHeaders", a -> headers, "getBundleContext", a -> context.get(), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				"getLocation", a -> root, "getBundleId", a -> (long) root.hashCode(), //$NON-NLS-1$ //$NON-NLS-2$
				"loadClass", a -> load((String) a[0]), "getEntry", a -> entry(root, (String) a[0]), //$NON-NLS-1$ //$NON-NLS-2$
				"adapt", a -> a[0] == BundleWiring.class ? WIDHost.proxy(BundleWiring.class, Map.of()) : null)); //$NON-NLS-1$
	}

	private static Class<?> load(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static URL entry(String root, String path) {
		try {
			URL url = new URL(root + (path.startsWith("/") ? path.substring(1) : path)); //$NON-NLS-1$
			url.openStream().close();
			return url;
		} catch (IOException e) {
			return null;
		}
	}
}
