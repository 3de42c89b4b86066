/*
 * Shows the execution reports of a DataStage job in an embedded browser, with one combo entry per
 * report. canDisplayObject accepts an operation only when its additional metadata map names the
 * DataStage type. createControl builds the widgets, then fillCombo copies the report maps into
 * fReports and lists their creation dates. The combo index doubles as the index into fReports, so
 * computeUrl turns the selected report into a silent-login URL on the operation's server and
 * service port. Selecting an entry or pressing the button sends that URL to the embedded browser
 * or to an external web browser.
 */
package com.ibm.is.bpel.ui.metadata;

import com.ascential.rti.metadata.MetaData;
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
import org.eclipse.webbrowser.WebBrowser;

/**
 * Provides details of DataStage job execution. Shows job execution info for jobs which can be review
 * in the browser. 
 * 
 *
 */
public class DataStageDetails extends ServiceDetailsPage {
    public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
    "\n" + //$NON-NLS-1$
    "Licensed Material - Property of Acme\n" + //$NON-NLS-1$
    "5724-I66\n" + //$NON-NLS-1$
    "© Copyright Acme Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Acme Corp.\n" + //$NON-NLS-1$
    "\n".intern(); //$NON-NLS-1$
    
    /**
     * Last URL loaded into the embedded browser by showJob.
     */
    private String fUrl;
    private Button fOpenBrowserButton;
    private Combo fJobCombo;
    /**
     * Report maps in the same order as the combo entries, so a combo selection index picks the
     * matching report here.
     */
    private ArrayList fReports;
    private Browser fBrowser;
    
    @Override
    public boolean canDisplayObject(InfoServerOperation operation) {       
        if (operation == null) {
            return false;
        }
        
        // Operations without additional metadata are refused before the map is cast.
        Object map = operation.getOperation().getAdditionalMetaData();
        if (map == null) {
            return false;
        }
        
        // The constant is the receiver of equals, so a missing type entry gives false instead of
        // an exception.
        String type = (String) ((HashMap) map).get(Constants.TYPE_KEY);
        return Constants.DATASTAGE_TYPE.equals(type);        
    }

    @Override
    public void createControl(Composite parent) {
        
        final Composite control = new Composite(parent, SWT.NONE);
        
        GridLayout layout = new GridLayout(2, false);
        control.setLayout(layout);
        
        Label l = new Label(control, SWT.NONE); 
        l.setText(Messages.getString("DataStageDetails.Job_Report_Label")); //$NON-NLS-1$
        
        // Read-only, so the selection index always refers to an entry added by fillCombo.
        fJobCombo = new Combo(control, SWT.BORDER | SWT.DROP_DOWN | SWT.READ_ONLY);
        fJobCombo.setToolTipText(Messages.getString("DataStageDetails.JobComboTooltip")); //$NON-NLS-1$
        fJobCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fJobCombo.addSelectionListener(new SelectionListener() {

            public void widgetDefaultSelected(SelectionEvent e) {
            }

            public void widgetSelected(SelectionEvent e) {
                showJob();
            }
            
        });
        
        ViewForm viewForm = new ViewForm(control, SWT.BORDER | SWT.FLAT );
        GridData gd = new GridData(SWT.FILL, SWT.FILL, true, true);
        // Spanning both grid columns and grabbing extra space lets the browser fill the area
        // between the combo row and the button.
        gd.horizontalSpan = 2;
        viewForm.setLayoutData(gd);
        
        Composite browserControl = new Composite(viewForm, SWT.NONE);
        browserControl.setLayout(new FillLayout());
        fBrowser = new Browser(browserControl, SWT.NONE);
        viewForm.setContent(browserControl);
        
        fOpenBrowserButton = new Button(control, SWT.PUSH);
        fOpenBrowserButton.setText(Messages.getString("DataStageDetails.Open_Browser_Label")); //$NON-NLS-1$
        fOpenBrowserButton.setToolTipText(Messages.getString("DataStageDetails.Open_Browser_Tooltip")); //$NON-NLS-1$
        fOpenBrowserButton.addSelectionListener(new SelectionListener() {

            public void widgetDefaultSelected(SelectionEvent e) {
            }

            public void widgetSelected(SelectionEvent e) {
                try {
                    // The URL is recomputed from the current selection rather than read from fUrl.
                    WebBrowser.getCurrentWebBrowser().openURL(new URL(computeUrl()));
                } catch (MalformedURLException ex) {
                    UIPlugin.getPlugin().logException(ex, true);
                }
            }
            
        });
        
        // Runs after the button exists, because fillCombo disables it when there are no reports.
        fillCombo();
        // Selecting the first entry gives computeUrl a valid index; with no reports the
        // placeholder entry is selected and computeUrl returns about:blank without reading it.
        fJobCombo.select(0);
        showJob();
    }
    
    /**
     * Fill job combo with job execution info
     *
     */
    @SuppressWarnings("unchecked")
    private void fillCombo() {
        fReports = new ArrayList();
        // Reads fInputObject, so the page input must be set before createControl runs.
        HashMap operationMap = (HashMap) fInputObject.getOperation().getAdditionalMetaData();
        Object val = operationMap.get(Constants.JOB_REPORTS);
        if (val != null) {
            for (Iterator iter = ((Vector) val).iterator(); iter.hasNext();) {
                fReports.add(iter.next());
            }
        }

        
        if (fReports.isEmpty()) {
            // The placeholder entry stops the combo from being empty while fReports stays empty,
            // which computeUrl checks first.
            fJobCombo.add(InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
            fOpenBrowserButton.setEnabled(false);
        } else {
            for (Iterator iter = fReports.iterator(); iter.hasNext();) {
                HashMap map = (HashMap) iter.next();
                
                // Each report map must carry a Date under CREATED_DATE, which becomes the combo
                // text in the default locale's date-time format.
                Date d = (Date) map.get(Constants.CREATED_DATE);
                DateFormat df = DateFormat.getDateTimeInstance();
                MessageFormat.format(Messages.getString("DataStageDetails.Date_Prefix"), d.toString()); //$NON-NLS-1$

                fJobCombo.add(df.format(d));
            }
        }
    }
    
    /**
     * Show job in browser.
     *
     */
    private void showJob() {        
        // Stored so the page keeps the URL of the report on display.
        fUrl = computeUrl();
        fBrowser.setUrl(fUrl);
    }
    
    /**
     * Computes the url of selected job.
     * @return the url, or about:blank if it could not be computed
     */
    @SuppressWarnings("unchecked")
    private String computeUrl() {
        
        if (fReports.isEmpty()) {
            return "about:blank"; //$NON-NLS-1$
        }
        
        int selectedReportIndex = fJobCombo.getSelectionIndex();
        // Valid because the combo entries were added in fReports order.
        HashMap map = (HashMap) fReports.get(selectedReportIndex);
        String baseUrl = (String) map.get(Constants.URL);

        MetaData metaBrokerState = fInputObject.getMetaDataHome();        

        String computedUrl = "about:blank"; //$NON-NLS-1$
        try {

            computedUrl = "http://" + //$NON-NLS-1$
                    fInputObject.getServer() + ":" +  //$NON-NLS-1$
                    fInputObject.getServicePort()  + "/" + //$NON-NLS-1$
                    metaBrokerState.getSilentLoginURL(fAuthentication, baseUrl);
        } catch (RemoteException e) {
            // On a remote failure the error is logged and the initial about:blank value is
            // returned, so the browser shows an empty page.
            UIPlugin.getPlugin().logException(e, true);
        }
        return computedUrl;
    }    
}
