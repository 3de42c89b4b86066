package com.ibm.is.cc.javastage.api;

/**
 * ColumnMetadataImpl defines a column for the Java Component.
 */
public class ColumnMetadataImpl implements ColumnMetadata {

	/**
	 * Constructor.
	 * 
	 * A column is defined by a non-blank name and valid SQL builtin type.
	 * 
	 * @param name is column name
	 * @param SQLType is column type
	 */
	public ColumnMetadataImpl(String name, int SQLType) {
		
		if (name == null || name.length() == 0) {
			throw new IllegalArgumentException();
		}
		
		m_name = name;
		
		if (SQLType < -10 || SQLType > 12) {
			throw new IllegalArgumentException();
		}
		
		m_SQLType = SQLType;
	}		
	
	public int getIndex() {
		
		return UNDEFINED;
	}
	
	public String getName() {
		
		return m_name;
	}
	
	public Class<?> getType() {
		
		return null;
	}	
	
	public int getPrecision() {
		
		return m_precision;
	}
	
	public int getScale() {
		
		return m_scale;
	}
	
	public String getDataElementName() {
		
		return m_DataElementName;
	}
	
	public String getDescription() {
		
		return m_description;
	}
	
	public String getDerivation() {
		
		return m_derivation;		
	}
	
	public boolean isKey() {
		
		return m_key;
	}
	
	public boolean isNullable() {
		
		return m_nullable;
	}
	
	public boolean isSigned() {
		
		return m_signed;
	}
	
	public int getDisplaySize() {
		
		return m_displaySize;
	}
	
	public int getSQLType() {
		
		return m_SQLType;
	}
	
	public String getSQLTypeName() {
		
		return null;
	}
	
	public boolean hasMicrosecondResolution() {
		
		return m_hasMicroseconds;
	}
	
	public boolean isUnicode() {
		
		return m_isUnicode;
	}
	
	public String getNativeType() {
		
		return m_nativeType;
	}
	
	/*
	 * Set precision.
	 * 
	 * @param precision is a positive integer value.
	 */
	public void setPrecision(int precision) {
		
		if (precision < 1) {
			throw new IllegalArgumentException();
		}
		m_precision = precision;
	}
	
	/*
	 * Set scale.
	 * 
	 * @param scale is a non-negative integer value, zero by default.
	 */
	public void setScale(int scale) {
		
		if (scale < 0) {
			throw new IllegalArgumentException();
		}
		
		m_scale = scale;
	}
	
	/*
	 * Set data element name.
	 * 
	 * @param dataElementName is data element name.
	 */
	public void setDataElementName(String dataElementName) {
		
		m_DataElementName = dataElementName;
	}
	
	/*
	 * Set description.
	 * 
	 * @param description is column description.
	 */
	public void setDescription(String description) {
		
		m_description = description;
	}
	
	/*
	 * Set derivation for the column. 
	 * 
	 * @param derivation is column derivation. 
	 */
	public void setDerivation(String derivation) {
		
		m_derivation = derivation;
	}
	
	/*
	 * Set isKey, false by default.
	 * <p>
	 * @param isKey is boolean value.
	 */
	public void setKey(boolean isKey) {
		
		m_key = isKey;
	}
	
	/*
	 * Set isNullable, false by default.
	 * <p>
	 * @param isNullable is boolean value.
	 */
	public void setNullable(boolean isNullable) {
		
		m_nullable = isNullable;
	}
	
	/*
	 * Set isSigned, true by default.
	 * <p>
	 * @param isSigned is boolean value.
	 */
	public void setSigned(boolean isSigned) {
		
		m_signed = isSigned;
	}
	
	/*
	 * Set hasMicroseconds, false by default.
	 * <p>
	 * @param hasMicroseconds is boolean value.
	 */
	public void setHasMicrosecondResolution(boolean hasMicroseconds) {
		
		m_hasMicroseconds = hasMicroseconds;
	}
	
	/*
	 * Set isUnicode, false by default.
	 * <p>
	 * @param isUnicode is boolean value.
	 */
	public void setUnicode(boolean isUnicode) {
		
		m_isUnicode = isUnicode;
	}
	
	/*
	 * Set native type for column.
	 * <p>
	 * @param nativeType is native type string.
	 */
	public void setNativeType(String nativeType) {

		m_nativeType = nativeType;
	}
	
	// private properties
	private String m_name;
	private int m_precision = UNDEFINED;
	private int m_scale = 0;
	private String m_DataElementName = null;
	private String m_description = null;
	private String m_derivation = null;
	private boolean m_key = false;
	private boolean m_nullable = false;
	private boolean m_signed = true;
	private int m_displaySize = UNDEFINED;
	private int m_SQLType;
	private boolean m_hasMicroseconds = false;
	private boolean m_isUnicode = false;
	private String m_nativeType = null;
}
