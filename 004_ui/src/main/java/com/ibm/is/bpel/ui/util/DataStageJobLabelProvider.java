package com.ibm.is.bpel.ui.util;

import com.ibm.is.bpel.ui.datastage.DataStageJob;
import com.ibm.is.bpel.ui.datastage.Project;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Shows a DataStage project by its name and a job by its name and description.
 */
public class DataStageJobLabelProvider extends LabelProvider {

	public String getText(Object element) {
		if (element instanceof Project) {
			return ((Project) element).getProjectName();
		}
		if (element instanceof DataStageJob) {
			DataStageJob job = (DataStageJob) element;
			return job.getJobName() + " - " + job.getDescription(); //$NON-NLS-1$
		}
		return super.getText(element);
	}
}
