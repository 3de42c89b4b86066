/*
 * Feeds a JFace tree viewer with metadata objects and loads each level only when it is expanded.
 * The viewer input is an InfoServerMetaData root, whose top level is the children of its first
 * project; any other metadata object except an operation is expanded by asking it for its
 * children, and operations are leaves. A loading failure is logged and shows up as an empty level.
 * hasChildren answers from the type alone without loading, so a container can show an expand arrow
 * and then turn out empty.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.IInfoServerMetaDataObject;
import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;
import com.ibm.is.bpel.ui.metadata.InfoServerOperation;
import com.ibm.is.bpel.ui.metadata.InfoServerProject;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class InfoServiceOperationContentProvider implements ITreeContentProvider {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM" + "\n" + "5724-I66"
    + "\n" +
      "\u00a9 Copyright IBM Corporation 2006 - All Rights Reserved."
    + "\n" +
      "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure"
    + "\n" +
      "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();

	/**
	* @see IContentProvider#dispose()
	*/
	public void dispose() {
	}

	/**
	* @see IContentProvider#inputChanged(Viewer, Object, Object)
	*/
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	/**
	* @see ITreeContentProvider#getChildren(Object)
	*/
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof InfoServerMetaData) {
			// Root element: the children of the first Information Server project are shown.
			InfoServerMetaData infoServerMD = (InfoServerMetaData) parentElement;
			try {
				InfoServerProject[] infoServerProjects = infoServerMD.getProjects();
				// Both checks are needed: with no projects, or a null first entry, control falls
				// through to the empty array. Projects after the first are not shown.
				if (infoServerProjects.length > 0 && infoServerProjects[0] != null) {
					// Currently assuming only one Information Server project - return its children
					return infoServerProjects[0].getChildren();
				}
			} catch (InvocationTargetException itex) {
				// The exception is logged rather than rethrown, and the method then returns the
				// empty array at the end.
				UIPlugin.getPlugin().logException(itex, true);
			}
		} else if (parentElement instanceof IInfoServerMetaDataObject && !(parentElement instanceof InfoServerOperation)) {
			// Load all children of the container on demand (on Expand)
			try {
				// Operations are excluded here so that this branch agrees with hasChildren, which
				// treats them as leaves.
				return ((IInfoServerMetaDataObject) parentElement).getChildren();
			} catch (InvocationTargetException itex) {
				UIPlugin.getPlugin().logException(itex, true);
			}
		}
		// An empty array rather than null is returned, because the viewer expects an array of
		// children.
		return new Object[0];
	}

	/**
	* @see ITreeContentProvider#getParent(Object)
	*/
	public Object getParent(Object element) {
		if (element instanceof IInfoServerMetaDataObject) {
            // The parent comes from the metadata object itself; the viewer uses it when revealing
            // or expanding a path to an element.
            return ((IInfoServerMetaDataObject) element).getParent();
        }     
		return null;
	}

	/**
	* @see ITreeContentProvider#hasChildren(Object)
	*/
	public boolean hasChildren(Object element) {
		// The answer rests on the type only, so expanding the tree does not fetch children just to
		// draw arrows.
		return element instanceof IInfoServerMetaDataObject && !(element instanceof InfoServerOperation);
	}

	/**
	* @see IStructuredContentProvider#getElements(Object)
	*/
	public Object[] getElements(Object inputElement) {
		// The input itself is treated as the parent of the top level, so a root InfoServerMetaData
		// shows its first project's children.
		return getChildren(inputElement);
	}

}
