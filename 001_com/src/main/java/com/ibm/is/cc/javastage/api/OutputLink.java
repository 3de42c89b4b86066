package com.ibm.is.cc.javastage.api;

/**
 * An OutputLink represents a link connecting to a stage on its output side.
 */
public interface OutputLink extends Link
{
	/**
	 * Obtain the record in which output data can be stored.
	 *  
	 * @return OutputRecord data for the output link
	 **/
	public OutputRecord getOutputRecord();
	
	/**
	 * Obtain an OutputRecord on which you can insert data.  Specify an
	 * InputRecord to say that this output record is derived from that 
	 * InputRecord.
	 * 
	 * @param sourceInput InputRecord from which the OutputRecord is derived.
	 *                    This must be an input record read from an
	 *                    InputLink, or null for input-independent data. 
	 * @return OutputRecord that can be filled with values.
	 **/
	public OutputRecord getOutputRecord(InputRecord sourceInput);
	
	/**
	 * Get an object on which you can place data for rejected rows.
	 * 
	 * @param sourceInput Input record that was rejected.
	 * @return RejectRecord on which data can be set for rejected rows.
	 */
	public RejectRecord getRejectRecord(InputRecord sourceInput);
	
	/**
	 * Write this record to the output link.
	 * 
	 * @param outRec OutputRecord to write to this link.
	 **/
	public void writeRecord(OutputRecord outRec);
	
	/**
	 * Write this record to the reject link. The record must
	 * have come from getRejectRecord().
	 * 
	 * @param rejectRecord RejectRecord to write to this link.
	 **/
	public void writeRecord(RejectRecord rejectRecord);
	
	/**
	 * Write a wave marker for this link.
	 **/
	public void writeWaveMarker();
	
	/**
	 * Determine whether this output link is in RCP mode.
	 **/
	public boolean isRcpEnabled();
}
