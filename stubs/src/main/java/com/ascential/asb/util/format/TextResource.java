// Stand-in for the ASB text resource: a text with {n} placeholders for the arguments, [#n]...[/#n]
// blocks repeated for each element of the array (or collection) argument n, the element's values being
// the block's arguments ({#} is the element's index; the text after [|] goes between the elements),
// and [?n]...[/?n] blocks kept when argument n is true (or else not null).
package com.ascential.asb.util.format;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextResource
{
  private static final Pattern BLOCK = Pattern.compile("\\[([#?])(\\d+)\\](.*?)\\[/\\1\\2\\]", Pattern.DOTALL);
  private static final Pattern LEVEL = Pattern.compile("\\[/?[#?]\\d+\\]|\\[\\|\\]|\\{#\\}");
  private static final Pattern ARG = Pattern.compile("\\{(\\d+)\\}");

  private final String text;

  public TextResource(String text)
  {
    this.text = text;
  }

  public String getText(Object... args)
  {
    return expand(text, args);
  }

  private static String expand(String text, Object[] args)
  {
    StringBuilder sb = new StringBuilder();
    Matcher m = BLOCK.matcher(text);
    int pos = 0;
    while (m.find()) {
      sb.append(fill(text.substring(pos, m.start()), args));
      Object arg = arg(args, Integer.parseInt(m.group(2)));
      if (m.group(1).equals("?")) {
        if (arg != null && !Boolean.FALSE.equals(arg))
          sb.append(expand(m.group(3), args));
      } else {
        Object[] list = arg instanceof Collection ? ((Collection<?>) arg).toArray() : arg instanceof Object[] ? (Object[]) arg : new Object[0];
        for (int i = 0; i < list.length; i++) {
          Object e = list[i];
          String[] block = element(m.group(3), i);
          sb.append(i > 0 && block.length > 1 ? block[1] : "");
          sb.append(expand(block[0], e instanceof Object[] ? (Object[]) e : new Object[] { e }));
        }
      }
      pos = m.end();
    }
    return sb.append(fill(text.substring(pos), args)).toString();
  }

  /** A repeated block's text for element i and its separator: its own {#} and [|], not those of the blocks nested in it. */
  private static String[] element(String body, int i)
  {
    StringBuilder sb = new StringBuilder();
    Matcher t = LEVEL.matcher(body);
    int depth = 0, pos = 0;
    while (t.find()) {
      String token = t.group();
      if (token.startsWith("[/"))
        depth--;
      else if (token.startsWith("[#") || token.startsWith("[?"))
        depth++;
      else if (depth == 0 && token.equals("{#}")) {
        sb.append(body, pos, t.start()).append(i);
        pos = t.end();
      } else if (depth == 0)
        return new String[] { sb.append(body, pos, t.start()).toString(), body.substring(t.end()) };
    }
    return new String[] { sb.append(body.substring(pos)).toString() };
  }

  private static String fill(String s, Object[] args)
  {
    Matcher m = ARG.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find())
      m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(arg(args, Integer.parseInt(m.group(1))))));
    return m.appendTail(sb).toString();
  }

  private static Object arg(Object[] args, int i)
  {
    return args != null && i < args.length ? args[i] : null;
  }

  public String toString()
  {
    return text;
  }
}
