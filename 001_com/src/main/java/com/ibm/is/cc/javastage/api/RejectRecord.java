package com.ibm.is.cc.javastage.api;

/**
 * RejectRecord is where you place your error text and error
 * code when you indicate that a row has been rejected.
 */
public interface RejectRecord extends Record
{
	/**
	 * Place in the reject record the text associated with the error 
	 * that caused this record to be rejected.
	 * 
	 * @param errorText Text with which to describe the error.
	 **/
	public void setErrorText(String errorText);
	
	/**
	 * Place in the reject record the code associated with the error.
	 * 
	 * @param errorCode Error code to associate with the error.
	 **/
	public void setErrorCode(int errorCode);
	
	/**
	 * Get the OutputLink for the reject link on which this record is being written.
	 * 
	 * @return OutputLink on which this record is being written
	 **/
	public OutputLink getOfLink();
}
