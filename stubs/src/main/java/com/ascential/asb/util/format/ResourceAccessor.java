// Stand-in for the ASB (Information Server services tier) resource accessor: reads the bundle named
// "<package of the subclass>.<bundleName>" and hands out its texts and values.
package com.ascential.asb.util.format;

import java.util.ResourceBundle;

public class ResourceAccessor
{
  private final ResourceBundle bundle;

  protected ResourceAccessor(String bundleName)
  {
    bundle = ResourceBundle.getBundle(getClass().getPackage().getName() + "." + bundleName, java.util.Locale.getDefault(), getClass().getClassLoader());
  }

  public String getValue(String key)
  {
    return bundle.getString(key);
  }

  public TextResource getText(String key)
  {
    return new TextResource(getValue(key));
  }

  public ErrorMessage getError(String key, String category)
  {
    return new ErrorMessage(getValue(key));
  }

  public WarnMessage getWarn(String key, String category)
  {
    return new WarnMessage(getValue(key));
  }

  public InfoMessage getInfo(String key)
  {
    return new InfoMessage(getValue(key));
  }

  public InfoMessage getInfo(String key, String category)
  {
    return getInfo(key);
  }

  public DebugMessage getDebug(String key, String category)
  {
    return new DebugMessage(getValue(key));
  }
}
