/*
 * Holds the input tables and input parameters of an information-service statement in two maps
 * keyed by string. get checks the tables first and falls back to the parameters, so a key present
 * in both returns the table, and removeElement drops the key from both maps.
 */
package com.ibm.is.bpel.ui.properties;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TParameter;

import java.util.Collection;
import java.util.HashMap;

/**
 * This class is the registry that contains the Input Tables and Input parameters 
 * defined for the InfoServer statement.
 */
public class InputElementsRegistry {
	
	public static final String COPYRIGHT = 
	    "\n\n" +//$NON-NLS-1$
	    "Licensed Material - Property of IBM\n" +//$NON-NLS-1$
	    "5724-I66\n" +//$NON-NLS-1$
	    "\u00a9 Copyright IBM Corporation 2006 - All Rights Reserved.\n" +//$NON-NLS-1$
	    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +//$NON-NLS-1$
	    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();   //$NON-NLS-1$

	/**
	 * Raw HashMaps: putting an existing key replaces the earlier entry, and null keys and values
	 * are accepted.
	 */
	private HashMap fInputParamRegistry = new HashMap(); //for inputparamter
	private HashMap fInputTableRegistry = new HashMap(); //for inputtable
	
	
	public TInputSetReference getInputTable(String key) {
		return (TInputSetReference)fInputTableRegistry.get(key);
	}
	
	public void putInputTable(String key, TInputSetReference value) {
		fInputTableRegistry.put(key, value);
	}
	
	public TParameter getInputParameter(String key) {
		return (TParameter)fInputParamRegistry.get(key);
	}
	
	public void putInputParameter(String key, TParameter value) {
		fInputParamRegistry.put(key, value);
	}
	
	public Object get(String key) {
		Object obj = fInputTableRegistry.get(key);
		if(obj != null) {
			return obj;
		}
		// Returns null when the key is in neither map, and also when it maps to null in the table
		// map and is absent from the parameter map.
		return fInputParamRegistry.get(key);
	}
	
	public void removeElement(String key) {
		fInputParamRegistry.remove(key);
		fInputTableRegistry.remove(key);
	}
	
	public Collection getInputTables() {
		// values() is a live view backed by the map, so later puts and removals appear in it, and
		// removing through it removes registry entries.
		return fInputTableRegistry.values();
	}
	
	public Collection getInputParameters() {
		return fInputParamRegistry.values();
	}

}
