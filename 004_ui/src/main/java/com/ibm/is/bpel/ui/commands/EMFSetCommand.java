package com.ibm.is.bpel.ui.commands;

import com.ibm.wbit.bpel.ui.commands.SetCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Sets a structural feature of an EMF object
 */
public class EMFSetCommand extends SetCommand {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Northwind Labs\n5724-I66\n" + //$NON-NLS-1$
			"© Copyright Northwind Labs 2006 - All Rights Reserved.\nNote to U.S. Government Users " + //$NON-NLS-1$
			"Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract " + //$NON-NLS-1$
			"with Northwind Labs.\n\n".intern(); //$NON-NLS-1$

	EStructuralFeature esf = null;
	
	/**
	 * Constructor
	 * 
	 * @param target The objects model target
	 * @param feature The StructuralFeature to change
	 * @param newValue Value to set.
	 * @param command String command label
	 */
	public EMFSetCommand(EObject target, EStructuralFeature feature, Object newValue, String command) {
		//Set the target and newValue.
		super(target, newValue);
		setLabel(command);
		esf = feature;
	}

	@Override
	public Object get() {
		return ((EObject)target).eGet(esf);
	}

	@Override
	public void set(Object object) {
		((EObject)target).eSet(esf, object);
	}
}
