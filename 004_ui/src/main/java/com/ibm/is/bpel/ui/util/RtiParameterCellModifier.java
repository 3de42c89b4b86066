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
 * This class is a cell modifier for the parameter mapping column, it modifies the variable, part, and query.
 */
public class RtiParameterCellModifier implements ICellModifier {

	public static final String COPYRIGHT = "\n\n" //$NON-NLS-1$
			+ "Licensed Material - Property of IBM" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "5724-I66" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "© Copyright IBM Corporation 2006 - All Rights Reserved." + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."
			+ "\n\n".intern(); //$NON-NLS-1$

	InfoServerUIContext fUIContext;
			
	public RtiParameterCellModifier(InfoServerUIContext uiContext) {
		fUIContext = uiContext;
	}

	public boolean canModify(Object element, String property) {
		//We can only modify Parameter Mapping Value after selecting parameter mapping value column
		return (property.equals("2") //$NON-NLS-1$
				&& element instanceof ServiceParameterWrapper); 
	}

	public Object getValue(Object element, String property) {
		if (property.equals("2")){ //$NON-NLS-1$
		    ServiceParameterWrapper paramWrapper = (ServiceParameterWrapper) element;
			TInvokeInformationServiceParameter infoServerParam = paramWrapper.getParameter();
			VariablePartSelection sel = new VariablePartSelection();
			sel.setVariable(infoServerParam.getVariable());
			sel.setPart(infoServerParam.getPart());
			sel.setQuery(infoServerParam.getQuery());
			return sel;
		}
		return ""; //$NON-NLS-1$	
	}

	public void modify(Object element, String property, Object value) {
		if (property.equals("2")){ //$NON-NLS-1$
			TableItem item = (TableItem) element;
			ServiceParameterWrapper paramWrapper = (ServiceParameterWrapper) item.getData();
			TInvokeInformationServiceParameter infoServerParam = paramWrapper.getParameter();
			VariablePartSelection sel = (VariablePartSelection) value;

			// Only fire off a command if one of the items has changed, to cut down
			// trips to the command stack.
			if (!valueChanged(infoServerParam, sel))
				return;
			
			CompoundCommand compoundCmd = fUIContext.createCompoundCommand();
			compoundCmd.setLabel(Messages.getString("RtiParameterCellModifier.ChangeParameterMappingCommandLabel")); //$NON-NLS-1$
			DmaPackage dmaPackage = DmaPackage.eINSTANCE;
			
			compoundCmd.add(fUIContext.createUpdateCommand(infoServerParam,
		              dmaPackage.getTVariableAccess_Variable(), sel.getVariable(),
		              Messages.getString("RtiParameterCellModifier.SetVariableCommandLabel"))); //$NON-NLS-1$

			compoundCmd.add(fUIContext.createUpdateCommand(infoServerParam,
	              dmaPackage.getTVariableAccess_Part(), sel.getPart(),
	              Messages.getString("RtiParameterCellModifier.SetPartCommandLabel"))); //$NON-NLS-1$
			
			compoundCmd.add(fUIContext.createUpdateCommand(infoServerParam,
		              dmaPackage.getTVariableAccess_Query(), sel.getQuery(),
		              Messages.getString("RtiParameterCellModifier.SetQueryCommandLabel"))); //$NON-NLS-1$

		    fUIContext.execute(fUIContext.createWrappedCommand(compoundCmd));
		}

	}
	
	private boolean valueChanged(TInvokeInformationServiceParameter infoServerParam, VariablePartSelection newValue) {
	    // Check variable parameter for differences.
	    if (infoServerParam.getVariable() == null) {
	        if (newValue.getVariable() != null )
	            return true;
	    } else {
	        if (!infoServerParam.getVariable().equals(newValue.getVariable()))
	            return true;
	    }
	    
	    // Check for change in part name.
	    if (infoServerParam.getPart() == null) {
	        if (newValue.getPart() != null )
	            return true;
	    } else {
	        if (!infoServerParam.getPart().equals(newValue.getPart()))
	            return true;
	    }
	    
	    // Check for change in query.
	    if (infoServerParam.getQuery() == null) {
	        if (newValue.getQuery() != null )
	            return true;
	    } else {
	        if (!infoServerParam.getQuery().equals(newValue.getQuery()))
	            return true;
	    }
	    
	    // no change in value, so don't modify
	    return false;
	}
}
