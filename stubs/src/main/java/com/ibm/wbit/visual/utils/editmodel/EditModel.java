/*
 * Stand-in for com.ibm.wbit.visual.utils.editmodel.EditModel of WebSphere Integration Developer (WID):
 * the file an editor edits and the resources loaded for it, which are saved together.
 */
package com.ibm.wbit.visual.utils.editmodel;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class EditModel {

	private final IFile fPrimaryFile;
	private final ResourceSet fResourceSet;
	private final Map<Resource, ResourceInfo> fInfos = new LinkedHashMap<Resource, ResourceInfo>();

	public EditModel(IFile primaryFile, ResourceSet resourceSet) {
		fPrimaryFile = primaryFile;
		fResourceSet = resourceSet;
	}

	public IFile getPrimaryFile() {
		return fPrimaryFile;
	}

	public ResourceSet getResourceSet() {
		return fResourceSet;
	}

	/** One info a resource of the set; an info keeps the options that are set on it. */
	public ResourceInfo[] getResourceInfos() {
		for (Resource resource : fResourceSet.getResources()) {
			if (!fInfos.containsKey(resource)) {
				fInfos.put(resource, new ResourceInfo(resource));
			}
		}
		fInfos.keySet().retainAll(fResourceSet.getResources());
		return fInfos.values().toArray(new ResourceInfo[fInfos.size()]);
	}

	/** Saves every modified resource of the set with the options of its info. */
	public void save() throws IOException {
		for (ResourceInfo info : getResourceInfos()) {
			if (info.getResource().isModified()) {
				info.getResource().save(info.getLoadOptions());
			}
		}
	}
}
