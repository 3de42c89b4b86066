package com.ibm.is.common.model.sources.impl;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * The base of the model's object implementations. Their features are kept reflectively (EMF's reflective feature
 * delegation: no static features, EObjectImpl keeps the settings of the features of the class's EClass);
 * the rid, name and descriptions that the model's classes share are accessed here.
 */
public abstract class SourcesObjectImpl extends EObjectImpl
{
   protected int eStaticFeatureCount()
   {
      return 0;
   }

   protected Object eGetByName(String featureName)
   {
      return eGet(getFeature(featureName), true);
   }

   protected void eSetByName(String featureName, Object newValue)
   {
      eSet(getFeature(featureName), newValue);
   }

   private EStructuralFeature getFeature(String featureName)
   {
      EStructuralFeature feature = eClass().getEStructuralFeature(featureName);
      if (feature == null)
      {
         throw new IllegalArgumentException("The class '" + eClass().getName() + "' has no feature '" + featureName + "'");
      }
      return feature;
   }

   public String getRid()
   {
      return (String)eGetByName("rid");
   }

   public void setRid(String newRid)
   {
      eSetByName("rid", newRid);
   }

   public String getName()
   {
      return (String)eGetByName("name");
   }

   public void setName(String newName)
   {
      eSetByName("name", newName);
   }

   public String getShortDescription()
   {
      return (String)eGetByName("shortDescription");
   }

   public void setShortDescription(String newShortDescription)
   {
      eSetByName("shortDescription", newShortDescription);
   }

   public String getLongDescription()
   {
      return (String)eGetByName("longDescription");
   }

   public void setLongDescription(String newLongDescription)
   {
      eSetByName("longDescription", newLongDescription);
   }

} //SourcesObjectImpl
