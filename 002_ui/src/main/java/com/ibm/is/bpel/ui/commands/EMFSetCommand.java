/*
 * Adapts the inherited set command to any EMF structural feature. get and set read and write the
 * chosen feature on the target through the reflective eGet and eSet calls, so one class serves
 * every attribute or reference.
 */
package com.ibm.is.bpel.ui.commands;

import com.ibm.wbit.bpel.ui.commands.SetCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class EMFSetCommand extends SetCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$

	/**
	 * Feature that get reads and set writes; it is fixed when the command is built.
	 */
	EStructuralFeature feature;

	public EMFSetCommand(EObject commandTarget, EStructuralFeature feature, Object newElement, String label) {
		super(commandTarget, newElement);
		setLabel(label);
		this.feature = feature;
	}

	public Object get() {
		return ((EObject) target).eGet(feature);
	}

	public void set(Object value) {
		((EObject) target).eSet(feature, value);
	}

}
