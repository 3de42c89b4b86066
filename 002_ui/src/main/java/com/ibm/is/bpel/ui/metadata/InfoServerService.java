/*
 * Service node that wraps each operation from its service info as a child operation node and
 * builds these wrappers once, on first request.
 */
package com.ibm.is.bpel.ui.metadata;

import com.ascential.rti.metadata.OperationInfo;
import com.ascential.rti.metadata.ServiceInfo;

/**
 * An Information Server wrapper for metadata objects of type Service
 */
public class InfoServerService extends AbstractInfoServerMetaData
{
	public static final String COPYRIGHT = Constants.COPYRIGHT;

	private ServiceInfo fServiceInfo;
	private InfoServerOperation[] fOperations;

	public InfoServerService(IInfoServerMetaDataObject parent, ServiceInfo serviceInfo)
	{
		super(parent);
		fServiceInfo = serviceInfo;
	}

	public ServiceInfo getServiceInfo()
	{
		return fServiceInfo;
	}

	/**
	 * Builds the wrappers on first use and caches them, so repeated calls return the same array
	 * and the same operation objects. An empty operation list gives an empty array rather than
	 * null.
	 */
	public InfoServerOperation[] getOperations()
	{
		if(fOperations == null)
		{
			OperationInfo infos[] = fServiceInfo.getOperations();
			fOperations = new InfoServerOperation[infos.length];
			for(int i = 0; i < infos.length; i++)
			{
				fOperations[i] = new InfoServerOperation(this,infos[i]);
			}
		}
		
		return fOperations;
	}

	public IInfoServerMetaDataObject[] getChildren()
	{
		return getOperations();
	}


}
