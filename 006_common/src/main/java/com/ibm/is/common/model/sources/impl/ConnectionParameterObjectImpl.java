/*
 * Connection parameter model object that holds a string value, a required flag and an integer
 * type. Each is kept as an EMF feature setting and accessed by feature name through the helpers
 * inherited from SourcesObjectImpl.
 */
package com.ibm.is.common.model.sources.impl;

import com.ibm.is.common.model.sources.ConnectionParameterObject;
import com.ibm.is.common.model.sources.SourcesPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Connection Parameter Object</b></em>'.
 */
public class ConnectionParameterObjectImpl extends SourcesObjectImpl implements ConnectionParameterObject
{
   protected ConnectionParameterObjectImpl()
   {
      super();
   }

   protected EClass eStaticClass()
   {
      return SourcesPackage.eINSTANCE.getConnectionParameterObject();
   }

   public String getValue()
   {
      return (String)eGetByName("value");
   }

   public void setValue(String newValue)
   {
      eSetByName("value", newValue);
   }

   public boolean isRequired()
   {
      // The stored Boolean is unboxed, so a null setting here throws NullPointerException.
      return ((Boolean)eGetByName("required")).booleanValue();
   }

   public void setRequired(boolean newRequired)
   {
      eSetByName("required", Boolean.valueOf(newRequired));
   }

   public int getType_()
   {
      // Same unboxing as isRequired: a null setting of the type feature throws
      // NullPointerException.
      return ((Integer)eGetByName("type")).intValue();
   }

   public void setType(int newType)
   {
      // Boxes the int for the reflective eSet; getType_ reads it back from the same type feature.
      eSetByName("type", Integer.valueOf(newType));
   }

} //ConnectionParameterObjectImpl
