package com.ibm.is.bpel.ui.properties.datasetup;

import org.eclipse.emf.ecore.EObject;

/**
 * A node of the statement tree that holds the preparation and cleanup statement lists of a model object.
 * Two containers are equal when they hold the same model object.
 */
public abstract class StatementListContainer implements IStatementTreeElement {

	/** The model object whose statement lists are shown. */
	protected EObject fContainerObject;

	public StatementListContainer(EObject containerObject) {
		fContainerObject = containerObject;
	}

	public boolean equals(Object obj) {
		if (obj != null && obj.getClass() == getClass()) {
			return fContainerObject.equals(((StatementListContainer) obj).fContainerObject);
		}
		return false;
	}

	public int hashCode() {
		return fContainerObject.hashCode();
	}
}
