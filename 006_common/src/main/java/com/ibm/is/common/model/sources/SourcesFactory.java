package com.ibm.is.common.model.sources;

import com.ibm.is.common.model.sources.impl.SourcesFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.ibm.is.common.model.sources.SourcesPackage
 * @generated
 */
public interface SourcesFactory extends EFactory {
 /**
   * The singleton instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
 SourcesFactory eINSTANCE = new SourcesFactoryImpl();

 /**
   * Returns a new object of class '<em>Host Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Host Object</em>'.
   * @generated
   */
 HostObject createHostObject();

 /**
   * Returns a new object of class '<em>Connection Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Connection Object</em>'.
   * @generated
   */
 ConnectionObject createConnectionObject();

 /**
   * Returns a new object of class '<em>Connection Parameter Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Connection Parameter Object</em>'.
   * @generated
   */
 ConnectionParameterObject createConnectionParameterObject();

 /**
   * Returns a new object of class '<em>Database Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Database Object</em>'.
   * @generated
   */
 DatabaseObject createDatabaseObject();

 /**
   * Returns a new object of class '<em>Data File Object</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Data File Object</em>'.
   * @generated
   */
 DataFileObject createDataFileObject();

 /**
   * Returns the package supported by this factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the package supported by this factory.
   * @generated
   */
 SourcesPackage getSourcesPackage();

} //SourcesFactory
