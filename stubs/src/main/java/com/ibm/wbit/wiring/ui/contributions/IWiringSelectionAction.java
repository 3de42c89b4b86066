/*
 * Stand-in for com.ibm.wbit.wiring.ui.contributions.IWiringSelectionAction of WID's assembly (wiring) editor:
 * an action that the editor's context menu hands its part and selection.
 */
package com.ibm.wbit.wiring.ui.contributions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;

public interface IWiringSelectionAction extends IAction {

	void setWorkbenchPart(IWorkbenchPart part);

	void setSelection(ISelection selection);
}
