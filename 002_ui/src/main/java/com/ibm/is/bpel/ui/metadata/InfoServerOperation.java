/*
 * Leaf tree node that holds one operation's info and gets server, port and credential lookups from
 * its parent.
 */
package com.ibm.is.bpel.ui.metadata;

import com.ascential.rti.metadata.OperationInfo;

/**
 * Information Server wrapper for metadata objects of type Operation
 */
public class InfoServerOperation extends AbstractInfoServerMetaData
{
	public static final String COPYRIGHT = Constants.COPYRIGHT;

	private OperationInfo fOperation;
	
	public InfoServerOperation(IInfoServerMetaDataObject parent, OperationInfo operation)
	{
		super(parent);
		fOperation = operation;
	}

	/**
	 * Returns null rather than an empty array, so callers must check for null before iterating.
	 */
	public IInfoServerMetaDataObject[] getChildren()
	{
		return null;
	}

	public OperationInfo getOperation()
	{
		return fOperation;
	}
}
