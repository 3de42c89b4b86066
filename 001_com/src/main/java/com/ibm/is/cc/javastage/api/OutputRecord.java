package com.ibm.is.cc.javastage.api;

import java.lang.reflect.InvocationTargetException;

/**
 * A record that is written out of the Java stage.
 */
public interface OutputRecord extends Record 
{
	/**
	 * Place a bean object into this OutputRecord
	 * 
	 * @param putRec Object that will provide all of this output record's values. 
	 **/
	public void putObject(Object putRec) throws IllegalAccessException, InvocationTargetException;
	
	/**
	 * Place a single value into this OutputRecord.  The type of value must match the
	 * output column's type.  If null, that marks NULL to the link.
	 * 
	 * @param fieldName Name of the field to set.
	 * @param value Value to place in the field
	 **/
	public void setValue(String fieldName, Object value);
	
	/**
	 * Place a single value into this OutputRecord.  The type of value must match the
	 * output column's type.  If null, that marks NULL to the link.
	 * 
	 * @param columnNum Number of the column to set. 
	 * @param value Value to place in the column
	 **/
	public void setValue(int columnNum, Object value);
	
	/**
	 * Place a single value given as a string into this OutputRecord.  This string
	 * is appropriate for the column type that you are setting.
	 * 
	 * @param columnName Name of the column to place this value in.
	 * @param value String value for this value
	 **/
	public void setValueAsString(String columnName, String value);
	
	/**
	 * Place a single value given as a string into this OutputRecord.  This string
	 * is appropriate for the column type that you are setting.
	 * 
	 * @param columnNum Number of the column to place this value in.
         * @param value String value for this value
	 **/
	public void setValueAsString(int columnNum, String value);

	/**
	 * This method does a column-for-column match between an
	 * InputRecord and an OutputRecord, based on column names.
	 * This is commonly used when an output record is derived from an input record.
	 *   
	 * @param fromRecord InputRecord from which a row was received
	 **/
	public void copyColumnsFromInputRecord(InputRecord fromRecord);
	
	/**
	 * Provide access to the OutputLink to which this output record belongs.
	 * 
	 * @return Link containing info about the output link.
	 **/
	public OutputLink getOfLink();
}
