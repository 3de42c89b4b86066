package com.ibm.is.isf.j2ee.generator;

/**
 * The values the generator needs for the web module deployment descriptors of a service:
 * id, JNDI name of the referenced bean, name and temporary directory, as for the EJB module.
 */
public class WEBDDXMLDVO extends EJBDDXMLDVO {
}
