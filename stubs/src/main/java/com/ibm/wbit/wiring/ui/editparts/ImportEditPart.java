/*
 * Stand-in for com.ibm.wbit.wiring.ui.editparts.ImportEditPart of WID's assembly (wiring) editor: the edit part of
 * an import, whose model is the SCA import.
 */
package com.ibm.wbit.wiring.ui.editparts;

import org.eclipse.gef.EditPart;

public interface ImportEditPart extends EditPart {
}
