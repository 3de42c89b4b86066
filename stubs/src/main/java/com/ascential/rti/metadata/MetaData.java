/*
 * Stand-in for the RTI metadata API of the Information Server services tier (com.ascential.rti.metadata):
 * only the members the plug-ins call; and for the tier's web server, which serves over HTTP on this machine the
 * services' WSDL at their URLs, the operations' job reports and the silent login (see WebServer).
 */
package com.ascential.rti.metadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;
import java.util.Vector;

import javax.xml.namespace.QName;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * The metadata home of a services tier: the projects, applications, services and operations it serves. They
 * are read from a settings file (a properties file named by the system property {@value #SETTINGS_PROPERTY}):
 * <pre>
 * servers=host:port,...               the servers (and their ports) that answer
 * httpPort=9080                       the port of the tier's web server (see WebServer), started on connect
 * user=... password=...               the one user they let in
 * processTypes=name,...               processType.NAME.description=...
 * projects=P,...                      project.P.description=...   project.P.applications=A,...
 * application.P.A.description=...     application.P.A.services=S,...
 * service.P.A.S.description|contact|createdBy|version|lastModifiedBy=...
 * service.P.A.S.created|lastModified=2007-05-01T10:00:00   the service's dates
 * service.P.A.S.descriptionPage=url   the URL of the service's description page
 * service.P.A.S.wsdl=file             the content of the service's WSDL (relative to the settings file), which
 *                                     the tier serves at http://server:httpPort/wisd/A/S/wsdl/S.wsdl
 * service.P.A.S.operations=O,...
 * operation.P.A.S.O.description=...   operation.P.A.S.O.processType=NAME
 * operation.P.A.S.O.inputs=name:{namespace}type,...   operation.P.A.S.O.output=name:{namespace}type
 * parameter.P.A.S.O.name.description=...   the description of a parameter (input or output) of the operation
 * operation.P.A.S.O.meta.KEY=...      the operation's additional metadata (type=RTI:DATASTAGE, ...)
 * operation.P.A.S.O.jobReports=2007-05-01T10:00:00 url,...   its job reports (additional metadata jobReports); the
 *                                     tier serves a url that is a path (reports/J/1.html) from the file of that
 *                                     path relative to the settings file
 * operation.P.A.S.O.referenceProvider.NAME=...   the properties of its reference provider (referenceProvider)
 * </pre>
 */
public class MetaData {

	public static final String SETTINGS_PROPERTY = "com.ascential.rti.metadata.settings"; //$NON-NLS-1$

	private final Properties fSettings;
	private final File fBase;
	private final String fServer;

	private MetaData(Properties settings, File base, String server) {
		fSettings = settings;
		fBase = base;
		fServer = server;
	}

	/** The metadata home of the server; a server or port that the settings don't name is not reached. */
	public static MetaData connect(String server, int port, Serializable authentication) throws RemoteException {
		String file = System.getProperty(SETTINGS_PROPERTY);
		if (file == null) {
			throw new RemoteException("No metadata settings: set the system property " + SETTINGS_PROPERTY); //$NON-NLS-1$
		}
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			settings.load(in);
		} catch (IOException e) {
			throw new RemoteException("Cannot read the metadata settings " + file, e); //$NON-NLS-1$
		}
		if (!list(settings.getProperty("servers")).contains(server + ":" + port)) { //$NON-NLS-1$ //$NON-NLS-2$
			throw new RemoteException("Unknown server: " + server + ":" + port); //$NON-NLS-1$ //$NON-NLS-2$
		}
		MetaData metaData = new MetaData(settings, new File(file).getAbsoluteFile().getParentFile(), server);
		metaData.checkAuthentication(authentication);
		try {
			WebServer.serve(server, Integer.parseInt(settings.getProperty("httpPort")), settings, metaData.fBase); //$NON-NLS-1$
		} catch (IOException | RuntimeException e) {
			throw new RemoteException("The web server of the services tier cannot listen on " + server + ":" //$NON-NLS-1$ //$NON-NLS-2$
					+ settings.getProperty("httpPort"), e); //$NON-NLS-1$
		}
		return metaData;
	}

	public ProjectInfo[] findAllProjects(Serializable authentication) throws RemoteException {
		checkAuthentication(authentication);
		List<ProjectInfo> result = new ArrayList<ProjectInfo>();
		for (String p : list(fSettings.getProperty("projects"))) { //$NON-NLS-1$
			result.add(new ProjectInfo(p, get("project." + p + ".description"))); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return result.toArray(new ProjectInfo[result.size()]);
	}

	public ApplicationInfo[] findAllApplicationsInProject(Serializable authentication, ProjectInfo project)
			throws RemoteException {
		checkAuthentication(authentication);
		List<ApplicationInfo> result = new ArrayList<ApplicationInfo>();
		for (String a : list(get("project." + project.getName() + ".applications"))) { //$NON-NLS-1$ //$NON-NLS-2$
			String key = "application." + project.getName() + "." + a; //$NON-NLS-1$ //$NON-NLS-2$
			result.add(new ApplicationInfo(a, get(key + ".description"), project.getName())); //$NON-NLS-1$
		}
		return result.toArray(new ApplicationInfo[result.size()]);
	}

	public ServiceInfo[] findAllServicesInApplication(Serializable authentication, ApplicationInfo application)
			throws RemoteException {
		checkAuthentication(authentication);
		String app = application.getProjectName() + "." + application.getName(); //$NON-NLS-1$
		List<ServiceInfo> result = new ArrayList<ServiceInfo>();
		for (String s : list(get("application." + app + ".services"))) { //$NON-NLS-1$ //$NON-NLS-2$
			String key = "service." + app + "." + s + "."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			List<OperationInfo> operations = new ArrayList<OperationInfo>();
			for (String o : list(get(key + "operations"))) { //$NON-NLS-1$
				operations.add(operation("operation." + app + "." + s + "." + o + ".", o)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
			String wsdl = get(key + "wsdl"); //$NON-NLS-1$
			String wsdlUrl = "http://" + fServer + ":" + get("httpPort") + "/wisd/" + application.getName() + "/" + s //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
					+ "/wsdl/" + s + ".wsdl"; //$NON-NLS-1$ //$NON-NLS-2$
			result.add(new ServiceInfo(s, get(key + "description"), get(key + "contact"), get(key + "createdBy"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					get(key + "version"), date(key + "created"), date(key + "lastModified"), get(key + "lastModifiedBy"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					url(get(key + "descriptionPage")), wsdl == null ? null : wsdlUrl, //$NON-NLS-1$
					operations.toArray(new OperationInfo[operations.size()])));
		}
		return result.toArray(new ServiceInfo[result.size()]);
	}

	public ProcessTypeInfo[] findAllProcessTypes(Serializable authentication) throws RemoteException {
		checkAuthentication(authentication);
		List<ProcessTypeInfo> result = new ArrayList<ProcessTypeInfo>();
		for (String t : list(fSettings.getProperty("processTypes"))) { //$NON-NLS-1$
			result.add(processType(t));
		}
		return result.toArray(new ProcessTypeInfo[result.size()]);
	}

	/** The path (below the server) that logs the user in and then shows the page at the URL. */
	public String getSilentLoginURL(Serializable authentication, String url) throws RemoteException {
		checkAuthentication(authentication);
		return "login?user=" + URLEncoder.encode(((String[]) authentication)[0], StandardCharsets.UTF_8) //$NON-NLS-1$
				+ "&target=" + URLEncoder.encode(url, StandardCharsets.UTF_8); //$NON-NLS-1$
	}

	/** The authentication is the user and password, as ISMetaDataLookup.createAuthObject makes it. */
	private void checkAuthentication(Serializable authentication) throws RemoteException {
		String[] userAndPassword = authentication instanceof String[] ? (String[]) authentication : new String[2];
		if (!String.valueOf(userAndPassword[0]).equals(fSettings.getProperty("user")) //$NON-NLS-1$
				|| !String.valueOf(userAndPassword[1]).equals(fSettings.getProperty("password"))) { //$NON-NLS-1$
			throw new RemoteException("Authentication failed for user " + userAndPassword[0]); //$NON-NLS-1$
		}
	}

	private OperationInfo operation(String key, String name) {
		String type = get(key + "processType"); //$NON-NLS-1$
		List<ParameterInfo> inputs = new ArrayList<ParameterInfo>();
		for (String input : list(get(key + "inputs"))) { //$NON-NLS-1$
			inputs.add(parameter(key, input));
		}
		String output = get(key + "output"); //$NON-NLS-1$
		HashMap<String, Object> additional = new HashMap<String, Object>();
		Vector<HashMap<String, Object>> properties = new Vector<HashMap<String, Object>>();
		for (String property : new TreeSet<String>(fSettings.stringPropertyNames())) {
			if (property.startsWith(key + "meta.")) { //$NON-NLS-1$
				additional.put(property.substring((key + "meta.").length()), fSettings.getProperty(property)); //$NON-NLS-1$
			} else if (property.startsWith(key + "referenceProvider.")) { //$NON-NLS-1$
				properties.add(entry("name", property.substring((key + "referenceProvider.").length()), "value", get(property))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		}
		if (!properties.isEmpty()) {
			additional.put("referenceProvider", entry("properties", properties, null, null)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		Vector<HashMap<String, Object>> reports = new Vector<HashMap<String, Object>>();
		for (String report : list(get(key + "jobReports"))) { //$NON-NLS-1$
			String[] dateAndUrl = report.split("\\s+"); //$NON-NLS-1$
			reports.add(entry("createdDate", parseDate(dateAndUrl[0]), "url", dateAndUrl[1])); //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (!reports.isEmpty()) {
			additional.put("jobReports", reports); //$NON-NLS-1$
		}
		return new OperationInfo(name, get(key + "description"), type == null ? null : processType(type), //$NON-NLS-1$
				inputs.toArray(new ParameterInfo[inputs.size()]), output == null ? null : parameter(key, output), additional);
	}

	/** name:{namespace}localPart, a parameter of the operation (key operation.P.A.S.O.) */
	private ParameterInfo parameter(String operation, String text) {
		int colon = text.indexOf(':');
		String name = text.substring(0, colon);
		return new ParameterInfo(name, get("parameter." + operation.substring("operation.".length()) + name + ".description"), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				QName.valueOf(text.substring(colon + 1)));
	}

	/** The URL of the setting, or null. */
	private static URL url(String text) throws RemoteException {
		try {
			return text == null ? null : new URL(text);
		} catch (MalformedURLException e) {
			throw new RemoteException("Not a URL: " + text, e); //$NON-NLS-1$
		}
	}

	private static HashMap<String, Object> entry(String key, Object value, String otherKey, Object otherValue) {
		HashMap<String, Object> entry = new HashMap<String, Object>();
		entry.put(key, value);
		if (otherKey != null) {
			entry.put(otherKey, otherValue);
		}
		return entry;
	}

	/** The date-time of the setting, or null. */
	private Calendar date(String key) {
		if (get(key) == null) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(parseDate(get(key)));
		return calendar;
	}

	/** 2007-05-01T10:00:00, in this machine's time zone */
	private static Date parseDate(String text) {
		return Date.from(LocalDateTime.parse(text).atZone(ZoneId.systemDefault()).toInstant());
	}

	private ProcessTypeInfo processType(String name) {
		return new ProcessTypeInfo(name, get("processType." + name + ".description")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private String get(String key) {
		return fSettings.getProperty(key);
	}

	/**
	 * The tier's web server, a JDK HttpServer on the server's name and httpPort of this machine, started by the first
	 * connect of this process: it answers GET http://server:httpPort/wisd/A/S/wsdl/S.wsdl with the service's WSDL, the
	 * path of a job report with its file, and login?user=U&target=T (getSilentLoginURL) with a redirect to the target
	 * when U is the settings' user. The pages are those of the settings of the last connect.
	 */
	private static final class WebServer implements HttpHandler {

		private static final Map<String, WebServer> SERVERS = new HashMap<String, WebServer>();

		private volatile Map<String, File> fPages;
		private volatile String fUser;

		static synchronized void serve(String server, int port, Properties settings, File base) throws IOException {
			Map<String, File> pages = new HashMap<String, File>();
			for (String key : settings.stringPropertyNames()) {
				String[] part = key.split("\\."); //$NON-NLS-1$
				if (part.length == 5 && part[0].equals("service") && part[4].equals("wsdl")) { //$NON-NLS-1$ //$NON-NLS-2$
					pages.put("/wisd/" + part[2] + "/" + part[3] + "/wsdl/" + part[3] + ".wsdl", new File(base, settings.getProperty(key))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				} else if (part.length == 6 && part[0].equals("operation") && part[5].equals("jobReports")) { //$NON-NLS-1$ //$NON-NLS-2$
					for (String report : list(settings.getProperty(key))) {
						String url = report.split("\\s+")[1]; //$NON-NLS-1$
						if (!url.contains("://")) { //$NON-NLS-1$
							pages.put("/" + url, new File(base, url)); //$NON-NLS-1$
						}
					}
				}
			}
			WebServer web = SERVERS.containsKey(server + ":" + port) ? SERVERS.get(server + ":" + port) : new WebServer(); //$NON-NLS-1$ //$NON-NLS-2$
			web.fPages = pages;
			web.fUser = settings.getProperty("user"); //$NON-NLS-1$
			if (!SERVERS.containsKey(server + ":" + port)) { //$NON-NLS-1$
				HttpServer http = HttpServer.create(new InetSocketAddress(server, port), 0);
				http.createContext("/", web); //$NON-NLS-1$
				// started from a daemon thread, its thread is one: the process ends when its windows are closed
				Thread starter = new Thread(http::start);
				starter.setDaemon(true);
				starter.start();
				try {
					starter.join();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				SERVERS.put(server + ":" + port, web); //$NON-NLS-1$
			}
		}

		public void handle(HttpExchange exchange) throws IOException {
			URI uri = exchange.getRequestURI();
			File page = fPages.get(uri.getPath());
			Map<String, String> query = new HashMap<String, String>();
			for (String parameter : String.valueOf(uri.getRawQuery()).split("&")) { //$NON-NLS-1$
				String[] nameAndValue = parameter.split("=", 2); //$NON-NLS-1$
				query.put(nameAndValue[0], URLDecoder.decode(nameAndValue.length > 1 ? nameAndValue[1] : "", StandardCharsets.UTF_8)); //$NON-NLS-1$
			}
			if (uri.getPath().equals("/login") && fUser.equals(query.get("user")) && query.get("target") != null) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				String target = query.get("target"); //$NON-NLS-1$
				exchange.getResponseHeaders().set("Location", target.contains("://") ? target : "/" + target); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				exchange.sendResponseHeaders(302, -1);
			} else if (page != null && page.isFile() && exchange.getRequestMethod().equals("GET")) { //$NON-NLS-1$
				byte[] content = Files.readAllBytes(page.toPath());
				exchange.getResponseHeaders().set("Content-Type", page.getName().endsWith(".wsdl") ? "text/xml" : "text/html"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				exchange.sendResponseHeaders(200, content.length);
				exchange.getResponseBody().write(content);
			} else {
				exchange.sendResponseHeaders(uri.getPath().equals("/login") ? 403 : 404, -1); //$NON-NLS-1$
			}
			exchange.close();
		}
	}

	private static List<String> list(String value) {
		List<String> result = new ArrayList<String>();
		if (value != null) {
			for (String item : value.split(",")) { //$NON-NLS-1$
				if (item.trim().length() > 0) {
					result.add(item.trim());
				}
			}
		}
		return result;
	}
}
