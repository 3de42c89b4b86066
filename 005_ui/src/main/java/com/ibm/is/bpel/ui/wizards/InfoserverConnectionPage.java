/*
 * Collects a server host, user, password and service port on a wizard page, writing each accepted
 * edit straight into the shared SelectionResult. The page counts as complete only while all four
 * fields are non-empty. createControl builds the fields and pre-fills them from the selection,
 * then attaches one shared modify listener that checks the port and re-runs the completeness
 * check. When the wizard advances, getNextPage runs GetMetaData in the wizard container with the
 * values held in the selection and keeps the result for later pages, available through
 * getMetaData. On failure it shows an error and stays on this page.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;
import com.ibm.is.bpel.ui.util.GetMetaData;
import com.ibm.is.bpel.ui.util.SelectionResult;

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

public class InfoserverConnectionPage extends WizardPage {

    /**
     * The shared listener tells which field changed by comparing the event source against these
     * references.
     */
    private Text fServerText;
    private Text fUserText;
    private Text fPasswordText;
    private Text fWsdlPortText;
    /**
     * Shared with the rest of the wizard: this page reads initial values from it and writes user
     * edits back into it.
     */
    private SelectionResult fSelection;
    /**
     * Set by getNextPage once the metadata run has completed; null until then.
     */
    private InfoServerMetaData fMetaData;

    protected InfoserverConnectionPage(String pageName,
            SelectionResult selection) {
        super(pageName);
        setTitle(Messages.getString("InfoserverConnectionPage.Titel"));
        setDescription(Messages.getString("InfoserverConnectionPage.Description"));
        setImageDescriptor(UIPlugin.getPlugin().getImageRegistry().getDescriptor("wizban/infsrvi_wizban.gif")); //$NON-NLS-1$
        this.fSelection = selection;
    }

    public void createControl(Composite parent) {

        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout());

        PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.is.bpel.ui.WizardPages_LoginInfo"); //$NON-NLS-1$

        // Inner composite
        Composite innerComposite = new Composite(composite, SWT.NONE);
        innerComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        // Two columns, so each label sits to the left of its text field.
        GridLayout gl_innerComp = new GridLayout(2, false);
        innerComposite.setLayout(gl_innerComp);

        Label serverLabel = new Label(innerComposite, SWT.NONE);
        serverLabel.setText(Messages.getString("OperationSelectionWizardPage.ServerLabel"));

        fServerText = new Text(innerComposite, SWT.BORDER);
        GridData gd_TextField = new GridData(GridData.FILL_HORIZONTAL);
        fServerText.setLayoutData(gd_TextField);
        fServerText.setToolTipText(Messages.getString("OperationSelectionWizardPage.EnterHostnameToolTip"));
        fServerText.setText(fSelection.getServer());

        Label userLabel = new Label(innerComposite, SWT.NONE);
        userLabel.setText(Messages.getString("InfoserverConnectionPage.User_Label"));

        fUserText = new Text(innerComposite, SWT.BORDER);
        fUserText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fUserText.setToolTipText(Messages.getString("InfoserverConnectionPage.User_Tooltip"));
        // Pre-filled only when the selection already holds a user; otherwise the field starts
        // empty.
        if (fSelection.getUser() != null) {
            fUserText.setText(fSelection.getUser());
        }

        Label passwordLabel = new Label(innerComposite, SWT.NONE);
        passwordLabel.setText(Messages.getString("InfoserverConnectionPage.Password_Label"));
        // SWT.PASSWORD masks the typed characters.
        fPasswordText = new Text(innerComposite, SWT.BORDER | SWT.PASSWORD);
        fPasswordText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fPasswordText.setToolTipText(Messages.getString("InfoserverConnectionPage.Password_Tooltip"));
        if (fSelection.getPassword() != null) {
            fPasswordText.setText(fSelection.getPassword());
        }

        Label portLabel = new Label(innerComposite, SWT.NONE);
        portLabel.setText(Messages.getString("OperationSelectionWizardPage.PortLabel"));
        fWsdlPortText = new Text(innerComposite, SWT.BORDER);
        fWsdlPortText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        fWsdlPortText.setText(fSelection.getServicePort());
        fWsdlPortText.setToolTipText(Messages.getString("OperationSelectionWizardPage.EnterServicePortToolTip"));

        // The page starts incomplete, then enablePageComplete recomputes from the pre-filled
        // values, so a fully pre-filled selection is complete at once. Listeners are attached only
        // after pre-filling, so the setText calls above send no modify events into fSelection.
        setPageComplete(false);
        enablePageComplete();
        addListeners();
        setControl(composite);
    }

    private void addListeners() {

        ModifyListener modifyListener = new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                Object src = e.getSource();
                // The port is accepted only if every character is a digit: "9080" is stored, while
                // "90a0" shows the error and returns before enablePageComplete, so the error stays
                // and the page remains incomplete. An empty string passes the loop and is stored,
                // but enablePageComplete then marks the page incomplete.
                if (src == fWsdlPortText) {
                    String port = fWsdlPortText.getText();
                    if (port != null) {
                        char[] values = port.toCharArray();
                        for (char c : values) {
                            if (!Character.isDigit(c)) {
                                setPageComplete(false);
                                setErrorMessage(Messages.getString("OperationSelectionWizardPage.ErrorMessagePortWrong"));
                                return;
                            }
                        }
                        // The selection is updated only with digit-only text, so after a rejected
                        // edit it still holds the last accepted port.
                        fSelection.setServicePort(port);
                    }
                } else if (src == fServerText) {
                    fSelection.setServer(fServerText.getText());
                }else if (src == fUserText) {
                	fSelection.setUser(fUserText.getText());
                }else if (src == fPasswordText) {
                	fSelection.setPassword(fPasswordText.getText());
                }
                // Runs after every accepted edit, which also clears a port error shown earlier.
                enablePageComplete();
            }
        };

        fServerText.addModifyListener(modifyListener);
        fWsdlPortText.addModifyListener(modifyListener);
        fUserText.addModifyListener(modifyListener);
        fPasswordText.addModifyListener(modifyListener);
    }

    private void enablePageComplete() {
        // All four fields must be non-empty; whitespace alone counts as content.
        boolean enabled = isTextFieldComplete(fServerText) && 
                    isTextFieldComplete(fWsdlPortText) &&
                    isTextFieldComplete(fUserText) &&
                    isTextFieldComplete(fPasswordText);
        
        setPageComplete(enabled);
        // Clears any error unconditionally, including a connection failure message from
        // getNextPage.
        setErrorMessage(null);
    }
    
    private boolean isTextFieldComplete(Text text) {
    	return text.getText() != null && 
        	   !text.getText().equals("");
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.wizard.WizardPage#getNextPage()
     */
    public IWizardPage getNextPage() {
		// Reads from fSelection rather than from the text fields, so the port is the last value
		// the listener accepted.
		GetMetaData metaDataRunable = new GetMetaData(fSelection.getServer(), fSelection.getUser(), fSelection.getPassword(), Integer.parseInt(fSelection.getServicePort()));
		try {
			// JFace run(false, false, ...) executes the runnable on the UI thread and offers no
			// cancel button.
			getContainer().run(false, false, metaDataRunable);
			fMetaData = metaDataRunable.getInfoServerMetaData();
			fMetaData.getChildren();
		} catch (InvocationTargetException e) {
			UIPlugin.getPlugin().logException(e, false);
			setErrorMessage(Messages.getString("OperationSelectionWizardPage.ErrorMessageCouldNotConnectToServer"));
			// Returning this page keeps the wizard here with the error visible.
			return this;
		} catch (InterruptedException e) {
			UIPlugin.getPlugin().logException(e, false);     
			setErrorMessage(Messages.getString("OperationSelectionWizardPage.ErrorMessageCouldNotConnectInterruptedException"));
			return this;
		}

    	// Reached only after the metadata run has completed without an exception.
    	return super.getNextPage();
    }

    @Override
    public boolean canFlipToNextPage() {
        // The inherited version also calls getNextPage, which here would contact the server on
        // every button update; this version uses only completeness.
        return isPageComplete();
    }
    
    /**
     * Returns null until getNextPage has completed a metadata run.
     */
    public InfoServerMetaData getMetaData() {
		return fMetaData;
	}
}
