/*
 * Immutable serializable record of one connection parameter's name, int type code and required
 * flag.
 */
package com.ibm.is.common.pojo.sources;

import java.io.Serializable;

public class ConnectionParameterInfo implements Serializable {

  private static final long serialVersionUID = 2802159917332458110L;

  private String fName;
  private int fType;
  private boolean fRequired;
  
  
  public ConnectionParameterInfo(String name, int type, boolean required) {
    // A null name is stored as an empty string, so getName never returns null.
    fName = name == null ? "" : name;
    fType = type;
    fRequired = required;
  }

  public String getName() {
    return fName;
  }
  
  public int getType() {
    return fType;
  }
  
  public boolean isRequired() {
    return fRequired;
  }
}
