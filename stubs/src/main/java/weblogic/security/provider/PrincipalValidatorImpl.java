// Stand-in for WebLogic's PrincipalValidatorImpl: signs WLSAbstractPrincipals with the server's secret
// (HMAC of the name) and checks the signatures.
package weblogic.security.provider;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.Principal;
import java.security.SecureRandom;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import weblogic.security.principal.WLSAbstractPrincipal;
import weblogic.security.spi.PrincipalValidator;

public class PrincipalValidatorImpl implements PrincipalValidator
{
  /**
   * The secret is drawn fresh each time the class loads, so signatures do not survive a restart
   * and never match another process, unlike WebLogic, whose secret is shared across a domain.
   */
  private static final byte[] SECRET = new SecureRandom().generateSeed(32);

  private static byte[] signature(Principal p)
  {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
      return mac.doFinal(String.valueOf(p.getName()).getBytes(StandardCharsets.UTF_8));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  public boolean sign(Principal principal)
  {
    if (!(principal instanceof WLSAbstractPrincipal))
      return false;
    ((WLSAbstractPrincipal) principal).setSignature(signature(principal));
    return true;
  }

  public boolean validate(Principal principal)
  {
    return principal instanceof WLSAbstractPrincipal && ((WLSAbstractPrincipal) principal).getSignature() != null
      && MessageDigest.isEqual(signature(principal), ((WLSAbstractPrincipal) principal).getSignature());
  }
}
