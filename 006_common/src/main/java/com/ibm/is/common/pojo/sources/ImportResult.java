/*
 * Serializable record of the outcome of importing one named, typed object: a status code, a
 * message and an optional rid.
 */
package com.ibm.is.common.pojo.sources;

import java.io.Serializable;

public class ImportResult implements Serializable {
  
  private static final long serialVersionUID = 4814666909712153150L;

  /**
   * Status codes for fImportStatus; the constructors store whatever int they are given without
   * checking it against these values.
   */
  public static final int IMPORT_SUCCESSFUL = 1;
  public static final int IMPORT_FAILED = 2;
  
  private String fObjectName;
  private String fObjectType;
  private int fImportStatus;
  private String fMessage;
  private String fRid;
  
  public ImportResult(String objectName, String objectType, int importStatus, String message) {
    // Delegates to the five-argument constructor with a null rid, so getRid returns null for
    // results built this way.
    this(objectName, objectType, importStatus, message, null);
  }
  
  public ImportResult(String objectName, String objectType, int importStatus, String message, String rid) {
    fObjectName = objectName;
    fObjectType = objectType;
    fImportStatus = importStatus;
    fMessage = message;
    fRid = rid;
  }
  
  public int getImportStatus() {
    return fImportStatus;
  }
  
  public String getMessage() {
    return fMessage;
  }
  
  public String getObjectName() {
    return fObjectName;
  }
  
  public String getRid() {
    return fRid;
  }
  
  public String getObjectType() {
    return fObjectType;
  }

}
