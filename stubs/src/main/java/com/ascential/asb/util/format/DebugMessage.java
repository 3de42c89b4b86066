// Stand-in for the ASB DebugMessage: a TextResource of its kind.
package com.ascential.asb.util.format;

public class DebugMessage extends TextResource
{
  public DebugMessage(String text)
  {
    super(text);
  }
}
