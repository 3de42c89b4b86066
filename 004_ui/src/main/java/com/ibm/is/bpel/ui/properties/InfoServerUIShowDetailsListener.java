/*
 * Handles the details button of the Information Service section and works on state it shares with
 * InfoServerUI: the stored authentication, the cached operation fOperation and
 * fAuthenticationObject. New credentials are stored on the section before any server lookup, so
 * they stay even when the lookup fails. The server, ports, service and operation all come from the
 * statement model of the section's UI context. The details dialog opens only when an operation is
 * known at the end.
 */
package com.ibm.is.bpel.ui.properties;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.ISMetaDataLookup;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.is.bpel.ui.util.GetMetaData;
import com.ibm.is.bpel.ui.util.SelectionResult;
import com.ibm.is.bpel.ui.wizards.UserPasswordDialog;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Opens the details dialog of the chosen operation when the details button of the Information Service
 * section is pressed: asks for the user and password, and reads the operation from the server when it is
 * not known yet or the user or password changed.
 */
class InfoServerUIShowDetailsListener implements SelectionListener {

	private final InfoServerUI fInfoServerUI;

	InfoServerUIShowDetailsListener(InfoServerUI infoServerUI) {
		fInfoServerUI = infoServerUI;
	}

	public void widgetSelected(SelectionEvent e) {
		TInvokeInformationServiceStatement statement = fInfoServerUI.fUIContext.getInformationServiceModel();
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		// When null, no credentials have been stored yet, so the dialog starts empty and the check
		// below always clears the cached operation.
		String[] authentication = fInfoServerUI.getAuthentication();
		UserPasswordDialog dialog = new UserPasswordDialog(shell, authentication == null ? null : authentication[0],
				authentication == null ? null : authentication[1]);
		if (dialog.open() != Window.OK) {
			return;
		}
		String user = dialog.getUser();
		String password = dialog.getPassword();
		// Clearing the cache forces the lookup below; for example, the same user with a changed
		// password still reads the metadata again.
		if (authentication == null || !user.equals(authentication[0]) || !password.equals(authentication[1])) {
			// other credentials: read the metadata again
			fInfoServerUI.fOperation = null;
		}
		SelectionResult details = new SelectionResult();
		details.setServer(statement.getServer());
		details.setBootStrapPort(String.valueOf(statement.getBootstrapPort()));
		details.setServicePort(String.valueOf(statement.getServicePort()));
		details.setUser(user);
		details.setPassword(password);
		fInfoServerUI.setAuthentication(details);

		if (fInfoServerUI.fOperation == null) {
			GetMetaData metaData = new GetMetaData(statement.getServer(), user, password,
					statement.getBootstrapPort(), statement.getServicePort());
			try {
				// The lookup runs in the UI thread and can't be cancelled; any failure inside it
				// arrives wrapped in InvocationTargetException.
				new ProgressMonitorDialog(shell).run(false, false, metaData);
				fInfoServerUI.fOperation = fInfoServerUI.computeInfoServerOperation(metaData, statement.getService(),
						statement.getOperation());
			} catch (InvocationTargetException ex) {
				UIPlugin.getPlugin().logException(ex, false);
				DmaUIUtil.popUserError(Messages.getString("DmaUIUtil.Dialog_Error_Title"), //$NON-NLS-1$
						Messages.getString("OperationSelectionWizardPage.ErrorMessageCouldNotConnectToServer")); //$NON-NLS-1$
				return;
			} catch (InterruptedException ex) {
				// An interruption returns without an error dialog and leaves fOperation null.
				return;
			}
			// The authentication object comes from the lookup that just succeeded, so it matches
			// the metadata that was read.
			fInfoServerUI.fAuthenticationObject = metaData.getAuthentication();
		} else {
			fInfoServerUI.fAuthenticationObject = ISMetaDataLookup.createAuthObject(user, password);
		}
		if (fInfoServerUI.fOperation != null) {
			fInfoServerUI.openMetaDataDialog();
		}
	}

	public void widgetDefaultSelected(SelectionEvent e) {
		// do nothing
	}
}
