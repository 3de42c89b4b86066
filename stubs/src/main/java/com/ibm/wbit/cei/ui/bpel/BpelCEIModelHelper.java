/*
 * Stand-in for com.ibm.wbit.cei.ui.bpel.BpelCEIModelHelper of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.cei.ui.bpel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.resource.Resource;

import com.ibm.wbit.bpel.Activity;
import com.ibm.wbit.bpel.Invoke;

public class BpelCEIModelHelper {

	/** The id of the activity in its process: its place in the resource. */
	public static String getIDFromActivity(Activity activity) {
		return activity.eResource() == null ? null : activity.eResource().getURIFragment(activity);
	}

	/** The invokes of the process resource. */
	public static List getInvokes(Resource resource) {
		List result = new ArrayList();
		for (Iterator i = resource.getAllContents(); i.hasNext();) {
			Object object = i.next();
			if (object instanceof Invoke) {
				result.add(object);
			}
		}
		return result;
	}
}
