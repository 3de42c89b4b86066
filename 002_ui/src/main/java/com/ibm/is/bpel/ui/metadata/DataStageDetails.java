/*
 * Shows DataStage job reports: a read-only combo lists each report's creation time, an embedded
 * browser shows the selected report, and a button opens it in a workbench browser. fillCombo
 * copies the Vector of reports from the operation metadata into fReports and adds one combo entry
 * per report in the same order. computeUrl maps the combo's selection index to the same position
 * in fReports and builds a silent-login URL from it. createControl fills the combo, selects the
 * first entry and shows it, and both listeners then rely on the shared fReports and fJobCombo.
 */
package com.ibm.is.bpel.ui.metadata;

import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;

/**
 * UI to display the Datastage job report browser.
 */
public class DataStageDetails extends ServiceDetailsPage
{
	public static final String COPYRIGHT = Constants.COPYRIGHT;

	/**
	 * Set by showJob to the address last computed for the embedded browser.
	 */
	private String fUrl;
	private Button fOpenBrowserButton;
	private Combo fJobCombo;
	private ArrayList fReports;
	private Browser fBrowser;
	/**
	 * Null until the first click; after that, the id of the created workbench browser is stored
	 * and passed back to createBrowser on later clicks.
	 */
	private String fBrowserId;

	public boolean canDisplayObject(InfoServerOperation operation)
	{
		if(operation == null) return false;
		
		Object dataObject = operation.getOperation().getAdditionalMetaData();
		if(dataObject == null) return false;
		
		String type = (String) ((HashMap)dataObject).get(Constants.TYPE_KEY);
		return type.equals(Constants.DATASTAGE_TYPE);
	}

	
	public void createControl(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		composite.setLayout(layout);


		Label label = new Label(composite, SWT.NONE);
		label.setText(Messages.getString("DataStageDetails.Job_Report_Label"));

		fJobCombo = new Combo(composite, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
		fJobCombo.setToolTipText(Messages.getString("DataStageDetails.JobComboTooltip"));
		fJobCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fJobCombo.addSelectionListener(
			new SelectionListener()
			{
				public void widgetSelected(SelectionEvent e)
				{
					showJob();
				}

				public void widgetDefaultSelected(SelectionEvent e)
				{
				}
			});

		ViewForm viewForm = new ViewForm(composite, SWT.FLAT|SWT.BORDER);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		viewForm.setLayoutData(gridData);
		
		Composite stackComp = new Composite(viewForm, SWT.NONE);
		stackComp.setLayout(new FillLayout());
		
		// The embedded browser may be unavailable; the page then works without it.
		try
		{
			fBrowser = new Browser(stackComp, SWT.NONE);
		}
		catch(SWTError ex)
		{
			// Fail silently
			UIPlugin.getPlugin().logException(ex,false);
			fBrowser = null;
		}
		
		viewForm.setContent(stackComp);

		fOpenBrowserButton = new Button(composite, SWT.PUSH);
		fOpenBrowserButton.setText(Messages.getString("DataStageDetails.Open_Browser_Label"));
		fOpenBrowserButton.setToolTipText(Messages.getString("DataStageDetails.Open_Browser_Tooltip"));

		fOpenBrowserButton.addSelectionListener(
			new SelectionListener()
			{
				public void widgetSelected(SelectionEvent e)
				{
					try
					{
						IWebBrowser browser = PlatformUI.getWorkbench().getBrowserSupport().createBrowser(fBrowserId);
						fBrowserId = browser.getId();
						// computeUrl runs again at click time, so the external browser gets a
						// fresh login URL for the current selection instead of the cached fUrl.
						browser.openURL(new URL(computeUrl()));
					}
					catch(MalformedURLException ex)
					{
						UIPlugin.getPlugin().logException(ex,true);
					}
					catch(PartInitException ex)
					{
						UIPlugin.getPlugin().logException(ex,true);
					}
				}

				public void widgetDefaultSelected(SelectionEvent e)
				{
				}
			});

		// Must run after the button exists, because an empty report list disables it.
		fillCombo();

		// Index 0 is either the first report or the placeholder entry; showJob then loads that
		// report, or about:blank when there are no reports.
		fJobCombo.select(0);
		showJob();
	}

	private void fillCombo()
	{
		// Rebuilt on each call, so combo entry i always describes fReports.get(i).
		fReports = new ArrayList();
		Object reports = ((HashMap)fInputObject.getOperation().getAdditionalMetaData()).get(Constants.JOB_REPORTS);
		if(reports != null)
		{
			Iterator it = ((Vector)reports).iterator();
			while(it.hasNext())
			{
				fReports.add(it.next());
			}
		}

		if(fReports.isEmpty())
		{
			fJobCombo.add(InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
			// The placeholder has no report behind it, so opening an external browser is turned
			// off.
			fOpenBrowserButton.setEnabled(false);
		}
		else
		{
			Iterator it = fReports.iterator();
			while(it.hasNext())
			{
				HashMap job = (HashMap)it.next();
				Date date = (Date) job.get(Constants.CREATED_DATE);
				
				DateFormat format = DateFormat.getDateTimeInstance();
				MessageFormat.format( Messages.getString("DataStageDetails.Date_Prefix") , date.toString()); //$NON-NLS-1$	
					
				// Each entry shows the report's created date in the default locale's date-time
				// style.
				String datePrefix = format.format(date);
				fJobCombo.add(datePrefix);
			}
		}
	}

	private void showJob()
	{
		fUrl = computeUrl();
		
		// fBrowser is null when the embedded browser could not be created; the URL is still
		// computed and kept in fUrl.
		if(fBrowser != null)
		{
			fBrowser.setUrl(fUrl);
		}
	}

	private String computeUrl()
	{
		if(fReports.isEmpty())
		{
			return "about:blank";
		}
		
		// Selecting the third combo entry gives index 2 and loads fReports.get(2), because
		// fillCombo added entries in list order.
		HashMap job = (HashMap)fReports.get(fJobCombo.getSelectionIndex());
		String preURL = (String) job.get(Constants.URL);
		fInputObject.getMetaDataHome();
		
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
}
