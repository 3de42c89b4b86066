package com.ibm.is.common.model.sources;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Connection Object</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.is.common.model.sources.ConnectionObject#getRid <em>Rid</em>}</li>
 *   <li>{@link com.ibm.is.common.model.sources.ConnectionObject#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.is.common.model.sources.ConnectionObject#getConnectorRid <em>Connector Rid</em>}</li>
 *   <li>{@link com.ibm.is.common.model.sources.ConnectionObject#getConnectionParameters <em>Connection Parameters</em>}</li>
 *   <li>{@link com.ibm.is.common.model.sources.ConnectionObject#getShortDescription <em>Short Description</em>}</li>
 *   <li>{@link com.ibm.is.common.model.sources.ConnectionObject#getLongDescription <em>Long Description</em>}</li>
 * </ul>
 *
 * @see com.ibm.is.common.model.sources.SourcesPackage#getConnectionObject()
 * @model
 * @generated
 */
public interface ConnectionObject extends EObject {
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
   * @see com.ibm.is.common.model.sources.SourcesPackage#getConnectionObject_Rid()
   * @model
   * @generated
   */
 String getRid();

 /**
   * Sets the value of the '{@link com.ibm.is.common.model.sources.ConnectionObject#getRid <em>Rid</em>}' attribute.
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
   * @see com.ibm.is.common.model.sources.SourcesPackage#getConnectionObject_Name()
   * @model
   * @generated
   */
 String getName();

 /**
   * Sets the value of the '{@link com.ibm.is.common.model.sources.ConnectionObject#getName <em>Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Name</em>' attribute.
   * @see #getName()
   * @generated
   */
 void setName(String value);

 /**
   * Returns the value of the '<em><b>Connector Rid</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Connector Rid</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Connector Rid</em>' attribute.
   * @see #setConnectorRid(String)
   * @see com.ibm.is.common.model.sources.SourcesPackage#getConnectionObject_ConnectorRid()
   * @model
   * @generated
   */
 String getConnectorRid();

 /**
   * Sets the value of the '{@link com.ibm.is.common.model.sources.ConnectionObject#getConnectorRid <em>Connector Rid</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Connector Rid</em>' attribute.
   * @see #getConnectorRid()
   * @generated
   */
 void setConnectorRid(String value);

 /**
   * Returns the value of the '<em><b>Connection Parameters</b></em>' reference list.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Connection Parameters</em>' reference list isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Connection Parameters</em>' reference list.
   * @see com.ibm.is.common.model.sources.SourcesPackage#getConnectionObject_ConnectionParameters()
   * @model
   * @generated
   */
 List getConnectionParameters();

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
   * @see com.ibm.is.common.model.sources.SourcesPackage#getConnectionObject_ShortDescription()
   * @model
   * @generated
   */
 String getShortDescription();

 /**
   * Sets the value of the '{@link com.ibm.is.common.model.sources.ConnectionObject#getShortDescription <em>Short Description</em>}' attribute.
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
   * @see com.ibm.is.common.model.sources.SourcesPackage#getConnectionObject_LongDescription()
   * @model
   * @generated
   */
 String getLongDescription();

 /**
   * Sets the value of the '{@link com.ibm.is.common.model.sources.ConnectionObject#getLongDescription <em>Long Description</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Long Description</em>' attribute.
   * @see #getLongDescription()
   * @generated
   */
 void setLongDescription(String value);

} // ConnectionObject
