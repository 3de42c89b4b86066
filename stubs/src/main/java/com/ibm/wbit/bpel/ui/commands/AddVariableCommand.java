/*
 * Stand-in for com.ibm.wbit.bpel.ui.commands.AddVariableCommand of the WID BPEL editor: adds a variable to
 * the variables of a process or scope.
 */
package com.ibm.wbit.bpel.ui.commands;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

import com.ibm.wbit.bpel.BPELFactory;
import com.ibm.wbit.bpel.BPELPackage;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.Scope;
import com.ibm.wbit.bpel.Variables;
import com.ibm.wbit.bpel.ui.commands.util.AutoUndoCommand;

public class AddVariableCommand extends AutoUndoCommand {

	private final EObject fContainer;
	private final BPELVariable fVariable;

	public AddVariableCommand(EObject container, BPELVariable variable) {
		super("Add Variable", container); //$NON-NLS-1$
		fContainer = container;
		fVariable = variable;
	}

	public void doExecute() {
		Variables variables = fContainer instanceof Scope ? ((Scope) fContainer).getVariables() : ((com.ibm.wbit.bpel.Process) fContainer).getVariables();
		if (variables == null) {
			variables = (Variables) BPELFactory.eINSTANCE.create((EClass) BPELPackage.eINSTANCE.getEClassifier("Variables")); //$NON-NLS-1$
			fContainer.eSet(fContainer.eClass().getEStructuralFeature("variables"), variables); //$NON-NLS-1$
		}
		variables.getChildren().add(fVariable);
	}
}
