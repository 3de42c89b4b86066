/*
 * Groups DataStageJob objects under a project name, sitting between JobModel and its jobs in the
 * tree. addJob links each job back to this project before appending it. setJobList swaps in a
 * caller's list without touching the jobs' parent links.
 */
package com.ibm.is.bpel.ui.datastage;

import java.util.ArrayList;
import java.util.List;

public class Project {

	/**
	 * The copyright
	 */
	public static final String COPYRIGHT  = 
		"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	    "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$

	private String fProjectName;
    private List fJobList;
    
    public Project(String projectName){
        fProjectName = projectName;
        fJobList = new ArrayList();
    }

    /**
     * @return Returns the jobList.
     */
    public List getJobList() {
        return fJobList;
    }

    /**
     * @param jobList The jobList to set.
     */
    public void setJobList(List jobList) {
        fJobList = jobList;
    }

    /**
     * @return Returns the projectName.
     */
    public String getProjectName() {
        return fProjectName;
    }

    /**
     * @param projectName The projectName to set.
     */
    public void setProjectName(String projectName) {
        fProjectName = projectName;
    }
    
    public DataStageJob getJob(int index){
        // Casts the element at the index, so an out-of-range index throws
        // IndexOutOfBoundsException. A non-DataStageJob element placed through setJobList throws
        // ClassCastException.
        return (DataStageJob)fJobList.get(index);
    }
    
    public void addJob(DataStageJob aJob){
        // The parent is set before the add, so the job already reports this project once it is in
        // the list.
        aJob.setParent(this);
        fJobList.add(aJob);
    }
}
