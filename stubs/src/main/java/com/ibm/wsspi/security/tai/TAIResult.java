// Stand-in for WebSphere's com.ibm.wsspi.security.tai.TAIResult: what a trust association interceptor decided.
package com.ibm.wsspi.security.tai;

import javax.security.auth.Subject;

public class TAIResult
{
  private final int status;
  /**
   * WebSphere's TAIResult exposes this through getAuthenticatedPrincipal; this stub has no getter.
   */
  private final String principal;
  private final Subject subject;

  private TAIResult(int status, String principal, Subject subject)
  {
    this.status = status;
    this.principal = principal;
    this.subject = subject;
  }

  public static TAIResult create(int status)
  {
    return new TAIResult(status, null, null);
  }

  public static TAIResult create(int status, String principal, Subject subject)
  {
    return new TAIResult(status, principal, subject);
  }

  public int getStatus()
  {
    return status;
  }

  public Subject getSubject()
  {
    return subject;
  }
}
