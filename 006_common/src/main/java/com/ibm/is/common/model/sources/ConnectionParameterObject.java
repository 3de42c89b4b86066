package com.ibm.is.common.model.sources;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Connection Parameter Object</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.ibm.is.common.model.sources.ConnectionParameterObject#getName <em>Name</em>}</li>
 *   <li>{@link com.ibm.is.common.model.sources.ConnectionParameterObject#getValue <em>Value</em>}</li>
 *   <li>{@link com.ibm.is.common.model.sources.ConnectionParameterObject#isRequired <em>Required</em>}</li>
 *   <li>{@link com.ibm.is.common.model.sources.ConnectionParameterObject#getType_ <em>Type</em>}</li>
 * </ul>
 *
 * @see com.ibm.is.common.model.sources.SourcesPackage#getConnectionParameterObject()
 * @model
 * @generated
 */
public interface ConnectionParameterObject extends EObject {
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
   * @see com.ibm.is.common.model.sources.SourcesPackage#getConnectionParameterObject_Name()
   * @model
   * @generated
   */
 String getName();

 /**
   * Sets the value of the '{@link com.ibm.is.common.model.sources.ConnectionParameterObject#getName <em>Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Name</em>' attribute.
   * @see #getName()
   * @generated
   */
 void setName(String value);

 /**
   * Returns the value of the '<em><b>Value</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Value</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Value</em>' attribute.
   * @see #setValue(String)
   * @see com.ibm.is.common.model.sources.SourcesPackage#getConnectionParameterObject_Value()
   * @model
   * @generated
   */
 String getValue();

 /**
   * Sets the value of the '{@link com.ibm.is.common.model.sources.ConnectionParameterObject#getValue <em>Value</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Value</em>' attribute.
   * @see #getValue()
   * @generated
   */
 void setValue(String value);

 /**
   * Returns the value of the '<em><b>Required</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Required</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Required</em>' attribute.
   * @see #setRequired(boolean)
   * @see com.ibm.is.common.model.sources.SourcesPackage#getConnectionParameterObject_Required()
   * @model
   * @generated
   */
 boolean isRequired();

 /**
   * Sets the value of the '{@link com.ibm.is.common.model.sources.ConnectionParameterObject#isRequired <em>Required</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Required</em>' attribute.
   * @see #isRequired()
   * @generated
   */
 void setRequired(boolean value);

 /**
   * Returns the value of the '<em><b>Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of the '<em>Type</em>' attribute isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @return the value of the '<em>Type</em>' attribute.
   * @see #setType(int)
   * @see com.ibm.is.common.model.sources.SourcesPackage#getConnectionParameterObject_Type()
   * @model
   * @generated
   */
 int getType_();

 /**
   * Sets the value of the '{@link com.ibm.is.common.model.sources.ConnectionParameterObject#getType_ <em>Type</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the new value of the '<em>Type</em>' attribute.
   * @see #getType_()
   * @generated
   */
 void setType(int value);

} // ConnectionParameterObject
