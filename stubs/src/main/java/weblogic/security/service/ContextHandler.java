// Stand-in for WebLogic's ContextHandler (used as a type only).
package weblogic.security.service;

public interface ContextHandler
{
}
