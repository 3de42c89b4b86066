/*
 * Stand-in for the Process Server DMA runtime (com.ibm.bpe.customactivities.dma): only the members the plug-in calls.
 */
package com.ibm.bpe.customactivities.dma.ds;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.eclipse.emf.ecore.EObject;

import com.ibm.bpe.customactivities.dma.DMARuntimeException;
import com.ibm.bpe.customactivities.dma.model.datastage.DatastageFactory;
import com.ibm.bpe.customactivities.dma.model.datastage.JobType;
import com.ibm.bpe.customactivities.dma.model.datastage.ParamSetType;
import com.ibm.bpe.customactivities.dma.model.datastage.ParamType;

/**
 * The client of a DataStage engine. The engine stands in a settings file (a properties file named by the
 * system property {@value #SETTINGS_PROPERTY}):
 * <pre>
 * servers=host,...   user=...   password=...   projects=P,...
 * project.P.jobs=J,...   job.P.J.description=...   job.P.J.parameters=N,...   parameter.P.J.N.description=...
 * </pre>
 * A server, user or password that the settings don't name is refused with a DMARuntimeException.
 */
public class DSClientImpl implements DSClient {

	public static final String SETTINGS_PROPERTY = "com.ibm.bpe.customactivities.dma.ds.settings"; //$NON-NLS-1$

	private final String fServer;
	private final String fUser;
	private final String fPassword;

	private DSClientImpl(String server, String user, String password) {
		fServer = server;
		fUser = user;
		fPassword = password;
	}

	public static DSClient create(String server, String user, String password) {
		return new DSClientImpl(server, user, password);
	}

	public List getProjectNames() {
		return list(connect().getProperty("projects")); //$NON-NLS-1$
	}

	public List getJobs(String projectName) {
		Properties engine = connect();
		List jobs = new ArrayList();
		for (String name : list(engine.getProperty("project." + projectName + ".jobs"))) { //$NON-NLS-1$ //$NON-NLS-2$
			String key = projectName + "." + name; //$NON-NLS-1$
			JobType job = DatastageFactory.eINSTANCE.createJobType();
			set(job, "name", name); //$NON-NLS-1$
			set(job, "desc", engine.getProperty("job." + key + ".description")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			ParamSetType parameters = DatastageFactory.eINSTANCE.createParamSetType();
			for (String parameterName : list(engine.getProperty("job." + key + ".parameters"))) { //$NON-NLS-1$ //$NON-NLS-2$
				ParamType parameter = DatastageFactory.eINSTANCE.createParamType();
				set(parameter, "name", parameterName); //$NON-NLS-1$
				set(parameter, "desc", engine.getProperty("parameter." + key + "." + parameterName + ".description")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				parameters.getParam().add(parameter);
			}
			set(job, "paramSet", parameters); //$NON-NLS-1$
			jobs.add(job);
		}
		return jobs;
	}

	/** The engine's settings, once the server, user and password are checked. */
	private Properties connect() {
		// Unlike a client that talks to a DataStage engine, this stub opens no connection: every
		// call rereads the settings file and checks the server, user and password against it, so
		// an edit to the file shows on the next call.
		String file = System.getProperty(SETTINGS_PROPERTY);
		Properties engine = new Properties();
		if (file == null) {
			throw new DMARuntimeException("No DataStage engine settings: set the system property " + SETTINGS_PROPERTY, null); //$NON-NLS-1$
		}
		try (InputStream in = new FileInputStream(file)) {
			engine.load(in);
		} catch (IOException e) {
			throw new DMARuntimeException("Cannot read the DataStage engine settings " + file, e); //$NON-NLS-1$
		}
		if (!list(engine.getProperty("servers")).contains(fServer)) { //$NON-NLS-1$
			throw new DMARuntimeException("Cannot connect to the DataStage server " + fServer, null); //$NON-NLS-1$
		}
		if (!String.valueOf(fUser).equals(engine.getProperty("user")) || !String.valueOf(fPassword).equals(engine.getProperty("password"))) { //$NON-NLS-1$ //$NON-NLS-2$
			throw new DMARuntimeException("Authentication failed for user " + fUser, null); //$NON-NLS-1$
		}
		return engine;
	}

	private static void set(EObject object, String feature, Object value) {
		object.eSet(object.eClass().getEStructuralFeature(feature), value);
	}

	private static List<String> list(String value) {
		List<String> result = new ArrayList<String>();
		if (value != null) {
			for (String item : Arrays.asList(value.split(","))) { //$NON-NLS-1$
				if (item.trim().length() > 0) {
					result.add(item.trim());
				}
			}
		}
		return result;
	}
}
