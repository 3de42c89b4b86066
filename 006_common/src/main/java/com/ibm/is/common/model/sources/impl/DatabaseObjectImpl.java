/*
 * Database model object with no features of its own: its rid, name and descriptions come from
 * SourcesObjectImpl, and eStaticClass ties it to the package's DatabaseObject class.
 */
package com.ibm.is.common.model.sources.impl;

import com.ibm.is.common.model.sources.DatabaseObject;
import com.ibm.is.common.model.sources.SourcesPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Database Object</b></em>'.
 */
public class DatabaseObjectImpl extends SourcesObjectImpl implements DatabaseObject
{
   protected DatabaseObjectImpl()
   {
      super();
   }

   protected EClass eStaticClass()
   {
      return SourcesPackage.eINSTANCE.getDatabaseObject();
   }

} //DatabaseObjectImpl
