/*
 * Holds one named parameter of a DataStageJob, together with an optional description and a link
 * back to its job.
 */
package com.ibm.is.bpel.ui.datastage;

public class JobParameter {

	/**
	 * The copyright
	 */
	public static final String COPYRIGHT  = 
		"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	    "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$

	private String fParameterName;
    private String fDescription;
    private DataStageJob fParent;
    
    public JobParameter(String name, String description){
        fParameterName = name;
        // Unlike DataStageJob, a null description is kept as null rather than replaced with a
        // placeholder.
        fDescription = description;
    }

    public String getDescription() {
        return fDescription;
    }

    public void setDescription(String description) {
        fDescription = description;
    }

    public String getParameterName() {
        return fParameterName;
    }

    public void setParameterName(String parameterName) {
        fParameterName = parameterName;
    }

    public DataStageJob getParent() {
        return fParent;
    }

    /**
     * DataStageJob.addParameter calls this before the parameter joins the job's list. A parameter
     * added to that list any other way keeps a null parent.
     */
    public void setParent(DataStageJob parent) {
        fParent = parent;
    }
    
    
}
