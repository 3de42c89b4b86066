/*
 * Serializable outcome of a connection test that carries either an error list or target database
 * details, depending on which constructor built it.
 */
package com.ibm.is.common.pojo.sources;

import java.io.Serializable;

public class ConnectionTestResult implements Serializable {
  
  private static final long serialVersionUID = -6687966050343910634L;
  
  private SourcesErrorList fErrorList;
  private TargetDBInfo fTargetDBInfo;

  /**
   * Only the error list is set here, so getTargetDBInfo returns null for a result built this way.
   */
  public ConnectionTestResult(SourcesErrorList errorList) {
    fErrorList = errorList;
  }
  
  public ConnectionTestResult(TargetDBInfo targetDBInfo) {
    fTargetDBInfo = targetDBInfo;
  }

  public SourcesErrorList getErrorList() {
    return fErrorList;
  }

  public TargetDBInfo getTargetDBInfo() {
    return fTargetDBInfo;
  }
  
}
