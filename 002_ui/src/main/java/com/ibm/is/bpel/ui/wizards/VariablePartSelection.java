package com.ibm.is.bpel.ui.wizards;

/**
 * This class just represents a data holder.
 */
public class VariablePartSelection {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n© "
	+ "Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. "
	+ "Government Users Restricted Rights - Use, duplication or disclosure\n"
	+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();



	/**
	 * The variable part selected.
	 */
	private String fPart;

	/**
	 * The variable selected.
	 */
	private String fVariable;
	
	/**
	 * The possible query selected.
	 */
	private String fQuery;

	
	/**
	 * @param variable The variable.
	 * @param part The part.
	 * @param query The query
	 */
	public VariablePartSelection(String variable, String part, String query) {
		fVariable=variable;
		fPart=part;
		fQuery=query;
	}


	public VariablePartSelection() {
	}


	/**
	 * Access the variable part.
	 * @return The variable part.
	 */
	public String getPart() {
		return fPart;
	}

	/**
	 * Access the variable part.
	 * @param part The variable part.
	 */
	public void setPart(String part) {
		fPart = part;
	}

	/**
	 * Access the selected variable.
	 * @return The selected variable.
	 */
	public String getVariable() {
		return fVariable;
	}

	/**
	 * Access the selected variable.
	 * @param variable The selected variable.
	 */
	public void setVariable(String variable) {
		fVariable = variable;
	}


	/**
	 * Access the possible query (optional)
	 * @return the possible query (optional)
	 */
	public String getQuery() {
		return fQuery;
	}


	/**
	 * Set the possible query (optional)
	 * @param query the possible query (optional)
	 */
	public void setQuery(String query) {
		fQuery = query;
	}
}
