/*
 * Stand-in for com.ibm.wsspi.sca.scdl.InterfaceSet of WID's SCA model (SCDL): the interfaces of an import.
 */
package com.ibm.wsspi.sca.scdl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface InterfaceSet extends EObject {

	EList getInterfaces();
}
