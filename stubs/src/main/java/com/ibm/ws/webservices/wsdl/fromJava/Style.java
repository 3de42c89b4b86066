// Stand-in for WebSphere's Java2WSDL binding style.
package com.ibm.ws.webservices.wsdl.fromJava;

public final class Style
{
  public static final Style RPC = new Style("rpc");
  public static final Style DOCUMENT = new Style("document");

  private final String name;

  private Style(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return name;
  }
}
