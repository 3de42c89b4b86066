/*
 * Stand-in for com.ibm.bpe.util.BPELUtilities of the Process Server DMA runtime: only the members the plug-in calls.
 */
package com.ibm.bpe.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

import com.ibm.wbit.bpel.Activity;
import com.ibm.wbit.bpel.Scope;

public class BPELUtilities {

	/**
	 * The activities below the container (a process or scope), in document order.
	 *
	 * @param includeContainer whether the container itself is listed when it is an activity
	 * @param stopAtScopes whether the activities inside nested scopes are left out
	 */
	public static List getActivityList(EObject container, boolean includeContainer, boolean stopAtScopes) {
		List result = new ArrayList();
		if (includeContainer && container instanceof Activity) {
			result.add(container);
		}
		for (TreeIterator i = container.eAllContents(); i.hasNext();) {
			EObject object = (EObject) i.next();
			if (object instanceof Activity) {
				result.add(object);
				if (stopAtScopes && object instanceof Scope) {
					i.prune();
				}
			}
		}
		return result;
	}
}
