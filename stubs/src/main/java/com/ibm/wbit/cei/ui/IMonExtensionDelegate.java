/*
 * Stand-in for com.ibm.wbit.cei.ui.IMonExtensionDelegate of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.cei.ui;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/** Names the monitoring (CEI) event sources of the model objects that an extension adds. */
public interface IMonExtensionDelegate {

	String getMesPath();

	String getNatureLabel(String id);

	String getModelObjectKind(EObject modelObject);

	String computeEventSourceName(EObject modelObject);

	String computeOldEventSourceName(EObject modelObject, String oldDefaultDefEventName);

	/** The model object of the resource that the event source name names. */
	EObject getModelObject(Resource resource, String eventSourceName);
}
