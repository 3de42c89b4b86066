package com.ibm.is.common.model.sources;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Database Object</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.is.common.model.sources.DatabaseObject#getRid <em>Rid</em>}</li>
 *   <li>{@link com.ibm.is.common.model.sources.DatabaseObject#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.is.common.model.sources.DatabaseObject#getShortDescription <em>Short Description</em>}</li>
 *   <li>{@link com.ibm.is.common.model.sources.DatabaseObject#getLongDescription <em>Long Description</em>}</li>
 * </ul>
 *
 * @see com.ibm.is.common.model.sources.SourcesPackage#getDatabaseObject()
 * @model
 * @generated
 */
public interface DatabaseObject extends EObject {
 /**
   * Returns the value of the '<em><b>Rid</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Rid</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Rid</em>' attribute.
   * @see #setRid(String)
   * @see com.ibm.is.common.model.sources.SourcesPackage#getDatabaseObject_Rid()
   * @model
   * @generated
   */
 String getRid();

 /**
   * Sets the value of the '{@link com.ibm.is.common.model.sources.DatabaseObject#getRid <em>Rid</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Rid</em>' attribute.
   * @see #getRid()
   * @generated
   */
 void setRid(String value);

 /**
   * Returns the value of the '<em><b>Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Name</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Name</em>' attribute.
   * @see #setName(String)
   * @see com.ibm.is.common.model.sources.SourcesPackage#getDatabaseObject_Name()
   * @model
   * @generated
   */
 String getName();

 /**
   * Sets the value of the '{@link com.ibm.is.common.model.sources.DatabaseObject#getName <em>Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Name</em>' attribute.
   * @see #getName()
   * @generated
   */
 void setName(String value);

 /**
   * Returns the value of the '<em><b>Short Description</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Short Description</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Short Description</em>' attribute.
   * @see #setShortDescription(String)
   * @see com.ibm.is.common.model.sources.SourcesPackage#getDatabaseObject_ShortDescription()
   * @model
   * @generated
   */
 String getShortDescription();

 /**
   * Sets the value of the '{@link com.ibm.is.common.model.sources.DatabaseObject#getShortDescription <em>Short Description</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Short Description</em>' attribute.
   * @see #getShortDescription()
   * @generated
   */
 void setShortDescription(String value);

 /**
   * Returns the value of the '<em><b>Long Description</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Long Description</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Long Description</em>' attribute.
   * @see #setLongDescription(String)
   * @see com.ibm.is.common.model.sources.SourcesPackage#getDatabaseObject_LongDescription()
   * @model
   * @generated
   */
 String getLongDescription();

 /**
   * Sets the value of the '{@link com.ibm.is.common.model.sources.DatabaseObject#getLongDescription <em>Long Description</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Long Description</em>' attribute.
   * @see #getLongDescription()
   * @generated
   */
 void setLongDescription(String value);

} // DatabaseObject
