package com.ibm.is.isf.j2ee.generator;

import java.util.List;

/*
 *    J2EEGenerator provides the interface for generating various
 *  J2EE artifactsd.  Includes Descriptor XML jar packages, Java Stubs,
 * Springs metadata, etc.  In order to generate the EAR package
 *
 */
public interface J2EEGenerator {

	/**
	 * Provides the ejb-jar.xml DD based on the provided list
	 * @param beanDVOs
	 * @param ddType
	 * @throws J2EEGeneratorException
	 */
	public DDXMLDVO[] generateEJBDDXML(List beanDVOs, int ddType)
			throws J2EEGeneratorException;

	public DDXMLDVO[] generateWebDDXML(List ejbDVOs, int ddType)
			throws J2EEGeneratorException;

	/**
	 * Return the WS Archives
	 * @param ejbDVOs
	 * @throws J2EEGeneratorException
	 */
	public ArchiveInfo generateWSDDXML(List ejbDVOs, int ddType)
		throws J2EEGeneratorException;

	/**
	 * Return the WSDL URL for the WS
	 * @param _name
	 * @param _appName
	 */
	public String getWSDLUrl(String _name, String _appName)
		throws J2EEGeneratorException;
        
}
