/*
 * Holds three strings, a variable, a part and a query, as a plain mutable value with no
 * validation, so any of them may be null.
 */
package com.ibm.is.bpel.ui.wizards;

public class VariablePartSelection{
			public static final String COPYRIGHT= 
			"\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"© Copyright IBM Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n" + //$NON-NLS-1$
			 "".intern(); //$NON-NLS-1$
			
			
	private String fVariable, fPart, fQuery;
	
	public VariablePartSelection(String variable, String part, String query){
	
		fVariable=variable;
		fPart=part;
		fQuery=query;
	}
	
	/**
	 * All three fields stay null until set through the setters.
	 */
	public VariablePartSelection(){
		
	}
	
	public String getPart() {
		return fPart;
	}

	public void setPart(String part) {
		fPart = part;
	}

	public String getVariable() {
		return fVariable;
	}

	public void setVariable(String variable) {
		fVariable = variable;
	}

	public String getQuery() {
		return fQuery;
	}

	public void setQuery(String query) {
		fQuery = query;
	}

}
