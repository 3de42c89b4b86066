/*
 * Acts as the root of the statement tree for a set of data definition statements, with no parent
 * and always two children. These children are lists built from the preparation statement and the
 * cleanup statement, in that order.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.TSetDataDefinitionStatements;

public class SetReferenceStatementListContainer extends StatementListContainer {

  /**
   * The copyright string
   */
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme Software\n5724-I66\n© Copyright Acme Software 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

  public SetReferenceStatementListContainer(TSetDataDefinitionStatements container) {
    super(container);
  }

  public void setParent(IStatementTreeElement parent) {
    // statement list container has no parent (root)
  }

  public IStatementTreeElement getParent() {
    return null;
  }

  public IStatementTreeElement[] getChildren() {
    TSetDataDefinitionStatements set = (TSetDataDefinitionStatements) fContainerObject;
    // New StatementList wrappers are built on every call, told apart by indices 0 (preparation)
    // and 1 (cleanup).
    IStatementTreeElement[] children = new StatementList[2];
    children[0] = new StatementList(set.getPreparationStatement(), 0);
    children[1] = new StatementList(set.getCleanupStatement(), 1);
    return children;
  }

  public boolean hasChildren() {
    return true;
  }

}
