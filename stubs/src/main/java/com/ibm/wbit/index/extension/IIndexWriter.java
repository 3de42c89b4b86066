/*
 * Stand-in for the index of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.index.extension;

import com.ibm.wbit.index.util.Properties;
import com.ibm.wbit.index.util.QName;

/** Records what the file being indexed refers to. */
public interface IIndexWriter {

	/**
	 * The file refers to another file.
	 *
	 * @param referenceType the kind of reference
	 * @param path the path of the file referred to
	 * @param namespace the namespace of the reference, or null
	 * @param properties the properties of the reference, or null
	 */
	void addFileReference(String referenceType, String path, String namespace, Properties properties);

	/** An element of the given type and name is referred to by the element of the given type and name. */
	void addElementReference(QName elementType, QName elementName, QName referencingType, QName referencingName);
}
