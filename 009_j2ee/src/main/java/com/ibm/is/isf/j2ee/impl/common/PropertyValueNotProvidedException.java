package com.ibm.is.isf.j2ee.impl.common;

/**
 * Exception to notify the overlying code that it tried to get hold of a property that wasn't
 * set. And that therefore it shouldn't try to implement this functionality.
 */
public class PropertyValueNotProvidedException extends Exception
{
	static final long serialVersionUID = 1;
	
	public PropertyValueNotProvidedException(String msg) {
		super(msg);
	}
	
	public PropertyValueNotProvidedException(Throwable inner) {
		super(inner);
	}
	
	public PropertyValueNotProvidedException(String msg, Throwable inner) {
		super(msg, inner);
	}
}
