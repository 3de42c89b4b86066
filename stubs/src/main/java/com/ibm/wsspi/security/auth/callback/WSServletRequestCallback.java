// Stand-in for WebSphere's WSServletRequestCallback: asks for the HTTP request of a web login.
package com.ibm.wsspi.security.auth.callback;

import javax.security.auth.callback.Callback;
import javax.servlet.http.HttpServletRequest;

public class WSServletRequestCallback implements Callback
{
  private HttpServletRequest request; // set by the web container's login

  public WSServletRequestCallback(String prompt)
  {
  }

  public HttpServletRequest getHttpServletRequest()
  {
    return request;
  }
}
