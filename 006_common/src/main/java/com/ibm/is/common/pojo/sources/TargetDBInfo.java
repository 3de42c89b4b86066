/*
 * Serializable, read-only description of a target database: its name, DBMS, path, vendor, version
 * and data store type.
 */
package com.ibm.is.common.pojo.sources;

import com.ibm.is.common.model.sources.DataStoreTypeEnum;

import java.io.Serializable;

public class TargetDBInfo implements Serializable {

  private static final long serialVersionUID = 1L;
  
  private String fName;
  private String fDBMS;
  private String fPath;
  private String fVendor;
  private String fVersion;
  private int fStoreType;

  public TargetDBInfo(String name, String dbms, String path, String vendor, String version, DataStoreTypeEnum storeType) {
    fName = name;
    fDBMS = dbms;
    fPath = path;
    fVendor = vendor;
    fVersion = version;
    // The enum is kept as its int value; storeType must not be null, or this line throws
    // NullPointerException.
    fStoreType = storeType.getValue();
  }
  
  public String getDBMS() {
    return fDBMS;
  }
  
  public String getName() {
    return fName;
  }
  
  public String getPath() {
    return fPath;
  }
  
  public String getVendor() {
    return fVendor;
  }

  public String getVersion() {
    return fVersion;
  }

  public DataStoreTypeEnum getStoreType() {
    // Rebuilds the enum from the stored int through DataStoreTypeEnum.get on every call.
    return DataStoreTypeEnum.get(fStoreType);
  }
}
