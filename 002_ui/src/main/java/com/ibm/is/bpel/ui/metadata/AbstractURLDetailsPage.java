/*
 * Shows a web page in an embedded SWT browser that fills the parent, using an address that each
 * subclass supplies through getURL. canDisplayObject reads the type entry from the operation's
 * additional-metadata map and passes it to the subclass's canDisplayType. The nested subclasses
 * cover three cases: a plain URL taken from the metadata, a server URL reached through a
 * silent-login path, and HTML content written to a temporary file. getURL runs inside
 * createControl and reads fInputObject, so the input must be set before the control is built.
 */
package com.ibm.is.bpel.ui.metadata;

import com.ibm.is.bpel.ui.UIPlugin;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.rmi.RemoteException;
import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

/**
 * Base UI for all of the URL type detail pages
 */
public abstract class AbstractURLDetailsPage extends ServiceDetailsPage
{
	private Browser fBrowser;

	public void createControl(Composite parent)
	{	
		Composite stackComp = new Composite(parent, SWT.NONE);
		stackComp.setLayout(new FillLayout());

		fBrowser = new Browser(stackComp, SWT.NONE);
		// getURL runs only once here, so the page keeps showing the address that held when the
		// control was created.
		fBrowser.setUrl(getURL());
	}
		
	protected abstract String getURL();
	protected abstract boolean canDisplayType(String type);
	
	public boolean canDisplayObject(InfoServerOperation operation)
	{
		if(operation == null) return false;
		
		// A missing type entry gives null, and each nested subclass treats null as no match
		// because it calls equals on its own constant.
		HashMap data = (HashMap) operation.getOperation().getAdditionalMetaData();
		if(data == null) return false;
		
		String type = (String) data.get(Constants.TYPE_KEY);
		return canDisplayType(type);
	}
	
	/**
	 * UI for URLs that are not part of the Information Server server (and won't be passed authentication).
	 */
	public static class URLDetailsPage extends AbstractURLDetailsPage
	{
		protected String getURL()
		{
			HashMap data = (HashMap) fInputObject.getOperation().getAdditionalMetaData();
			return (String) data.get(Constants.URL);
		}
		protected boolean canDisplayType(String type)
		{
			return Constants.URL_TYPE.equals(type);
		}
	}

	/**
	 * UI for URLs that are part of the Information Server server (and are opened through a silent login URL).
	 */
	public static class InfoServerURLDetailsPage extends AbstractURLDetailsPage
	{
		protected String getURL()
		{
			HashMap data = (HashMap) fInputObject.getOperation().getAdditionalMetaData();
			String preURL = (String) data.get(Constants.URL);
			String url = "about:blank";
				try
				{
					url =  "http://" + fInputObject.getServer() + ":" + fInputObject.getServicePort() + "/" + fInputObject.getMetaDataHome().getSilentLoginURL(fAuthentication, preURL);
				}
				catch (RemoteException e)
				{
					UIPlugin.getPlugin().logException(e,true);
				}
			return url;
		}
		protected boolean canDisplayType(String type)
		{
			return Constants.INFORMATION_SERVER_URL_TYPE.equals(type);
		}
	}
	
	/**
	 * UI for HTML content embedded in the operation's additional metadata.
	 */
	public static class HTMLDetailsPage extends AbstractURLDetailsPage
	{
		protected String getURL()
		{
			try
			{
				File file = File.createTempFile("ISOperation", ".html");
				
				FileWriter fw = new FileWriter(file);
				fw.write((String)((HashMap) fInputObject.getOperation().getAdditionalMetaData()).get(Constants.HTML_VALUE));
				fw.close();
				
				// The browser loads the local file path; on IOException the method returns an
				// empty string instead.
				return file.getAbsolutePath();
			}
			catch(IOException ex)
			{
				UIPlugin.getPlugin().logException(ex,true);
			}
			
			return "";
		}
		protected boolean canDisplayType(String type)
		{
			return Constants.HTML.equals(type);
		}
	}
	
}
