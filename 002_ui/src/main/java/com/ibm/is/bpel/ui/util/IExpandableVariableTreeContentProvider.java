package com.ibm.is.bpel.ui.util;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * Extension of variable tree content providers that is able to expand to and select a variable
 * in the presented variable tree.
 */
public interface IExpandableVariableTreeContentProvider extends ITreeContentProvider {
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern(); //$NON-NLS-1$

  public void expandAndSelect(Object base, String variable, String part, String query, TreeViewer viewer);

  public Object getSelectedVariableObject(final IStructuredSelection selection);

  public Object getSelectedPartObject(final IStructuredSelection selection);

  public Object getSelectedQueryObject(final IStructuredSelection selection);
}
