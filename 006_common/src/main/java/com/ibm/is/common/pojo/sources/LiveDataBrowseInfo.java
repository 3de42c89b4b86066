/*
 * Serializable node describing one Live Data object for browsing, with its rid, name, type,
 * multi-part name, connection rid and data type, plus an optional description, alias and
 * timestamps. The short constructor fills only the core fields, and the long one chains to it
 * before adding the rest. Only the multi-part name can change after construction, through
 * setMultiPartName.
 */
package com.ibm.is.common.pojo.sources;

import com.ibm.is.common.sources.util.LiveDataMultiPartName;

import java.io.Serializable;
import java.util.Date;

/**
 * Holds a Live Data object for viewing.
 * 
 */
public class LiveDataBrowseInfo implements Serializable {

  private static final long serialVersionUID = 1675282228821961162L;

  private String fRid;
  private String fName;
  private String fType;
  private String fConnectionRid;
  private LiveDataMultiPartName fMultiPartName;
  private String fDataType;

  private String fShortDescription;
  private String fAlias;

  private Date fCreationTimestamp;
  private Date fModifiedTimestamp;

  /**
   * Known values for fType; the constructors do not check that the given type is one of them.
   */
  public static final String TYPE_COLUMN = "column";
  public static final String TYPE_TABLE = "table";
  public static final String TYPE_SCHEMA = "schema";
  public static final String TYPE_DATASTORE = "datastore";
  public static final String TYPE_DATAFILE = "datafile";
  public static final String TYPE_DATABASE = "database";
  public static final String TYPE_CONNECTION = "connection";
  public static final String TYPE_HOST = "host";
  public static final String TYPE_ROOT = "root";

  public LiveDataBrowseInfo(String rid, String name, String type, 
      LiveDataMultiPartName multiPartName, String connectionRid, String dataType) {
    fRid = rid;
    fName = name;
    fType = type;
    fMultiPartName = multiPartName;
    fConnectionRid = connectionRid;
    fDataType = dataType;
  }

  /**
   * Calls the six-argument constructor first so both constructors share one path for the core
   * fields; when only the short form is used, the description, alias and both timestamps stay
   * null.
   */
  public LiveDataBrowseInfo(String rid, String name, String type, 
      LiveDataMultiPartName multiPartName, String connectionRid, 
      String dataType, String shortDescription, String alias, Date creationTimeStamp, Date modifiedTimeStamp) {
    this(rid, name, type, multiPartName, connectionRid, dataType);
    fShortDescription = shortDescription;
    fAlias = alias;
    fCreationTimestamp = creationTimeStamp;
    fModifiedTimestamp = modifiedTimeStamp;
  }

  public String getRid() {
    return fRid;
  }

  public String getName() {
    return fName;
  }

  public String getType() {
    return fType;
  }

  public String getDataType() {
    return fDataType;
  }

  public LiveDataMultiPartName getMultiPartName() {
    return fMultiPartName;
  }
  
  public void setMultiPartName(LiveDataMultiPartName name) {
    fMultiPartName = name;
  }

  public String getConnectionRid() {
    return fConnectionRid;
  }

  public String getAlias() {
    return fAlias;
  }

  public String getShortDescription() {
    return fShortDescription;
  }

  /**
   * The Date objects are returned as stored, not copied, so a caller that changes one also changes
   * this object's state.
   */
  public Date getCreationTimestamp() {
    return fCreationTimestamp;
  }

  public Date getModifiedTimestamp() {
    return fModifiedTimestamp;
  }

}
