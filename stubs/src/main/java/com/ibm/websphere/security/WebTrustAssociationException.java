// Stand-in for WebSphere's com.ibm.websphere.security.WebTrustAssociationException: a trust association interceptor failed.
package com.ibm.websphere.security;

public class WebTrustAssociationException extends WSSecurityException
{
  private static final long serialVersionUID = 1L;

  public WebTrustAssociationException(String message)
  {
    super(message);
  }

  public WebTrustAssociationException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
