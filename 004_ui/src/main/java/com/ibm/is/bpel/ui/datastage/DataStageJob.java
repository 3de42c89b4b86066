/*
 * Holds one job of the job tree: its name, a description that falls back to a localized
 * placeholder when null, the Project it belongs to, and its ordered JobParameter list.
 * Project.addJob sets the parent link, and addParameter sets each parameter's link back to this
 * job.
 */
package com.ibm.is.bpel.ui.datastage;

import com.ibm.is.bpel.ui.Messages;

import java.util.ArrayList;
import java.util.List;

public class DataStageJob {

	/**
	 * The copyright
	 */
	public static final String COPYRIGHT  = 
		"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	    "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$

	private String fJobName;
    private String fDescription;
    /**
     * Placeholder text read from Messages once, when the class loads, and stored whenever a null
     * description is given.
     */
    public static final String NO_DESCRIPTION =  Messages.getString("DataStageJob.No_Description");  //$NON-NLS-1$
    private Project fParent;
    private List fParameters;
    
    public DataStageJob(String jobName, String description){
        
        fJobName = jobName;
        fDescription = description;
        // A null description is swapped for the placeholder, so new DataStageJob("load",
        // null).getDescription() returns NO_DESCRIPTION.
        if(fDescription == null){
            fDescription = NO_DESCRIPTION;
        }
        fParameters = new ArrayList();
    }
    
    public String getJobName(){
        return fJobName;
    }
    
    public void setJobName(String aName){
        fJobName = aName;
    }
    
    public Project getParent(){
        return fParent;
    }
    
    public void setParent(Project aParent){
        fParent = aParent;
    }
    
    /**
     * Returns the internal list itself, so adding to it directly skips the parent link that
     * addParameter sets.
     */
    public List getParameters(){
        return fParameters;
    }
    
    public void addParameter(JobParameter parameter){
        parameter.setParent(this);
        fParameters.add(parameter);
    }
    
    public String getDescription() {
		return fDescription;
	}

	public void setDescription(String description) {
		fDescription = description;
        // The setter applies the same null fallback as the constructor.
        if(fDescription == null){
            fDescription = NO_DESCRIPTION;
        }
	}
    
}
