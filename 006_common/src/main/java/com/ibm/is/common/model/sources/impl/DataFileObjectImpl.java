package com.ibm.is.common.model.sources.impl;

import com.ibm.is.common.model.sources.DataFileObject;
import com.ibm.is.common.model.sources.SourcesPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Data File Object</b></em>'.
 */
public class DataFileObjectImpl extends SourcesObjectImpl implements DataFileObject
{
   protected DataFileObjectImpl()
   {
      super();
   }

   protected EClass eStaticClass()
   {
      return SourcesPackage.eINSTANCE.getDataFileObject();
   }

} //DataFileObjectImpl
