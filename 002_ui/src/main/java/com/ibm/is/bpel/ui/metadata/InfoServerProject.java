/*
 * Project node that loads its applications from the server on first request and wraps each one as
 * a cached child node.
 */
package com.ibm.is.bpel.ui.metadata;

import com.ascential.rti.metadata.ApplicationInfo;
import com.ascential.rti.metadata.ProjectInfo;

import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;

/**
 * Information Server wrapper for metadata objects of type Project
 */
public class InfoServerProject extends AbstractInfoServerMetaData
{
	public static final String COPYRIGHT = Constants.COPYRIGHT;

	private ProjectInfo fProjectInfo;
	private InfoServerApplication[] fApplications;
	
	public InfoServerProject(IInfoServerMetaDataObject parent, ProjectInfo projectInfo)
	{
		super(parent);
		fProjectInfo = projectInfo;
	}
	
	/**
	 * The first call queries the metadata home with the inherited credentials and wraps each
	 * application with this project as its parent. Later calls return the cached array. A
	 * RemoteException is rethrown as InvocationTargetException and leaves the cache null, so the
	 * next call tries again.
	 */
	public InfoServerApplication[] getApplications() throws InvocationTargetException
	{
		if(fApplications == null)
		{

			try
			{
				ApplicationInfo[] apps = getMetaDataHome().findAllApplicationsInProject(getAuth(), fProjectInfo);
				
				fApplications = new InfoServerApplication[apps.length];
				for(int i = 0; i < apps.length; i++)
				{
					fApplications[i] = new InfoServerApplication(this,apps[i]);
				}
			}
			catch(RemoteException ex)
			{
				throw new InvocationTargetException(ex);
			}
		}
		
		return fApplications;
	}
	
	/**
	 * Replaces the cache. Passing null makes the next getApplications call reload from the server.
	 */
	public void setApplications(InfoServerApplication[] applications)
	{
		fApplications = applications;
	}

	public ProjectInfo getProjectInfo()
	{
		return fProjectInfo;
	}
	
	public IInfoServerMetaDataObject[] getChildren() throws InvocationTargetException
	{
		return getApplications();
	}
}
