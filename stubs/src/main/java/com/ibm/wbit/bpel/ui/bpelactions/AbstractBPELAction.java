/*
 * Stand-in for com.ibm.wbit.bpel.ui.bpelactions.AbstractBPELAction of the WID BPEL editor: an activity kind
 * of the palette, which creates its model objects and names its adapter factory.
 */
package com.ibm.wbit.bpel.ui.bpelactions;

import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.jface.resource.ImageDescriptor;

import com.ibm.wbit.bpel.ui.commands.util.AutoUndoCommand;
import com.ibm.wbit.bpel.ui.factories.AbstractUIObjectFactory;
import com.ibm.wbit.bpel.ui.factories.ActionUIObjectFactory;

public abstract class AbstractBPELAction {

	private AbstractUIObjectFactory fUIObjectFactory;

	public abstract EClass getModelType();

	public abstract String getLabel();

	public abstract String getDescription();

	public abstract CreationFactory getCreationFactory();

	public abstract ImageDescriptor getSmallImageDescriptor();

	public abstract ImageDescriptor getSmallGIFImageDescriptor();

	public abstract ImageDescriptor getLargeImageDescriptor();

	/** Whether the model object is an activity of this kind. */
	public abstract boolean isInstanceOf(Object object);

	public abstract AdapterFactory getAdapterFactory();

	public AbstractUIObjectFactory getUIObjectFactory() {
		if (fUIObjectFactory == null) {
			fUIObjectFactory = new ActionUIObjectFactory(this);
		}
		return fUIObjectFactory;
	}

	/** A command that puts the new activity where the old one stands in the parent. */
	public Command getChangeActionTypeCommand(final EObject parent, final EObject oldActivity, final EObject newActivity) {
		return new AutoUndoCommand(getLabel(), parent) {
			public void doExecute() {
				EStructuralFeature feature = oldActivity.eContainingFeature();
				if (feature.isMany()) {
					List list = (List) parent.eGet(feature);
					list.set(list.indexOf(oldActivity), newActivity);
				} else {
					parent.eSet(feature, newActivity);
				}
			}
		};
	}
}
