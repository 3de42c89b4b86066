/*
 * Host model object that adds a location string to the shared rid, name and descriptions. Like the
 * other sources objects, it keeps the location as a reflective feature setting of its EClass.
 */
package com.ibm.is.common.model.sources.impl;

import com.ibm.is.common.model.sources.HostObject;
import com.ibm.is.common.model.sources.SourcesPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Host Object</b></em>'.
 */
public class HostObjectImpl extends SourcesObjectImpl implements HostObject
{
   protected HostObjectImpl()
   {
      super();
   }

   protected EClass eStaticClass()
   {
      return SourcesPackage.eINSTANCE.getHostObject();
   }

   public String getLocation()
   {
      return (String)eGetByName("location");
   }

   public void setLocation(String newLocation)
   {
      eSetByName("location", newLocation);
   }

} //HostObjectImpl
