package com.ibm.is.common.model.sources;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * <!-- begin-user-doc -->
 * A representation of the literals of the enumeration '<em><b>Database Type Enum</b></em>',
 * and utility methods for working with them.
 * <!-- end-user-doc -->
 * @see com.ibm.is.common.model.sources.SourcesPackage#getDatabaseTypeEnum()
 * @model
 * @generated
 */
public final class DatabaseTypeEnum extends AbstractEnumerator {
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
   * The '<em><b>MSSQL SERVER</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>MSSQL SERVER</b></em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #MSSQL_SERVER_LITERAL
   * @model
   * @generated
   * @ordered
   */
 public static final int MSSQL_SERVER = 3;

 /**
   * The '<em><b>ORACLE</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>ORACLE</b></em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #ORACLE_LITERAL
   * @model
   * @generated
   * @ordered
   */
 public static final int ORACLE = 5;

 /**
   * The '<em><b>DB2</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>DB2</b></em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #DB2_LITERAL
   * @model
   * @generated
   * @ordered
   */
 public static final int DB2 = 1;

 /**
   * The '<em><b>MY SQL</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>MY SQL</b></em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #MY_SQL_LITERAL
   * @model
   * @generated
   * @ordered
   */
 public static final int MY_SQL = 4;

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
 public static final DatabaseTypeEnum UNKNOWN_LITERAL = new DatabaseTypeEnum(UNKNOWN, "UNKNOWN");

 /**
   * The '<em><b>MSSQL SERVER</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>MSSQL SERVER</b></em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #MSSQL_SERVER
   * @generated
   * @ordered
   */
 public static final DatabaseTypeEnum MSSQL_SERVER_LITERAL = new DatabaseTypeEnum(MSSQL_SERVER, "MSSQL_SERVER");

 /**
   * The '<em><b>ORACLE</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>ORACLE</b></em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #ORACLE
   * @generated
   * @ordered
   */
 public static final DatabaseTypeEnum ORACLE_LITERAL = new DatabaseTypeEnum(ORACLE, "ORACLE");

 /**
   * The '<em><b>DB2</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>DB2</b></em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #DB2
   * @generated
   * @ordered
   */
 public static final DatabaseTypeEnum DB2_LITERAL = new DatabaseTypeEnum(DB2, "DB2");

 /**
   * The '<em><b>MY SQL</b></em>' literal object.
   * <!-- begin-user-doc -->
   * <p>
   * If the meaning of '<em><b>MY SQL</b></em>' literal object isn't clear,
   * there really should be more of a description here...
   * </p>
   * <!-- end-user-doc -->
   * @see #MY_SQL
   * @generated
   * @ordered
   */
 public static final DatabaseTypeEnum MY_SQL_LITERAL = new DatabaseTypeEnum(MY_SQL, "MY_SQL");

 /**
   * An array of all the '<em><b>Database Type Enum</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
 private static final DatabaseTypeEnum[] VALUES_ARRAY = {
  UNKNOWN_LITERAL,
  MSSQL_SERVER_LITERAL,
  ORACLE_LITERAL,
  DB2_LITERAL,
  MY_SQL_LITERAL,
 };

 /**
   * A public read-only list of all the '<em><b>Database Type Enum</b></em>' enumerators.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
 public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

 /**
   * Returns the '<em><b>Database Type Enum</b></em>' literal with the specified name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param name the name of the '<em><b>Database Type Enum</b></em>' literal to be returned.
   * @return the matching enumerator or <code>null</code>.
   * @generated
   */
 public static DatabaseTypeEnum get(String name) {
  for (int i = 0; i < VALUES_ARRAY.length; ++i) {
   DatabaseTypeEnum result = VALUES_ARRAY[i];
   if (result.toString().equals(name)) {
    return result;
   }
  }
  return null;
 }

 /**
   * Returns the '<em><b>Database Type Enum</b></em>' literal with the specified value.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @param value the value of the '<em><b>Database Type Enum</b></em>' literal to be returned.
   * @return the matching enumerator or <code>null</code>.
   * @generated
   */
 public static DatabaseTypeEnum get(int value) {
  switch (value) {
   case UNKNOWN: return UNKNOWN_LITERAL;
   case MSSQL_SERVER: return MSSQL_SERVER_LITERAL;
   case ORACLE: return ORACLE_LITERAL;
   case DB2: return DB2_LITERAL;
   case MY_SQL: return MY_SQL_LITERAL;
  }
  return null;
 }

 /**
   * Only this class can construct instances.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
 private DatabaseTypeEnum(int value, String name) {
  super(value, name);
 }

} // DatabaseTypeEnum
