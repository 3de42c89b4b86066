/*
 * Builds and publishes the Ecore metadata for the sources model: five classes (host, connection,
 * connection parameter, database, data file) with their attributes, one containment reference from
 * connections to their parameters, and three enumerations. The static init method is the entry
 * point. It obtains or constructs the single instance, then calls createPackageContents, which
 * allocates empty meta-objects by numeric ID, and then initializePackageContents, which gives them
 * names, types, multiplicities and Java instance classes. It freezes the package last. The feature
 * getters read features back by position, so they depend on the order in which
 * createPackageContents adds them and only work once that method has run.
 */
package com.ibm.is.common.model.sources.impl;

import com.ibm.is.common.model.sources.DataFileTypeEnum;
import com.ibm.is.common.model.sources.DataStoreTypeEnum;
import com.ibm.is.common.model.sources.DatabaseTypeEnum;
import com.ibm.is.common.model.sources.SourcesFactory;
import com.ibm.is.common.model.sources.SourcesPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class SourcesPackageImpl extends EPackageImpl implements SourcesPackage
{
   /**
    * Meta-object for the host class. Like the other four EClass fields, it stays null until
    * createPackageContents assigns it, so getters called earlier return null and the feature
    * getters throw NullPointerException.
    */
   private EClass hostObjectEClass = null;

   private EClass connectionObjectEClass = null;

   private EClass connectionParameterObjectEClass = null;

   private EClass databaseObjectEClass = null;

   private EClass dataFileObjectEClass = null;

   /**
    * The three enumeration meta-objects get IDs 5 to 7, continuing the numbering after the five
    * classes. They receive their literals only in initializePackageContents.
    */
   private EEnum dataStoreTypeEnumEEnum = null;

   private EEnum databaseTypeEnumEEnum = null;

   private EEnum dataFileTypeEnumEEnum = null;

   /**
    * @see #init()
    */
   private SourcesPackageImpl()
   {
      // Passes the namespace URI and the shared factory to the EMF superclass, which registers the
      // new package under that URI in the global registry; the lookups in init then find it there.
      // Since this constructor is private, only init reaches it.
      super("http:///sources.ecore", SourcesFactory.eINSTANCE);
   }

   /**
    * Static, so there is one flag per loaded class. Once it is set, further init calls skip all
    * setup and return whatever the global registry holds under the namespace URI.
    */
   private static boolean isInited = false;

   /**
    * Creates, registers, and initializes the <b>Package</b> for this
    * model, and for any others upon which it depends.  Simple
    * dependencies are satisfied by calling this method on all
    * dependent packages before doing anything else.
    */
   public static SourcesPackage init()
   {
      // Repeat calls end here and build nothing. The cast assumes the registered entry is a
      // SourcesPackage.
      if (isInited) return (SourcesPackage)EPackage.Registry.INSTANCE.getEPackage("http:///sources.ecore");

      // Obtain or create and register package
      SourcesPackageImpl theSourcesPackage = (SourcesPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///sources.ecore") instanceof SourcesPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///sources.ecore") : new SourcesPackageImpl());

      // The flag is set before the contents are built, so a call to init that arrives while
      // building is under way returns the registry entry instead of starting a second build.
      isInited = true;

      // Create package meta-data objects
      theSourcesPackage.createPackageContents();

      // Initialize created meta-data
      theSourcesPackage.initializePackageContents();

      // Mark meta-data to indicate it can't be changed
      theSourcesPackage.freeze();

      // By this point the package has been created, initialized and frozen, in that order.
      // Initializing before creating would fail because the feature getters index into feature
      // lists that are still empty.
      return theSourcesPackage;
   }

   /**
    * Returns the host EClass as created, or null if createPackageContents has not yet run.
    */
   public EClass getHostObject()
   {
      return hostObjectEClass;
   }

   public EAttribute getHostObject_Rid()
   {
      // Feature positions follow the order of the createEAttribute calls for this class, so index
      // 0 is the first attribute created for it, which initialization names rid. Inserting or
      // reordering features in createPackageContents without changing these indices would make
      // each getter return a different feature.
      return (EAttribute)hostObjectEClass.getEStructuralFeatures().get(0);
   }

   public EAttribute getHostObject_Name()
   {
      return (EAttribute)hostObjectEClass.getEStructuralFeatures().get(1);
   }

   public EAttribute getHostObject_Location()
   {
      return (EAttribute)hostObjectEClass.getEStructuralFeatures().get(2);
   }

   public EAttribute getHostObject_ShortDescription()
   {
      return (EAttribute)hostObjectEClass.getEStructuralFeatures().get(3);
   }

   public EAttribute getHostObject_LongDescription()
   {
      return (EAttribute)hostObjectEClass.getEStructuralFeatures().get(4);
   }

   public EClass getConnectionObject()
   {
      return connectionObjectEClass;
   }

   public EAttribute getConnectionObject_Rid()
   {
      return (EAttribute)connectionObjectEClass.getEStructuralFeatures().get(0);
   }

   public EAttribute getConnectionObject_Name()
   {
      return (EAttribute)connectionObjectEClass.getEStructuralFeatures().get(1);
   }

   public EAttribute getConnectionObject_ConnectorRid()
   {
      return (EAttribute)connectionObjectEClass.getEStructuralFeatures().get(2);
   }

   public EReference getConnectionObject_ConnectionParameters()
   {
      // Index 3 is the only slot filled by createEReference rather than createEAttribute, which is
      // why this getter alone casts to EReference. Moving the reference to another position would
      // make this cast, or an attribute getter's cast, throw ClassCastException.
      return (EReference)connectionObjectEClass.getEStructuralFeatures().get(3);
   }

   public EAttribute getConnectionObject_ShortDescription()
   {
      // Connection features run from 0 to 5 with the reference in the middle, so the short and
      // long descriptions sit at 4 and 5 rather than directly after the connector rid.
      return (EAttribute)connectionObjectEClass.getEStructuralFeatures().get(4);
   }

   public EAttribute getConnectionObject_LongDescription()
   {
      return (EAttribute)connectionObjectEClass.getEStructuralFeatures().get(5);
   }

   public EClass getConnectionParameterObject()
   {
      // The connection-parameter class also serves as the target type of the connection's
      // parameter reference in initializePackageContents.
      return connectionParameterObjectEClass;
   }

   public EAttribute getConnectionParameterObject_Name()
   {
      // The parameter class has no rid, so its name sits at position 0, one lower than the name
      // getters of the other classes.
      return (EAttribute)connectionParameterObjectEClass.getEStructuralFeatures().get(0);
   }

   public EAttribute getConnectionParameterObject_Value()
   {
      return (EAttribute)connectionParameterObjectEClass.getEStructuralFeatures().get(1);
   }

   public EAttribute getConnectionParameterObject_Required()
   {
      return (EAttribute)connectionParameterObjectEClass.getEStructuralFeatures().get(2);
   }

   public EAttribute getConnectionParameterObject_Type()
   {
      return (EAttribute)connectionParameterObjectEClass.getEStructuralFeatures().get(3);
   }

   public EClass getDatabaseObject()
   {
      return databaseObjectEClass;
   }

   public EAttribute getDatabaseObject_Rid()
   {
      return (EAttribute)databaseObjectEClass.getEStructuralFeatures().get(0);
   }

   public EAttribute getDatabaseObject_Name()
   {
      return (EAttribute)databaseObjectEClass.getEStructuralFeatures().get(1);
   }

   public EAttribute getDatabaseObject_ShortDescription()
   {
      return (EAttribute)databaseObjectEClass.getEStructuralFeatures().get(2);
   }

   public EAttribute getDatabaseObject_LongDescription()
   {
      return (EAttribute)databaseObjectEClass.getEStructuralFeatures().get(3);
   }

   public EClass getDataFileObject()
   {
      return dataFileObjectEClass;
   }

   public EAttribute getDataFileObject_Rid()
   {
      return (EAttribute)dataFileObjectEClass.getEStructuralFeatures().get(0);
   }

   public EAttribute getDataFileObject_Name()
   {
      return (EAttribute)dataFileObjectEClass.getEStructuralFeatures().get(1);
   }

   public EAttribute getDataFileObject_ShortDescription()
   {
      return (EAttribute)dataFileObjectEClass.getEStructuralFeatures().get(2);
   }

   public EAttribute getDataFileObject_LongDescription()
   {
      return (EAttribute)dataFileObjectEClass.getEStructuralFeatures().get(3);
   }

   public EEnum getDataStoreTypeEnum()
   {
      // Returns the enumeration meta-object, which is empty until initializePackageContents adds
      // its literals.
      return dataStoreTypeEnumEEnum;
   }

   public EEnum getDatabaseTypeEnum()
   {
      return databaseTypeEnumEEnum;
   }

   public EEnum getDataFileTypeEnum()
   {
      return dataFileTypeEnumEEnum;
   }

   public SourcesFactory getSourcesFactory()
   {
      // Returns the factory handed to the superclass in the constructor, cast back to the model's
      // own factory interface.
      return (SourcesFactory)getEFactoryInstance();
   }

   /**
    * Per-instance guard, so a second call to createPackageContents leaves the meta-objects already
    * built untouched instead of replacing them.
    */
   private boolean isCreated = false;

   public void createPackageContents()
   {
      if (isCreated) return;
      isCreated = true;

      // Create classes and their features
      hostObjectEClass = createEClass(0);
      // Feature IDs start at 0 within each class. The ID passed to createEClass instead runs from
      // 0 to 4 across the five classes, in the order they are created here.
      createEAttribute(hostObjectEClass, 0);
      createEAttribute(hostObjectEClass, 1);
      createEAttribute(hostObjectEClass, 2);
      createEAttribute(hostObjectEClass, 3);
      createEAttribute(hostObjectEClass, 4);

      connectionObjectEClass = createEClass(1);
      createEAttribute(connectionObjectEClass, 0);
      createEAttribute(connectionObjectEClass, 1);
      createEAttribute(connectionObjectEClass, 2);
      // The one reference in the model sits at position 3, between attributes, matching the index
      // read by getConnectionObject_ConnectionParameters.
      createEReference(connectionObjectEClass, 3);
      createEAttribute(connectionObjectEClass, 4);
      createEAttribute(connectionObjectEClass, 5);

      connectionParameterObjectEClass = createEClass(2);
      createEAttribute(connectionParameterObjectEClass, 0);
      createEAttribute(connectionParameterObjectEClass, 1);
      createEAttribute(connectionParameterObjectEClass, 2);
      createEAttribute(connectionParameterObjectEClass, 3);

      databaseObjectEClass = createEClass(3);
      createEAttribute(databaseObjectEClass, 0);
      createEAttribute(databaseObjectEClass, 1);
      createEAttribute(databaseObjectEClass, 2);
      createEAttribute(databaseObjectEClass, 3);

      dataFileObjectEClass = createEClass(4);
      createEAttribute(dataFileObjectEClass, 0);
      createEAttribute(dataFileObjectEClass, 1);
      createEAttribute(dataFileObjectEClass, 2);
      createEAttribute(dataFileObjectEClass, 3);

      // Create enums
      dataStoreTypeEnumEEnum = createEEnum(5);
      databaseTypeEnumEEnum = createEEnum(6);
      dataFileTypeEnumEEnum = createEEnum(7);
   }

   /**
    * Separate guard for the second phase, so initializePackageContents also does its work at most
    * once per instance.
    */
   private boolean isInitialized = false;

   public void initializePackageContents()
   {
      // This phase reads features through the getters, so createPackageContents must have run
      // first; otherwise the getters dereference a null EClass.
      if (isInitialized) return;
      isInitialized = true;

      // Initialize package
      setName("sources");
      // The name, prefix and namespace URI set here are what the package reports about itself. The
      // URI matches the one passed to the constructor and looked up in init.
      setNsPrefix("sources");
      setNsURI("http:///sources.ecore");

      // Initialize classes and features
      initEClass(hostObjectEClass, (hostObjectClass == null ? (hostObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.HostObject")) : hostObjectClass), "HostObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
      // Each attribute call supplies the data type, the feature name, no default value, lower
      // bound 0 and upper bound 1 (an optional single value), and the owning Java class. The
      // conditional expression loads the HostObject class on first use and caches it in the static
      // field, so all lookups for this class cost one Class.forName.
      initEAttribute(getHostObject_Rid(), ecorePackage.getEString(), "rid", null, 0, 1, (hostObjectClass == null ? (hostObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.HostObject")) : hostObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(getHostObject_Name(), ecorePackage.getEString(), "name", null, 0, 1, (hostObjectClass == null ? (hostObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.HostObject")) : hostObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(getHostObject_Location(), ecorePackage.getEString(), "location", null, 0, 1, (hostObjectClass == null ? (hostObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.HostObject")) : hostObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(getHostObject_ShortDescription(), ecorePackage.getEString(), "shortDescription", null, 0, 1, (hostObjectClass == null ? (hostObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.HostObject")) : hostObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(getHostObject_LongDescription(), ecorePackage.getEString(), "longDescription", null, 0, 1, (hostObjectClass == null ? (hostObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.HostObject")) : hostObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEClass(connectionObjectEClass, (connectionObjectClass == null ? (connectionObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.ConnectionObject")) : connectionObjectClass), "ConnectionObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
      initEAttribute(getConnectionObject_Rid(), ecorePackage.getEString(), "rid", null, 0, 1, (connectionObjectClass == null ? (connectionObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.ConnectionObject")) : connectionObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(getConnectionObject_Name(), ecorePackage.getEString(), "name", null, 0, 1, (connectionObjectClass == null ? (connectionObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.ConnectionObject")) : connectionObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(getConnectionObject_ConnectorRid(), ecorePackage.getEString(), "connectorRid", null, 0, 1, (connectionObjectClass == null ? (connectionObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.ConnectionObject")) : connectionObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      // The parameter list has upper bound -1, meaning unbounded, and is composite, so a
      // connection contains its parameter objects. The null opposite means no back-reference from
      // a parameter to its connection is declared, and proxies are not resolved on access.
      initEReference(getConnectionObject_ConnectionParameters(), getConnectionParameterObject(), null, "connectionParameters", null, 0, -1, (connectionObjectClass == null ? (connectionObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.ConnectionObject")) : connectionObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(getConnectionObject_ShortDescription(), ecorePackage.getEString(), "shortDescription", null, 0, 1, (connectionObjectClass == null ? (connectionObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.ConnectionObject")) : connectionObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(getConnectionObject_LongDescription(), ecorePackage.getEString(), "longDescription", null, 0, 1, (connectionObjectClass == null ? (connectionObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.ConnectionObject")) : connectionObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEClass(connectionParameterObjectEClass, (connectionParameterObjectClass == null ? (connectionParameterObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.ConnectionParameterObject")) : connectionParameterObjectClass), "ConnectionParameterObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
      initEAttribute(getConnectionParameterObject_Name(), ecorePackage.getEString(), "name", null, 0, 1, (connectionParameterObjectClass == null ? (connectionParameterObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.ConnectionParameterObject")) : connectionParameterObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(getConnectionParameterObject_Value(), ecorePackage.getEString(), "value", null, 0, 1, (connectionParameterObjectClass == null ? (connectionParameterObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.ConnectionParameterObject")) : connectionParameterObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      // The required flag is typed as a boolean and the next attribute, type, as an int. Every
      // other attribute in the model is a string.
      initEAttribute(getConnectionParameterObject_Required(), ecorePackage.getEBoolean(), "required", null, 0, 1, (connectionParameterObjectClass == null ? (connectionParameterObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.ConnectionParameterObject")) : connectionParameterObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(getConnectionParameterObject_Type(), ecorePackage.getEInt(), "type", null, 0, 1, (connectionParameterObjectClass == null ? (connectionParameterObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.ConnectionParameterObject")) : connectionParameterObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEClass(databaseObjectEClass, (databaseObjectClass == null ? (databaseObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.DatabaseObject")) : databaseObjectClass), "DatabaseObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
      initEAttribute(getDatabaseObject_Rid(), ecorePackage.getEString(), "rid", null, 0, 1, (databaseObjectClass == null ? (databaseObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.DatabaseObject")) : databaseObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(getDatabaseObject_Name(), ecorePackage.getEString(), "name", null, 0, 1, (databaseObjectClass == null ? (databaseObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.DatabaseObject")) : databaseObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(getDatabaseObject_ShortDescription(), ecorePackage.getEString(), "shortDescription", null, 0, 1, (databaseObjectClass == null ? (databaseObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.DatabaseObject")) : databaseObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(getDatabaseObject_LongDescription(), ecorePackage.getEString(), "longDescription", null, 0, 1, (databaseObjectClass == null ? (databaseObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.DatabaseObject")) : databaseObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      initEClass(dataFileObjectEClass, (dataFileObjectClass == null ? (dataFileObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.DataFileObject")) : dataFileObjectClass), "DataFileObject", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
      initEAttribute(getDataFileObject_Rid(), ecorePackage.getEString(), "rid", null, 0, 1, (dataFileObjectClass == null ? (dataFileObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.DataFileObject")) : dataFileObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(getDataFileObject_Name(), ecorePackage.getEString(), "name", null, 0, 1, (dataFileObjectClass == null ? (dataFileObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.DataFileObject")) : dataFileObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(getDataFileObject_ShortDescription(), ecorePackage.getEString(), "shortDescription", null, 0, 1, (dataFileObjectClass == null ? (dataFileObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.DataFileObject")) : dataFileObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
      initEAttribute(getDataFileObject_LongDescription(), ecorePackage.getEString(), "longDescription", null, 0, 1, (dataFileObjectClass == null ? (dataFileObjectClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.DataFileObject")) : dataFileObjectClass), !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

      // Initialize enums and add enum literals
      initEEnum(dataStoreTypeEnumEEnum, (dataStoreTypeEnumClass == null ? (dataStoreTypeEnumClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.DataStoreTypeEnum")) : dataStoreTypeEnumClass), "DataStoreTypeEnum"); //$NON-NLS-1$
      // Each literal object comes from the Java enumeration class, so that class must be loadable
      // alongside this package. The literals are added in the order listed.
      addEEnumLiteral(dataStoreTypeEnumEEnum, DataStoreTypeEnum.UNKNOWN_LITERAL);
      addEEnumLiteral(dataStoreTypeEnumEEnum, DataStoreTypeEnum.DATABASE_LITERAL);
      addEEnumLiteral(dataStoreTypeEnumEEnum, DataStoreTypeEnum.DATAFILE_LITERAL);

      initEEnum(databaseTypeEnumEEnum, (databaseTypeEnumClass == null ? (databaseTypeEnumClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.DatabaseTypeEnum")) : databaseTypeEnumClass), "DatabaseTypeEnum"); //$NON-NLS-1$
      addEEnumLiteral(databaseTypeEnumEEnum, DatabaseTypeEnum.UNKNOWN_LITERAL);
      // The database enumeration gets five literals by the same pattern, with the unknown one
      // first.
      addEEnumLiteral(databaseTypeEnumEEnum, DatabaseTypeEnum.MSSQL_SERVER_LITERAL);
      addEEnumLiteral(databaseTypeEnumEEnum, DatabaseTypeEnum.ORACLE_LITERAL);
      addEEnumLiteral(databaseTypeEnumEEnum, DatabaseTypeEnum.DB2_LITERAL);
      addEEnumLiteral(databaseTypeEnumEEnum, DatabaseTypeEnum.MY_SQL_LITERAL);

      initEEnum(dataFileTypeEnumEEnum, (dataFileTypeEnumClass == null ? (dataFileTypeEnumClass = SourcesPackageImpl.loadClass("com.ibm.is.common.model.sources.DataFileTypeEnum")) : dataFileTypeEnumClass), "DataFileTypeEnum"); //$NON-NLS-1$
      // This enumeration defines a single literal, the unknown one. After the literals are in
      // place, the package is attached to a new resource under its namespace URI, so references to
      // these meta-objects resolve through that URI.
      addEEnumLiteral(dataFileTypeEnumEEnum, DataFileTypeEnum.UNKNOWN_LITERAL);

      // Create resource
      createResource("http:///sources.ecore");
   }

   /**
    * Turns a class name into a Class object for the instance-class arguments above. The checked
    * ClassNotFoundException becomes an unchecked NoClassDefFoundError carrying the original as its
    * cause. This lets the lookups sit inside conditional expressions without try blocks, and it
    * means a missing model class aborts initialization.
    */
   static Class loadClass(String className)
   {
     try
       {
         return Class.forName(className);
       }
     catch (ClassNotFoundException error)
       {
         // initCause returns Throwable, hence the cast back to NoClassDefFoundError before
         // throwing.
         throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(error);
       }
   }

   /**
    * Class caches shared by all instances and filled lazily through loadClass during
    * initializePackageContents; they stay null until then. They are package-private, so other code
    * in this package can read them.
    */
   static Class hostObjectClass;
   static Class connectionObjectClass;
   static Class connectionParameterObjectClass;
   static Class databaseObjectClass;
   static Class dataFileObjectClass;
   static Class dataStoreTypeEnumClass;
   static Class databaseTypeEnumClass;
   static Class dataFileTypeEnumClass;

} //SourcesPackageImpl
