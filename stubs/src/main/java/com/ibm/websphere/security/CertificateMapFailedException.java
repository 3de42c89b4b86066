// Stand-in for WebSphere's com.ibm.websphere.security.CertificateMapFailedException: a certificate maps to no user.
package com.ibm.websphere.security;

public class CertificateMapFailedException extends WSSecurityException
{
  private static final long serialVersionUID = 1L;

  public CertificateMapFailedException(String message)
  {
    super(message);
  }

  public CertificateMapFailedException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
