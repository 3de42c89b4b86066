/*
 * Stand-in for the RTI metadata API of the Information Server services tier (com.ascential.rti.metadata):
 * only the members the plug-ins call; and for the tier's web server, which serves the services' WSDL at their
 * URLs (in this process: see WebServer).
 */
package com.ascential.rti.metadata;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.MalformedURLException;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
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
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;

/**
 * The metadata home of a services tier: the projects, applications, services and operations it serves. They
 * are read from a settings file (a properties file named by the system property {@value #SETTINGS_PROPERTY}):
 * <pre>
 * servers=host:port,...               the servers (and their ports) that answer
 * httpPort=9080                       the port of the tier's web server (the services' WSDL URLs)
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
 * operation.P.A.S.O.jobReports=2007-05-01T10:00:00 url,...   its job reports (additional metadata jobReports)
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
			if (wsdl != null) {
				WebServer.serve(wsdlUrl, new File(fBase, wsdl));
			}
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
	 * The tier's web server in this process: HttpURLConnection (which java.net.URL and EMF read http URLs with) asks
	 * the system-wide response cache before it connects; this one answers the URLs of the services' WSDL with the
	 * files of the settings and hands the others on (to the cache that was set before, or to the network).
	 */
	private static final class WebServer extends ResponseCache {

		private static final Map<String, File> PAGES = new ConcurrentHashMap<String, File>();

		private final ResponseCache fNext;

		private WebServer(ResponseCache next) {
			fNext = next;
		}

		static synchronized void serve(String url, File file) {
			if (!(ResponseCache.getDefault() instanceof WebServer)) {
				ResponseCache.setDefault(new WebServer(ResponseCache.getDefault()));
			}
			PAGES.put(url, file);
		}

		@Override
		public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) throws IOException {
			File file = PAGES.get(uri.toString());
			if (file == null || !"GET".equals(method)) { //$NON-NLS-1$
				return fNext == null ? null : fNext.get(uri, method, headers);
			}
			byte[] content = Files.readAllBytes(file.toPath());
			return new CacheResponse() {
				@Override
				public Map<String, List<String>> getHeaders() {
					Map<String, List<String>> response = new HashMap<String, List<String>>();
					response.put(null, List.of("HTTP/1.1 200 OK")); //$NON-NLS-1$
					response.put("Content-Type", List.of("text/xml")); //$NON-NLS-1$ //$NON-NLS-2$
					response.put("Content-Length", List.of(String.valueOf(content.length))); //$NON-NLS-1$
					return response;
				}

				@Override
				public InputStream getBody() {
					return new ByteArrayInputStream(content);
				}
			};
		}

		@Override
		public CacheRequest put(URI uri, URLConnection connection) throws IOException {
			return fNext == null ? null : fNext.put(uri, connection);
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
