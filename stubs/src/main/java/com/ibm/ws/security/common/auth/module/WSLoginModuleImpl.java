// Stand-in for WebSphere's WSLoginModuleImpl: logs a user in by name and password against the server's active
// user registry (the one the server binds at "UserRegistry" in its name space); the subject gets a principal of
// the security name the registry answers.
package com.ibm.ws.security.common.auth.module;

import com.ibm.websphere.security.PasswordCheckFailedException;
import com.ibm.websphere.security.UserRegistry;

import com.sun.security.auth.UserPrincipal;

import java.security.Principal;
import java.util.Map;
import javax.naming.InitialContext;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

public class WSLoginModuleImpl implements LoginModule
{
  private Subject subject;
  private CallbackHandler callbackHandler;
  private Principal principal;

  /**
   * The sharedState and options are ignored, so options set in the login configuration have no
   * effect in this stub, unlike a standard JAAS login module, which can read them.
   */
  public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState, Map<String, ?> options)
  {
    this.subject = subject;
    this.callbackHandler = callbackHandler;
  }

  public boolean login() throws LoginException
  {
    NameCallback name = new NameCallback("User: ");
    PasswordCallback password = new PasswordCallback("Password: ", false);
    try {
      callbackHandler.handle(new Callback[] { name, password });
      UserRegistry registry = (UserRegistry) new InitialContext().lookup("UserRegistry");
      principal = new UserPrincipal(registry.checkPassword(name.getName(), password.getPassword() == null ? null : new String(password.getPassword())));
      return true;
    } catch (PasswordCheckFailedException e) {
      throw (LoginException) new FailedLoginException(e.getMessage()).initCause(e);
    } catch (Exception e) {
      throw (LoginException) new LoginException(e.toString()).initCause(e);
    }
  }

  public boolean commit()
  {
    if (principal == null)
      return false;
    subject.getPrincipals().add(principal);
    return true;
  }

  public boolean abort()
  {
    principal = null;
    return true;
  }

  public boolean logout()
  {
    subject.getPrincipals().remove(principal);
    principal = null;
    return true;
  }
}
