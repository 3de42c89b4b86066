/*
 * Stand-in for com.ibm.wsspi.sca.scdl.SCDLFactory of WID's SCA model (SCDL).
 */
package com.ibm.wsspi.sca.scdl;

import com.ibm.wsspi.sca.scdl.impl.SCDLModel;

public interface SCDLFactory {

	SCDLFactory eINSTANCE = SCDLModel.SCDL;

	DocumentRoot createDocumentRoot();

	Import createImport();

	InterfaceSet createInterfaceSet();
}
