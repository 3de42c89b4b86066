// Stand-in for the ASB ErrorMessage: a TextResource of its kind.
package com.ascential.asb.util.format;

public class ErrorMessage extends TextResource
{
  public ErrorMessage(String text)
  {
    super(text);
  }
}
