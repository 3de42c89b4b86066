// Stand-in for WebSphere's WSLoginModuleProxy: a JAAS login module that hands each call on to the login module
// its "delegate" option names (which gets the other options).
package com.ibm.ws.security.common.auth.module.proxy;

import java.util.HashMap;
import java.util.Map;
import javax.security.auth.Subject;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class WSLoginModuleProxy implements LoginModule
{
  private LoginModule delegate;

  public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options)
  {
    Map<String, Object> delegateOptions = new HashMap<String, Object>(options);
    String name = (String) delegateOptions.remove("delegate");
    try {
      delegate = (LoginModule) Class.forName(name).getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("delegate " + name + ": " + e, e);
    }
    delegate.initialize(subject, callbackHandler, sharedState, delegateOptions);
  }

  public boolean login() throws LoginException
  {
    return delegate.login();
  }

  public boolean commit() throws LoginException
  {
    return delegate.commit();
  }

  public boolean abort() throws LoginException
  {
    return delegate.abort();
  }

  public boolean logout() throws LoginException
  {
    return delegate.logout();
  }
}
