/*
 * Stand-in for com.ibm.propertygroup.spi.BaseBoundedMultiValuedProperty of WID's property group framework:
 * up to a bounded number of values, taken from the valid values where these are set.
 */
package com.ibm.propertygroup.spi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class BaseBoundedMultiValuedProperty extends BaseProperty {

	private final int cardinality;

	private final List<Object> values = new ArrayList<Object>();

	private Object[] validValues;

	public BaseBoundedMultiValuedProperty(String name, String displayName, String description, Class propertyType,
			BasePropertyGroup parent, int cardinality, boolean isRequired) throws CoreException {
		super(name, displayName, description, propertyType, parent);
		this.cardinality = cardinality;
		setRequired(isRequired);
	}

	public void setValidValues(Object[] validValues) {
		this.validValues = validValues;
	}

	public Object[] getValues() {
		return values.toArray();
	}

	public String[] getValuesAsStrings() {
		String[] strings = new String[values.size()];
		for (int i = 0; i < strings.length; i++)
			strings[i] = String.valueOf(values.get(i));
		return strings;
	}

	public void addValue(Object value) throws CoreException {
		addValue(value, values.size());
	}

	/**
	 * @exception CoreException if the property holds as many values as it may, or the value is not a valid one
	 */
	public void addValue(Object value, int index) throws CoreException, IndexOutOfBoundsException {
		if (values.size() >= cardinality)
			throw new CoreException(new Status(IStatus.ERROR, getClass().getName(), getName() + " holds at most "
					+ cardinality + " values"));
		if (validValues != null && !Arrays.asList(validValues).contains(value))
			throw new CoreException(new Status(IStatus.ERROR, getClass().getName(), getName() + ": " + value
					+ " is not a valid value"));
		values.add(index, value);
		firePropertyChange(null, value);
	}

	public void removeValue(Object value) {
		if (values.remove(value))
			firePropertyChange(value, null);
	}
}
