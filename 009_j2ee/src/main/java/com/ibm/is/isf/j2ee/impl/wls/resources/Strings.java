/*
 * Exposes localized error messages from the StringData resource bundle through ResourceAccessor;
 * one shared instance is built when the class loads, and each message constant is looked up from
 * it then.
 */
package com.ibm.is.isf.j2ee.impl.wls.resources;

import com.ascential.asb.util.format.ErrorMessage;
import com.ascential.asb.util.format.ResourceAccessor;
import com.ibm.is.isf.j2ee.resources.Constants;

/**
 * Resource list.
 */
public class Strings extends ResourceAccessor
{
  // -----------------------------------------------------------------------
  //   constants

  private static final Strings BUNDLE =
      new Strings( "StringData" );

  /**
   * Resolved during static initialization, so it must stay declared below BUNDLE; above it, BUNDLE
   * would still be null here.
   */
  public static final ErrorMessage E_INITIALIZATION_FAILED =
      BUNDLE.getError( "error.config.initializationFailed", Constants.CONFIG_LOG_CATEGORY );

  // -----------------------------------------------------------------------
  //   member methods

  public Strings( String aBundleName )
  {
    super ( aBundleName );
  }
}
