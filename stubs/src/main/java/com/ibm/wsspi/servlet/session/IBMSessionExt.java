// Stand-in for WebSphere's com.ibm.wsspi.servlet.session.IBMSessionExt: a session that can end the user's sessions.
package com.ibm.wsspi.servlet.session;

import javax.servlet.http.HttpSession;

public interface IBMSessionExt extends HttpSession
{
  /** Invalidates this session and, if asked, the user's sessions in the other applications. */
  void invalidateAll(boolean remote);
}
