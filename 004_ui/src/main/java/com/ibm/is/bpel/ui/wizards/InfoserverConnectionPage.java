/*
 * Collects a server host, user, password and two port numbers, and copies each accepted edit into
 * the shared SelectionResult so the values can be shown again if the wizard restarts. One modify
 * listener serves all five fields: it accepts only digit-only text for the two ports, updates the
 * selection, then recomputes completeness, which requires all five fields to be non-empty. When
 * the user advances, getNextPage builds a GetMetaData operation from the selection and runs it in
 * the wizard container. On success it stores the metadata and authentication for later pages to
 * read through the getters; on failure it logs the exception, shows an error and stays on this
 * page.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;
import com.ibm.is.bpel.ui.util.GetMetaData;
import com.ibm.is.bpel.ui.util.SelectionResult;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * This is the Wizard page for the connection properties.
 */
public class InfoserverConnectionPage extends WizardPage {

    public final static String COPYRIGHT =
        "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

    private Text fServerText;

    private Text fUserText;

    private Text fPasswordText;

    private Text fWsdlPortText;

    private Text fJndiPortText;

    /**
     * Shared with the wizard: it prefills the fields in createControl, receives each accepted edit
     * in the listener, and supplies the connection values in getNextPage.
     */
    private SelectionResult fSelection;

    /**
     * Null until getNextPage has run GetMetaData successfully at least once.
     */
    private InfoServerMetaData fMetaData;
    
    private Serializable fAuthentication;
    
    /**
     * Constructor of the InfoserverConnectionPage
     * 
     * @param pageName
     *            the name of this page
     * @param selection
     *            stores the users input. This is needed to display it if the
     *            wizard restarts.
     */
    protected InfoserverConnectionPage(String pageName,
                                       SelectionResult selection) {
        super(pageName);
        this.setTitle(Messages.getString("InfoserverConnectionPage.Titel")); //$NON-NLS-1$
        this.setDescription(Messages.getString("InfoserverConnectionPage.Description")); //$NON-NLS-1$
        this.setImageDescriptor(UIPlugin.getPlugin()
                .getImageRegistry()
                .getDescriptor("wizban/infsrvi_wizban.gif")); //$NON-NLS-1$
        // Not null-checked here, but createControl dereferences it, so a null selection fails when
        // the page is built.
        fSelection = selection;
    }

    /**
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {
        final Composite container = new Composite(parent, SWT.NULL);
        container.setLayout(new GridLayout());
        PlatformUI.getWorkbench().getHelpSystem().setHelp(container,
                "com.ibm.is.bpel.ui.WizardPages_LoginInfo"); //$NON-NLS-1$

        Composite sub = new Composite(container, SWT.NONE);
        sub.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        GridLayout layout = new GridLayout(2, false);
        sub.setLayout(layout);

        Label label = new Label(sub, SWT.NONE);
        label.setText(Messages.getString("OperationSelectionWizardPage.ServerLabel")); //$NON-NLS-1$

        fServerText = new Text(sub, SWT.BORDER);
        fServerText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fServerText.setToolTipText(Messages.getString("OperationSelectionWizardPage.EnterHostnameToolTip")); //$NON-NLS-1$
        // SWT's Text.setText rejects null, so the server and both port values must be non-null in
        // the selection, unlike user and password, which are guarded below.
        fServerText.setText(fSelection.getServer());

        label = new Label(sub, SWT.NONE);
        label.setText(Messages.getString("InfoserverConnectionPage.User_Label")); //$NON-NLS-1$

        fUserText = new Text(sub, SWT.BORDER);
        fUserText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fUserText.setToolTipText(Messages.getString("InfoserverConnectionPage.User_Tooltip")); //$NON-NLS-1$
        // A null user or password in the selection leaves the field empty, which keeps the page
        // incomplete.
        if (fSelection.getUser() != null)
            fUserText.setText(fSelection.getUser());

        label = new Label(sub, SWT.NONE);
        label.setText(Messages.getString("InfoserverConnectionPage.Password_Label")); //$NON-NLS-1$

        // SWT.PASSWORD masks the typed characters; the plain text still reaches the selection
        // through the listener.
        fPasswordText = new Text(sub, SWT.BORDER | SWT.PASSWORD);
        fPasswordText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fPasswordText.setToolTipText(Messages.getString("InfoserverConnectionPage.Password_Tooltip")); //$NON-NLS-1$
        if (fSelection.getPassword() != null)
            fPasswordText.setText(fSelection.getPassword());

        label = new Label(sub, SWT.NONE);
        label.setText(Messages.getString("OperationSelectionWizardPage.PortLabel")); //$NON-NLS-1$

        fWsdlPortText = new Text(sub, SWT.BORDER);
        fWsdlPortText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fWsdlPortText.setText(fSelection.getServicePort());
        fWsdlPortText.setToolTipText(Messages.getString("OperationSelectionWizardPage.EnterServicePortToolTip")); //$NON-NLS-1$

        label = new Label(sub, SWT.NONE);
        label
                .setText(Messages.getString("OperationSelectionWizardPage.BoostrapPortLabel")); //$NON-NLS-1$

        fJndiPortText = new Text(sub, SWT.BORDER);
        fJndiPortText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fJndiPortText.setText(fSelection.getBootStrapPort());
        fJndiPortText.setToolTipText(Messages.getString("OperationSelectionWizardPage.EnterBootstrapPortToolTip")); //$NON-NLS-1$

        // The page starts incomplete, and enablePageComplete then re-evaluates it from the
        // prefilled values; for example, a restarted wizard with all five values already stored is
        // complete at once.
        setPageComplete(false);

        enablePageComplete();

        // Listeners are attached after the fields are prefilled, so the setText calls above raise
        // no modify callbacks that would write the same values back into the selection.
        addListeners();

        this.setControl(container);
    }

    /**
     * In this methode a modify listener is assigned to the Text widgets of this
     * wizard page. One listener is shared by all text widgets.
     */
    private void addListeners() {
        // The single listener tells the fields apart by comparing the event source with each Text
        // field.
        ModifyListener modify = new ModifyListener() {

            public void modifyText(ModifyEvent e) {

                Object theChanged = e.getSource();

                if (theChanged == fWsdlPortText) {

                    String port = fWsdlPortText.getText();
                    if (port != null) {
                        // Each character must be a digit: for "80a0" the loop stops at 'a', marks
                        // the page incomplete, shows the port error and returns. That return skips
                        // both the selection update and enablePageComplete, so the selection keeps
                        // its last accepted port. An empty string passes the loop and is stored.
                        char input[] = port.toCharArray();
                        for (int i = 0; i < input.length; i++) {
                            if (!Character.isDigit(input[i])) {
                                setPageComplete(false);
                                InfoserverConnectionPage.this
                                        .setErrorMessage(Messages
                                                .getString("OperationSelectionWizardPage.ErrorMessagePortWrong")); //$NON-NLS-1$
                                return;
                            }
                        }
                        // The selection is updated only when the text holds digits alone.
                        fSelection.setServicePort(port);
                    }
                } else if (theChanged == fJndiPortText) {

                    String port = fJndiPortText.getText();

                    if (port != null) {
                        char input[] = port.toCharArray();
                        for (int i = 0; i < input.length; i++) {
                            if (!Character.isDigit(input[i])) {
                                setPageComplete(false);
                                InfoserverConnectionPage.this
                                        .setErrorMessage(Messages
                                                .getString("OperationSelectionWizardPage.BootstrapPortErrorMessage")); //$NON-NLS-1$
                                return;
                            }
                        }

                        // Same rule as the service port: a rejected bootstrap port returns early,
                        // so the selection keeps its previous value.
                        fSelection.setBootStrapPort(port);
                    }

                } else if (theChanged == fServerText) {
                    // Server, user and password are copied as typed, with no validation.
                    fSelection.setServer(fServerText.getText());

                } else if (theChanged == fUserText) {
                    fSelection.setUser(fUserText.getText());

                } else if (theChanged == fPasswordText) {
                    fSelection.setPassword(fPasswordText.getText());

                }
                // Reached only when the changed text is not a rejected port, so clearing the error
                // message here never hides a current port error.
                enablePageComplete();
            }
        };

        fServerText.addModifyListener(modify);
        fWsdlPortText.addModifyListener(modify);
        fJndiPortText.addModifyListener(modify);
        fUserText.addModifyListener(modify);
        fPasswordText.addModifyListener(modify);
    }

    /**
     * Enables the page if it is complete or disables it otherwise
     */
    private void enablePageComplete() {
        // All five fields must be non-empty; a single empty field keeps the Next button disabled.
        this.setPageComplete(
                isTextFieldComplete(fServerText) && isTextFieldComplete(fWsdlPortText)
                    && isTextFieldComplete(fJndiPortText)
                    && isTextFieldComplete(fUserText)
                    && isTextFieldComplete(fPasswordText));
        // Clears any earlier port error once input has been accepted.
        setErrorMessage(null);
    }

    /**
     * Checks wether a textfield is empty or not
     * 
     * @param textField
     *            the text field you want to check
     * @return true it if has input
     */
    private boolean isTextFieldComplete(Text textField) {
        // Only emptiness is tested, so text made only of spaces counts as complete.
        return textField.getText() != null && !textField.getText().equals(""); //$NON-NLS-1$
    }

    /**
     * @see org.eclipse.jface.wizard.WizardPage#getNextPage()
     */
    public IWizardPage getNextPage() {
        
        // The ports are parsed from the selection, which the listener fills only with digit-only
        // text; the bootstrap port is passed before the service port.
        GetMetaData getMetaData =
            new GetMetaData(fSelection.getServer(), fSelection.getUser(), 
                            fSelection.getPassword(), Integer.parseInt(fSelection
                                    .getBootStrapPort()), Integer.parseInt(fSelection
                                            .getServicePort()));
        try {

            // fork=false runs the operation in the UI thread and cancelable=false offers no
            // cancel, so this call blocks until the metadata fetch returns or fails.
            getContainer().run(false, false, getMetaData);
            // Assigned only after run succeeds, so a failed attempt leaves the previous metadata
            // and authentication in place.
            fMetaData = getMetaData.getInfoServerMetaData();

            fAuthentication = getMetaData.getAuthentication();

            fMetaData.getChildren();

        } catch (InvocationTargetException e) {
            UIPlugin.getPlugin().logException(e, false);
            setErrorMessage(Messages
                .getString("OperationSelectionWizardPage.ErrorMessageCouldNotConnectToServer")); //$NON-NLS-1$
            // Returning this page keeps the wizard here with the error showing, so the user can
            // correct the input and try again.
            return this;
        } catch (InterruptedException e) {
            UIPlugin.getPlugin().logException(e, false);
            setErrorMessage(Messages
                .getString("OperationSelectionWizardPage.ErrorMessageCouldNotConnectInterruptedException")); //$NON-NLS-1$
            return this;
        } 
      
        return super.getNextPage();
    }

    
    
    /**
     * JFace's default also calls getNextPage, which here connects to the server, so Next is
     * enabled from completeness alone.
     */
    public boolean canFlipToNextPage() {
        return isPageComplete();
    }

    /**
     * Returns the meta data of infoServer repository  
     * @return meta data of infoServer repository
     */
    public InfoServerMetaData getMetaData() {
        // Returns null until a connection attempt in getNextPage has succeeded.
        return fMetaData;
    }

    /**
     * Filled from GetMetaData together with the metadata, and null until the first successful
     * getNextPage.
     */
    public Serializable getAuthentication() {
        return fAuthentication;
    }

}
