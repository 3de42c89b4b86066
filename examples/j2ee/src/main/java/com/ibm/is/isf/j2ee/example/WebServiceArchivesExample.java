package com.ibm.is.isf.j2ee.example;

import com.ascential.asb.util.common.FileUtil;
import com.ascential.asb.util.common.Property;
import com.ascential.asb.util.common.PropertyMap;
import com.ibm.is.isf.j2ee.J2EEFactory;
import com.ibm.is.isf.j2ee.generator.ArchiveInfo;
import com.ibm.is.isf.j2ee.generator.J2EEGenerator;
import com.ibm.is.isf.j2ee.generator.WSDDXMLDVO;
import com.ibm.is.isf.j2ee.impl.wls.WLSJ2EEServer;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

/**
 * Generates the web service archives (SOAP over HTTP) of a service for WebSphere (was: the current server of the
 * J2EEFactory) or WebLogic (wls), as the services tier does when it deploys a service: the service's business
 * interface is read from its class path (a jar or a classes folder), which also is the class path of the generation.
 * Prints the generated sources and descriptors, the archives and their entries. On WebSphere the generator runs the profile's bin/Java2WSDL.sh and
 * bin/WSDL2Java.sh: run it from the profile's root folder.
 *
 * Arguments: was|wls, the service's class path, its business interface, the service's name, the output folder.
 */
public class WebServiceArchivesExample {

	public static void main(String[] args) throws Exception {
		if (args.length != 5) {
			System.err.println("usage: WebServiceArchivesExample was|wls <service class path> <business interface> <service name> <output folder>");
			System.exit(2);
		}
		File servicePath = new File(args[1]).getCanonicalFile();
		String businessInterface = args[2];
		String name = args[3];
		File out = new File(args[4]).getCanonicalFile();
		J2EEGenerator generator = "wls".equals(args[0]) ? new WLSJ2EEServer().getJ2EEGenerator() : J2EEFactory.getCurrentServer().getJ2EEGenerator();

		FileUtil.deleteDirStructure(out);
		WSDDXMLDVO service = new WSDDXMLDVO();
		service.setId("1");
		service.setName(name);
		service.setApplicationName(name + "App");
		service.setBusinessInterface(businessInterface);
		service.setJndiName("ejb/" + name);
		service.setPropertyMap(new PropertyMap("service").add("TargetNameSpace", new Property("urn:" + name)));
		try (URLClassLoader loader = new URLClassLoader(new URL[] { servicePath.toURI().toURL() })) {
			service.setRemoteMethods(remoteMethods(loader.loadClass(businessInterface)));
		}
		service.setJarList(new File[] { servicePath });
		service.setSourceDir(new File(out, "src"));
		service.setTempDir(new File(out, "tmp"));
		service.setLibDir(new File(out, "lib"));
		Stream.of(service.getSourceDir(), service.getTempDir(), service.getLibDir()).forEach(File::mkdirs);

		ArchiveInfo archives = generator.generateWSDDXML(List.of(service), WSDDXMLDVO.SOAP_TYPE);
		System.out.println("generator: " + generator.getClass().getName());
		System.out.println("WSDL URL:  " + generator.getWSDLUrl(service.getApplicationName(), name));
		try (Stream<Path> sources = Files.walk(service.getSourceDir().toPath())) {
			System.out.println(service.getSourceDir());
			sources.filter(Files::isRegularFile).forEach(f -> System.out.println("  " + service.getSourceDir().toPath().relativize(f)));
		}
		List<File> files = new ArrayList<File>();
		if (archives.getEarFile() != null)
			files.add(archives.getEarFile());
		for (File[] more : new File[][] { archives.getJarFiles(), archives.getWarFiles() })
			if (more != null)
				Collections.addAll(files, more);
		for (File f : files) {
			System.out.println(f);
			try (JarFile jar = new JarFile(f)) {
				jar.stream().filter(e -> !e.isDirectory()).forEach(e -> System.out.println("  " + e.getName()));
			}
		}
	}

	/** The methods as the generator takes them: return type, name, parameter names, parameter types, exceptions. */
	private static Object[][] remoteMethods(Class<?> c) {
		Method[] methods = c.getMethods();
		Object[][] remote = new Object[methods.length][];
		for (int i = 0; i < methods.length; i++) {
			Method m = methods[i];
			remote[i] = new Object[] { m.getReturnType().getTypeName(), m.getName(),
					Stream.of(m.getParameters()).map(p -> p.getName()).toArray(String[]::new),
					Stream.of(m.getParameterTypes()).map(Class::getTypeName).toArray(String[]::new),
					Stream.of(m.getExceptionTypes()).map(Class::getName).toArray(String[]::new) };
		}
		return remote;
	}
}
