/*
 * Prompts for a user name and password, prefilled from the constructor arguments, with null shown
 * as an empty field. A single modify listener on both fields enables OK only while both contain
 * text. The typed values are copied into fUser and fPassword only when OK is pressed. After a
 * cancel, getUser and getPassword therefore still return the values passed to the constructor.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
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

public class UserPasswordDialog extends Dialog {
	
	public static final String COPYRIGHT= 
		"\n\nLicensed Material - Property of IBM\n" + //$NON-NLS-1$
		"5724-I66\n" + //$NON-NLS-1$
		"© Copyright IBM Corporation 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
		"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n" + //$NON-NLS-1$
		 "".intern(); //$NON-NLS-1$
	
	private String fUser, fPassword;
	private Text fUserText, fPasswordText;
	
	public UserPasswordDialog(Shell parent, String user, String password){
		super(parent);
		fUser=user;
		fPassword=password;
	}
	
	/**
	 * Answer the dialog's contents.
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite=(Composite)super.createDialogArea(parent);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.is.bpel.ui.WizardPages_UserPassword");
		
		Label headline=new Label(composite, SWT.WRAP);
		headline.setText(Messages.getString("UserPasswordDialog.Message"));
		GridData gd= new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.VERTICAL_ALIGN_CENTER | GridData.HORIZONTAL_ALIGN_FILL);
		// A SWT.WRAP label needs a width hint to wrap; without one it would widen the dialog to
		// fit the whole message on one line.
		gd.widthHint= convertHorizontalDLUsToPixels(300);
		headline.setLayoutData(gd);
		
		Composite panel= new Composite(composite,SWT.NULL);
		GridLayout layout= new GridLayout();
		layout.numColumns= 2;
		panel.setLayout(layout);
		GridData panelData= new GridData(GridData.FILL_BOTH);
		panel.setLayoutData(panelData);
		
		Label userLabel= new Label(panel,SWT.NONE);
		userLabel.setText(Messages.getString("UserPasswordDialog.User_Label"));
		
		fUserText= new Text(panel, SWT.BORDER);
		fUserText.setToolTipText(Messages.getString("UserPasswordDialog.User_Tooltip"));
		fUserText.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		// The initial text is set before addModifyListeners, so it fires no listener; this matters
		// because JFace builds the button bar after the dialog area, and getButton would find no
		// OK button yet.
		if(fUser!=null)
			fUserText.setText(fUser);
		else
			fUserText.setText(""); //$NON-NLS-1$
		
		Label passwordLabel= new Label(panel,SWT.NONE);
		passwordLabel.setText(Messages.getString("UserPasswordDialog.Password_Label"));

		fPasswordText= new Text(panel, SWT.BORDER | SWT.PASSWORD);
		fPasswordText.setToolTipText(Messages.getString("UserPasswordDialog.Password_Tooltip"));
		// The password field fills and grabs in both directions, so any spare dialog height goes
		// to this row.
		GridData fill= new GridData(SWT.FILL, SWT.FILL, true, true);
		fPasswordText.setLayoutData(fill);
		if(fPassword!=null)
			fPasswordText.setText(fPassword);
		else
			fPasswordText.setText(""); //$NON-NLS-1$
		
		addModifyListeners();
		
		return composite;
	}
	
	private void addModifyListeners(){
		ModifyListener listener=new ModifyListener(){
			public void modifyText(ModifyEvent e){
				boolean userFilled=fUserText.getText()!=null && !fUserText.getText().equals(""); //$NON-NLS-1$
				boolean passwordFilled=fPasswordText.getText()!=null && !fPasswordText.getText().equals(""); //$NON-NLS-1$
				// For example, a user of "a" with an empty password disables OK, and typing one
				// character into the password field enables it again.
				getButton(IDialogConstants.OK_ID).setEnabled(userFilled && passwordFilled);
			}
		};
		fPasswordText.addModifyListener(listener);
		fUserText.addModifyListener(listener);
	}
	
	/**
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	protected void buttonPressed(int buttonId) {
		if(buttonId==IDialogConstants.OK_ID){
			// The values are read before super.buttonPressed, because for OK that call closes the
			// dialog and disposes the text widgets.
			fUser=fUserText.getText();
			fPassword=fPasswordText.getText();
		}
		super.buttonPressed(buttonId);
	}
	
	public String getUser(){
		return fUser;
	}
	
	public String getPassword(){
		return fPassword;
	}
	
	/**
	 * Sets the shell title.
	 * 
	 * @see Window#configureShell(Shell)
	 */
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(Messages.getString("UserPasswordDialog.Titel")); //$NON-NLS-1$
	}
}
