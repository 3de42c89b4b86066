/*
 * Implements HTTP Basic authentication as a WebSphere trust association interceptor, delegating
 * credential checks to a pluggable CustomAuthenticationProvider. initialize creates the provider
 * by reflection and must run before any negotiation, because the provider field is set nowhere
 * else. isTargetInterceptor claims requests whose Authorization header starts with "Basic ".
 * negotiateValidateandEstablishTrust decodes the credentials, logs in through the provider, adds
 * user details via WASCustomLoginModule and returns a Subject. Any failure in that path ends as a
 * 401 with a Basic challenge rather than a thrown exception.
 */
package com.ibm.is.isf.j2ee.impl.was.security;

import com.ibm.is.isf.j2ee.impl.common.ISFJ2EEProperties;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.security.J2EEPrincipal;
import com.ibm.is.isf.j2ee.security.spi.CustomAuthenticationProvider;
import com.ibm.websphere.security.WebTrustAssociationException;
import com.ibm.websphere.security.WebTrustAssociationFailedException;
import com.ibm.wsspi.security.tai.TAIResult;
import com.ibm.wsspi.security.tai.TrustAssociationInterceptor;

import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import sun.misc.BASE64Decoder;

/**
 * <P>Web Trust Association Interceptor
 */
public class WASTrustAssociationInterceptor implements TrustAssociationInterceptor {
  private static Logger logger = Logger.getLogger(Constants.SECURITY_LOG_CATEGORY);
  /**
   * Null until initialize runs; if it is still null, negotiation fails inside the catch-all and
   * produces a 401.
   */
  protected CustomAuthenticationProvider provider;

  /**
   * Constructor.
   */
  public WASTrustAssociationInterceptor() {
    logger.entering(this.getClass().getName(), "constructor");
    logger.exiting(this.getClass().getName(), "constructor");
  }
  
  /**
   * <P>isTargetInterceptor
   * <P>
   * @param req HttpServletRequest
   * @return boolean
   * @throws WebTrustAssociationException
   */
  public boolean isTargetInterceptor(HttpServletRequest req) throws WebTrustAssociationException {
    boolean finer = logger.isLoggable(Level.FINER);
    if (finer) {
      logger.entering(this.getClass().getName(), "isTargetInterceptor", req.getRequestURL().toString());
    }

    // Headers are read here only to log them at FINER; the loop does not affect the decision.
    Enumeration en = req.getHeaderNames();
    while (en.hasMoreElements()) {
      String hn = (String) en.nextElement();
      String hv = req.getHeader(hn);
      
      if (finer) {
        // credentials in the Authorization header are not logged
        String loggedValue = "Authorization".equalsIgnoreCase(hn) ? "********" : hv;
        logger.logp(Level.FINER, this.getClass().getName(), "isTargetInterceptor",
          "HTTP request header [" + hn + "], value [" + loggedValue + "]");
      }
    }
    
    // The comparison ignores case and covers exactly six characters, so "basic xyz" is claimed
    // while "Bearer xyz" and a missing header are not.
    if (req.getHeader("Authorization") != null
        && req.getHeader("Authorization").regionMatches(true, 0, "Basic ", 0, 6)) {
      logger.exiting(this.getClass().getName(), "isTargetInterceptor", Boolean.TRUE);
      return true;
    }
    
    logger.exiting(this.getClass().getName(), "isTargetInterceptor", Boolean.FALSE);
    return false;
  }

  /**
   * <P>negotiateValidateandEstablishTrust
   * <P>
   * @param req HttpServletRequest
   * @param resp HttpServletResponse
   * @return TAIResult
   * @throws WebTrustAssociationFailedException
   */
  public TAIResult negotiateValidateandEstablishTrust(HttpServletRequest req, HttpServletResponse resp)
     throws WebTrustAssociationFailedException {
    if (logger.isLoggable(Level.FINER)) {
      logger.entering(this.getClass().getName(),
        "negotiateValidateandEstablishTrust", new Object[] {req, resp});
    }

    Subject subject = null;
    J2EEPrincipal j2eePrincipal = null;
    String loginId = null;
    String loginPassword = null;
    
    // extract login info from request header
    String authInfo = req.getHeader("Authorization");
    
    try {
      BASE64Decoder decoder = new BASE64Decoder();
      // substring(6) drops the "Basic " prefix, which isTargetInterceptor checked. A missing
      // header throws here and ends in the 401 branch.
      authInfo = new String( decoder.decodeBuffer( authInfo.substring( 6 ) ));
  
      // The split happens at the first colon, so "u1:p:q" gives id "u1" and password "p:q". With
      // no colon, indexOf returns -1, substring throws and the request gets a 401.
      loginId = authInfo.substring(0, authInfo.indexOf(':'));
      loginPassword = authInfo.substring(authInfo.indexOf(':') + 1);
  
      if (logger.isLoggable(Level.FINER)) {
        logger.logp(Level.FINER, this.getClass().getName(),
          "negotiateValidateandEstablishTrust",
          "Trying to validate and establish trust for user [" + loginId +
          "] with password " + ( loginPassword == null ? "[null]" : "[********]" ));
      }
  
      j2eePrincipal = provider.login(loginId, loginPassword, true);
      j2eePrincipal.setIsHTTPFormAuth(true);
      
      // call the custom login module to retrieve user details and setup the subject accordingly
      WASCustomLoginModule.getUserDetails(j2eePrincipal, provider, !j2eePrincipal.isTrusted(), loginPassword);
      // The Subject carries the user hashtable built from the principal as a public credential,
      // alongside the principal itself.
      subject = new Subject();
      subject.getPublicCredentials().add(WASCustomLoginModule.createUserHashtable(j2eePrincipal));
      subject.getPrincipals().add(j2eePrincipal);
    } catch (Exception e) {
      // Every failure, from a bad encoding to a rejected login, ends here; the log names the login
      // id but never the password.
      logger.logp(Level.WARNING, this.getClass().getName(),
        "negotiateValidateandEstablishTrust",
        "Failed to validate and establish trust for user [" + loginId + "]", e);
      logger.exiting(this.getClass().getName(),
        "negotiateValidateandEstablishTrust", "SC_UNAUTHORIZED");
      
      // The Basic challenge with realm "IIS" asks the client to resend credentials.
      resp.setHeader("WWW-Authenticate", "Basic realm=\"IIS\"");
      return TAIResult.create(HttpServletResponse.SC_UNAUTHORIZED);
    }
    
    if (logger.isLoggable(Level.FINER)) {
      logger.logp(Level.FINER, this.getClass().getName(),
        "negotiateValidateandEstablishTrust",
        "Validation and establishing trust for user [" + loginId + "] successful",
        j2eePrincipal);
    }
    logger.exiting(this.getClass().getName(),
      "negotiateValidateandEstablishTrust", "SC_OK");
    // The authenticated identity travels in the Subject; the string argument is fixed text.
    return TAIResult.create(HttpServletResponse.SC_OK, "not used", subject);
  }
  
  /**
   * <P>initialize
   * <P>
   * @param props
   * @return int 0 on successful initialization, otherwise not
   * @throws WebTrustAssociationFailedException
   */
  public int initialize(Properties props)
    throws WebTrustAssociationFailedException
  {
    logger.entering(this.getClass().getName(), "initialize", props);
    
    try
    {
      // The props argument is ignored. The provider class name comes from ISFJ2EEProperties and
      // needs an accessible no-argument constructor.
      provider = (CustomAuthenticationProvider)Class.forName(
        ISFJ2EEProperties.getCustomAuthenticationProviderClassName()).newInstance();
    }
    catch (ClassNotFoundException e)
    {
      logger.throwing(this.getClass().getName(), "initialize", e);
      // Reflection failures surface as unchecked RuntimeException, not as the declared
      // WebTrustAssociationFailedException.
      throw new RuntimeException(e.getMessage(), e);
    }
    catch (IllegalAccessException e)
    {
      logger.throwing(this.getClass().getName(), "initialize", e);
      throw new RuntimeException(e.getMessage(), e);
    }
    catch (InstantiationException e)
    {
      logger.throwing(this.getClass().getName(), "initialize", e);
      throw new RuntimeException(e.getMessage(), e);
    }
    
    // Whenever initialize returns normally, it reports 0, meaning success.
    int success = 0;
    logger.exiting(this.getClass().getName(), "initialize", new Integer(success));
    return success;
  }
  
  /**
   * <P>cleanup
   * <P>
   */
  public void cleanup() {
    // empty method
  }
  
  /**
   * <P>getVersion
   * <P>
   * @return String
   */
  public String getVersion(){
    return "1.0";
  }
  
  /**
   * <P>getType
   * <P>
   * @return String
   */
  public String getType(){
     // The runtime class name is reported, so a subclass reports its own type.
     return this.getClass().getName();
  }

}
