package com.ibm.is.esd;

import com.ibm.adapter.framework.api.query.IResultNode;
import com.ibm.adapter.framework.api.query.IResultNodeIterator;
import com.ibm.adapter.framework.api.query.IResultNodeResponse;

import java.util.Iterator;
import java.util.Vector;

public class InfoServerResultNodeResponse extends Vector implements
                                                        IResultNodeResponse {

  /**
   * The copyright notice as a static string
   */
  public static final String COPYRIGHT = new StringBuffer()

      .append(
          "\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM Corporation 2007 - All Rights Reserved.\n")
      .append(
          "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n"
              .intern()).toString();

  /**
   * A message KEY
   */
  public static final String MSG_RESULT_NODE_RESPONSE = "InfoServerResultNodeResponse.ResultNodeResponseMessage";

  /**
   * Returns a message placed in the response. This message is not saved as it is only informational
   * in nature. The message is displayed as part of the ResultNodeResponse.
   *
   * @return the informational message.
   */
  public String getMessage() {
    return InfoServerESDMessageUtil.getString(MSG_RESULT_NODE_RESPONSE);
  }

  public IResultNodeIterator getResultNodeIterator() {
    final Iterator it = iterator();
    IResultNodeIterator answer = new IResultNodeIterator() {
      public IResultNode nextResultNode() {
        return (IResultNode)next();
      }

      public boolean hasNext() {
        return it.hasNext();
      }

      public Object next() {
        return it.next();
      }

      public void remove() {
        it.remove();
      }};
    return answer;
  }

  public boolean hasContent() {
    return !isEmpty();
  }

}
