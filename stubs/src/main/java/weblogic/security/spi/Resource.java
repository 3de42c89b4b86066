// Stand-in for WebLogic's security Resource (used as a type only).
package weblogic.security.spi;

public interface Resource
{
}
