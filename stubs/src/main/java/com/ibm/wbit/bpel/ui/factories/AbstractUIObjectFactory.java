/*
 * Stand-in for com.ibm.wbit.bpel.ui.factories.AbstractUIObjectFactory of the WID BPEL editor: the creation
 * factory behind a palette entry.
 */
package com.ibm.wbit.bpel.ui.factories;

import org.eclipse.gef.requests.CreationFactory;

public abstract class AbstractUIObjectFactory implements CreationFactory {

	public abstract org.eclipse.emf.ecore.EObject createInstance();

	public Object getNewObject() {
		return createInstance();
	}
}
