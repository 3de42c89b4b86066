/*
 * Stand-in for com.ibm.propertygroup.api.IPropertyDescriptor of WID's property group framework: a property of a group.
 */
package com.ibm.propertygroup.api;

public interface IPropertyDescriptor {

	/**
	 * @return the property's name, by which its group finds it
	 */
	String getName();
}
