package com.ibm.is.common.sources.util;

import ASCLModel.DataSchema;

import java.io.Serializable;

/**
 * The DataSchemaDisplayDVO
 *
 */
public class DataSchemaDisplayDVO implements Serializable {
	
	//
	// constants
	//
	private static final long serialVersionUID = 7232695861041847309L;
	
	//
	// data members
	//
	private String              	fDisplayName     	= null;
	private DataSchema           fDataSchema 	= null;
	
	//
	// public methods
	//
	
	/**
	 * @return the DataSchema
	 */
	public DataSchema getDataSchema() {
		return fDataSchema;
	}
	/**
	 * @param dataSchema the DataSchema to set
	 */
	public void setDataSchema(final DataSchema dataSchema) {
		fDataSchema = dataSchema;
	}

	/**
	 * @return the display Name
	 */
	public String getDisplayName() {
		return fDisplayName;
	}
	/**
	 * @param name the display Name to set
	 */
	public void setDisplayName(String name) {
		fDisplayName = name;
	}


}
