/*
 * Deploys and undeploys archives on the WebLogic server by invoking operations of the
 * DeploymentManager MBean, which is reached through the runtime service. The MBean server and the
 * target server name both come from the administrator passed in. Both public operations go through
 * run, which polls the returned progress object until it leaves the running and initialized
 * states. Any failure is logged at FINER and rethrown as J2EEDeployerException with a localized
 * message. A failure here includes a timeout or any final state other than STATE_COMPLETED.
 */
package com.ibm.is.isf.j2ee.impl.wls.deployer;

import com.ibm.is.isf.j2ee.deployer.J2EEDeployer;
import com.ibm.is.isf.j2ee.deployer.J2EEDeployerException;
import com.ibm.is.isf.j2ee.impl.common.resources.Strings;
import com.ibm.is.isf.j2ee.impl.wls.WLSJ2EEAdministrator;
import com.ibm.is.isf.j2ee.resources.Constants;

import java.io.File;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Deploys archives to the WebLogic server through the DeploymentManager of its runtime
 * service, and waits for the deployment progress to complete.
 */
public class WLSJ2EEDeployerImpl implements J2EEDeployer {

	private static final String RUNTIME_SERVICE = "com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean";
	/**
	 * Milliseconds: 600000 ms is ten minutes of polling.
	 */
	private static final long TIMEOUT = 600000L;

	private static Logger logger = Logger.getLogger(Constants.DEPLOYER_LOG_CATEGORY);

	private WLSJ2EEAdministrator adminObj;

	public WLSJ2EEDeployerImpl(WLSJ2EEAdministrator adminObj) {
		this.adminObj = adminObj;
	}

	public void setClassLoader(ClassLoader cl) {
		// the server loads the deployed archives itself
	}

	public String deploy(String packagePath) throws J2EEDeployerException {
		return deploy(packagePath, new File(packagePath));
	}

	public String deploy(String name, File file) throws J2EEDeployerException {
		logger.entering(getClass().getName(), "deploy", new Object[] { name, file });
		// Only the last path element becomes the application name, so "/tmp/app.ear" gives
		// "app.ear". This name is also what gets returned, and it is the name undeploy must later
		// be given.
		String appName = new File(name).getName();
		try {
			// Targets only the server this code runs in, and passes null as the fourth argument.
			// The signature array must name these five parameter types in order for invoke to
			// resolve the operation.
			run("deploy", new Object[] { appName, file.getAbsolutePath(), new String[] { adminObj.getServerName() }, null, new Properties() },
					new String[] { String.class.getName(), String.class.getName(), String[].class.getName(), String.class.getName(), Properties.class.getName() });
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "deploy", e);
			throw new J2EEDeployerException(Strings.E_DEPLOYMENT_FAILED.getText(e.getMessage()), e);
		}
		logger.exiting(getClass().getName(), "deploy", appName);
		return appName;
	}

	public void undeploy(String name) throws J2EEDeployerException {
		logger.entering(getClass().getName(), "undeploy", name);
		try {
			run("undeploy", new Object[] { name, new Properties() }, new String[] { String.class.getName(), Properties.class.getName() });
		} catch (Exception e) {
			if (logger.isLoggable(Level.FINER))
				logger.throwing(getClass().getName(), "undeploy", e);
			throw new J2EEDeployerException(Strings.E_UNDEPLOYMENT_FAILED.getText(e.getMessage()), e);
		}
		logger.exiting(getClass().getName(), "undeploy");
	}

	private void run(String operation, Object[] params, String[] signature) throws Exception {
		MBeanServer server = adminObj.getMBeanServer();
		// The DeploymentManager is looked up again on each call rather than cached.
		ObjectName manager = (ObjectName) server.getAttribute(new ObjectName(RUNTIME_SERVICE), "DeploymentManager");
		ObjectName progress = (ObjectName) server.invoke(manager, operation, params, signature);
		// The deadline starts after invoke returns, so only the waiting for progress counts toward
		// it.
		long end = System.currentTimeMillis() + TIMEOUT;
		String state = (String) server.getAttribute(progress, "State");
		// Polls every 200 ms, so with the ten-minute limit there are about 3000 polls before the
		// timeout is thrown.
		while ("STATE_RUNNING".equals(state) || "STATE_INITIALIZED".equals(state)) {
			if (System.currentTimeMillis() > end)
				throw new IllegalStateException(operation + ": " + state);
			Thread.sleep(200);
			state = (String) server.getAttribute(progress, "State");
		}
		// Any other end state, such as STATE_FAILED, becomes an error whose message is the
		// operation name and that state.
		if (!"STATE_COMPLETED".equals(state))
			throw new IllegalStateException(operation + ": " + state);
	}
}
