/*
 * Connects the job parameters table to the model so that only column "2", the variable mapping,
 * can be edited. getValue copies a parameter's variable, part and query into a fresh
 * VariablePartSelection for the cell editor. modify writes the chosen selection back as three
 * setter commands grouped in one compound command, which is wrapped by the property section and
 * executed through its BPEL editor's command framework.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.bpe.customactivities.dma.model.TDsJobParameter;
import com.ibm.is.bpel.ui.commands.SetPartForDsJobParameterCommand;
import com.ibm.is.bpel.ui.commands.SetQueryForDsJobParameterCommand;
import com.ibm.is.bpel.ui.commands.SetVariableForDsJobParameterCommand;
import com.ibm.is.bpel.ui.properties.StatementPropertySection;
import com.ibm.is.bpel.ui.wizards.VariablePartSelection;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.swt.widgets.TableItem;

/**
 * This is an implementation of the cell modifier interface used with a jface cell editor. It is used
 * for editing the variable mapping of the job parameters table.
 */

public class ParameterValueCellModifier implements ICellModifier {
    
    public static final String COPYRIGHT = 
        "\n\nLicensed Material - Property of IBM\n5724-I66\n" +
        "\u00A9 Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

  private StatementPropertySection fSection;
    
    public ParameterValueCellModifier(StatementPropertySection section) {
        super();
        fSection = section;
    }
 
    public boolean canModify(Object element, String property) {
        // Column property ids are strings and "2" is the only editable one; a null property would
        // throw NullPointerException.
        return property.equals("2");
    }

    public Object getValue(Object element, String property) {
          // The cast happens before the property check, so getValue expects a TDsJobParameter for
          // every column it is asked about.
          TDsJobParameter param = (TDsJobParameter) element;
          if (property.equals("2")) {
              VariablePartSelection s = new VariablePartSelection();
              s.setVariable(param.getVariable());
              s.setPart(param.getPart());
              s.setQuery(param.getQuery());
            return s;
          }
          else {
            // Other columns return an empty string, though canModify already keeps them out of
            // editing.
            return "";
          }
    }
 
    public void modify(Object element, String property, Object value) {
      if (property.equals("2")) {
        // Unlike getValue, modify is handed the TableItem, so the parameter is taken from the
        // item's data.
        TableItem item = (TableItem) element;
        TDsJobParameter param = (TDsJobParameter)item.getData();
        VariablePartSelection selection = (VariablePartSelection) value; 
        // Update the model
        CompoundCommand command = new CompoundCommand();
        // All three setters are added even when only one value changed, so variable, part and
        // query are always written together from the same selection.
        command.add(new SetVariableForDsJobParameterCommand(param, selection.getVariable()));
        command.add(new SetPartForDsJobParameterCommand(param, selection.getPart()));      
        command.add(new SetQueryForDsJobParameterCommand(param, selection.getQuery()));
        fSection.getBPELEditor().getCommandFramework().execute(fSection.getWrappedCommand(command));
      }
    }
     
    
  
}
