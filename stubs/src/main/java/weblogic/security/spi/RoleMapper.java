// Stand-in for WebLogic's RoleMapper: the roles (name to SecurityRole) of a subject on a resource.
package weblogic.security.spi;

import java.util.Map;
import javax.security.auth.Subject;
import weblogic.security.service.ContextHandler;

public interface RoleMapper
{
  Map getRoles(Subject subject, Resource resource, ContextHandler handler);
}
