package com.ibm.is.bpel.ui.properties.datasetup;

import org.eclipse.jface.viewers.IStructuredSelection;

public class SetRefValueUserContext {

  /**
   * The copyright string
   */
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme Software\n5724-I66\n© Copyright Acme Software 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

  private Object[] expandedElements;
  private boolean isExpanded;
  private IStructuredSelection selection;

  /**
   * @return the expandedElements
   */
  public Object[] getExpandedElements() {
    return expandedElements;
  }

  /**
   * @param expandedElements
   *          the expandedElements to set
   */
  public void setExpandedElements(Object[] expandedElements) {
    this.expandedElements = expandedElements;
  }

  /**
   * @return the isExpanded
   */
  public boolean isExpanded() {
    return isExpanded;
  }

  /**
   * @param isExpanded
   *          the isExpanded to set
   */
  public void setExpanded(boolean isExpanded) {
    this.isExpanded = isExpanded;
  }

  /**
   * @return the selection
   */
  public IStructuredSelection getSelection() {
    return selection;
  }

  /**
   * @param selection
   *          the selection to set
   */
  public void setSelection(IStructuredSelection selection) {
    this.selection = selection;
  }

}
