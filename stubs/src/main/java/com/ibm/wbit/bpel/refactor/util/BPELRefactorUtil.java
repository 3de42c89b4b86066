/*
 * Stand-in for the BPEL refactoring of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.bpel.refactor.util;

import com.ibm.wbit.index.util.QName;

public class BPELRefactorUtil {

	/** Whether the index name and the WSDL name are the same name. */
	public static boolean matches(QName indexName, javax.xml.namespace.QName name) {
		return name != null && indexName.getNamespace().equals(name.getNamespaceURI())
				&& indexName.getLocalName().equals(name.getLocalPart());
	}
}
