// Stand-in for WebLogic's IdentityAsserterV2 (used as a type only).
package weblogic.security.spi;

public interface IdentityAsserterV2
{
}
