/*
 * Stand-in for com.ibm.wbit.bpel.ui.util.ModelHelper of the WID BPEL editor: finds the extension element of
 * a given type that an activity carries.
 */
package com.ibm.wbit.bpel.ui.util;

import org.eclipse.emf.ecore.EClass;

import com.ibm.wbit.bpel.Invoke;

public class ModelHelper {

	/**
	 * @param object the activity
	 * @param type a Java class or an EClass
	 * @return the first extensibility element of the activity that is of the type, or null
	 */
	public static org.eclipse.emf.ecore.EObject getExtensibilityElement(Object object, Object type) {
		if (!(object instanceof Invoke)) {
			return null;
		}
		for (Object element : ((Invoke) object).getEExtensibilityElements()) {
			boolean matches = type instanceof EClass ? ((EClass) type).isInstance(element)
					: ((Class) type).isInstance(element);
			if (matches) {
				return (org.eclipse.emf.ecore.EObject) element;
			}
		}
		return null;
	}
}
