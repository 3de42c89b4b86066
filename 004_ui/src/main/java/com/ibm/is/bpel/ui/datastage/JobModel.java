/*
 * Root of the job tree, keeping an ordered list of Project objects. Callers fill it with
 * addProject or replace it whole with setProjects.
 */
package com.ibm.is.bpel.ui.datastage;

import java.util.ArrayList;
import java.util.List;

public class JobModel {
	
	/**
	 * The copyright
	 */
	public static final String COPYRIGHT  = 
		"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	    "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$
	
	private List fProjects;
    
    public JobModel(){
        fProjects = new ArrayList();
    }

    public List getProjects() {
        return fProjects;
    }

    public void setProjects(List projects) {
        fProjects = projects;
    }
    
    /**
     * Indexes into whatever list is current and casts the element to Project. A bad index throws
     * IndexOutOfBoundsException, and a non-Project element supplied through setProjects throws
     * ClassCastException.
     */
    public Project getProject(int index){
        return (Project)fProjects.get(index);
    }
    
    public void addProject(Project aProject){
        fProjects.add(aProject);
    }

}
