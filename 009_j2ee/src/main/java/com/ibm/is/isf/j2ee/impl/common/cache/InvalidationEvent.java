/*
 * Carries one invalidated cache entry to listeners: the event source, the entry's key and value,
 * and an int cause, which is meant to be one of the four constants below.
 */
package com.ibm.is.isf.j2ee.impl.common.cache;

import java.util.EventObject;

public class InvalidationEvent extends EventObject {
	private static final long serialVersionUID = 1L;

    public static final int EXPLICIT = 1;
    public static final int TIMEOUT  = 2; //TimerTask
    public static final int CLEAR_ALL= 3; //GDM.clear
    public static final int INACTIVE = 4;

	private int causeOfInvalidation;
	private Object key;
	private Object value;

	public InvalidationEvent(Object source, Object key, Object value, int causeOfInvalidation) {
		super(source);
		this.key = key;
		this.value = value;
		this.causeOfInvalidation = causeOfInvalidation;
	}

	 /**
	  * Returns the key given to the constructor, since the class has no separate id field.
	  */
	 public Object getId(){
	 	return key;
	}

	 public Object getValue(){
	 	return value;
	}

	 public int getCauseOfInvalidation() {
	 	return causeOfInvalidation;
	}

}
