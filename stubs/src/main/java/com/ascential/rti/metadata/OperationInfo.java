/*
 * Stand-in for the RTI metadata API of the Information Server services tier (com.ascential.rti.metadata):
 * only the members the plug-ins call.
 */
package com.ascential.rti.metadata;

import java.io.Serializable;
import java.util.HashMap;

/** An operation of a service; its additional metadata depends on its process type. */
public class OperationInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String fName;
	private final String fDescription;
	private final ProcessTypeInfo fProcessType;
	private final ParameterInfo[] fInputParameters;
	private final ParameterInfo fOutputParameter;
	private final HashMap fAdditionalMetaData;

	public OperationInfo(String name, String description, ProcessTypeInfo processType, ParameterInfo[] inputParameters, ParameterInfo outputParameter, HashMap additionalMetaData) {
		fName = name;
		fDescription = description;
		fProcessType = processType;
		fInputParameters = inputParameters;
		fOutputParameter = outputParameter;
		fAdditionalMetaData = additionalMetaData;
	}

	public String getName() {
		return fName;
	}

	public String getDescription() {
		return fDescription;
	}

	public ProcessTypeInfo getProcessType() {
		return fProcessType;
	}

	public ParameterInfo[] getInputParameters() {
		return fInputParameters;
	}

	public ParameterInfo getOutputParameter() {
		return fOutputParameter;
	}

	public HashMap getAdditionalMetaData() {
		return fAdditionalMetaData;
	}
}
