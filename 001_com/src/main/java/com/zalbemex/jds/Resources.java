/*
 * Gathers package-private constants used by Column and the rest of the package, plus message
 * helpers. The constants cover boolean literals, date and time patterns, a time zone name, type
 * and SQL type names, and timestamp formatting flags. All format overloads funnel into
 * MessageFormat.format: a single String is wrapped in a one-element array, and a Throwable is
 * first rendered as its stack trace. The class is abstract and has only static members, so it
 * cannot be instantiated directly.
 */
package com.zalbemex.jds;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.ResourceBundle;

abstract class Resources {

	static private ResourceBundle resourceBundle = null;

	// Date and numeric formatting flags
	final static boolean C_INPUT_TIMESTAMP_GMT_FORMAT = false;
	final static boolean C_OUTPUT_TIMESTAMP_GMT_FORMAT = false;
	final static boolean C_INPUT_TIMESTAMP_CUSTOM_FORMAT = false;
	final static boolean C_OUTPUT_TIMESTAMP_CUSTOM_FORMAT = true;

	// Common Boolean literals
	final static String C_BOOLEAN_TRUE = "1";
	final static String C_BOOLEAN_FALSE = "0";

	// Date and time format patterns
	final static String C_DATE_FORMAT = "yyyy-MM-dd";
	final static String C_TIME_FORMAT = "HH:mm:ss";
	final static String C_TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss";

	// Time zone name
	final static String C_TIMEZONE_GMT = "GMT";

	// Data type names
	final static String C_TYPE_NAME_DATE = "Date";
	final static String C_TYPE_NAME_DECIMAL = "Decimal";
	final static String C_TYPE_NAME_DOUBLE = "Double";
	final static String C_TYPE_NAME_LONG = "Long";
	final static String C_TYPE_NAME_RAW = "Raw";
	final static String C_TYPE_NAME_STRING = "String";
	final static String C_TYPE_NAME_TIME = "Time";
	final static String C_TYPE_NAME_TIMESTAMP = "Timestamp";
	final static String C_TYPE_NAME_UNKNOWN = "Unknown";
	/**
	 * {0} is a MessageFormat placeholder that Resources.format fills.
	 */
	final static String C_TYPE_NAME_UNEXPECTED = "Unexpected ({0})";

	// SQL type names
	final static String C_SQL_TYPE_NAME_BIGINT = "BigInt";
	final static String C_SQL_TYPE_NAME_BINARY = "Binary";
	final static String C_SQL_TYPE_NAME_BIT = "Bit";
	final static String C_SQL_TYPE_NAME_CHAR = "Char";
	final static String C_SQL_TYPE_NAME_DATE = "Date";
	final static String C_SQL_TYPE_NAME_DECIMAL = "Decimal";
	final static String C_SQL_TYPE_NAME_DOUBLE = "Double";
	final static String C_SQL_TYPE_NAME_FLOAT = "Float";
	final static String C_SQL_TYPE_NAME_INTEGER = "Integer";
	final static String C_SQL_TYPE_NAME_LONGVARBINARY = "LongVarBinary";
	final static String C_SQL_TYPE_NAME_LONGVARCHAR = "LongVarChar";
	final static String C_SQL_TYPE_NAME_NUMERIC = "Numeric";
	final static String C_SQL_TYPE_NAME_REAL = "Real";
	final static String C_SQL_TYPE_NAME_SMALLINT = "SmallInt";
	final static String C_SQL_TYPE_NAME_TIME = "Time";
	final static String C_SQL_TYPE_NAME_TIMESTAMP = "Timestamp";
	final static String C_SQL_TYPE_NAME_TINYINT = "TinyInt";
	final static String C_SQL_TYPE_NAME_UNKNOWN = "Unknown";
	final static String C_SQL_TYPE_NAME_VARBINARY = "VarBinary";
	final static String C_SQL_TYPE_NAME_VARCHAR = "VarChar";
	final static String C_SQL_TYPE_NAME_WCHAR = "NChar";
	final static String C_SQL_TYPE_NAME_WLONGVARCHAR = "LongNVarChar";
	final static String C_SQL_TYPE_NAME_WVARCHAR = "NVarChar";
	final static String C_SQL_TYPE_NAME_UNEXPECTED = "Unexpected ({0})";

	/**
	 * Returns the bundle string for the key, or an empty string when the lookup throws
	 * NullPointerException, as it does while resourceBundle is null. A missing key in a loaded
	 * bundle throws MissingResourceException, which is not caught here.
	 */
	static final String getValue(String key) {
		String retVal = "";
		
		try {
			retVal = resourceBundle.getString(key);
		}
		catch (NullPointerException eNullPointer) {
			// continue with the default value
		}
		
		return retVal;
	}
	
	/**
	 * Wraps the single argument in an array so that it fills placeholder {0}.
	 */
	static String format(String pattern, String argument) {
		return format(pattern, new Object[]{argument});
	}
		
	/**
	 * MessageFormat treats single quotes in the pattern as quoting, so a pattern like "can't {0}"
	 * would come out as "cant {0}" with no substitution; the patterns defined here contain no
	 * quotes.
	 */
	static String format(String pattern, Object[] arguments) {
		return MessageFormat.format(pattern, arguments);
	}
	
	/**
	 * Prints the throwable's stack trace into a StringWriter and puts that whole text in place of
	 * {0}, so the message spans several lines.
	 */
	static String format(String pattern, Throwable argument) {
		StringWriter writer = new StringWriter();
		argument.printStackTrace(new PrintWriter(writer));	
		return format(pattern, writer.toString());
	}
	
	// Default value
	private static final String DEFAULT_VALUE = "";
}
