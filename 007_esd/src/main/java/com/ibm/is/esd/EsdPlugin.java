package com.ibm.is.esd;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The activator of the Information Server discovery plug-in.
 */
public class EsdPlugin extends AbstractUIPlugin {

	/**
	 * The plug-in id.
	 */
	public static final String PLUGIN_ID = "com.ibm.is.esd"; //$NON-NLS-1$

	/** The singleton instance of the plugin class. */
	private static EsdPlugin plugin;

	/**
	 * The constructor.
	 */
	public EsdPlugin() {
		plugin = this;
	}

	/**
	 * Returns the shared instance.
	 */
	public static EsdPlugin getDefault() {
		return plugin;
	}

	/**
	 * Logs an exception.
	 * 
	 * @param throwable the exception
	 */
	public void logException(Throwable throwable) {
		String message = throwable.getMessage();
		if (message == null)
			message = throwable.getClass().getName();
		getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, message, throwable));
	}
}
