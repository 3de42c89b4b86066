/*
 * Stand-in for the refactoring framework of WebSphere Integration Developer (WID): only the members the plug-in calls.
 */
package com.ibm.wbit.refactor.elementlevel;

import org.eclipse.core.resources.IFile;

import com.ibm.wbit.index.util.QName;

/** An element that the index knows: a named thing in a file (a message, a business object, an attribute ...). */
public interface IElement {

	/** The kind of the element, as the index names it (WBIUIConstants.INDEX_QNAME_DATA_TYPE, ...). */
	QName getElementType();

	QName getElementName();

	/** The file the element stands in. */
	IFile getContainingFile();

	/** The indexed element this one belongs to (the business object of an attribute, say), or itself. */
	IElement getCorrespondingIndexedElement();
}
