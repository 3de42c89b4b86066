/*
 * Stand-in for com.ibm.propertygroup.api.PropertyChangeEvent of WID's property group framework: a property's value changed.
 */
package com.ibm.propertygroup.api;

public class PropertyChangeEvent {

	private final IPropertyDescriptor source;

	private final Object oldValue;

	private final Object newValue;

	public PropertyChangeEvent(IPropertyDescriptor source, Object oldValue, Object newValue) {
		this.source = source;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public Object getNewValue() {
		return newValue;
	}
}
