/*
 * Builds a read-only form for one service as a two-column grid of caption and value labels. The
 * rows cover name, contact, creator, version, creation and modification dates, last modifier and
 * description page. The service must be supplied through setServiceInfo before createControl runs,
 * because createControl reads the stored value directly. When a description page is present, it
 * becomes a hyperlink that opens the page in the workbench web browser.
 */
package com.ibm.is.bpel.ui.metadata;

import com.ascential.rti.metadata.ServiceInfo;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.Messages;

import java.net.URL;
import java.text.DateFormat;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.webbrowser.WebBrowser;

/**
 * Shows service info details. 
 * 
 *
 */
public class DefaultServiceDetailsPage extends ServiceDetailsPage {
    public static final String COPYRIGHT = "\n" + //$NON-NLS-1$
    "\n" + //$NON-NLS-1$
    "Licensed Material - Property of Acme\n" + //$NON-NLS-1$
    "5724-I66\n" + //$NON-NLS-1$
    "© Copyright Acme Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Acme Corp.\n" + //$NON-NLS-1$
    "\n".intern(); //$NON-NLS-1$
    
    /**
     * Null until setServiceInfo is called. createControl dereferences it without a check, so
     * calling createControl first throws NullPointerException.
     */
    private ServiceInfo fServiceInfo;
    
    public DefaultServiceDetailsPage() {
        super();
        // fName is inherited from ServiceDetailsPage and is set here from the localized TabName
        // message.
        fName = Messages.getString("DefaultServiceDetailsPage.TabName"); //$NON-NLS-1$
    }
    
    /**
     * This page never accepts an operation.
     * 
     */
    @Override
    public boolean canDisplayObject(InfoServerOperation operation) {
        // Returns false for every operation, so this page never claims an operation and its
        // content comes only from setServiceInfo.
        return false;
    }

    @Override
    public void createControl(Composite parent) {
        final Composite control = new Composite(parent, SWT.NONE);        

        // Uses two columns of unequal width, where each caption label is followed by exactly one
        // value widget. Every row must add exactly two children, or later captions shift into the
        // value column.
        GridLayout layout = new GridLayout(2, false);
        control.setLayout(layout);

        // Service Name
        new Label(control, SWT.NONE).setText(Messages.getString("DefaultServiceDetailsPage.LabelService")); //$NON-NLS-1$
        new Label(control, SWT.NONE).setText(fServiceInfo.getName());
        // Contact
        new Label(control, SWT.NONE).setText(Messages.getString("DefaultServiceDetailsPage.LabelContact")); //$NON-NLS-1$
        new Label(control, SWT.NONE).setText(fServiceInfo.getContact());
        // Created by
        new Label(control, SWT.NONE).setText(Messages.getString("DefaultServiceDetailsPage.LabelCreatedBy")); //$NON-NLS-1$
        new Label(control, SWT.NONE).setText(fServiceInfo.getCreatedBy());
        // Version
        new Label(control, SWT.NONE).setText(Messages.getString("DefaultServiceDetailsPage.LabelVersion")); //$NON-NLS-1$
        new Label(control, SWT.NONE).setText(fServiceInfo.getVersion());
        // Creation Date
        new Label(control, SWT.NONE).setText(Messages.getString("DefaultServiceDetailsPage.LabelCreationDate")); //$NON-NLS-1$
        Label l = new Label(control, SWT.NONE);
        // One default-locale date-time formatter serves both dates. Each timestamp is read in
        // milliseconds and wrapped in a Date, because DateFormat.format takes a Date.
        DateFormat df = DateFormat.getDateTimeInstance();
        l.setText(df.format(new Date(fServiceInfo.getCreationDate().getTimeInMillis())));
        // Last modified date
        new Label(control, SWT.NONE).setText(Messages.getString("DefaultServiceDetailsPage.LabelLastModified")); //$NON-NLS-1$
        l = new Label(control, SWT.NONE);
        l.setText(df.format(new Date(fServiceInfo.getLastModifiedDate().getTimeInMillis())));
        // Modified by
        new Label(control, SWT.NONE).setText(Messages.getString("DefaultServiceDetailsPage.LabelModifiedBy")); //$NON-NLS-1$
        l = new Label(control, SWT.NONE);
        l.setText(fServiceInfo.getLastModifiedBy());
        // Description
        new Label(control, SWT.NONE).setText(Messages.getString("DefaultServiceDetailsPage.LabelServiceDescription")); //$NON-NLS-1$
        // When there is no description page, the no-value placeholder label is added instead,
        // which still fills the second column of the last row.
        final URL url = fServiceInfo.getDescriptionPage();
        if (url != null) {
            // A form toolkit on the current display creates the Hyperlink. Its background is
            // copied from the composite so the link sits on the same background as the labels
            // around it.
            FormToolkit formToolkit = new FormToolkit(Display.getCurrent());
            formToolkit.setBackground(control.getBackground());
            Hyperlink link = formToolkit.createHyperlink(control, url.toString(), SWT.NONE);
            link.addHyperlinkListener(new IHyperlinkListener() {

                public void linkActivated(HyperlinkEvent e) {
                    // Clicking the link opens the description page in the current web browser,
                    // while entering and leaving the link do nothing.
                    WebBrowser.getCurrentWebBrowser().openURL(url);
                }

                public void linkEntered(HyperlinkEvent e) {
                    // Do nothing

                }

                public void linkExited(HyperlinkEvent e) {
                    // Do nothing
                }
            });
        } else {
            new Label(control, SWT.NONE).setText(InfoserverUIConstants.LABEL_TEXT_NO_VALUE);
        }
    }   

    /**
     * Only stores the reference and does not rebuild an existing form, so the service must be set
     * before createControl is called.
     */
    public void setServiceInfo(ServiceInfo serviceInfo) {
        fServiceInfo = serviceInfo;
    }
}
