/*
 * Cell modifier for the information service parameter table that lets only column "2", the
 * variable mapping, of ServiceParameterWrapper rows be edited. getValue copies the wrapped
 * parameter's variable, part and query into a new VariablePartSelection for the cell editor.
 * modify compares the edited selection with the model and, only when something differs, builds one
 * labelled compound command of three attribute updates. That command is wrapped and executed
 * through the shared InfoServerUIContext. Every model change goes through that context's commands,
 * never through direct setters.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.properties.InfoServerUIContext;
import com.ibm.is.bpel.ui.wizards.VariablePartSelection;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * A cell modifier that deals specifically with assignment of variables to InfoService parameters.
 */

public class RtiParameterCellModifier implements ICellModifier {
  
  public static final String COPYRIGHT = 
    "\n\nLicensed Material - Property of IBM\n5724-I66\n" +
    "\u00A9 Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

  InfoServerUIContext fUIContext;

  public RtiParameterCellModifier(InfoServerUIContext uiContext) {
    fUIContext = uiContext;
  }

  /**
   * @see org.eclipse.jface.viewers.ICellModifier#canModify(java.lang.Object,
   *      java.lang.String)
   */
  public boolean canModify(Object element, String property) {
    // Both conditions must hold, and the casts in getValue and modify rely on this: only a
    // ServiceParameterWrapper row in column "2" ever reaches them.
    return property.equals("2") && element instanceof ServiceParameterWrapper; //$NON-NLS-1$
  }

  /**
   * @see org.eclipse.jface.viewers.ICellModifier#getValue(java.lang.Object,
   *      java.lang.String)
   */
  public Object getValue(Object element, String property) {
    if (property.equals("2")) { //$NON-NLS-1$
      ServiceParameterWrapper wrapper = (ServiceParameterWrapper) element;
      TInvokeInformationServiceParameter param = wrapper.getParameter();
      VariablePartSelection s = new VariablePartSelection();
      s.setVariable(param.getVariable());
      s.setPart(param.getPart());
      s.setQuery(param.getQuery());
      return s;
    }
    else {
      // Other columns yield an empty string; canModify keeps them from being edited.
      return ""; //$NON-NLS-1$
    }
  }

  /**
   * @see org.eclipse.jface.viewers.ICellModifier#modify(java.lang.Object,
   *      java.lang.String, java.lang.Object)
   */
  public void modify(Object element, String property, Object value) {
    if (property.equals("2")) { //$NON-NLS-1$
    TableItem item = (TableItem) element;
    // modify is handed the TableItem, so the wrapper comes from the item's data rather than from
    // the element itself.
    ServiceParameterWrapper wrapper = (ServiceParameterWrapper) item.getData();
    TInvokeInformationServiceParameter param = wrapper.getParameter();
    VariablePartSelection selection = (VariablePartSelection) value;
      // Skipping unchanged values means no command runs when nothing differs, for example when the
      // dialog is reopened and the same variable, part and query are accepted.
      if (!valueChanged(param, selection)) {
        // No update
        return;
      }
      // The compound command is obtained from the context and given a display label from the
      // message bundle.
      CompoundCommand command = fUIContext.createCompoundCommand();
      command.setLabel(Messages.getString("RtiParameterCellModifier.ChangeParameterMappingCommandLabel")); //$NON-NLS-1$
      DmaPackage pkg = DmaPackage.eINSTANCE;
      // Each update targets one attribute feature of TVariableAccess on the parameter, with "" as
      // the last argument; all three are added even when only one value differs.
      command.add(fUIContext.createUpdateCommand(param, pkg.getTVariableAccess_Variable(),
                                                 selection.getVariable(), "")); //$NON-NLS-1$
      command.add(fUIContext.createUpdateCommand(param, pkg.getTVariableAccess_Part(),
                                                 selection.getPart(), "")); //$NON-NLS-1$
      command.add(fUIContext.createUpdateCommand(param, pkg.getTVariableAccess_Query(),
                                                 selection.getQuery(), "")); //$NON-NLS-1$
      // The context wraps the compound command before executing it, so the three updates run as
      // one command.
      fUIContext.execute(fUIContext.createWrappedCommand(command));
    }
  }

  /**
   * Compares variable, part and query in that order with null-aware equality and returns true at
   * the first difference. For example, an original variable of null against "v1" gives true, null
   * against null counts as equal, and "v1" against null gives true because "v1".equals(null) is
   * false. Only when all three match does it return false.
   */
  private boolean valueChanged(TInvokeInformationServiceParameter orig, VariablePartSelection selection) {
    if (orig.getVariable() == null) {
      if (selection.getVariable() != null) {
        return true;
      }
    }
    else if (!orig.getVariable().equals(selection.getVariable())) {
      return true;
    }
    if (orig.getPart() == null) {
      if (selection.getPart() != null) {
        return true;
      }
    }
    else if (!orig.getPart().equals(selection.getPart())) {
      return true;
    }
    if (orig.getQuery() == null) {
      if (selection.getQuery() != null) {
        return true;
      }
    }
    else if (!orig.getQuery().equals(selection.getQuery())) {
      return true;
    }
    return false;
  }

}
