/*
 * Stand-in for com.ibm.propertygroup.api.IPropertyGroup of WID's property group framework: named properties.
 */
package com.ibm.propertygroup.api;

public interface IPropertyGroup extends IPropertyDescriptor {

	/**
	 * @param name a property's name
	 * @return the property of that name in this group, or null
	 */
	IPropertyDescriptor getProperty(String name);

	/**
	 * @return the properties of this group, in order
	 */
	IPropertyDescriptor[] getProperties();
}
