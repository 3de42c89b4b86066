// Stand-in for WebSphere's com.ibm.wsspi.security.tai.TrustAssociationInterceptor.
package com.ibm.wsspi.security.tai;

import com.ibm.websphere.security.WebTrustAssociationException;
import com.ibm.websphere.security.WebTrustAssociationFailedException;

import java.util.Properties;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface TrustAssociationInterceptor
{
  boolean isTargetInterceptor(HttpServletRequest req) throws WebTrustAssociationException;

  TAIResult negotiateValidateandEstablishTrust(HttpServletRequest req, HttpServletResponse resp) throws WebTrustAssociationFailedException;

  int initialize(Properties props) throws WebTrustAssociationFailedException;

  String getVersion();

  String getType();

  void cleanup();
}
