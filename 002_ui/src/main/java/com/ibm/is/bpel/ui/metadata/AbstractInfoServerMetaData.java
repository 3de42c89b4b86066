/*
 * Base for metadata tree nodes that keep a parent node and forward metadata-home, credential,
 * server and port lookups up the parent chain, so only the root must answer them itself.
 */
package com.ibm.is.bpel.ui.metadata;

import com.ascential.rti.metadata.MetaData;

import java.io.Serializable;

/**
 * A metadata wrapper to connect an Information Server object to a parent object
 */
public abstract class AbstractInfoServerMetaData implements IInfoServerMetaDataObject
{
	public static final String COPYRIGHT = Constants.COPYRIGHT;

	private IInfoServerMetaDataObject fParent;

	/**
	 * A null parent makes every forwarding getter throw NullPointerException.
	 */
	public AbstractInfoServerMetaData(IInfoServerMetaDataObject parent)
	{
		fParent = parent;
	}
	
	public MetaData getMetaDataHome()
	{
		return fParent.getMetaDataHome();
	}
	
	public IInfoServerMetaDataObject getParent()
	{
		return fParent;
	}
	public Serializable getAuth()
	{
		return fParent.getAuth();
	}
	public String getServer()
	{
		return fParent.getServer();
	}
	public String getServicePort()
	{
		return fParent.getServicePort();
	}
}
