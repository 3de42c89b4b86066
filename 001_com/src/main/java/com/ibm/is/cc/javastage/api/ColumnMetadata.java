package com.ibm.is.cc.javastage.api;

/**
 * ColumnMetadata defines the column metadata for the Java Component.
 * <p>
 * A column is represented by the column name, type, and type modifiers. 
 */
public interface ColumnMetadata {

    int UNDEFINED               = -1;

	int SQL_TYPE_UNKNOWN		= 0;
	int SQL_TYPE_CHAR			= 1;
	int SQL_TYPE_NUMERIC		= 2;
	int SQL_TYPE_DECIMAL		= 3;
	int SQL_TYPE_INTEGER		= 4;
	int SQL_TYPE_SMALLINT		= 5;
	int SQL_TYPE_FLOAT			= 6;
	int SQL_TYPE_REAL			= 7;
	int SQL_TYPE_DOUBLE			= 8;
	int SQL_TYPE_DATE			= 9;
	int SQL_TYPE_TIME			= 10;
	int SQL_TYPE_TIMESTAMP		= 11;
	int SQL_TYPE_VARCHAR		= 12;
	int SQL_TYPE_LONGVARCHAR	= -1;
	int SQL_TYPE_BINARY			= -2;
	int SQL_TYPE_VARBINARY		= -3;
	int SQL_TYPE_LONGVARBINARY	= -4;
	int SQL_TYPE_BIGINT			= -5;
	int SQL_TYPE_TINYINT		= -6;
	int SQL_TYPE_BIT			= -7;
	int SQL_TYPE_WCHAR			= -8;
	int SQL_TYPE_WVARCHAR		= -9;
	int SQL_TYPE_WLONGVARCHAR	= -10;
	
	/**
	 * Get the column position within a link.
	 * 
	 * @return column index
	 */
	public int getIndex();
	
	/**
	 * Get the column name.
	 * 
	 * @return column name
	 */
	public String getName();
	
	/**
	 * Get the column type.
	 * 
	 * @return column type
	 */
	public Class<?> getType();
	
	/** 
	 * Get the field size in total number of digits.
	 * 
	 * @return numeric column precision
	 */
	public int getPrecision();
	
	/**
	 * Get the column scale.
	 * 
	 * @return column scale
	 */
	public int getScale();
	
	/**
	 * Get the column's data element identifier.
	 * 
	 * @return data element name
	 */
	public String getDataElementName();
	
	/** 
	 * Get the column description.
	 * 
	 * @return column description
	 */
	public String getDescription();
	
	/** 
	 * Get the column derivation.
	 * 
	 * @return column derivation
	 */
	public String getDerivation();
	
	/** 
	 * Column is a key value.
	 * 
	 * @return key status
	 */
	public boolean isKey();
	
	/** 
	 * Column allows null values.
	 * 
	 * @return null status
	 */
	public boolean isNullable();
	
	/** 
	 * Column allows signed values.
	 * 
	 * @return signed status
	 */
	public boolean isSigned();
	
	/**
	 * Get available display space for the column.
	 * 
	 * @return column display space
	 */
	public int getDisplaySize();
	
	/**
	 * Get the column SQL type.
	 * 
	 * @return SQL type
	 */
	public int getSQLType();
	
	/**
	 * Get the column SQL type name.
	 * 
	 * @return SQL type name
	 */
	public String getSQLTypeName();
	
	/**
	 * Get the microsecond resolution.
	 * 
	 * @return column supports microsecond resolution
	 */
	public boolean hasMicrosecondResolution();
	
	/**
	 * Get unicode format.
	 * 
	 * @return column supports unicode
	 */
	public boolean isUnicode();
 	
	/**
	 * Get the native type property string.
	 * 
	 * @return native type literal value
	 */
	public String getNativeType();
}
