// Stand-in for WebSphere's WSCredTokenCallbackImpl: asks for the credential (LTPA) token.
package com.ibm.websphere.security.auth.callback;

import javax.security.auth.callback.Callback;

public class WSCredTokenCallbackImpl implements Callback
{
  private byte[] credToken;

  public WSCredTokenCallbackImpl(String prompt)
  {
  }

  public byte[] getCredToken()
  {
    return credToken;
  }

  public void setCredToken(byte[] credToken)
  {
    this.credToken = credToken;
  }
}
