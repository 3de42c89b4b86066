/*
 * Holds the editable values of one input set reference of a DMA activity next to the model element
 * they were read from. Every member is a plain getter or setter with no validation or copying, so
 * callers decide what the int codes mean and when the modified flag is raised or cleared.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;

/**
 * This is a utility class used to track input set reference data of a DMA activity. These are
 * using simple c-style data structures.
 */

public class InputSetReferenceData {
  
  public static final String COPYRIGHT = 
    "\n\nLicensed Material - Property of IBM\n5724-I66\n" +
    "\u00A9 Copyright IBM Corporation 2006 - All Rights Reserved.\n" +
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

  private String fDisplayName;
  private String fVariable;
  /**
   * Preparation and cleanup settings are kept as raw int codes; nothing here checks their range or
   * meaning.
   */
  private int fPreparationValue;
  private int fCleanupScope;
  private int fCleanupValue;
  private String fPart;
  /**
   * Changed only through setModified; calling the other setters does not mark this object as
   * modified.
   */
  private boolean fModified;
  // This references the underlying input set reference element.
  private TInputSetReference fSetReference;

  public boolean isModified() {
    return fModified;
  }

  public void setModified(boolean modified) {
    fModified = modified;
  }

  public TInputSetReference getSetReference() {
    return fSetReference;
  }

  /**
   * The reference is stored as given, and null is accepted, which leaves the data without a model
   * element behind it.
   */
  public void setSetReference(TInputSetReference setReference) {
    fSetReference = setReference;
  }

  public String getPart() {
    return fPart;
  }

  public void setPart(String part) {
    fPart = part;
  }

  public int getCleanupValue() {
    return fCleanupValue;
  }

  public void setCleanupValue(int cleanupValue) {
    fCleanupValue = cleanupValue;
  }

  public String getDisplayName() {
    return fDisplayName;
  }

  public void setDisplayName(String displayName) {
    fDisplayName = displayName;
  }

  public int getPreparationValue() {
    return fPreparationValue;
  }

  public void setPreparationValue(int preparationValue) {
    fPreparationValue = preparationValue;
  }

  public String getVariable() {
    return fVariable;
  }

  public void setVariable(String variable) {
    fVariable = variable;
  }

  public int getCleanupScope() {
    return fCleanupScope;
  }

  public void setCleanupScope(int cleanupScope) {
    fCleanupScope = cleanupScope;
  }

}
