/*
 * Defines the metadata of one column and the conversion of that column's value inside a Row, plus
 * a static lookup from numeric SQL type codes to display names. Each value method takes the Row
 * that holds the data as an argument, so the same Column can read or write that field in any Row
 * passed in. Values move as typed objects, raw bytes or strings, and the string forms can go
 * through a named character set. getSQLTypeName takes its names from Resources constants and falls
 * back to Resources.format for codes outside its table.
 */
package com.zalbemex.jds;

/**
 * Column represents a metadata field.
 * <p>
 * This class is used to control value access and transformations for a metadata field and its column.
 */
public abstract class Column {
	
	/**
	 * Type codes run from -10 to 12, and negative codes are ordinary values here; each code listed
	 * has its own case in getSQLTypeName.
	 */
	public static final int SQL_TYPE_UNKNOWN = 0;
	public static final int SQL_TYPE_CHAR = 1;
	public static final int SQL_TYPE_NUMERIC = 2;
	public static final int SQL_TYPE_DECIMAL = 3;
	public static final int SQL_TYPE_INTEGER = 4;
	public static final int SQL_TYPE_SMALLINT = 5;
	public static final int SQL_TYPE_FLOAT = 6;
	public static final int SQL_TYPE_REAL = 7;
	public static final int SQL_TYPE_DOUBLE = 8;
	public static final int SQL_TYPE_DATE = 9;
	public static final int SQL_TYPE_TIME = 10;
	public static final int SQL_TYPE_TIMESTAMP = 11;
	public static final int SQL_TYPE_VARCHAR = 12;
	public static final int SQL_TYPE_LONGVARCHAR = -1;
	public static final int SQL_TYPE_BINARY = -2;
	public static final int SQL_TYPE_VARBINARY = -3;
	public static final int SQL_TYPE_LONGVARBINARY = -4;
	public static final int SQL_TYPE_BIGINT = -5;
	public static final int SQL_TYPE_TINYINT = -6;
	public static final int SQL_TYPE_BIT = -7;
	public static final int SQL_TYPE_WCHAR = -8;
	public static final int SQL_TYPE_WVARCHAR = -9;
	public static final int SQL_TYPE_WLONGVARCHAR = -10;

	public abstract int getIndex();
	public abstract String getName();
	public abstract String getDerivation();
	public abstract boolean isKey();
	public abstract int getSQLType();
	public abstract int getSQLPrecision();
	public abstract int getSQLScale();
	public abstract boolean nullAllowed();
	public abstract int getSQLDisplayWidth();
	public abstract String getDataElementName();
	public abstract String getDescription();
	
	/**
	 * The typed getter declares NumberFormatException and the checked ParseException, so callers
	 * must handle values that fail conversion to the column's SQL type.
	 */
	public abstract Object getValueAsSQLTyped(Row row) throws java.lang.NumberFormatException, java.text.ParseException;
	public abstract byte[] getValueAsRaw(Row row);
	public abstract String getValueAsString(Row row);
	/**
	 * The character-set variants throw the checked UnsupportedEncodingException when the named
	 * charset is not supported; the plain String overloads do not declare it.
	 */
	public abstract String getValueAsString(Row row, String characterSetName) throws java.io.UnsupportedEncodingException;
	
	public abstract void setValueAsSQLTyped(Row row, Object value);
	public abstract void setValueAsRaw(Row row, byte[] value);
	public abstract void setValueAsString(Row row, String value);
	public abstract void setValueAsString(Row row, String value, String characterSetName) throws java.io.UnsupportedEncodingException;

	public abstract void setValueFromRaw(Row row, byte[] value);
	public abstract void setValueFromString(Row row, String value);
	public abstract void setValueFromString(Row row, String value, String characterSetName) throws java.io.UnsupportedEncodingException;
	
	/**
	 * Maps a type code to its display name with a switch. For example, 99 is not in the table, so
	 * it reaches the default and comes out as "Unexpected (99)". SQL_TYPE_UNKNOWN (0) has its own
	 * case and yields "Unknown", not the Unexpected form.
	 */
	public static String getSQLTypeName(int sqlType) {
		String retVal;
		
		switch (sqlType) {
			case SQL_TYPE_CHAR:
				retVal = Resources.C_SQL_TYPE_NAME_CHAR;
				break;
			case SQL_TYPE_VARCHAR:
				retVal = Resources.C_SQL_TYPE_NAME_VARCHAR;
				break;
			case SQL_TYPE_LONGVARCHAR:
				retVal = Resources.C_SQL_TYPE_NAME_LONGVARCHAR;
				break;
			case SQL_TYPE_DECIMAL:
				retVal = Resources.C_SQL_TYPE_NAME_DECIMAL;
				break;
			case SQL_TYPE_NUMERIC:
				retVal = Resources.C_SQL_TYPE_NAME_NUMERIC;
				break;
			case SQL_TYPE_INTEGER:
				retVal = Resources.C_SQL_TYPE_NAME_INTEGER;
				break;
			case SQL_TYPE_SMALLINT:
				retVal = Resources.C_SQL_TYPE_NAME_SMALLINT;
				break;
			case SQL_TYPE_BIGINT:
				retVal = Resources.C_SQL_TYPE_NAME_BIGINT;
				break;
			case SQL_TYPE_TINYINT:
				retVal = Resources.C_SQL_TYPE_NAME_TINYINT;
				break;
			case SQL_TYPE_DATE:
				retVal = Resources.C_SQL_TYPE_NAME_DATE;
				break;
			case SQL_TYPE_FLOAT:
				retVal = Resources.C_SQL_TYPE_NAME_FLOAT;
				break;
			case SQL_TYPE_DOUBLE:
				retVal = Resources.C_SQL_TYPE_NAME_DOUBLE;
				break;
			case SQL_TYPE_BINARY:
				retVal = Resources.C_SQL_TYPE_NAME_BINARY;
				break;
			case SQL_TYPE_VARBINARY:
				retVal = Resources.C_SQL_TYPE_NAME_VARBINARY;
				break;
			case SQL_TYPE_LONGVARBINARY:
				retVal = Resources.C_SQL_TYPE_NAME_LONGVARBINARY;
				break;
			case SQL_TYPE_BIT:
				retVal = Resources.C_SQL_TYPE_NAME_BIT;
				break;
			case SQL_TYPE_TIME:
				retVal = Resources.C_SQL_TYPE_NAME_TIME;
				break;
			case SQL_TYPE_TIMESTAMP:
				retVal = Resources.C_SQL_TYPE_NAME_TIMESTAMP;
				break;
			case SQL_TYPE_REAL:
				retVal = Resources.C_SQL_TYPE_NAME_REAL;
				break;
			case SQL_TYPE_UNKNOWN:
				retVal = Resources.C_SQL_TYPE_NAME_UNKNOWN;
				break;
			case SQL_TYPE_WCHAR:
				retVal = Resources.C_SQL_TYPE_NAME_WCHAR;
				break;
			case SQL_TYPE_WVARCHAR:
				retVal = Resources.C_SQL_TYPE_NAME_WVARCHAR;
				break;
			case SQL_TYPE_WLONGVARCHAR:
				retVal = Resources.C_SQL_TYPE_NAME_WLONGVARCHAR;
				break;
			default:
				// The code is passed as a String, so MessageFormat inserts it unchanged; an
				// Integer would go through locale number formatting, and 12345 could come out as
				// 12,345.
				retVal = Resources.format(Resources.C_SQL_TYPE_NAME_UNEXPECTED, Integer.toString(sqlType));
		}
		
		return retVal;
	}		
}
