// Stand-in for the ASB WarnMessage: a TextResource of its kind.
package com.ascential.asb.util.format;

public class WarnMessage extends TextResource
{
  public WarnMessage(String text)
  {
    super(text);
  }
}
