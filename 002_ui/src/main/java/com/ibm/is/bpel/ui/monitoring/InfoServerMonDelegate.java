package com.ibm.is.bpel.ui.monitoring;

import com.ibm.wbit.bpel.Activity;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.wbit.cei.ui.IMonExtensionDelegate;
import com.ibm.wbit.cei.ui.bpel.BpelCEIModelHelper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Monitoring extension delegate that maps adapted activities to CEI event source names
 * and resolves event source names back to invoke activities.
 */
public class InfoServerMonDelegate implements IMonExtensionDelegate {

	
	public static final String COPYRIGHT = ("\n\nLicensed Material - Property of Example Vendor\n" + "5724-I66\n" + //$NON-NLS-1$
	        "© Copyright Example Vendor 2006 - All Rights Reserved.\n" + //$NON-NLS-1$			
	        "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	        "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n").intern(); //$NON-NLS-1$	
	
	
	
	// Event source name prefixes that are resolved by getModelObject;
	// all other prefixes are skipped.
    private static List SUPPORTED_NAMES = Arrays.asList(
    		new String[] {
    				"AtomicSQLSnippetSequence", //$NON-NLS-1$
    				"",
    				"InvokeInformationService", //$NON-NLS-1$
    				"RetrieveSet", //$NON-NLS-1$
    				"SQLSnippet" }); //$NON-NLS-1$
	
	
	public InfoServerMonDelegate() {
		super();
	}

	/*
	 * No mes path is provided.
	 */
	public String getMesPath() {							
		return null;
	}

	/*
	 * No nature label is provided.
	 */
	public String getNatureLabel(String matchedCategoryLabel) {		
		return null;
	}

	public String getModelObjectKind(EObject bpelObject) {
		IActivityMesSettings svSettings = (IActivityMesSettings) BPELUtil.adapt(bpelObject , IActivityMesSettings.class); 
		if (svSettings != null) {
			return svSettings.getMesElementKind();
		} else {
			return null; // we only handle adapted objects
		}
	}

	public String computeEventSourceName(EObject bpelObject) {
		IActivityMesSettings svSettings = (IActivityMesSettings) BPELUtil.adapt(bpelObject , IActivityMesSettings.class);
		if (svSettings != null &&  bpelObject instanceof Activity) {
			String id = BpelCEIModelHelper.getIDFromActivity((Activity) bpelObject);
			return svSettings.getEventSourceName() + ":" + "/" + id;			 //$NON-NLS-1$ //$NON-NLS-2$			
		} else {
			return null; // we only handle adapted objects
		}
	}

	public String computeOldEventSourceName(EObject bpelObject, String oldEventSourceName) {
		return computeEventSourceName(bpelObject);
	}

	public EObject getModelObject(Resource resource, String oldEventSourceName) {
		int idx = oldEventSourceName.indexOf(":/"); //$NON-NLS-1$
		if (idx != -1) {
			String name = oldEventSourceName.substring(0,idx);
			String characteristic = oldEventSourceName.substring(idx+2,oldEventSourceName.length());
			if (characteristic==null) return null;			
			if (isCustomActivitySourceName(name)) {
		        List acti = BpelCEIModelHelper.getInvokes(resource);
		        for (Iterator iter = acti.iterator(); iter.hasNext();) {
					Invoke invoke = (Invoke) iter.next();
					if (characteristic.equals(BpelCEIModelHelper.getIDFromActivity(invoke))) {
						return invoke;
					}
				}		        				
			}
		} 
		return null;
	}	
	
	/**
	 * Returns whether the given prefix is a supported event source name.
	 */
	private boolean isCustomActivitySourceName(String name) {	
		return SUPPORTED_NAMES.contains(name);
	}	
}
