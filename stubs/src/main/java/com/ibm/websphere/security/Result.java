// Stand-in for WebSphere's com.ibm.websphere.security.Result: the names a user registry search found.
package com.ibm.websphere.security;

import java.util.List;

public class Result implements java.io.Serializable
{
  private static final long serialVersionUID = 1L;

  private List list;
  private boolean more;

  public List getList()
  {
    return list;
  }

  public void setList(List list)
  {
    this.list = list;
  }

  public boolean hasMore()
  {
    return more;
  }

  public void setHasMore()
  {
    more = true;
  }
}
