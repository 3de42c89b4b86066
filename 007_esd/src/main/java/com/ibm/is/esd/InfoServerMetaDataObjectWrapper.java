package com.ibm.is.esd;

import com.ibm.is.bpel.ui.metadata.IInfoServerMetaDataObject;

/**
 * The value of a result node's display property: the Information Server service or operation that the
 * InfoServerPropertyUIWidget shows the details of.
 */
public class InfoServerMetaDataObjectWrapper {

	private final IInfoServerMetaDataObject fMetaDataObject;

	/**
	 * @param metaDataObject the service or operation
	 */
	public InfoServerMetaDataObjectWrapper(IInfoServerMetaDataObject metaDataObject) {
		fMetaDataObject = metaDataObject;
	}

	/**
	 * @return the service or operation
	 */
	public IInfoServerMetaDataObject getInfoServerMetaDataObject() {
		return fMetaDataObject;
	}
}
