/*
 * Shows an information dialog for each initial-value change event it receives. initialValueChanged
 * picks a localized title and message by change type and fills them with the old and, for type 1,
 * the new value. It then opens the dialog on the active workbench window's shell. A type not
 * handled by the switch leaves title and message null, so no dialog appears.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.refactor.IInitialValueChangeListener;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

/**
 * Displays a message for all thrown Initial Value change event.
 */
public class InitialValueChangeMessageBox implements IInitialValueChangeListener {
    
    public final static String COPYRIGHT =
            "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$

    /* (non-Javadoc)
     * @see com.ibm.is.bpel.ui.refactor.IInitialValueChangeListener#initialValueChanged(int, java.lang.String, java.lang.String)
     */
    public void initialValueChanged(
            int changeType,
            String oldValue,
            String newValue) {
        
        // init
        String title = null;
        String msg = null;
        
        // handle the different change types with different messages
        switch (changeType){
        // MessageFormat fills argument 0 with oldValue and argument 1 with newValue; only this
        // case passes the new value, and its title takes no arguments.
        case 1:
            msg = MessageFormat.format(
                    Messages.getString("InitialValueChangeMessageBox.MESSAGE_NAME_CHANGE"), //$NON-NLS-1$
                    new Object[]{oldValue, newValue});
            title = Messages.getString("InitialValueChangeMessageBox.TITLE_NAME_CHANGE"); //$NON-NLS-1$
            break;
        // Types 2 and 3 share one message and one title, both formatted with only the old value.
        case 2:
        case 3:
            msg = MessageFormat.format(
                    Messages.getString("InitialValueChangeMessageBox.MESSAGE_TYPE_CHANGE"), //$NON-NLS-1$
                    new Object[]{oldValue});
            title = MessageFormat.format(
                    Messages.getString("InitialValueChangeMessageBox.TITLE_TYPE_CHANGE"), //$NON-NLS-1$
                    new Object[]{oldValue});
            break;
        // Last case, so no break is needed; any other type skips every case and leaves title and
        // msg null.
        case 4:
            msg = MessageFormat.format(
                    Messages.getString("InitialValueChangeMessageBox.MESSAGE_DELETE"), //$NON-NLS-1$
                    new Object[]{oldValue});
            title = MessageFormat.format(
                    Messages.getString("InitialValueChangeMessageBox.TITLE_DELETE"), //$NON-NLS-1$
                    new Object[]{oldValue});
        }
        
        // display the message dialog
        if (title != null && msg != null) {
            // The dialog has a single OK button, and its index 0 makes it the default.
            MessageDialog dialog = new MessageDialog(PlatformUI.getWorkbench()
                    .getActiveWorkbenchWindow().getShell(), title, null, // accept
                                                                            // the
                                                                            // default
                                                                            // window
                                                                            // icon
                    msg, MessageDialog.INFORMATION, new String[] { IDialogConstants.OK_LABEL },
                    0); // ok is the default
            dialog.create();
            dialog.open();
        }
    }

}
