/*
 * Stand-in for com.ibm.wbit.bpel.ui.factories.ActionUIObjectFactory of the WID BPEL editor: creates the
 * activities of an action through the action's creation factory.
 */
package com.ibm.wbit.bpel.ui.factories;

import org.eclipse.emf.ecore.EObject;

import com.ibm.wbit.bpel.ui.bpelactions.AbstractBPELAction;

public class ActionUIObjectFactory extends AbstractUIObjectFactory {

	private final AbstractBPELAction fAction;

	public ActionUIObjectFactory(AbstractBPELAction action) {
		fAction = action;
	}

	public AbstractBPELAction getAction() {
		return fAction;
	}

	public EObject createInstance() {
		return (EObject) fAction.getCreationFactory().getNewObject();
	}

	/** Creates an activity that is to be added to the parent. */
	public EObject createInstance(EObject parent) {
		return createInstance();
	}

	public Object getObjectType() {
		return fAction.getModelType();
	}
}
