// Stand-in for WebSphere's local VMM service. The virtual member manager (a federated identity
// service) is not rebuilt here: connecting to it fails, and the callers fall back to the user registry.
package com.ibm.websphere.wim.client;

import com.ibm.websphere.wim.Service;
import com.ibm.websphere.wim.exception.WIMException;

import commonj.sdo.DataObject;

public class LocalServiceProvider implements Service
{
  public LocalServiceProvider(Object ejbJndiName) throws WIMException, javax.naming.NamingException, javax.ejb.CreateException, java.rmi.RemoteException
  {
    throw new WIMException("the virtual member manager is not available in this WebSphere stand-in");
  }

  public DataObject createRootDataObject() throws WIMException
  {
    throw new WIMException("no virtual member manager");
  }

  public DataObject search(DataObject root) throws WIMException
  {
    throw new WIMException("no virtual member manager");
  }

  public DataObject get(DataObject root) throws WIMException
  {
    throw new WIMException("no virtual member manager");
  }

  public DataObject getConfig() throws WIMException
  {
    throw new WIMException("no virtual member manager");
  }
}
