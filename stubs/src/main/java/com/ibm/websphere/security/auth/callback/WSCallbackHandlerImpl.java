// Stand-in for WebSphere's WSCallbackHandlerImpl: answers the login callbacks with a user name and password,
// or with a credential token.
package com.ibm.websphere.security.auth.callback;

import com.ibm.wsspi.security.auth.callback.WSServletRequestCallback;
import com.ibm.wsspi.security.auth.callback.WSTokenHolderCallback;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

public class WSCallbackHandlerImpl implements CallbackHandler
{
  private String userName;
  private char[] password;
  private byte[] credToken;

  public WSCallbackHandlerImpl(String userName, String password)
  {
    this.userName = userName;
    this.password = password == null ? null : password.toCharArray();
  }

  public WSCallbackHandlerImpl(byte[] credToken)
  {
    this.credToken = credToken;
  }

  public void handle(Callback[] callbacks) throws UnsupportedCallbackException
  {
    for (int i = 0; i < callbacks.length; i++) {
      Callback c = callbacks[i];
      if (c instanceof NameCallback)
        ((NameCallback) c).setName(userName);
      else if (c instanceof PasswordCallback)
        ((PasswordCallback) c).setPassword(password);
      else if (c instanceof WSCredTokenCallbackImpl)
        ((WSCredTokenCallbackImpl) c).setCredToken(credToken);
      else if (!(c instanceof WSTokenHolderCallback) && !(c instanceof WSServletRequestCallback))
        throw new UnsupportedCallbackException(c);
    }
  }
}
