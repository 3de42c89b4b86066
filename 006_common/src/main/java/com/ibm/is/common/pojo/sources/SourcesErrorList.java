/*
 * Serializable list of error message strings that starts empty and grows through addMessage.
 */
package com.ibm.is.common.pojo.sources;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SourcesErrorList implements Serializable {

  private static final long serialVersionUID = 1L;

  private List fErrors;

  public SourcesErrorList() {
    super();
    fErrors = new ArrayList();
  }

  public void addMessage(String message) {
    fErrors.add(message);
  }

  /**
   * Returns the internal list itself, so changes made through it show up in getMessageCount.
   */
  public List getMessages() {
    return fErrors;
  }

  public int getMessageCount() {
    return fErrors.size();
  }
}
