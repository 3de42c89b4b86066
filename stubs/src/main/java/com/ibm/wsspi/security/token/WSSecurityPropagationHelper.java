// Stand-in for WebSphere's WSSecurityPropagationHelper and its LTPA tokens. A token here holds the user's
// unique id ("user:<realm>/<name>") and its expiry, signed with the process' LTPA key (HMAC); issueLTPAToken
// stands for the token WebSphere hands out after a login.
package com.ibm.wsspi.security.token;

import com.ibm.websphere.security.WSSecurityException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class WSSecurityPropagationHelper
{
  private static final byte[] LTPA_KEY = new SecureRandom().generateSeed(32);

  private WSSecurityPropagationHelper()
  {
  }

  private static byte[] sign(String data) throws Exception
  {
    Mac mac = Mac.getInstance("HmacSHA256");
    mac.init(new SecretKeySpec(LTPA_KEY, "HmacSHA256"));
    return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
  }

  public static byte[] issueLTPAToken(String uniqueId, long lifetimeMillis) throws Exception
  {
    String data = uniqueId + "%" + (System.currentTimeMillis() + lifetimeMillis);
    return (Base64.getEncoder().encodeToString(data.getBytes(StandardCharsets.UTF_8)) + "." + Base64.getEncoder().encodeToString(sign(data))).getBytes(StandardCharsets.UTF_8);
  }

  /** The unique id of a valid token; a forged or expired token fails. */
  public static String validateLTPAToken(byte[] token) throws Exception
  {
    String[] parts = new String(token, StandardCharsets.UTF_8).split("\\.");
    String data = parts.length == 2 ? new String(Base64.getDecoder().decode(parts[0]), StandardCharsets.UTF_8) : "";
    if (parts.length != 2 || !MessageDigest.isEqual(sign(data), Base64.getDecoder().decode(parts[1])))
      throw new WSSecurityException("the LTPA token is not valid");
    if (Long.parseLong(data.substring(data.lastIndexOf('%') + 1)) < System.currentTimeMillis())
      throw new WSSecurityException("the LTPA token has expired");
    return data.substring(0, data.lastIndexOf('%'));
  }

  public static String getUserFromUniqueID(String uniqueId)
  {
    String s = uniqueId.startsWith("user:") ? uniqueId.substring(5) : uniqueId;
    return s.substring(s.indexOf('/') + 1);
  }
}
