package com.ibm.is.bpel.ui.util;

import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.IInfoServerMetaDataObject;
import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;
import com.ibm.is.bpel.ui.metadata.InfoServerOperation;
import com.ibm.is.bpel.ui.metadata.InfoServerProject;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * This is a content provider class for displaying a Project Configuration in a tree view with
 * Operations as the leafs (no drilling down into operations parameters).
 */

public class InfoServiceOperationContentProvider implements org.eclipse.jface.viewers.ITreeContentProvider {

  public static final String COPYRIGHT = 
    "\n\nLicensed Material - Property of IBM\n5724-I66\n" +
    "\u00A9 Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

  /**
   * @see org.eclipse.jface.viewers.ITreeContentProvider#getChildren(java.lang.Object)
   */
  public Object[] getChildren(Object parent) {
    Object[] children = null;
    if (parent instanceof InfoServerMetaData) {
      InfoServerMetaData metadata = (InfoServerMetaData) parent;
      try {
        // Only the first project is shown
        InfoServerProject[] projects = metadata.getProjects();
        if (projects.length > 0 && projects[0] != null) {
          return projects[0].getChildren();
        }
      } catch (InvocationTargetException e) {
        UIPlugin.getPlugin().logException(e, true);
        return new Object[0];
      }
      return new Object[0];
    }
    else if (parent instanceof IInfoServerMetaDataObject) {
      if (parent instanceof InfoServerOperation) {
        // Treat operation as leaf nodes
        return new Object[0];
      }
      IInfoServerMetaDataObject ismdObject = (IInfoServerMetaDataObject) parent;
      try {
        children = ismdObject.getChildren();
      } catch (InvocationTargetException e) {
        UIPlugin.getPlugin().logException(e, true);
        return new Object[0];
      }
    }
    else {
      // Not interested in other object types
      return new Object[0];
    }

    return children;
  }

  /**
   * @see org.eclipse.jface.viewers.ITreeContentProvider#getParent(java.lang.Object)
   */
  public Object getParent(Object element) {
    Object parent = null;
    if (element instanceof IInfoServerMetaDataObject) {
      IInfoServerMetaDataObject ismdObject = (IInfoServerMetaDataObject) element;
      parent = ismdObject.getParent();
    }
    return parent;
  }

  /**
   * @see org.eclipse.jface.viewers.ITreeContentProvider#hasChildren(java.lang.Object)
   */
  public boolean hasChildren(Object element) {
    // Operations are leaf nodes
    if (element instanceof IInfoServerMetaDataObject && !(element instanceof InfoServerOperation)) {
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * @see org.eclipse.jface.viewers.ITreeContentProvider#getElements(java.lang.Object)
   */
  public Object[] getElements(Object inputElement) {
    return getChildren(inputElement);
  }

  /**
   * Dispose of any resources.
   */
  public void dispose() {
    // Nothing to do
  }

  /**
   * Implementors of this method must add the newly assigned input object to
   * their internal data structures, and remove the old input object, if it
   * is in use.
   * 
   * @param viewer the viewer
   * @param oldInput the old input element, or <code>null</code> if the
   *   viewer did not previously have an input
   * @param newInput the new input element, may be <code>null</code>
   */
  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
    // Nothing to do
  }
}
