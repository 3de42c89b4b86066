/*
 * Carries the values shown and edited for one parameter of a custom BPEL activity: a display name,
 * a kind code, the variable, part and query it maps to, and the model parameter it mirrors. All
 * members are unchecked getters and setters, and the modified flag changes only when setModified
 * is called.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.bpe.customactivities.dma.model.TParameter;

/**
 * Utility class represents all the parameter data required to create or update a Custom BPEL
 * activity.
 */

public class ParameterData {

  public static final String COPYRIGHT = 
    "\n\nLicensed Material - Property of IBM\n5724-I66\n" +
    "\u00A9 Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

  private String fDisplayName;
  /**
   * The kind is an int code whose meaning is set by callers; no range check is done here.
   */
  private int fKind;
  private String fVariableName;
  private String fPartName;
  /**
   * The query is held as plain text, and null is allowed.
   */
  private String fQuery;
  // This references the underlying parameter element.
  private TParameter fParameter;
  private boolean fModified;

  public boolean isModified() {
    return fModified;
  }

  public void setModified(boolean modified) {
    fModified = modified;
  }

  public TParameter getParameter() {
    return fParameter;
  }

  /**
   * The parameter is stored as given, so null leaves this data without a model element behind it.
   */
  public void setParameter(TParameter parameter) {
    fParameter = parameter;
  }

  public String getDisplayName() {
    return fDisplayName;
  }

  public void setDisplayName(String displayName) {
    fDisplayName = displayName;
  }

  public int getKind() {
    return fKind;
  }

  public void setKind(int kind) {
    fKind = kind;
  }

  public String getPartName() {
    return fPartName;
  }

  public void setPartName(String partName) {
    fPartName = partName;
  }

  public String getQuery() {
    return fQuery;
  }

  public void setQuery(String query) {
    fQuery = query;
  }

  public String getVariableName() {
    return fVariableName;
  }

  public void setVariableName(String variableName) {
    fVariableName = variableName;
  }

}
