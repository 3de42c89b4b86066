// Stand-in for WebSphere's WSTokenHolderCallback: the propagated tokens; a login is required when there are none.
package com.ibm.wsspi.security.auth.callback;

import java.util.List;
import javax.security.auth.callback.Callback;

public class WSTokenHolderCallback implements Callback
{
  private List tokenHolderList;

  public WSTokenHolderCallback(String prompt)
  {
  }

  public boolean getRequiresLogin()
  {
    return tokenHolderList == null || tokenHolderList.isEmpty();
  }

  public void setTokenHolderList(List tokenHolderList)
  {
    this.tokenHolderList = tokenHolderList;
  }
}
