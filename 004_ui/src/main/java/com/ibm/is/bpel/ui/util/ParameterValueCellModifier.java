/*
 * Lets the value column of a job-parameter table be edited, turning one cell edit into a single
 * undoable change to a parameter's variable, part and query. getValue packs the three current
 * values into a selection object for the cell editor. modify unpacks the edited selection and runs
 * three set commands as one compound command through the editor's command framework. Only the
 * column whose property is "2" is handled.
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
 * This class is a cell modifier for the parameter value column, it modifies the variable, part, and query if query is used.
 */
public class ParameterValueCellModifier implements ICellModifier {

	public static final String COPYRIGHT = "\n\n" //$NON-NLS-1$
			+ "Licensed Material - Property of IBM" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "5724-I66" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "© Copyright IBM Corporation 2006 - All Rights Reserved." + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."
			+ "\n\n".intern(); //$NON-NLS-1$

			/**
			 * The section supplies both the editor whose command framework runs the change and the
			 * wrapping applied to the command; it must be set for modify to work.
			 */
			private StatementPropertySection fSection;
			public ParameterValueCellModifier(StatementPropertySection section){
				fSection = section;
			}

			/**
			 * The element is ignored, so every row's value cell is editable.
			 */
			public boolean canModify(Object element, String property) {
				//We can only modify Parameter Value after selecting parameter value column
				return property.equals("2"); //$NON-NLS-1$
			}

			public Object getValue(Object element, String property) {

				// Here the element is the row's model object itself, whereas modify receives the
				// table item and has to read the model object from its data.
				TDsJobParameter dsJobParameter = (TDsJobParameter) element;

				if (property.equals("2")){ //$NON-NLS-1$
					VariablePartSelection sel = new VariablePartSelection();
					sel.setVariable(dsJobParameter.getVariable());
					sel.setPart(dsJobParameter.getPart());
					sel.setQuery(dsJobParameter.getQuery());
					return sel;

				}

				// Other columns get an empty string; they cannot be edited anyway.
				return ""; //$NON-NLS-1$	

			}

			public void modify(Object element, String property, Object value) {			
				if (property.equals("2")){ //$NON-NLS-1$
					TableItem item = (TableItem) element;
					TDsJobParameter dsJobParameter = (TDsJobParameter) item.getData();
					VariablePartSelection sel = (VariablePartSelection) value;

					// Grouping the three set commands means a single undo reverts variable, part
					// and query together.
					CompoundCommand compoundCmd = new CompoundCommand();

					// All three commands are added even when a value is unchanged, so every edit
					// goes through the command stack.
					SetVariableForDsJobParameterCommand setVariableCmd = new SetVariableForDsJobParameterCommand(dsJobParameter, sel.getVariable());
					compoundCmd.add(setVariableCmd);

					SetPartForDsJobParameterCommand setPartCmd = new SetPartForDsJobParameterCommand(dsJobParameter,sel.getPart());
					compoundCmd.add(setPartCmd);
					
					SetQueryForDsJobParameterCommand setQueryCmd = new SetQueryForDsJobParameterCommand(dsJobParameter, sel.getQuery());
					compoundCmd.add(setQueryCmd);
					
					// The compound is passed to the section to be wrapped before the editor's
					// command framework executes it.
					fSection.getBPELEditor().getCommandFramework().execute(fSection.getWrappedCommand(compoundCmd));
				}

			}
}
