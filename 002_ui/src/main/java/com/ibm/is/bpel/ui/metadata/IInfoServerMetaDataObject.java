package com.ibm.is.bpel.ui.metadata;

import com.ascential.rti.metadata.MetaData;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

/**
 *
 * A generic interface for all the objects in the Information Server metadata tree.
 */
public interface IInfoServerMetaDataObject
{
	public static final String COPYRIGHT = Constants.COPYRIGHT;
	
	MetaData getMetaDataHome();
	IInfoServerMetaDataObject getParent();
	IInfoServerMetaDataObject[] getChildren() throws InvocationTargetException;
	Serializable getAuth();
	String getServer();
	String getServicePort();
}
