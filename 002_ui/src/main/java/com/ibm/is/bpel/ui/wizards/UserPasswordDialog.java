/*
 * Modal dialog that asks for a user name and a password, prefilled from the constructor values.
 * createDialogArea builds a wrapped message above a two-column grid of labels and text fields,
 * then attaches one shared listener that enables OK only while both fields are non-empty. Pressing
 * OK copies the field texts into fUser and fPassword. Any other button leaves them as passed in,
 * so the getters return the entered values only after OK.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Dialog asking for a user name and a password.
 */
public class UserPasswordDialog extends Dialog {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n© "
	+ "Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. "
	+ "Government Users Restricted Rights - Use, duplication or disclosure\n"
	+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();



	/**
	 * Holds the initial user name until OK replaces it with the typed text; may be null if the
	 * caller passed null.
	 */
	private String fUser;
	private String fPassword;
	private Text fUserText;
	private Text fPasswordText;


	/**
	 * @param parentShell
	 */
	public UserPasswordDialog(Shell parentShell, String initialUser, String initialPassword) {
		super(parentShell);
		fUser = initialUser;
		fPassword = initialPassword;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite comp = (Composite) super.createDialogArea(parent);

		// set help context
		PlatformUI.getWorkbench().getHelpSystem().setHelp(comp,
				"com.ibm.is.bpel.ui.WizardPages_UserPassword"); //$NON-NLS-1$

		Label dummy = new Label(comp, SWT.WRAP);
		dummy.setText(Messages.getString("UserPasswordDialog.Message")); //$NON-NLS-1$
		GridData d = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
		// A fixed width of 300 dialog units gives the SWT.WRAP label a width to wrap at; without
		// it the message would stay on one long line.
		d.widthHint = convertHorizontalDLUsToPixels(300);
		dummy.setLayoutData(d);
		Composite filler = new Composite(comp, SWT.NONE);
		GridLayout layout = new GridLayout(2, false);
		filler.setLayout(layout);
		filler.setLayoutData(new GridData(GridData.FILL_BOTH));
		dummy = new Label(filler, SWT.NONE);
		dummy.setText(Messages.getString("UserPasswordDialog.User_Label")); //$NON-NLS-1$
		fUserText = new Text(filler, SWT.BORDER);
		fUserText.setToolTipText(Messages.getString("UserPasswordDialog.User_Tooltip")); //$NON-NLS-1$
		fUserText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		fUserText.setText(fUser!=null ? fUser : ""); //$NON-NLS-1$

		dummy = new Label(filler, SWT.NONE);
		dummy.setText(Messages.getString("UserPasswordDialog.Password_Label")); //$NON-NLS-1$
		fPasswordText = new Text(filler, SWT.PASSWORD | SWT.BORDER);
		fPasswordText.setToolTipText(Messages.getString("UserPasswordDialog.Password_Tooltip")); //$NON-NLS-1$
		// FILL_BOTH lets the password field take the remaining vertical space of the grid.
		fPasswordText.setLayoutData(new GridData(GridData.FILL_BOTH));
		fPasswordText.setText(fPassword!=null ? fPassword : ""); //$NON-NLS-1$

		// Listeners are attached only after the initial texts are set. The button bar is created
		// after the dialog area, so getButton(OK) would not exist yet if setText fired the
		// listener.
		addModifyListeners();
		return comp;
	}

	/**
	 * Enable the OK button only while both user and password are filled in.
	 */
	private void addModifyListeners() {
		ModifyListener listener = new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				// Only the exact empty string counts as missing; a value made only of spaces
				// enables OK.
				boolean userFilled=fUserText.getText()!=null && !fUserText.getText().equals(""); //$NON-NLS-1$
				boolean passwordFilled=fPasswordText.getText()!=null && !fPasswordText.getText().equals(""); //$NON-NLS-1$
				getButton(Dialog.OK).setEnabled(userFilled && passwordFilled);
			}
		};
		fPasswordText.addModifyListener(listener);
		fUserText.addModifyListener(listener);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	protected void buttonPressed(int buttonId) {
		if (buttonId==Dialog.OK) {
			// Read here, while the widgets still exist; super.buttonPressed then closes the dialog
			// and disposes them.
			fUser = fUserText.getText();
			fPassword = fPasswordText.getText();
		}
		super.buttonPressed(buttonId);
	}

	/**
	 * @return the user name
	 */
	public String getUser() {
		return fUser;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return fPassword;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		// The message key is used as spelled.
		newShell.setText(Messages.getString("UserPasswordDialog.Titel")); //$NON-NLS-1$
	}

}
