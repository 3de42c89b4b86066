package com.ibm.is.isf.j2ee.impl.was.generator;

/**
 * Non-instantiable utility holder for the WebSphere specific
 * component.
 */
public final class Util
{
  /**
   * Prevent instantiation.
   */
  private Util()
  {
  }
}
