// Stand-in for WebSphere's com.ibm.websphere.security.auth.WSSubject: the caller and run-as subjects of the thread.
package com.ibm.websphere.security.auth;

import com.ibm.websphere.security.WSSecurityException;

import javax.security.auth.Subject;

public final class WSSubject
{
  private static final ThreadLocal<Subject> CALLER = new ThreadLocal<Subject>();
  private static final ThreadLocal<Subject> RUN_AS = new ThreadLocal<Subject>();

  private WSSubject()
  {
  }

  /** The subject the thread runs as: the run-as subject, else the caller's. */
  public static Subject getCallerSubject() throws WSSecurityException
  {
    // Unlike WebSphere, a set run-as subject hides the caller.
    return RUN_AS.get() != null ? RUN_AS.get() : CALLER.get();
  }

  public static void setRunAsSubject(Subject subject) throws WSSecurityException
  {
    RUN_AS.set(subject);
  }

  /** WebSphere's login infrastructure records the root cause of a failed login; the plain JAAS logins here record none. */
  public static Throwable getRootLoginException()
  {
    return null;
  }
}
