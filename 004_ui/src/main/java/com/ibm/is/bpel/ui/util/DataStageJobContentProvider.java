/*
 * Feeds a tree viewer with the projects of a JobModel input and, below each project, its job list;
 * only a job reports a parent, taken from the job itself.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.is.bpel.ui.datastage.DataStageJob;
import com.ibm.is.bpel.ui.datastage.JobModel;
import com.ibm.is.bpel.ui.datastage.Project;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The tree of the DataStage projects of a server (the input JobModel) and their jobs.
 */
public class DataStageJobContentProvider implements ITreeContentProvider {

	public Object[] getElements(Object inputElement) {
		// The roots are the input's children, so the tree shows anything only if the input is a
		// JobModel.
		return getChildren(inputElement);
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof JobModel) {
			return ((JobModel) parentElement).getProjects().toArray();
		}
		if (parentElement instanceof Project) {
			return ((Project) parentElement).getJobList().toArray();
		}
		return new Object[0];
	}

	public Object getParent(Object element) {
		if (element instanceof DataStageJob) {
			return ((DataStageJob) element).getParent();
		}
		// Projects and any other element get null, so the viewer treats them as top-level items.
		return null;
	}

	public boolean hasChildren(Object element) {
		// Builds the whole child array just to count it; an element of any other type gives an
		// empty array and so no expander.
		return getChildren(element).length > 0;
	}

	public void dispose() {
		// do nothing
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		// do nothing
	}
}
