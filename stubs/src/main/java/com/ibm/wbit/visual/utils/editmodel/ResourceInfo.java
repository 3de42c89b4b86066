/*
 * Stand-in for com.ibm.wbit.visual.utils.editmodel.ResourceInfo of WebSphere Integration Developer (WID):
 * a resource of an edit model with the options it is loaded (and saved) with.
 */
package com.ibm.wbit.visual.utils.editmodel;

import java.util.Collections;
import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;

public class ResourceInfo {

	private final Resource fResource;
	private Map fLoadOptions = Collections.EMPTY_MAP;

	public ResourceInfo(Resource resource) {
		fResource = resource;
	}

	public Resource getResource() {
		return fResource;
	}

	public Map getLoadOptions() {
		return fLoadOptions;
	}

	public void setLoadOptions(Map loadOptions) {
		fLoadOptions = loadOptions;
	}
}
