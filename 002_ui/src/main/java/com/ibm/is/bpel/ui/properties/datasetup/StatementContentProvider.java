/*
 * Tree content provider that passes the viewer's child, parent and has-children queries to
 * IStatementTreeElement objects. Any other object is treated as a leaf with no parent.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * This is the tree content provider for the statement editor.
 * 
 */
public class StatementContentProvider implements ITreeContentProvider {

  /**
   * The copyright string
   */
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme Software\n5724-I66\n© Copyright Acme Software 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

  /**
   * {@inheritDoc}
   */
  public Object[] getChildren(Object parentElement) {
    if (parentElement instanceof IStatementTreeElement) {
      return ((IStatementTreeElement) parentElement).getChildren();
    }
    // Non-tree elements yield an empty array rather than null.
    return new Object[0];
  }

  /**
   * {@inheritDoc}
   */
  public Object getParent(Object element) {
    if (element instanceof IStatementTreeElement) {
      return ((IStatementTreeElement) element).getParent();
    }
    return null;
  }

  /**
   * {@inheritDoc}
   */
  public boolean hasChildren(Object element) {
    if (element instanceof IStatementTreeElement) {
      return ((IStatementTreeElement) element).hasChildren();
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  public Object[] getElements(Object inputElement) {
    // The viewer input is treated as a parent node, so it is not shown itself; its children, such
    // as a container's two statement lists, become the top-level rows.
    return getChildren(inputElement);
  }

  /**
   * {@inheritDoc}
   */
  public void dispose() {
  }

  /**
   * {@inheritDoc}
   */
  public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
  }

}
