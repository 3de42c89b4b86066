package com.ibm.is.bpel.ui.util;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;

/**
 * A table named in a parsed SQL statement. When it is converted, the statement reads the table from the
 * input set reference instead of naming it.
 */
public class ConvertTable {

	private String fName;
	private boolean fConvert = false;
	private TInputSetReference fInputSetRef;

	public ConvertTable(String name) {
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

	public TInputSetReference getInputSetRef() {
		return fInputSetRef;
	}

	public void setInputSetRef(TInputSetReference inputSetRef) {
		fInputSetRef = inputSetRef;
	}
}
