/*
 * Abstract row whose values are read and written by column index as SQL-typed objects, raw bytes
 * or strings, optionally through a named character set; getColumn returns the Column that
 * describes a given position.
 */
package com.zalbemex.jds;

/**
 * Row represents a metadata schema.
 * <P>
 * This class is used to control value access and transformations for multiple Column objects.
 */
public abstract class Row {

	public abstract int getColumnCount();
	public abstract Column getColumn(int columnIndex);
	
	public abstract Object getValueAsSQLTyped(int columnIndex) throws java.lang.NumberFormatException, java.text.ParseException;
	public abstract byte[] getValueAsRaw(int columnIndex);
	public abstract String getValueAsString(int columnIndex);
	public abstract String getValueAsString(int columnIndex, String characterSetName) throws java.io.UnsupportedEncodingException;
	
	public abstract void setValueAsSQLTyped(int columnIndex, Object value);
	public abstract void setValueAsRaw(int columnIndex, byte[] value);
	public abstract void setValueAsString(int columnIndex, String value);
	public abstract void setValueAsString(int columnIndex, String value, String characterSetName) throws java.io.UnsupportedEncodingException;
	
	/**
	 * The From setters only forward to the matching As setters, so a subclass that implements just
	 * the abstract As methods gets both; override a From method only to make it behave
	 * differently.
	 */
	public void setValueFromRaw(int columnIndex, byte[] value) { setValueAsRaw(columnIndex, value); }
	public void setValueFromString(int columnIndex, String value) {setValueAsString(columnIndex, value); }
	public void setValueFromString(int columnIndex, String value, String characterSetName) throws java.io.UnsupportedEncodingException {setValueAsString(columnIndex, value, characterSetName); }
	
}
