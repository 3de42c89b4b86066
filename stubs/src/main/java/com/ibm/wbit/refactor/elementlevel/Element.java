/*
 * Stand-in for the refactoring framework of WebSphere Integration Developer (WID): an element as its index knows it.
 */
package com.ibm.wbit.refactor.elementlevel;

import org.eclipse.core.resources.IFile;

import com.ibm.wbit.index.util.QName;

public class Element implements IElement {

	private final QName fType;
	private final QName fName;
	private final IFile fFile;
	private final IElement fIndexedElement;

	/**
	 * @param indexedElement the indexed element this one belongs to (the business object of an attribute), or null
	 *            if the element is indexed itself
	 */
	public Element(QName type, QName name, IFile file, IElement indexedElement) {
		fType = type;
		fName = name;
		fFile = file;
		fIndexedElement = indexedElement;
	}

	public QName getElementType() {
		return fType;
	}

	public QName getElementName() {
		return fName;
	}

	public IFile getContainingFile() {
		return fFile;
	}

	public IElement getCorrespondingIndexedElement() {
		return fIndexedElement == null ? this : fIndexedElement;
	}
}
