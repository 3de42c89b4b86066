/*
 * Stand-in for com.ibm.wbit.bpel.ui.extensions.IModelListener of the WID BPEL editor: told of each change of
 * the process model that the editor edits.
 */
package com.ibm.wbit.bpel.ui.extensions;

import org.eclipse.emf.common.notify.Notification;

public interface IModelListener {

	void handleChange(Notification notification);
}
