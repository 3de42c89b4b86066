/*
 * Collects the server, user, password and service port for the connection to the metadata server.
 * The page reads its starting values from the shared SelectionResult and writes each accepted edit
 * back into it. When the user advances, getNextPage uses the stored values to run a GetMetaData
 * operation. It then keeps the metadata and authentication it got so that later pages can fetch
 * them through the getters. The page stays put if the connection fails.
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
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Page for (re-) entering server, port, user id, and password
 *
 */
public class InfoserverConnectionPage extends WizardPage {

  public static final String COPYRIGHT =
    "\n\nLicensed Material - Property of Acme\n5724-I66\n\u00a9 Copyright Acme Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
    
    private Text fServerText;
	private Text fUserText;
	private Text fPasswordText;
	private Text fWsdlPortText;
	private SelectionResult fSelection;
	private InfoServerMetaData fMetaData;
	/**
	 * Set only by a successful getNextPage, as is fMetaData; both stay null until the server has
	 * been contacted.
	 */
	private Serializable fAuthentication;

  /**
   * WizardPage constructor
   * @param pageName
   */
  protected InfoserverConnectionPage(String pageName, SelectionResult selection) {
    super(pageName);
    setTitle(Messages.getString("InfoserverConnectionPage.Titel")); //$NON-NLS-1$
    setDescription(Messages.getString("InfoserverConnectionPage.Description")); //$NON-NLS-1$
    setImageDescriptor(UIPlugin.getPlugin().getImageRegistry().getDescriptor("wizban/infsrvi_wizban.gif")); //$NON-NLS-1$
    // Shared with the rest of the wizard; this page reads it to prefill fields and writes user
    // edits into it, so later pages see the edited values.
    fSelection = selection;
  }
  
  public void createControl(Composite parent) {
	Composite composite = new Composite(parent, SWT.NONE);
    composite.setLayout(new GridLayout());
	WorkbenchHelp.setHelp(composite, "com.ibm.is.bpel.ui.WizardPages_LoginInfo"); //$NON-NLS-1$
	
    Composite grp = new Composite(composite, SWT.NONE);
    grp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    // Two columns so each label sits left of its text field, one row per setting.
    grp.setLayout(new GridLayout(2, false));
    // server
    Label label = new Label(grp, SWT.NONE);
    label.setText(Messages.getString("OperationSelectionWizardPage.ServerLabel")); //$NON-NLS-1$
    fServerText = new Text(grp, SWT.BORDER);
    fServerText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    fServerText.setToolTipText(Messages.getString("OperationSelectionWizardPage.EnterHostnameToolTip")); //$NON-NLS-1$
	fServerText.setText(fSelection.getServer());

	// user name
	label = new Label(grp, SWT.NONE);
	label.setText(Messages.getString("InfoserverConnectionPage.User_Label")); //$NON-NLS-1$
	fUserText = new Text(grp, SWT.BORDER);
	fUserText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	fUserText.setToolTipText(Messages.getString("InfoserverConnectionPage.User_Tooltip")); //$NON-NLS-1$
	
	String user = fSelection.getUser();
    if (user != null) {
      fUserText.setText(user);
    }
    // password
    label = new Label(grp, SWT.NONE);
    label.setText(Messages.getString("InfoserverConnectionPage.Password_Label")); //$NON-NLS-1$
    fPasswordText = new Text(grp, SWT.PASSWORD | SWT.BORDER);
    fPasswordText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    fPasswordText.setToolTipText(Messages.getString("InfoserverConnectionPage.Password_Tooltip")); //$NON-NLS-1$
	
    String password = fSelection.getPassword();
    if (password != null) {
      fPasswordText.setText(password);
    }
	  
    
    label = new Label(grp, SWT.NONE);
    label.setText(Messages.getString("OperationSelectionWizardPage.PortLabel")); //$NON-NLS-1$
    fWsdlPortText = new Text(grp, SWT.BORDER);
    fWsdlPortText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    fWsdlPortText.setText(fSelection.getServicePort());
    fWsdlPortText.setToolTipText(Messages.getString("OperationSelectionWizardPage.EnterServicePortToolTip")); //$NON-NLS-1$
    
    // Completeness is reset and then recomputed from the prefilled fields, so a selection that
    // already carries all four values lets the user proceed at once.
    setPageComplete(false);
	enablePageComplete();	
	// Listeners are registered after the fields are prefilled, so the initial setText calls do not
	// fire modifyText or write the same values back into the selection.
	addListeners();
		    
    setControl(composite);		    
  }
  
  /**
   * Adds listeners to UI controls
   */
  private void addListeners() {
    ModifyListener listener = new ModifyListener() {
      public void modifyText(ModifyEvent e) {
        Object source = e.getSource();
        
        if (source == fWsdlPortText) {
          String wsdlPort = fWsdlPortText.getText();
          if (wsdlPort != null) {
            // An empty string passes this loop because it has no characters; it is stored, and
            // enablePageComplete then marks the page incomplete because the field is empty.
            char[] chs = wsdlPort.toCharArray();
            for (int i = 0; i < chs.length; i++) {
              if (!Character.isDigit(chs[i])) {
          	    setPageComplete(false);
          	    setErrorMessage(Messages.getString("OperationSelectionWizardPage.ErrorMessagePortWrong")); //$NON-NLS-1$
          	    // Returning early leaves the previous port in the selection and skips
          	    // enablePageComplete, so the error stays shown; for "80a" the 'a' fails isDigit
          	    // and the page stays incomplete.
          	    return;
              }
            }
            fSelection.setServicePort(wsdlPort);
          }
        }
        else if (source == fServerText) {
          fSelection.setServer(fServerText.getText());
        }
        else if (source == fUserText) {
          fSelection.setUser(fUserText.getText());
        }
        else if (source == fPasswordText) {
          fSelection.setPassword(fPasswordText.getText());
        }
        // Recomputed after every accepted edit; this also clears any earlier error, such as a bad
        // port or a failed connection.
        enablePageComplete();
      }
    };
    fServerText.addModifyListener(listener);
    fWsdlPortText.addModifyListener(listener);
    fUserText.addModifyListener(listener);
    fPasswordText.addModifyListener(listener);
  }
  
  /**
   * Sets page complete
   */
  private void enablePageComplete() {
    setPageComplete(isTextFieldComplete(fServerText)
                     && isTextFieldComplete(fWsdlPortText)
                     && isTextFieldComplete(fUserText)
                     && isTextFieldComplete(fPasswordText)
                     );
    // Clearing here means a field that becomes valid removes the port error shown by the listener.
    setErrorMessage(null);
  }
    
  /**
   * Returns true iff the text field has non-empty content
   *
   * @param text Text to check.
   */
  private boolean isTextFieldComplete(Text text) {
    
    String textString = text.getText();
    return textString != null && !textString.equals(""); //$NON-NLS-1$
  }
  
  /**
   * Retrieves the meta data from the server and returns the next page.
   * If the connection fails, an error message is shown and this page is returned.
   *
   * @return The next wizard page, or this page on failure.
   */
  public IWizardPage getNextPage() {
    // Both ports are parsed here, so they must hold digits by this point; the service port is
    // checked by the listener, while the bootstrap port comes from the selection unchanged.
    GetMetaData op = new GetMetaData(fSelection.getServer(), fSelection.getUser(), fSelection.getPassword(), Integer.parseInt(fSelection.getBootStrapPort()), Integer.parseInt(fSelection.getServicePort()));
    try {
      // Runs in the UI thread (fork false) and without a cancel button (cancelable false), so the
      // wizard blocks until the operation ends.
      getContainer().run(false, false, op);
      fMetaData = op.getInfoServerMetaData();
      fAuthentication = op.getAuthentication();
      fMetaData.getChildren();
    } catch (InvocationTargetException ite) {
      UIPlugin.getPlugin().logException(ite, false);
      setErrorMessage(Messages.getString("OperationSelectionWizardPage.ErrorMessageCouldNotConnectToServer")); //$NON-NLS-1$
      // Returning this page keeps the wizard in place with the error message visible, so the user
      // can correct the settings and try again.
      return this;
    } catch (InterruptedException ie) {
      UIPlugin.getPlugin().logException(ie, false);
      setErrorMessage(Messages.getString("OperationSelectionWizardPage.ErrorMessageCouldNotConnectInterruptedException")); //$NON-NLS-1$
      return this;
    }
    
    return super.getNextPage();
  }
  
  /**
   * Indicates it's time to flip the next page.
   * @return  True iff the user has made all required selections.
   */
  public boolean canFlipToNextPage() {
    // WizardPage's default also checks getNextPage() != null, and here that would contact the
    // server. Using completeness alone keeps the Next button state from starting a connection.
    return isPageComplete();
  }
  
  /**
   * Gets the InfoServerMetaData.
   * @return Returns the infoMetaData.
   */
  public InfoServerMetaData getMetaData() {
    // Null until getNextPage has connected successfully.
    return fMetaData;
  }

  /**
   * Gets the authentication object.
   * @return Returns the authentication.
   */
  public Serializable getAuthentication() {
    return fAuthentication;
  }
}
