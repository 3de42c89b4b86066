/*
 * Connection model object that adds a connector rid and a list of connection parameters to the
 * shared rid, name and descriptions. Each value is read and written through the inherited by-name
 * helpers, which look the feature up in the object's EClass and throw IllegalArgumentException if
 * it has none.
 */
package com.ibm.is.common.model.sources.impl;

import com.ibm.is.common.model.sources.ConnectionObject;
import com.ibm.is.common.model.sources.SourcesPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Connection Object</b></em>'.
 */
public class ConnectionObjectImpl extends SourcesObjectImpl implements ConnectionObject
{
   protected ConnectionObjectImpl()
   {
      super();
   }

   protected EClass eStaticClass()
   {
      return SourcesPackage.eINSTANCE.getConnectionObject();
   }

   public String getConnectorRid()
   {
      return (String)eGetByName("connectorRid");
   }

   public void setConnectorRid(String newConnectorRid)
   {
      eSetByName("connectorRid", newConnectorRid);
   }

   public List getConnectionParameters()
   {
      return (List)eGetByName("connectionParameters");
   }

} //ConnectionObjectImpl
