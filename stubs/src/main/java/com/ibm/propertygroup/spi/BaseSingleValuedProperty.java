/*
 * Stand-in for com.ibm.propertygroup.spi.BaseSingleValuedProperty of WID's property group framework:
 * one value of the property's type; until a value is set, the default value is its value.
 */
package com.ibm.propertygroup.spi;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class BaseSingleValuedProperty extends BaseProperty {

	private Object value;

	private Object defaultValue;

	public BaseSingleValuedProperty(String name, String displayName, String description, Class propertyType,
			BasePropertyGroup parent) throws CoreException {
		super(name, displayName, description, propertyType, parent);
	}

	public Object getValue() {
		return value != null ? value : defaultValue;
	}

	/**
	 * Sets the value and tells the listeners.
	 * 
	 * @exception CoreException if the value is not of the property's type
	 */
	public void setValue(Object value) throws CoreException {
		if (value != null && !getPropertyType().isInstance(value))
			throw new CoreException(new Status(IStatus.ERROR, getClass().getName(), getName() + ": " + value
					+ " is not a " + getPropertyType().getName()));
		Object oldValue = getValue();
		this.value = value;
		firePropertyChange(oldValue, value);
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}
}
