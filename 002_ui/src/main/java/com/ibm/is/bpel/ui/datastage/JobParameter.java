package com.ibm.is.bpel.ui.datastage;

/**
 * Captures the information about a DataStage job parameter.
 */
public class JobParameter {
    
    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Software\n5724-I66\n\u00a9 Copyright Example Software 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Example Software.\n\n".intern();

    /**
     * The name of the parameter.
     */
    private String fParameterName;
    /**
     * The description of the parameter.
     */
    private String fDescription;

    /**
     * Reference back to the parent job in which this parameter is defined.
     */
    private DataStageJob fParent;

    /**
     * Create a new parameter with the given name and description.
     * 
     * @param parameterName The name of the parameter.
     * @param description The description of the parameter.
     */
    public JobParameter(String parameterName, String description) {
        fParameterName = parameterName;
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

    public void setParent(DataStageJob parent) {
        fParent = parent;
    }
}
