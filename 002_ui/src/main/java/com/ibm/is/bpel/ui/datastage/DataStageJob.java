package com.ibm.is.bpel.ui.datastage;

import com.ibm.is.bpel.ui.Messages;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a DataStage job.
 */
public class DataStageJob {
    
    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Software\n5724-I66\n\u00a9 Copyright Example Software 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Example Software.\n\n".intern();

    /**
     * The name of the job.
     */
    private String fJobName;

    /**
     * The description of the job.
     */
    private String fDescription;
    /**
     * Description when no description text exists.
     */
    public static final String NO_DESCRIPTION = Messages.getString("DataStageJob.No_Description"); //$NON-NLS-1$

    /**
     * The parent project.
     */
    private Project fParent;

    /**
     * List of parameters for the job.
     */
    private List fParameters;

    /**
     * Create a new job with the given name and description.
     *   
     * @param jobName Name of the job.
     * @param description The description of the job, may be <code>null</code>.
     */
    public DataStageJob(String jobName, String description) {
        fJobName = jobName;
        fDescription = description;
        if (fDescription == null) {
            fDescription = NO_DESCRIPTION;
        }
        fParameters = new ArrayList();
    }

    public String getJobName() {
        return fJobName;
    }

    public void setJobName(String jobName) {
        fJobName = jobName;
    }

    public Project getParent() {
        return fParent;
    }

    public void setParent(Project parent) {
        fParent = parent;
    }

    public List getParameters() {
        return fParameters;
    }

    public void addParameter(JobParameter param) {
        param.setParent(this);
        fParameters.add(param);
    }

    public String getDescription() {
        return fDescription;
    }
    
    public void setDescription(String desc) {
        fDescription = desc;
        // Don't allow null descriptions
        if (fDescription == null) {
            fDescription = NO_DESCRIPTION;
        }
    }
}
