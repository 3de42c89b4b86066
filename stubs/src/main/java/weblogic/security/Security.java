// Stand-in for WebLogic's weblogic.security.Security: the subject the thread runs as.
package weblogic.security;

import java.security.PrivilegedAction;
import javax.security.auth.Subject;

public final class Security
{
  private static final ThreadLocal<Subject> CURRENT = new ThreadLocal<Subject>();

  private Security()
  {
  }

  public static Subject getCurrentSubject()
  {
    return CURRENT.get();
  }

  public static Object runAs(Subject subject, PrivilegedAction action)
  {
    Subject previous = CURRENT.get();
    CURRENT.set(subject);
    try {
      return action.run();
    } finally {
      CURRENT.set(previous);
    }
  }
}
