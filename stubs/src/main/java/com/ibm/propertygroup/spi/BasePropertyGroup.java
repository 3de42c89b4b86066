/*
 * Stand-in for com.ibm.propertygroup.spi.BasePropertyGroup of WID's property group framework: keeps its properties by name, in order.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;

import java.util.LinkedHashMap;
import java.util.Map;

public class BasePropertyGroup implements IPropertyGroup {

	private final String name;

	private final String displayName;

	private final String description;

	private final Map<String, IPropertyDescriptor> properties = new LinkedHashMap<String, IPropertyDescriptor>();

	public BasePropertyGroup(String name, String displayName, String description) {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public IPropertyDescriptor getProperty(String propertyName) {
		return properties.get(propertyName);
	}

	/**
	 * @return the group's properties, in the order they were added
	 */
	public IPropertyDescriptor[] getProperties() {
		return properties.values().toArray(new IPropertyDescriptor[properties.size()]);
	}

	/**
	 * Adds a property; a property created with this group as its parent adds itself.
	 */
	public void addProperty(IPropertyDescriptor property) {
		properties.put(property.getName(), property);
	}
}
