// Stand-in for WebSphere's com.ibm.websphere.security.WebTrustAssociationFailedException: trust with a request could not be established.
package com.ibm.websphere.security;

public class WebTrustAssociationFailedException extends WebTrustAssociationException
{
  private static final long serialVersionUID = 1L;

  public WebTrustAssociationFailedException(String message)
  {
    super(message);
  }

  public WebTrustAssociationFailedException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
