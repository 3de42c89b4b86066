package com.ibm.is.cc.javastage.api;

import java.lang.reflect.InvocationTargetException;

/**
 * InputRecord implements the Record methods in addition to providing methods
 * to access the data at the field level.
 */
public interface InputRecord extends Record {

	/**
	 * Returns the object for InputRecords defined for a Java class.
	 * 
	 * @return an object instance of the InputRecord
	 */
	public Object getObject() throws IllegalAccessException, InstantiationException, InvocationTargetException;
	
	/**
	 * Returns the value at the named column of an input link.
	 * 
	 * @param name  name of the column of an input link
	 * @return the value at the specified column of an input link
	 * @see Link#getColumn(String)
	 */
	public Object getValue(String name);
	
	/**
	 * Returns the value in the specified column of an input link.
	 * 
	 * @param index  the index of the column of an input link for which a value
	 *               is required
	 * @return       the value in the specified column of an input link
	 */
	public Object getValue(int index);
}
