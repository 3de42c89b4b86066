package com.ibm.is.cc.javastage.api.extensions;

/**
 * Thrown by a design-time extension when a connection, its metadata or its data
 * cannot be obtained.
 */
public class ExtensionException extends Exception
{
  private static final long serialVersionUID = 1L;

  public ExtensionException(String message)
  {
    super(message);
  }
}
