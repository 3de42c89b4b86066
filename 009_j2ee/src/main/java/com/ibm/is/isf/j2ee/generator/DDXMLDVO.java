package com.ibm.is.isf.j2ee.generator;

/**
 * DDXMLDVO is the DataBag class for the XML.  Some of the implementations may not
 * have string based xml to work with.
 *  
 */
public class DDXMLDVO {

	private String ddName = null;
	private String ddXML = null;
    
	public String getDDName() {
		return ddName;
	}

	public String getDDXML() {
		return ddXML;
	}

	public void setDDName(String string) {
		ddName = string;
	}

	public void setDDXML(String string) {
		ddXML = string;
	}

}
