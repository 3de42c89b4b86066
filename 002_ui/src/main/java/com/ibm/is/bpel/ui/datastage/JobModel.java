/*
 * Keeps an ordered list of Project objects that callers read, replace or extend. The list is
 * shared by reference, so edits through getProjects or to a list passed to setProjects show up in
 * the model.
 */
package com.ibm.is.bpel.ui.datastage;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a model of DataStage projects.
 */
public class JobModel {
    
    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Software\n5724-I66\n\u00a9 Copyright Example Software 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Example Software.\n\n".intern();

    /** Model contains a list of projects */
    private List fProjects;

    /**
     * Create a new <code>JobModel</code>.
     */
    public JobModel() {
        fProjects = new ArrayList();
    }

    public List getProjects() {
        return fProjects;
    }

    public void setProjects(List projects) {
        fProjects = projects;
    }

    /**
     * Casts each element to Project, so a non-Project element added through the raw list fails
     * here; a bad index throws from List.get.
     */
    public Project getProject(int index) {
        return (Project) fProjects.get(index);
    }

    public void addProject(Project proj) {
        fProjects.add(proj);
    }
}
