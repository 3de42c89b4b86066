package com.ibm.is.isf.j2ee.impl.common.registry;

/**
 * An implementation of the J2EEObjectRegistry interface
 * that uses the Java Management Extensions (JMX).
 */

public class JMXMBeanObjectRegistry extends AbstractMBeanObjectRegistry {

	/** 
         * Constructs a JMXMBeanObjectRegistry.
         */
	public JMXMBeanObjectRegistry() {
		super();
	}

}
