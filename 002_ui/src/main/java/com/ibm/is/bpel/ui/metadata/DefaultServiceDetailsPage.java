/*
 * Builds a read-only two-column SWT panel that describes one service. It shows caption and value
 * label pairs for the name, contact, creator, version, creation and modification times and last
 * modifier, then a link to the description page that opens in a workbench browser. setServiceInfo
 * must run before createControl, because createControl reads the stored service for every row.
 * canDisplayObject answers false for any operation.
 */
package com.ibm.is.bpel.ui.metadata;

import com.ascential.rti.metadata.ServiceInfo;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;

import java.net.URL;
import java.text.DateFormat;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * Default details page for Service objects
 */
public class DefaultServiceDetailsPage extends ServiceDetailsPage
{
	public static final String COPYRIGHT = Constants.COPYRIGHT;

	/**
	 * This service supplies every value on the page, and it stays null until setServiceInfo runs.
	 */
	private ServiceInfo fServiceInfo;
	/**
	 * Holds the id of the browser created on the first link click. Passing it back to
	 * createBrowser lets later clicks reuse that browser instead of opening a new one.
	 */
	private String fBrowserId;

	/**
	 * Sets the page's tab name from the message bundle.
	 */
	public DefaultServiceDetailsPage()
	{
		fName = Messages.getString("DefaultServiceDetailsPage.TabName");
	}
	
	public void createControl(Composite parent)
	{
		Composite stackComp = new Composite(parent, SWT.NONE);
		// Uses two columns so that each caption sits beside its value. Labels must be created in
		// caption-then-value order, or the rows shift out of alignment.
		stackComp.setLayout(new GridLayout(2,false));

		Label label = new Label(stackComp, SWT.NONE);
		label.setText(Messages.getString("DefaultServiceDetailsPage.LabelService"));
		label = new Label(stackComp, SWT.NONE);
		label.setText(fServiceInfo.getName());

		label = new Label(stackComp, SWT.NONE);
        label.setText(Messages.getString("DefaultServiceDetailsPage.LabelContact"));
		label = new Label(stackComp, SWT.NONE);
		label.setText(fServiceInfo.getContact());

		label = new Label(stackComp, SWT.NONE);
		label.setText(Messages.getString("DefaultServiceDetailsPage.LabelCreatedBy"));
		label = new Label(stackComp, SWT.NONE);
		label.setText(fServiceInfo.getCreatedBy());

		label = new Label(stackComp, SWT.NONE);
		label.setText(Messages.getString("DefaultServiceDetailsPage.LabelVersion"));
		label = new Label(stackComp, SWT.NONE);
		label.setText(fServiceInfo.getVersion());
		
		label = new Label(stackComp, SWT.NONE);
		label.setText(Messages.getString("DefaultServiceDetailsPage.LabelCreationDate"));
		label = new Label(stackComp, SWT.NONE);
		// One locale-default date-time format serves both timestamps. Each value is turned into a
		// Date through its epoch milliseconds before formatting.
		DateFormat format = DateFormat.getDateTimeInstance();
		label.setText(format.format(new Date(fServiceInfo.getCreationDate().getTimeInMillis())));
	
		label = new Label(stackComp, SWT.NONE);
		label.setText(Messages.getString("DefaultServiceDetailsPage.LabelLastModified"));
		label = new Label(stackComp, SWT.NONE);
		label.setText(format.format(new Date(fServiceInfo.getLastModifiedDate().getTimeInMillis())));

		label = new Label(stackComp, SWT.NONE);
		label.setText(Messages.getString("DefaultServiceDetailsPage.LabelModifiedBy"));
		label = new Label(stackComp, SWT.NONE);
		label.setText(fServiceInfo.getLastModifiedBy());

		
		// The description caption is always added. The value cell is either a hyperlink or a
		// placeholder label, so the grid keeps its two-column shape in both cases.
		label = new Label(stackComp, SWT.NONE);
		label.setText(Messages.getString("DefaultServiceDetailsPage.LabelServiceDescription"));


		// Declared final so that the anonymous listener below can capture it.
		final URL url = fServiceInfo.getDescriptionPage();

		if(url != null)
		{
			// Display.getCurrent() returns a display only on the UI thread, so this page is built
			// there. The toolkit takes the composite's background so the link matches the label
			// rows.
			FormToolkit toolkit = new FormToolkit(Display.getCurrent());
			toolkit.setBackground(stackComp.getBackground());
			Hyperlink link = toolkit.createHyperlink(stackComp, url.toString(),SWT.NONE);
			
			link.addHyperlinkListener(new IHyperlinkListener(){

				public void linkEntered(HyperlinkEvent e)
				{
				}

				public void linkExited(HyperlinkEvent e)
				{
				}

				// Enter and exit events are ignored. On activation, the listener asks workbench
				// browser support for a browser under the stored id, remembers the id it gets
				// back, and opens the URL. A failure to create or open the browser is logged
				// rather than thrown.
				public void linkActivated(HyperlinkEvent e)
				{
					try
					{
						IWebBrowser browser = PlatformUI.getWorkbench().getBrowserSupport().createBrowser(fBrowserId);
						fBrowserId = browser.getId();
						browser.openURL(url);
					}
					catch(PartInitException ex)
					{
						UIPlugin.getPlugin().logException(ex,true);
					}					
				}});
		}
		else
		{
			label = new Label(stackComp, SWT.NONE);
			label.setText(InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
		}
	}

	public boolean canDisplayObject(InfoServerOperation operation)
	{
		return false;
	}

	/**
	 * Must be called before createControl. If the value is null at that point, createControl fails
	 * on its first read.
	 */
	public void setServiceInfo(ServiceInfo serviceInfo)
	{
		fServiceInfo = serviceInfo;
	}
}
