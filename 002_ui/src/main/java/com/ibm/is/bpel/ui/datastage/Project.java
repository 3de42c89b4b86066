package com.ibm.is.bpel.ui.datastage;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines a project from DataStage.
 */
public class Project {
    
    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Software\n5724-I66\n\u00a9 Copyright Example Software 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Example Software.\n\n".intern();

    /**
     * The name of the project.
     */
    private String fProjectName;
    /**
     * The list of jobs defined in this project.
     */
    private List fJobList;

    /**
     * Create a new <code>Project</code> with the given name. 
     *  
     * @param projectName The name of the project.
     */
    public Project(String projectName) {
        fProjectName = projectName;
        fJobList = new ArrayList();
    }

    public List getJobList() {
        return fJobList;
    }

    public void setJobList(List jobList) {
        fJobList = jobList;
    }

    public String getProjectName() {
        return fProjectName;
    }

    public void setProjectName(String projectName) {
        fProjectName = projectName;
    }

    public DataStageJob getJob(int index) {
        return (DataStageJob) fJobList.get(index);
    }

    public void addJob(DataStageJob job) {
        job.setParent(this);
        fJobList.add(job);
    }
    
}
