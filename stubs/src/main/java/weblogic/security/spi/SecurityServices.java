// Stand-in for WebLogic's SecurityServices: what the server hands a security provider (used as a type only).
package weblogic.security.spi;

public interface SecurityServices
{
}
