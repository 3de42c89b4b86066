package com.ibm.is.bpel.ui.util;

/**
 * A host variable (":name") of a parsed SQL statement; the statement gets an input parameter in its place.
 */
public class ConvertHostVariable {

	private String fName;
	private boolean fConvert = true;

	public ConvertHostVariable(String name) {
		fName = name;
	}

	public String getName() {
		return fName;
	}

	public boolean isConvert() {
		return fConvert;
	}

	public void setConvert(boolean convert) {
		fConvert = convert;
	}
}
