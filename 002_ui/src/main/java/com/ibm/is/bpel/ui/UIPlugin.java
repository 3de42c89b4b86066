/*
 * Eclipse UI plugin kept as a singleton: each constructor stores the new instance in a static
 * field, which getDefault and getPlugin return, and loads an optional resource bundle that
 * getResourceString reads. On start the plugin builds its list of initial-value change listeners,
 * so that list stays null until start has run. The image registry is filled with icons found under
 * icons/, each registered under its relative path, and the palette actions later look them up by
 * those same keys. The statement and IS-details extension registries are built on first request
 * and then reused, and logException writes errors to the plugin log with an optional popup for the
 * user.
 */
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
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.ui.IStartup;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class UIPlugin extends AbstractUIPlugin implements IStartup{
        
	/**
	 * Constant COPYRIGHT
	 */
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();

	/**
	 * Set by whichever constructor ran last and null before any construction; getDefault and
	 * getPlugin both return it.
	 */
	private static UIPlugin plugin;
	
	/**
	 * Null when the bundle cannot be found, in which case getResourceString hands every key back
	 * unchanged.
	 */
	private ResourceBundle resourceBundle;

	public static final String PLUGIN_ID = "com.ibm.is.bpel.ui";

	/**
	 * Created and filled on the first call to getStatementExtensionRegistry, then reused.
	 */
	private StatementExtensionRegistry fStatementRegistry;
    
    private ISDetailsExtensionRegistry fISDetailsExtensionRegistry;
   
    /**
     * Null until start calls createInitialValueChangeListeners.
     */
    private List fInitialValueChangeListeners;
	/**
	 * The constructor.
	 */
	public UIPlugin() {
		super();
		plugin = this;
		try {
			// The bundle is looked up by base name for the default locale; a missing bundle is
			// tolerated rather than failing plugin construction.
			resourceBundle= ResourceBundle.getBundle("com.ibm.is.bpel.ui.UIPluginResources");
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}
	/**
	 * The constructor.
	 * 
	 * @param descriptor The plugin descriptor.
	 */
	public UIPlugin(IPluginDescriptor descriptor) {
		super(descriptor);
		plugin = this;
		try {
			resourceBundle= ResourceBundle.getBundle("com.ibm.is.bpel.ui.UIPluginResources");
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}
	
    public void start(BundleContext pContext) throws Exception {
		// The superclass start runs first so the bundle is fully started before the listeners are
		// built.
		super.start(pContext);
		createInitialValueChangeListeners();
	}

    /**
	 * Returns the shared instance.
	 */
	public static UIPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle, or 'key' if not
	 * found.
	 */
	public static String getResourceString(String key) {
		// Requires that a UIPlugin has already been constructed, because getDefault would
		// otherwise return null.
		ResourceBundle bundle = getDefault().getResourceBundle();
		try {
			// Falls back to the key itself, e.g. a key "Foo" with no entry, or with no bundle at
			// all, returns "Foo".
			return (bundle != null) ? bundle.getString(key) : key;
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

	protected void initializeImageRegistry(ImageRegistry reg) {
		super.initializeImageRegistry(reg);
		// Root entry of this plugin's bundle; every icon below is resolved relative to it.
		URL platformURL = getBundle().getEntry("/");
       
       // Each call turns, for example, "pal/sql_pal.gif" into the URL <root>/icons/pal/sql_pal.gif
       // and registers it under the key "pal/sql_pal.gif", which SqlStatementAction uses for its
       // lookup.
       createImageDescriptor("pal/sequence_pal.gif", platformURL);
       createImageDescriptor("pal/sql_pal.gif", platformURL);
       createImageDescriptor("pal/materialize_pal.gif", platformURL);
       createImageDescriptor("pal/persist_pal.gif", platformURL);
       createImageDescriptor("pal/datastage_pal.gif", platformURL);
       
       createImageDescriptor("obj16/project.gif", platformURL);
       createImageDescriptor("obj16/inputtable.gif", platformURL);
       createImageDescriptor("obj16/param.gif", platformURL);
       createImageDescriptor("obj16/sqlfile.gif", platformURL);
       
       createImageDescriptor("wizban/data_wizban.gif", platformURL);        
       createImageDescriptor("wizban/job_select_wizban.gif", platformURL);
       createImageDescriptor("wizban/inputp_wizban.gif", platformURL);
       createImageDescriptor("wizban/input_wizban.gif", platformURL);
       createImageDescriptor("wizban/result_wizban.gif", platformURL);
	   createImageDescriptor("wizban/newact_wizban.gif", platformURL);
	   createImageDescriptor("wizban/variable_wizban.gif", platformURL);
	   createImageDescriptor("wizban/im_SQL_wizban.gif", platformURL);
       
       createImageDescriptor("obj16/cleanstate_obj.gif", platformURL);
       createImageDescriptor("obj16/preprstate_obj.gif", platformURL);
       createImageDescriptor("obj16/statelist_obj.gif", platformURL);
       createImageDescriptor("obj16/datasource_obj.gif", platformURL);
       
       createImageDescriptor("obj9/datasrc_ovr.gif", platformURL);
       createImageDescriptor("obj9/setref_ovr.gif", platformURL);
       createImageDescriptor("obj9/set_ovr.gif", platformURL);
       
       createImageDescriptor("obj16/operation_obj.gif", platformURL);
       
       createImageDescriptor("pal/infsrvi_pal.gif", platformURL);
       
       createImageDescriptor("obj16/app_obj.gif", platformURL);
       
       createImageDescriptor("obj16/inprmet_tbl.gif", platformURL);
       createImageDescriptor("obj16/outprmet_tbl.gif", platformURL);
       createImageDescriptor("obj16/ws_oprtion_obj.gif", platformURL);
       createImageDescriptor("obj16/prj_obj.gif", platformURL);
       
       createImageDescriptor("wizban/infsrvi_wizban.gif", platformURL);
       createImageDescriptor("wizban/intrf_wizban.gif", platformURL);
       
       createImageDescriptor("obj16/bo_obj.gif", platformURL);
       createImageDescriptor("wizban/bo_wizban.gif", platformURL);
       
		
	}
	
	/**
	 * Resolves one icon below the bundle's icons folder and stores its descriptor in the image
	 * registry under the icon path passed in.
	 */
	private void createImageDescriptor(final String iconPath, final URL		platformURL) {
		URL url = null;
		try {
			url = new URL(platformURL, "icons/" + iconPath);
		} catch (MalformedURLException e) {
			// The error is logged under the plugin id and the method carries on with url still
			// null.
			getLog().log(new Status(IStatus.ERROR, "com.ibm.is.bpel.ui", 0, e.getMessage(),e));
		}
		 ImageDescriptor desc = ImageDescriptor.createFromURL(url);
		// JFace ImageRegistry.put rejects a key that is already present, so each icon path may be
		// registered only once.
		getImageRegistry().put(iconPath, desc);
	}
	
	
    /**
	 * Get the default plugin.
	 * 
	 * @return Plugin
	 */
	public static UIPlugin getPlugin() {
		return plugin;
	}
    
    public IConfigurationElement[] getConfigurationElements(String pPointId){
    	// The extension point id is qualified with PLUGIN_ID, so only points declared by this
    	// plugin are found.
    	IExtensionPoint lExtPoint = Platform.getExtensionRegistry().getExtensionPoint(UIPlugin.PLUGIN_ID, pPointId);
		// Returns null when no such extension point exists, so callers must check before
		// iterating.
		if (lExtPoint == null)
			return null;
		return lExtPoint.getConfigurationElements();
    }
    
	public StatementExtensionRegistry getStatementExtensionRegistry(){
        // Built once; readStatementSections runs only on this first call.
        if (fStatementRegistry == null){
            fStatementRegistry = new StatementExtensionRegistry();
            fStatementRegistry.readStatementSections();
        }
        return fStatementRegistry;
    }
    
    public ISDetailsExtensionRegistry getISDetailsExtensionRegistry(){
        // Built once; readExtensions runs only on this first call.
        if (fISDetailsExtensionRegistry == null){
            fISDetailsExtensionRegistry = new ISDetailsExtensionRegistry();
            fISDetailsExtensionRegistry.readExtensions();
        }
        return fISDetailsExtensionRegistry;
    }
    
    /**
     * @param pThrowable
     * @param pPopUp
     */
    public void logException(Throwable pThrowable, boolean pPopUp) {
        String errorMsg = pThrowable.getMessage();
        // Keeps the logged status from having no text, e.g. an exception without a message is
        // logged as its class name, such as java.lang.NullPointerException.
        if(errorMsg == null)errorMsg = pThrowable.getClass().getName();
        // IStatus.ERROR serves as both the severity and the status code.
        Status status = new Status(IStatus.ERROR, 
                                          UIPlugin.PLUGIN_ID, 
                                          IStatus.ERROR, 
                                          errorMsg, 
                                          pThrowable);
        getLog().log(status);
        // The popup is shown only after the status has been written to the log.
        if(pPopUp)DmaUIUtil.popUserNotification( status);
        
    }
  
    /**
     * Implementing IStartup makes the workbench activate the plugin early, which runs start; the
     * callback itself does nothing.
     */
    public void earlyStartup() {
        //No operation, see UIPlugin.start() method
    }
    
    /**
     * Returns the live list, not a copy, and null before start.
     */
    public List getInitialValueChangeListeners() {
        return fInitialValueChangeListeners;
    }
    
    private void createInitialValueChangeListeners() {
        // The list starts with a single InitialValueChangeMessageBox.
        fInitialValueChangeListeners = new ArrayList();
        fInitialValueChangeListeners.add(new InitialValueChangeMessageBox());
        
    }
}
