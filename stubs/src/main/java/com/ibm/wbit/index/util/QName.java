/*
 * Stand-in for the index of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.index.util;

/** A qualified name of the index; its string form is "{namespace}localName", as javax.xml.namespace.QName writes it. */
public class QName {

	private final String fNamespace;
	private final String fLocalName;

	public QName(String namespace, String localName) {
		fNamespace = namespace == null ? "" : namespace; //$NON-NLS-1$
		fLocalName = localName;
	}

	/** Reads "{namespace}localName" or "localName". */
	public static QName qnameFromString(String text) {
		javax.xml.namespace.QName name = javax.xml.namespace.QName.valueOf(text);
		return new QName(name.getNamespaceURI(), name.getLocalPart());
	}

	public String getNamespace() {
		return fNamespace;
	}

	public String getLocalName() {
		return fLocalName;
	}

	public boolean equals(Object obj) {
		return obj instanceof QName && toString().equals(obj.toString());
	}

	public int hashCode() {
		return toString().hashCode();
	}

	public String toString() {
		return new javax.xml.namespace.QName(fNamespace, fLocalName).toString();
	}
}
