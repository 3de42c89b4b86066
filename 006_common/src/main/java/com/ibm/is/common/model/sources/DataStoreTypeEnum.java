package com.ibm.is.common.model.sources;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Data Store Type Enum</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @see com.ibm.is.common.model.sources.SourcesPackage#getDataStoreTypeEnum()
 * @model
 * @generated
 */
public final class DataStoreTypeEnum extends AbstractEnumerator {
 /**
   * The '<em><b>UNKNOWN</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>UNKNOWN</b></em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #UNKNOWN_LITERAL
   * @model
   * @generated
   * @ordered
   */
 public static final int UNKNOWN = 99;

 /**
   * The '<em><b>DATABASE</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>DATABASE</b></em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #DATABASE_LITERAL
   * @model
   * @generated
   * @ordered
   */
 public static final int DATABASE = 0;

 /**
   * The '<em><b>DATAFILE</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>DATAFILE</b></em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #DATAFILE_LITERAL
   * @model
   * @generated
   * @ordered
   */
 public static final int DATAFILE = 1;

 /**
   * The '<em><b>UNKNOWN</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>UNKNOWN</b></em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #UNKNOWN
   * @generated
   * @ordered
   */
 public static final DataStoreTypeEnum UNKNOWN_LITERAL = new DataStoreTypeEnum(UNKNOWN, "UNKNOWN");

 /**
   * The '<em><b>DATABASE</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>DATABASE</b></em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #DATABASE
   * @generated
   * @ordered
   */
 public static final DataStoreTypeEnum DATABASE_LITERAL = new DataStoreTypeEnum(DATABASE, "DATABASE");

 /**
   * The '<em><b>DATAFILE</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>DATAFILE</b></em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #DATAFILE
   * @generated
   * @ordered
   */
 public static final DataStoreTypeEnum DATAFILE_LITERAL = new DataStoreTypeEnum(DATAFILE, "DATAFILE");

 /**
   * An array of all the '<em><b>Data Store Type Enum</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
 private static final DataStoreTypeEnum[] VALUES_ARRAY = {
  UNKNOWN_LITERAL,
  DATABASE_LITERAL,
  DATAFILE_LITERAL,
 };

 /**
   * A public read-only list of all the '<em><b>Data Store Type Enum</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
 public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

 /**
   * Returns the '<em><b>Data Store Type Enum</b></em>' literal with the specified name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param name the name of the '<em><b>Data Store Type Enum</b></em>' literal to be returned.
   * @return the matching enumerator or <code>null</code>.
   * @generated
   */
 public static DataStoreTypeEnum get(String name) {
  for (int i = 0; i < VALUES_ARRAY.length; ++i) {
   DataStoreTypeEnum result = VALUES_ARRAY[i];
   if (result.toString().equals(name)) {
    return result;
   }
  }
  return null;
 }

 /**
   * Returns the '<em><b>Data Store Type Enum</b></em>' literal with the specified value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the value of the '<em><b>Data Store Type Enum</b></em>' literal to be returned.
   * @return the matching enumerator or <code>null</code>.
   * @generated
   */
 public static DataStoreTypeEnum get(int value) {
  switch (value) {
   case UNKNOWN: return UNKNOWN_LITERAL;
   case DATABASE: return DATABASE_LITERAL;
   case DATAFILE: return DATAFILE_LITERAL;
  }
  return null;
 }

 /**
   * Only this class can construct instances.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
 private DataStoreTypeEnum(int value, String name) {
  super(value, name);
 }

} // DataStoreTypeEnum
