package com.ibm.is.bpel.ui.properties.datasetup;

/**
 * Class used to model a single statement entry
 *
 */
public class Statement implements IStatementTreeElement {

  /**
   * The copyright string
   */
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme Software\n5724-I66\n© Copyright Acme Software 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

  private Object fValue;

  private int fPosition;

  private StatementList fParentList;

  /**
   * Value is an Object potentially a string containing the statement and the position is what index in a list the value appeared
   * This is needed to support statements which are identical to maintain individuality within model
   * @param value
   * @param position
   */
  public Statement(Object value, int position) {
    fValue = value;
    fPosition = position;
  }

  /**
   * Get the position of this statement in the list
   */
  public int getPosition() {
    return fPosition;
  }

  /**
   * {@inheritDoc}
   */
  public boolean equals(Object obj) {
    if (obj instanceof Statement) {
      Statement other = (Statement)obj;
      if (other.fValue instanceof String) {
        return other.fValue == fValue;
      }
      return fValue.equals(other.fValue);
    }
    return false;
  }

  /**
   * {@inheritDoc}
   */
  public int hashCode() {
    return fValue.hashCode();
  }

  /**
   * {@inheritDoc}
   */
  public IStatementTreeElement getParent() {
    return fParentList;
  }

  /**
   * {@inheritDoc}
   */
  public void setParent(IStatementTreeElement parent) {
    if (parent instanceof StatementList) {
      fParentList = (StatementList) parent;
    }
  }

  /**
   * {@inheritDoc}
   */
  public IStatementTreeElement[] getChildren() {
    // a Statement has no children (leaf)
    return new IStatementTreeElement[0];
  }

  /**
   * {@inheritDoc}
   */
  public boolean hasChildren() {
    // a Statement has no children (leaf)
    return false;
  }

  /**
   * Get value of statement
   */
  public Object getValue() {
    return fValue;
  }

}
