/*
 * Stand-in for com.ibm.propertygroup.api.IPropertyChangeListener of WID's property group framework.
 */
package com.ibm.propertygroup.api;

public interface IPropertyChangeListener {

	void propertyChange(PropertyChangeEvent changeEvent);
}
