/*
 * Describes one stage link: its type and index, column metadata fetched by position or by name,
 * user properties, and the column list left after subtracting another link's columns.
 */
package com.ibm.is.cc.javastage.api;

import java.util.List;
import java.util.Properties;

public interface Link
{
  public abstract LinkType getLinkType();

  public abstract int getLinkIndex();

  public abstract int getColumnCount();

  public abstract List<ColumnMetadata> getColumnMetadata();

  public abstract ColumnMetadata getColumn(int paramInt);

  public abstract ColumnMetadata getColumn(String paramString);

  public abstract Properties getUserProperties();

  public abstract List<ColumnMetadata> subtractColumnList(Link paramLink);

  public static enum LinkType
  {
    INPUT, OUTPUT, REJECT;
  }
}
