package com.ibm.is.isf.j2ee.impl.was.security;

import com.ibm.is.isf.j2ee.impl.common.ISFJ2EEProperties;
import com.ibm.is.isf.j2ee.resources.Constants;
import com.ibm.is.isf.j2ee.security.J2EEPrincipal;
import com.ibm.is.isf.j2ee.security.spi.CustomAuthenticationProvider;
import com.ibm.websphere.security.WebTrustAssociationException;
import com.ibm.websphere.security.WebTrustAssociationFailedException;
import com.ibm.wsspi.security.tai.TAIResult;
import com.ibm.wsspi.security.tai.TrustAssociationInterceptor;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import java.util.Base64;

/**
 * This class integrates custom authentication providers to be used with the WebSphere Application
 * Server How to configure WebSphere Application Server to use and understand this interceptor: A)
 * Configure global security with the default Java Authorization and Authentication Service realm
 * B) Create a custom JAAS module named
 * com.ibm.is.isf.j2ee.impl.was.security.WASCustomLoginModule C) Create a custom Trust Association
 * Interceptor named
 * com.ibm.is.isf.j2ee.impl.was.security.WASTrustAssociationInterceptor D) Enable Web Security
 * plug-ins for WebSphere Application Server E) For each Web container URI that should be protected,
 * set the container form to HTTP. It is also necessary that the webtier is able to accept
 * connections for all protected URIs.
 */
public class WASTrustAssociationInterceptor implements TrustAssociationInterceptor {

	/**
	 * Static logger.
	 */
	private static Logger logger = Logger.getLogger(Constants.SECURITY_LOG_CATEGORY);

	/**
	 * Custom authentication provider required to authenticate requests.
	 */
	protected CustomAuthenticationProvider provider;

	/**
	 * Constructor
	 */
	public WASTrustAssociationInterceptor() {
		super();
		logger.entering(getClass().getName(), "constructor");

		logger.exiting(getClass().getName(), "constructor");
	}

	/**
	 * @see com.ibm.wsspi.security.tai.TrustAssociationInterceptor
	 *      #isTargetInterceptor(HttpServletRequest)
	 */
	public boolean isTargetInterceptor(HttpServletRequest req)
		throws WebTrustAssociationException {
		boolean finer = logger.isLoggable(Level.FINER);
		if (finer) {
			logger.entering(getClass().getName(), "isTargetInterceptor", req.getRequestURL()
				.toString());
		}

		for (Enumeration en = req.getHeaderNames(); en.hasMoreElements();) {
			String hn = (String) en.nextElement();
			// Authorization and Cookie values are masked so credentials never reach the trace log.
			String hv = "Authorization".equalsIgnoreCase(hn) || "Cookie".equalsIgnoreCase(hn)
				? "[********]" : req.getHeader(hn);

			if (finer) {
				logger.logp(Level.FINER, getClass().getName(), "isTargetInterceptor",
					"HTTP request header [" + hn + "], value [" + hv + "]");
			}
		}

		/*
		 * Basic authentication headers are not handled for the FileTransfer application
		 */
		boolean bFileTransferApp = "/FileTransfer".equals(req.getContextPath());

		String authInfo = req.getHeader("Authorization");
		// && binds tighter than ||, so the FileTransfer exclusion applies only to Basic headers,
		// and a remember-me cookie claims the request for every application. Requires initialize
		// to have set provider.
		if (!bFileTransferApp && authInfo != null && authInfo.startsWith("Basic")
			|| provider.isRememberMeEnabled(req)) {
			/*
			 * either UserId/Password information in the http header or a cookie that may contain a
			 * rememberme id are present, that's all we care for
			 */
			logger.exiting(getClass().getName(), "isTargetInterceptor", Boolean.TRUE);
			return true;
		}

		logger.exiting(getClass().getName(), "isTargetInterceptor", Boolean.FALSE);
		return false;
	}

	/**
	 * @see com.ibm.wsspi.security.tai.TrustAssociationInterceptor
	 *      #negotiateValidateandEstablishTrust(HttpServletRequest, HttpServletResponse)
	 */
	public TAIResult negotiateValidateandEstablishTrust(HttpServletRequest req,
		HttpServletResponse resp) throws WebTrustAssociationFailedException {

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(getClass().getName(), "negotiateValidateandEstablishTrust",
				new Object[] { req, resp });
		}

		Subject subject = null;
		J2EEPrincipal j2eePrincipal = null;
		String loginId = null;

		try {
			loginId = provider.getRememberMeId(req);

			if (loginId == null) {
				/*
				 * no rememberme id found in the request header
				 */
				String authInfo = req.getHeader("Authorization");
				// Skips the six characters of "Basic " and decodes the rest as base64 text of
				// "user:password". A missing header or bad base64 throws, which the outer catch
				// turns into a 401.
				authInfo = new String(Base64.getMimeDecoder().decode(authInfo
					.substring(6)), "UTF-8");
				// Splits at the first colon, so "alice:a:b" gives login "alice" and password
				// "a:b". With no colon, indexOf returns -1 and substring throws, which also ends
				// in a 401.
				loginId = authInfo.substring(0, authInfo.indexOf(':'));

				String loginPassword = authInfo.substring(authInfo.indexOf(':') + 1);
				if (logger.isLoggable(Level.FINER)) {
					logger.logp(
						Level.FINER,
						getClass().getName(),
						"negotiateValidateandEstablishTrust",
						"Trying to validate and establish trust for user [" + loginId
							+ "] with password "
							+ (loginPassword == null ? "[null]" : "[********]"));
				}

				j2eePrincipal = provider.login(loginId, loginPassword, true);

				j2eePrincipal.setIsHTTPFormAuth(false);
				j2eePrincipal.setIsHTTPBasicAuth(true);

				WASCustomLoginModule.getUserDetails(j2eePrincipal, provider, !(j2eePrincipal
					.isTrusted()), loginPassword);
			}
			else {
				// The remember-me id stands in for the password, so the id is checked against the
				// principal's unique name only after login.
				j2eePrincipal = provider.login(loginId, null, true);

				j2eePrincipal.setIsHTTPFormAuth(false);
				j2eePrincipal.setIsHTTPBasicAuth(true);

				WASCustomLoginModule.getUserDetails(j2eePrincipal, provider, false, null);

				try {
					provider.verifyRememberMeId(req, j2eePrincipal.getUniqueName());
				} catch (Exception e) {
					/*
					 * If the rememberme value cannot be verified clean the rememberme cookie before
					 * rethrowing
					 */
					provider.cleanRememberMeCookie(req, resp);
					throw e;
				}

			}

			// Runs on both the Basic and the remember-me path, before any subject is built.
			provider.postLoginCheck();

			// build the subject from the authenticated principal
			subject = new Subject();
			// The user hashtable travels as a public credential so WebSphere can build the
			// caller's credentials from this subject.
			subject.getPublicCredentials().add(
				WASCustomLoginModule.createUserHashtable(j2eePrincipal));
			subject.getPrincipals().add(j2eePrincipal);

		} catch (Exception e) {
			logger.logp(Level.WARNING, getClass().getName(),
				"negotiateValidateandEstablishTrust", "Failed to validate and establish trust for user ["
					+ loginId + "]", e);

			// Tells the client to answer with Basic credentials, so a browser shows its login
			// prompt.
			resp.setHeader("WWW-Authenticate", "Basic realm=\"IIS\"");
			try {
				resp.sendError(HttpServletResponse.SC_UNAUTHORIZED, e.getMessage());
			} catch (IOException e1) {
				logger.logp(Level.WARNING, getClass().getName(),
					"negotiateValidateandEstablishTrust", loginId, e1);
			}
			logger.exiting(getClass().getName(), "negotiateValidateandEstablishTrust",
				"SC_UNAUTHORIZED");
			// sendError has already written the response. This result stops WebSphere from serving
			// the request.
			return TAIResult.create(HttpServletResponse.SC_UNAUTHORIZED);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.logp(Level.FINER, getClass().getName(), "negotiateValidateandEstablishTrust",
				"Validation and establishing trust for user [" + loginId + "] successful",
				j2eePrincipal);
		}

		logger.exiting(getClass().getName(), "negotiateValidateandEstablishTrust", "SC_OK");

		// The principal name argument is a placeholder because the subject already carries the
		// principal.
		return TAIResult.create(HttpServletResponse.SC_OK, "not used", subject);
	}

	/**
	 * @see com.ibm.wsspi.security.tai.TrustAssociationInterceptor #initialize(Properties)
	 */
	public int initialize(Properties props) throws WebTrustAssociationFailedException {
		logger.entering(getClass().getName(), "initialize", props);

		try {
			// The provider class is named in ISF properties and needs a public no-argument
			// constructor. Lookup failures surface as RuntimeException.
			provider = (CustomAuthenticationProvider) Class.forName(
				ISFJ2EEProperties.getCustomAuthenticationProviderClassName()).newInstance();

			/*
			 * NOTE: no further initialization necessary ...
			 */
		} catch (ClassNotFoundException e) {
			logger.throwing(getClass().getName(), "initialize", e);
			throw new RuntimeException(e.getMessage(), e);
		} catch (IllegalAccessException e) {
			logger.throwing(getClass().getName(), "initialize", e);
			throw new RuntimeException(e.getMessage(), e);
		} catch (InstantiationException e) {
			logger.throwing(getClass().getName(), "initialize", e);
			throw new RuntimeException(e.getMessage(), e);
		}

		logger.exiting(getClass().getName(), "initialize", new Integer(0));

		// Zero reports successful initialization to WebSphere.
		return 0;
	}

	/**
	 * @see com.ibm.wsspi.security.tai.TrustAssociationInterceptor #getVersion()
	 */
	public String getVersion() {
		return "1.0";
	}

	/**
	 * @see com.ibm.wsspi.security.tai.TrustAssociationInterceptor #getType()
	 */
	public String getType() {
		return getClass().getName();
	}

	/**
	 * @see com.ibm.wsspi.security.tai.TrustAssociationInterceptor #cleanup()
	 */
	public void cleanup() {
	}

}
