// Stand-in for the ASB InfoMessage: a TextResource of its kind.
package com.ascential.asb.util.format;

public class InfoMessage extends TextResource
{
  public InfoMessage(String text)
  {
    super(text);
  }
}
