/*
 * Creates the five sources model objects and converts enum values to and from text for the sources
 * package. create dispatches on the classifier ID of the given EClass to the matching create
 * method, and each of these calls the protected constructor of its implementation class.
 * createFromString and convertToString accept only EEnum data types and throw
 * IllegalArgumentException for any other.
 */
package com.ibm.is.common.model.sources.impl;

import com.ibm.is.common.model.sources.ConnectionObject;
import com.ibm.is.common.model.sources.ConnectionParameterObject;
import com.ibm.is.common.model.sources.DataFileObject;
import com.ibm.is.common.model.sources.DatabaseObject;
import com.ibm.is.common.model.sources.HostObject;
import com.ibm.is.common.model.sources.SourcesFactory;
import com.ibm.is.common.model.sources.SourcesPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class SourcesFactoryImpl extends EFactoryImpl implements SourcesFactory
{
   public SourcesFactoryImpl()
   {
      super();
   }

   public EObject create(EClass eClass)
   {
      switch (eClass.getClassifierID())
      {
         case SourcesPackage.HOST_OBJECT: return createHostObject();
         case SourcesPackage.CONNECTION_OBJECT: return createConnectionObject();
         case SourcesPackage.CONNECTION_PARAMETER_OBJECT: return createConnectionParameterObject();
         case SourcesPackage.DATABASE_OBJECT: return createDatabaseObject();
         case SourcesPackage.DATA_FILE_OBJECT: return createDataFileObject();
         default:
            // Any classifier ID outside the five object classes, including the ID of a data type,
            // ends here.
            throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
      }
   }

   /**
    * Converts the literal of one of the enums (DataStoreTypeEnum, DatabaseTypeEnum, DataFileTypeEnum) to its enumerator.
    */
   public Object createFromString(EDataType eDataType, String initialValue)
   {
      // A non-enum data type and an unknown literal both leave literal null, so both lead to the
      // exception below. For example, a text that matches none of the EEnum's literals is rejected
      // rather than mapped to a default.
      EEnumLiteral literal = (eDataType instanceof EEnum) ? ((EEnum)eDataType).getEEnumLiteralByLiteral(initialValue) : null;
      if (literal == null)
      {
         throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
      }
      // Returns the enumerator instance of the literal, the object that convertToString later
      // turns back into text.
      return literal.getInstance();
   }

   public String convertToString(EDataType eDataType, Object instanceValue)
   {
      if (!(eDataType instanceof EEnum))
      {
         throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
      }
      // A null value maps to null. Otherwise the value's toString is returned, with no check that
      // it belongs to this EEnum.
      return instanceValue == null ? null : instanceValue.toString();
   }

   public HostObject createHostObject()
   {
      return new HostObjectImpl();
   }

   public ConnectionObject createConnectionObject()
   {
      return new ConnectionObjectImpl();
   }

   public ConnectionParameterObject createConnectionParameterObject()
   {
      return new ConnectionParameterObjectImpl();
   }

   public DatabaseObject createDatabaseObject()
   {
      return new DatabaseObjectImpl();
   }

   public DataFileObject createDataFileObject()
   {
      return new DataFileObjectImpl();
   }

   public SourcesPackage getSourcesPackage()
   {
      // The cast assumes that the factory's EPackage is the SourcesPackage.
      return (SourcesPackage)getEPackage();
   }

} //SourcesFactoryImpl
