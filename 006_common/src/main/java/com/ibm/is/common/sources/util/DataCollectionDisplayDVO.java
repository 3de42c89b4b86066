package com.ibm.is.common.sources.util;

import ASCLModel.DataCollection;

import java.io.Serializable;

/**
 * The DataCollectionDisplayDVO
 *
 */
public class DataCollectionDisplayDVO implements Serializable {
	
	//
	// constants
	//
	private static final long serialVersionUID = -1094978810960658068L;
	
	//
	// data members
	//
	private String              	fDisplayName     	= null;
	private DataCollection           fDataCollection 	= null;
	
	//
	// public methods
	//
	
	/**
	 * @return the DataCollection
	 */
	public DataCollection getDataCollection() {
		return fDataCollection;
	}
	/**
	 * @param collection the DataCollection to set
	 */
	public void setDataCollection(DataCollection collection) {
		fDataCollection = collection;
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
