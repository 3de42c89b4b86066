// Stand-in for the ASB property map: a named set of named values (Property, nested PropertyMaps),
// a name may have several values.
package com.ascential.asb.util.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class PropertyMap
{
  private final String key;
  private final List<String> names = new ArrayList<String>();
  private final List<Object> values = new ArrayList<Object>();

  public PropertyMap(String key)
  {
    this.key = key;
  }

  public String getKey()
  {
    return key;
  }

  public PropertyMap add(String name, Object value)
  {
    names.add(name);
    values.add(value);
    return this;
  }

  /** The first value of the name, or null. */
  public Object get(String name)
  {
    int i = names.indexOf(name);
    return i < 0 ? null : values.get(i);
  }

  public Collection getAll(String name)
  {
    List<Object> all = new ArrayList<Object>();
    for (int i = 0; i < names.size(); i++)
      if (names.get(i).equals(name))
        all.add(values.get(i));
    return all;
  }

  /** The values, in the order they were added. */
  public Iterator iterator()
  {
    return values.iterator();
  }
}
