/*
 * Stand-in for com.ibm.wsspi.sca.scdl.ImportBinding of WID's SCA model (SCDL): how an import reaches its service.
 */
package com.ibm.wsspi.sca.scdl;

import org.eclipse.emf.ecore.EObject;

public interface ImportBinding extends EObject {
}
