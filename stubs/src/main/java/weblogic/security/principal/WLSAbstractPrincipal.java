// Stand-in for WebLogic's WLSAbstractPrincipal: a named principal that WebLogic signs (see PrincipalValidatorImpl).
package weblogic.security.principal;

public abstract class WLSAbstractPrincipal implements java.security.Principal, java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private String name;
  private byte[] signature;

  public String getName()
  {
    return name;
  }

  protected void setName(String name)
  {
    this.name = name;
  }

  public byte[] getSignature()
  {
    return signature;
  }

  public void setSignature(byte[] signature)
  {
    this.signature = signature;
  }
}
