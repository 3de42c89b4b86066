package com.ibm.is.bpel.ui;

import com.ibm.is.bpel.ui.extension.ISDetailsExtensionRegistry;
import com.ibm.is.bpel.ui.extension.StatementExtensionRegistry;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.is.bpel.ui.wizards.InitialValueChangeMessageBox;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 *
 */
public class UIPlugin extends AbstractUIPlugin implements IStartup {

	 public static final String COPYRIGHT = 
	  "\n\nLicensed Material - Property of Example Vendor\n" 
	  +"5724-I66\n" 
	  +"© Copyright Example Vendor 2006 - All Rights Reserved.\n" 
	  +"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" 
	  +"restricted by GSA ADP Schedule Contract with Example Vendor.\n\n";

	/** The singleton instance of the plugin class. */
	private static UIPlugin plugin;

	private ResourceBundle resourceBundle;

	/**
	 * The plug-in id.
	 */
	public static final String PLUGIN_ID = "com.ibm.is.bpel.ui";
	
	private StatementExtensionRegistry fStatementRegistry;
	private ISDetailsExtensionRegistry fISDetailsExtensionRegistry;
	private List fInitialValueChangeListeners;
	
	/**
	 * The constructor.
	 */
	public UIPlugin() {
		plugin =this;
		try {
			resourceBundle= ResourceBundle.getBundle("com.ibm.is.bpel.ui.UIPluginResources");
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}

	/**
	 * This method is called upon plug-in activation.
	 * 
	 * @param context
	 *          The bundle context
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		createInitialValueChangeListeners();
	}

	/**
	 * Returns the shared instance.
	 */
	public static UIPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		ResourceBundle bundle= UIPlugin.getDefault().getResourceBundle();
		try {
			return bundle != null ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#initializeImageRegistry(org.eclipse.jface.resource.ImageRegistry)
	 */
	protected void initializeImageRegistry(ImageRegistry reg) {
		super.initializeImageRegistry(reg);

		URL baseURL= getBundle().getEntry("/");

		// palette bar images
		createImageDescriptor("pal/sequence_pal.gif", baseURL);
		createImageDescriptor("pal/sql_pal.gif", baseURL);
		createImageDescriptor("pal/materialize_pal.gif", baseURL);
		createImageDescriptor("pal/persist_pal.gif", baseURL);
		createImageDescriptor("pal/datastage_pal.gif", baseURL);

		createImageDescriptor("obj16/project.gif", baseURL);
		createImageDescriptor("obj16/inputtable.gif", baseURL);
		createImageDescriptor("obj16/param.gif", baseURL);
		createImageDescriptor("obj16/sqlfile.gif", baseURL);

		// wizard dialog images
		createImageDescriptor("wizban/data_wizban.gif", baseURL);
		createImageDescriptor("wizban/job_select_wizban.gif", baseURL);
		createImageDescriptor("wizban/inputp_wizban.gif", baseURL);
		createImageDescriptor("wizban/input_wizban.gif", baseURL);
		createImageDescriptor("wizban/result_wizban.gif", baseURL);
		createImageDescriptor("wizban/newact_wizban.gif", baseURL);
		createImageDescriptor("wizban/variable_wizban.gif", baseURL);
		createImageDescriptor("wizban/im_SQL_wizban.gif", baseURL);
		
		createImageDescriptor("obj16/cleanstate_obj.gif", baseURL);
		createImageDescriptor("obj16/preprstate_obj.gif", baseURL);
		createImageDescriptor("obj16/statelist_obj.gif", baseURL);
		createImageDescriptor("obj16/datasource_obj.gif", baseURL);
		createImageDescriptor("obj9/datasrc_ovr.gif", baseURL);
		createImageDescriptor("obj9/setref_ovr.gif", baseURL);
		createImageDescriptor("obj9/set_ovr.gif", baseURL);
		
		createImageDescriptor("obj16/operation_obj.gif", baseURL);
		createImageDescriptor("pal/infsrvi_pal.gif", baseURL);
		createImageDescriptor("obj16/app_obj.gif", baseURL);
		createImageDescriptor("obj16/inprmet_tbl.gif", baseURL);
		createImageDescriptor("obj16/outprmet_tbl.gif", baseURL);
		createImageDescriptor("obj16/ws_oprtion_obj.gif", baseURL);
		createImageDescriptor("obj16/prj_obj.gif", baseURL);
		createImageDescriptor("wizban/infsrvi_wizban.gif", baseURL);
		createImageDescriptor("wizban/intrf_wizban.gif", baseURL);
		
		createImageDescriptor("obj16/bo_obj.gif", baseURL);
		createImageDescriptor("wizban/bo_wizban.gif", baseURL);
		
		
	}

	/**
	 * @param imagePath
	 *          path to the image (relative to the plugin)
	 * @param baseURL
	 *          URL representing the plugin
	 */
	private void createImageDescriptor(String imagePath, URL baseURL) {
		URL url= null;
		try {
			url= new URL(baseURL, "icons/" + imagePath);
		} catch (MalformedURLException e) {
			getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, 0, e.getMessage(), e));
		}
		ImageDescriptor des= ImageDescriptor.createFromURL(url);
		getImageRegistry().put(imagePath, des);
	}

	/**
	 * Returns the plugin.
	 * 
	 * @return the plugin
	 */
	public static UIPlugin getPlugin() {
		return plugin;
	}

	/**
	 * Gets the configuration elements for the specified extension point. Null is returned if the
	 * extension point cannot be found.
	 * 
	 * @param extPoint
	 *          The extension point
	 * @return The elements from the extension point
	 */
	public IConfigurationElement[] getConfigurationElements(String extPoint) {
		IExtensionRegistry reg = Platform.getExtensionRegistry();
		IExtensionPoint ep = reg.getExtensionPoint(PLUGIN_ID, extPoint);
		if (ep == null)
			return null;
		IConfigurationElement[] elems = ep.getConfigurationElements();
		return elems;
	}	

	/**
	 * Returns the extension registry that contains all the extension providers
	 * for statement classes.
	 * 
	 * @return the statement extension registry
	 */
	public StatementExtensionRegistry getStatementExtensionRegistry() {
		if(fStatementRegistry==null) {
			fStatementRegistry = new StatementExtensionRegistry();
			fStatementRegistry.readStatementSections();
		}
		return fStatementRegistry;
	}
	
	/**
	 * Returns the extension registry that contains all the IS details extension providers
	 * @return the IS Details extension registry
	 */
	public ISDetailsExtensionRegistry getISDetailsExtensionRegistry() {
		if (fISDetailsExtensionRegistry == null){
			fISDetailsExtensionRegistry = new ISDetailsExtensionRegistry();
			fISDetailsExtensionRegistry.readExtensions();
		}
		return fISDetailsExtensionRegistry;
	}
	
	/**
	 * Logs an exception.
	 * @param throwable the exception 
	 * @param userNotification determines whether the exception
	 * dialog is also displayed for the user
	 */
	public void logException (Throwable throwable, boolean userNotification) {
		String message = throwable.getMessage ();
		if (message == null)
			message = throwable.getClass ().getName ();
		Status status = new Status (IStatus.ERROR, PLUGIN_ID, IStatus.ERROR, message, throwable);
		getLog ().log (status);
		if (userNotification)
			DmaUIUtil.popUserNotification (status);
	}

	/**
	 * Required by IStartup; does nothing.
	 */
	public void earlyStartup() {
	}
	
	/**
	 * Returns the list of initial value change listeners
	 * @return the list of listeners
	 */
	public List getInitialValueChangeListeners() {
		return fInitialValueChangeListeners;
	}
	
	/**
	 * Creates initial value change listeners
	 */
	private void createInitialValueChangeListeners() {
		fInitialValueChangeListeners = new ArrayList();
		fInitialValueChangeListeners.add( new InitialValueChangeMessageBox());
	}
	
}
