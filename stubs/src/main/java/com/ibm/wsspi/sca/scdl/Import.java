/*
 * Stand-in for com.ibm.wsspi.sca.scdl.Import of WID's SCA model (SCDL): a module's import of a service.
 */
package com.ibm.wsspi.sca.scdl;

import org.eclipse.emf.ecore.EObject;

public interface Import extends EObject {

	void setName(String value);

	void setDisplayName(String value);

	void setInterfaceSet(InterfaceSet value);

	ImportBinding getBinding();

	void setBinding(ImportBinding value);
}
