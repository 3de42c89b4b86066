package com.ibm.is.common.model.sources;

import com.ibm.is.common.model.sources.impl.SourcesPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.ibm.is.common.model.sources.SourcesFactory
 * @model kind="package"
 * @generated
 */
public interface SourcesPackage extends EPackage {
 /**
   * The package name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
 String eNAME = "sources";

 /**
   * The package namespace URI.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
 String eNS_URI = "http:///sources.ecore";

 /**
   * The package namespace name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
 String eNS_PREFIX = "sources";

 /**
   * The singleton instance of the package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
 SourcesPackage eINSTANCE = SourcesPackageImpl.init();

 /**
   * The meta object id for the '{@link com.ibm.is.common.model.sources.impl.HostObjectImpl <em>Host Object</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.is.common.model.sources.impl.HostObjectImpl
   * @see com.ibm.is.common.model.sources.impl.SourcesPackageImpl#getHostObject()
   * @generated
   */
 int HOST_OBJECT = 0;

 /**
   * The feature id for the '<em><b>Rid</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int HOST_OBJECT__RID = 0;

 /**
   * The feature id for the '<em><b>Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int HOST_OBJECT__NAME = 1;

 /**
   * The feature id for the '<em><b>Location</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int HOST_OBJECT__LOCATION = 2;

 /**
   * The feature id for the '<em><b>Short Description</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int HOST_OBJECT__SHORT_DESCRIPTION = 3;

 /**
   * The feature id for the '<em><b>Long Description</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int HOST_OBJECT__LONG_DESCRIPTION = 4;

 /**
   * The number of structural features of the '<em>Host Object</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int HOST_OBJECT_FEATURE_COUNT = 5;

 /**
   * The meta object id for the '{@link com.ibm.is.common.model.sources.impl.ConnectionObjectImpl <em>Connection Object</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.is.common.model.sources.impl.ConnectionObjectImpl
   * @see com.ibm.is.common.model.sources.impl.SourcesPackageImpl#getConnectionObject()
   * @generated
   */
 int CONNECTION_OBJECT = 1;

 /**
   * The feature id for the '<em><b>Rid</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int CONNECTION_OBJECT__RID = 0;

 /**
   * The feature id for the '<em><b>Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int CONNECTION_OBJECT__NAME = 1;

 /**
   * The feature id for the '<em><b>Connector Rid</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int CONNECTION_OBJECT__CONNECTOR_RID = 2;

 /**
   * The feature id for the '<em><b>Connection Parameters</b></em>' reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int CONNECTION_OBJECT__CONNECTION_PARAMETERS = 3;

 /**
   * The feature id for the '<em><b>Short Description</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int CONNECTION_OBJECT__SHORT_DESCRIPTION = 4;

 /**
   * The feature id for the '<em><b>Long Description</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int CONNECTION_OBJECT__LONG_DESCRIPTION = 5;

 /**
   * The number of structural features of the '<em>Connection Object</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int CONNECTION_OBJECT_FEATURE_COUNT = 6;

 /**
   * The meta object id for the '{@link com.ibm.is.common.model.sources.impl.ConnectionParameterObjectImpl <em>Connection Parameter Object</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.is.common.model.sources.impl.ConnectionParameterObjectImpl
   * @see com.ibm.is.common.model.sources.impl.SourcesPackageImpl#getConnectionParameterObject()
   * @generated
   */
 int CONNECTION_PARAMETER_OBJECT = 2;

 /**
   * The feature id for the '<em><b>Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int CONNECTION_PARAMETER_OBJECT__NAME = 0;

 /**
   * The feature id for the '<em><b>Value</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int CONNECTION_PARAMETER_OBJECT__VALUE = 1;

 /**
   * The feature id for the '<em><b>Required</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int CONNECTION_PARAMETER_OBJECT__REQUIRED = 2;

 /**
   * The feature id for the '<em><b>Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int CONNECTION_PARAMETER_OBJECT__TYPE = 3;

 /**
   * The number of structural features of the '<em>Connection Parameter Object</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int CONNECTION_PARAMETER_OBJECT_FEATURE_COUNT = 4;

 /**
   * The meta object id for the '{@link com.ibm.is.common.model.sources.impl.DatabaseObjectImpl <em>Database Object</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.is.common.model.sources.impl.DatabaseObjectImpl
   * @see com.ibm.is.common.model.sources.impl.SourcesPackageImpl#getDatabaseObject()
   * @generated
   */
 int DATABASE_OBJECT = 3;

 /**
   * The feature id for the '<em><b>Rid</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int DATABASE_OBJECT__RID = 0;

 /**
   * The feature id for the '<em><b>Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int DATABASE_OBJECT__NAME = 1;

 /**
   * The feature id for the '<em><b>Short Description</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int DATABASE_OBJECT__SHORT_DESCRIPTION = 2;

 /**
   * The feature id for the '<em><b>Long Description</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int DATABASE_OBJECT__LONG_DESCRIPTION = 3;

 /**
   * The number of structural features of the '<em>Database Object</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int DATABASE_OBJECT_FEATURE_COUNT = 4;

 /**
   * The meta object id for the '{@link com.ibm.is.common.model.sources.impl.DataFileObjectImpl <em>Data File Object</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.is.common.model.sources.impl.DataFileObjectImpl
   * @see com.ibm.is.common.model.sources.impl.SourcesPackageImpl#getDataFileObject()
   * @generated
   */
 int DATA_FILE_OBJECT = 4;

 /**
   * The feature id for the '<em><b>Rid</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int DATA_FILE_OBJECT__RID = 0;

 /**
   * The feature id for the '<em><b>Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int DATA_FILE_OBJECT__NAME = 1;

 /**
   * The feature id for the '<em><b>Short Description</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int DATA_FILE_OBJECT__SHORT_DESCRIPTION = 2;

 /**
   * The feature id for the '<em><b>Long Description</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int DATA_FILE_OBJECT__LONG_DESCRIPTION = 3;

 /**
   * The number of structural features of the '<em>Data File Object</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
 int DATA_FILE_OBJECT_FEATURE_COUNT = 4;

 /**
   * The meta object id for the '{@link com.ibm.is.common.model.sources.DataStoreTypeEnum <em>Data Store Type Enum</em>}' enum.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.is.common.model.sources.DataStoreTypeEnum
   * @see com.ibm.is.common.model.sources.impl.SourcesPackageImpl#getDataStoreTypeEnum()
   * @generated
   */
 int DATA_STORE_TYPE_ENUM = 5;

 /**
   * The meta object id for the '{@link com.ibm.is.common.model.sources.DatabaseTypeEnum <em>Database Type Enum</em>}' enum.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.is.common.model.sources.DatabaseTypeEnum
   * @see com.ibm.is.common.model.sources.impl.SourcesPackageImpl#getDatabaseTypeEnum()
   * @generated
   */
 int DATABASE_TYPE_ENUM = 6;

 /**
   * The meta object id for the '{@link com.ibm.is.common.model.sources.DataFileTypeEnum <em>Data File Type Enum</em>}' enum.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.ibm.is.common.model.sources.DataFileTypeEnum
   * @see com.ibm.is.common.model.sources.impl.SourcesPackageImpl#getDataFileTypeEnum()
   * @generated
   */
 int DATA_FILE_TYPE_ENUM = 7;


 /**
   * Returns the meta object for class '{@link com.ibm.is.common.model.sources.HostObject <em>Host Object</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Host Object</em>'.
   * @see com.ibm.is.common.model.sources.HostObject
   * @generated
   */
 EClass getHostObject();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.HostObject#getRid <em>Rid</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Rid</em>'.
   * @see com.ibm.is.common.model.sources.HostObject#getRid()
   * @see #getHostObject()
   * @generated
   */
 EAttribute getHostObject_Rid();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.HostObject#getName <em>Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Name</em>'.
   * @see com.ibm.is.common.model.sources.HostObject#getName()
   * @see #getHostObject()
   * @generated
   */
 EAttribute getHostObject_Name();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.HostObject#getLocation <em>Location</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Location</em>'.
   * @see com.ibm.is.common.model.sources.HostObject#getLocation()
   * @see #getHostObject()
   * @generated
   */
 EAttribute getHostObject_Location();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.HostObject#getShortDescription <em>Short Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Short Description</em>'.
   * @see com.ibm.is.common.model.sources.HostObject#getShortDescription()
   * @see #getHostObject()
   * @generated
   */
 EAttribute getHostObject_ShortDescription();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.HostObject#getLongDescription <em>Long Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Long Description</em>'.
   * @see com.ibm.is.common.model.sources.HostObject#getLongDescription()
   * @see #getHostObject()
   * @generated
   */
 EAttribute getHostObject_LongDescription();

 /**
   * Returns the meta object for class '{@link com.ibm.is.common.model.sources.ConnectionObject <em>Connection Object</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Connection Object</em>'.
   * @see com.ibm.is.common.model.sources.ConnectionObject
   * @generated
   */
 EClass getConnectionObject();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.ConnectionObject#getRid <em>Rid</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Rid</em>'.
   * @see com.ibm.is.common.model.sources.ConnectionObject#getRid()
   * @see #getConnectionObject()
   * @generated
   */
 EAttribute getConnectionObject_Rid();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.ConnectionObject#getName <em>Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Name</em>'.
   * @see com.ibm.is.common.model.sources.ConnectionObject#getName()
   * @see #getConnectionObject()
   * @generated
   */
 EAttribute getConnectionObject_Name();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.ConnectionObject#getConnectorRid <em>Connector Rid</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Connector Rid</em>'.
   * @see com.ibm.is.common.model.sources.ConnectionObject#getConnectorRid()
   * @see #getConnectionObject()
   * @generated
   */
 EAttribute getConnectionObject_ConnectorRid();

 /**
   * Returns the meta object for the reference list '{@link com.ibm.is.common.model.sources.ConnectionObject#getConnectionParameters <em>Connection Parameters</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the reference list '<em>Connection Parameters</em>'.
   * @see com.ibm.is.common.model.sources.ConnectionObject#getConnectionParameters()
   * @see #getConnectionObject()
   * @generated
   */
 EReference getConnectionObject_ConnectionParameters();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.ConnectionObject#getShortDescription <em>Short Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Short Description</em>'.
   * @see com.ibm.is.common.model.sources.ConnectionObject#getShortDescription()
   * @see #getConnectionObject()
   * @generated
   */
 EAttribute getConnectionObject_ShortDescription();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.ConnectionObject#getLongDescription <em>Long Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Long Description</em>'.
   * @see com.ibm.is.common.model.sources.ConnectionObject#getLongDescription()
   * @see #getConnectionObject()
   * @generated
   */
 EAttribute getConnectionObject_LongDescription();

 /**
   * Returns the meta object for class '{@link com.ibm.is.common.model.sources.ConnectionParameterObject <em>Connection Parameter Object</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Connection Parameter Object</em>'.
   * @see com.ibm.is.common.model.sources.ConnectionParameterObject
   * @generated
   */
 EClass getConnectionParameterObject();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.ConnectionParameterObject#getName <em>Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Name</em>'.
   * @see com.ibm.is.common.model.sources.ConnectionParameterObject#getName()
   * @see #getConnectionParameterObject()
   * @generated
   */
 EAttribute getConnectionParameterObject_Name();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.ConnectionParameterObject#getValue <em>Value</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Value</em>'.
   * @see com.ibm.is.common.model.sources.ConnectionParameterObject#getValue()
   * @see #getConnectionParameterObject()
   * @generated
   */
 EAttribute getConnectionParameterObject_Value();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.ConnectionParameterObject#isRequired <em>Required</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Required</em>'.
   * @see com.ibm.is.common.model.sources.ConnectionParameterObject#isRequired()
   * @see #getConnectionParameterObject()
   * @generated
   */
 EAttribute getConnectionParameterObject_Required();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.ConnectionParameterObject#getType_ <em>Type</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Type</em>'.
   * @see com.ibm.is.common.model.sources.ConnectionParameterObject#getType_()
   * @see #getConnectionParameterObject()
   * @generated
   */
 EAttribute getConnectionParameterObject_Type();

 /**
   * Returns the meta object for class '{@link com.ibm.is.common.model.sources.DatabaseObject <em>Database Object</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Database Object</em>'.
   * @see com.ibm.is.common.model.sources.DatabaseObject
   * @generated
   */
 EClass getDatabaseObject();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.DatabaseObject#getRid <em>Rid</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Rid</em>'.
   * @see com.ibm.is.common.model.sources.DatabaseObject#getRid()
   * @see #getDatabaseObject()
   * @generated
   */
 EAttribute getDatabaseObject_Rid();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.DatabaseObject#getName <em>Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Name</em>'.
   * @see com.ibm.is.common.model.sources.DatabaseObject#getName()
   * @see #getDatabaseObject()
   * @generated
   */
 EAttribute getDatabaseObject_Name();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.DatabaseObject#getShortDescription <em>Short Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Short Description</em>'.
   * @see com.ibm.is.common.model.sources.DatabaseObject#getShortDescription()
   * @see #getDatabaseObject()
   * @generated
   */
 EAttribute getDatabaseObject_ShortDescription();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.DatabaseObject#getLongDescription <em>Long Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Long Description</em>'.
   * @see com.ibm.is.common.model.sources.DatabaseObject#getLongDescription()
   * @see #getDatabaseObject()
   * @generated
   */
 EAttribute getDatabaseObject_LongDescription();

 /**
   * Returns the meta object for class '{@link com.ibm.is.common.model.sources.DataFileObject <em>Data File Object</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Data File Object</em>'.
   * @see com.ibm.is.common.model.sources.DataFileObject
   * @generated
   */
 EClass getDataFileObject();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.DataFileObject#getRid <em>Rid</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Rid</em>'.
   * @see com.ibm.is.common.model.sources.DataFileObject#getRid()
   * @see #getDataFileObject()
   * @generated
   */
 EAttribute getDataFileObject_Rid();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.DataFileObject#getName <em>Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Name</em>'.
   * @see com.ibm.is.common.model.sources.DataFileObject#getName()
   * @see #getDataFileObject()
   * @generated
   */
 EAttribute getDataFileObject_Name();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.DataFileObject#getShortDescription <em>Short Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Short Description</em>'.
   * @see com.ibm.is.common.model.sources.DataFileObject#getShortDescription()
   * @see #getDataFileObject()
   * @generated
   */
 EAttribute getDataFileObject_ShortDescription();

 /**
   * Returns the meta object for the attribute '{@link com.ibm.is.common.model.sources.DataFileObject#getLongDescription <em>Long Description</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Long Description</em>'.
   * @see com.ibm.is.common.model.sources.DataFileObject#getLongDescription()
   * @see #getDataFileObject()
   * @generated
   */
 EAttribute getDataFileObject_LongDescription();

 /**
   * Returns the meta object for enum '{@link com.ibm.is.common.model.sources.DataStoreTypeEnum <em>Data Store Type Enum</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for enum '<em>Data Store Type Enum</em>'.
   * @see com.ibm.is.common.model.sources.DataStoreTypeEnum
   * @generated
   */
 EEnum getDataStoreTypeEnum();

 /**
   * Returns the meta object for enum '{@link com.ibm.is.common.model.sources.DatabaseTypeEnum <em>Database Type Enum</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for enum '<em>Database Type Enum</em>'.
   * @see com.ibm.is.common.model.sources.DatabaseTypeEnum
   * @generated
   */
 EEnum getDatabaseTypeEnum();

 /**
   * Returns the meta object for enum '{@link com.ibm.is.common.model.sources.DataFileTypeEnum <em>Data File Type Enum</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for enum '<em>Data File Type Enum</em>'.
   * @see com.ibm.is.common.model.sources.DataFileTypeEnum
   * @generated
   */
 EEnum getDataFileTypeEnum();

 /**
   * Returns the factory that creates the instances of the model.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the factory that creates the instances of the model.
   * @generated
   */
 SourcesFactory getSourcesFactory();

} //SourcesPackage
