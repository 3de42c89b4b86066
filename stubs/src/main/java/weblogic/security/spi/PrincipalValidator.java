// Stand-in for WebLogic's PrincipalValidator: signs principals and checks their signatures.
package weblogic.security.spi;

import java.security.Principal;

public interface PrincipalValidator
{
  boolean validate(Principal principal);

  boolean sign(Principal principal);
}
