/*
 * Stand-in for the refactoring framework of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.resource.Resource;

/** What the participants of one refactoring share: the runnables to run on a resource before it is saved. */
public class ParticipantContext {

	private final Map<Resource, List<Runnable>> fPreSaveRunnables = new LinkedHashMap<Resource, List<Runnable>>();

	public void registerPreSaveRunnable(Resource resource, Runnable runnable) {
		if (!fPreSaveRunnables.containsKey(resource)) {
			fPreSaveRunnables.put(resource, new ArrayList<Runnable>());
		}
		fPreSaveRunnables.get(resource).add(runnable);
	}

	/** Runs the pre-save runnables of the resource, then saves it if it is modified. */
	public void save(Resource resource) throws IOException {
		List<Runnable> runnables = fPreSaveRunnables.get(resource);
		for (Runnable runnable : runnables == null ? Collections.<Runnable>emptyList() : runnables) {
			runnable.run();
		}
		if (resource.isModified()) {
			resource.save(Collections.EMPTY_MAP);
		}
	}
}
