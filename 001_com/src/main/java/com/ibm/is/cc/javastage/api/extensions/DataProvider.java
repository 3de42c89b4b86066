package com.ibm.is.cc.javastage.api.extensions;

import com.ibm.is.cc.javastage.api.ColumnMetadata;

import java.util.List;

public interface DataProvider
{
  /**
   * Obtains metadata about the table.  Call this method before you determine
   * that there is data, or you cannot know how to interpret the data.
   */
  public List<ColumnMetadata> getColumnMetadata() throws ExtensionException;
  
  /**
   * Returns true if there is another row.
   * 
   * @return false when there is no more data; True otherwise.
   */
  public boolean hasNext() throws ExtensionException;
  
  /**
   * The next row of data, as an array of objects that correspond in type
   * to what is returned by getColumnMetadata.
   * 
   * @return row of data, in an array of objects as wide as the column metadata.
   */
  public Object[] next() throws ExtensionException;
}
