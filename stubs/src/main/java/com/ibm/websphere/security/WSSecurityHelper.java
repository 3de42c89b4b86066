// Stand-in for WebSphere's com.ibm.websphere.security.WSSecurityHelper: revokes the single sign-on cookies.
package com.ibm.websphere.security;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class WSSecurityHelper
{
  private WSSecurityHelper()
  {
  }

  public static void revokeSSOCookies(HttpServletRequest request, HttpServletResponse response)
  {
    String[] names = { "LtpaToken", "LtpaToken2" };
    for (int i = 0; i < names.length; i++) {
      Cookie cookie = new Cookie(names[i], "");
      cookie.setMaxAge(0);
      cookie.setPath("/");
      response.addCookie(cookie);
    }
  }
}
