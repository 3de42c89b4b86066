/*
 * Serializable, read-only description of a connector: its identifiers, type, the host it belongs
 * to and its list of parameter descriptions, all fixed at construction.
 */
package com.ibm.is.common.pojo.sources;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ConnectorInfo implements Serializable {

  private static final long serialVersionUID = 1L;

  private String fRid;
  private String fName;
  private String fConnectorType;
  private String fParentHostName;
  private String fParentHostRid;
  private List fParameterInfos; // list of ConnectionParameterInfo objects

  
  /**
   * The parent host rid comes before the parent host name in the arguments, so swapping them at a
   * call site mixes up the two fields without any error.
   */
  public ConnectorInfo(String rid, String name, String connectorType,
      String parentHostRid, String parentHostName, List parameterInfos) {
    fRid = rid;
    fName = name;
    fConnectorType = connectorType;
    fParentHostRid = parentHostRid;
    fParentHostName = parentHostName;
    // A null list becomes the shared immutable Collections.EMPTY_LIST, so getParameterInfos never
    // returns null, but adding to that list throws UnsupportedOperationException.
    fParameterInfos = parameterInfos == null ? Collections.EMPTY_LIST : parameterInfos;
  }

  public String getRid() {
    return fRid;
  }
  
  public String getName() {
    return fName;
  }
  
  public String getConnectorType() {
    return fConnectorType;
  }
  
  public String getParentHostRid() {
    return fParentHostRid;
  }
  
  public String getParentHostName() {
    return fParentHostName;
  }

  public List getParameterInfos() {
    return fParameterInfos;
  }

}
