/*
 * Stand-in for the common part of the properties of WID's property group framework
 * (com.ibm.propertygroup.spi): name, type, flags, the ID a UI widget is found by, change listeners.
 */
package com.ibm.propertygroup.spi;

import com.ibm.propertygroup.api.IPropertyChangeListener;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.PropertyChangeEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseProperty implements IPropertyDescriptor {

	private final String name;

	private final String displayName;

	private final String description;

	private final Class propertyType;

	private boolean readOnly;

	private boolean required;

	private String id;

	private final List<IPropertyChangeListener> listeners = new ArrayList<IPropertyChangeListener>();

	protected BaseProperty(String name, String displayName, String description, Class propertyType, BasePropertyGroup parent) {
		this.name = name;
		this.displayName = displayName;
		this.description = description;
		this.propertyType = propertyType;
		if (parent != null)
			parent.addProperty(this);
	}

	public String getName() {
		return name;
	}

	public Class getPropertyType() {
		return propertyType;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	/**
	 * Assigns the ID by which the UI finds the widget that shows this property.
	 */
	public void assignID(String id) {
		this.id = id;
	}

	public String getID() {
		return id;
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		listeners.add(listener);
	}

	protected void firePropertyChange(Object oldValue, Object newValue) {
		PropertyChangeEvent event = new PropertyChangeEvent(this, oldValue, newValue);
		for (IPropertyChangeListener listener : new ArrayList<IPropertyChangeListener>(listeners))
			listener.propertyChange(event);
	}
}
