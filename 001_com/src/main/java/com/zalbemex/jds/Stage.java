package com.zalbemex.jds;

import com.ibm.is.cc.javastage.connector.CC_JavaPackProcessor;
import com.ibm.is.cc.javastage.logging.CC_JavaLogger;

/**
 * Stage class is a default implementation for a stage's event and I/O handling.
 * <p>
 * This class provides default handling for the following events.
 * <ul>
 * <li>initialize()</li>
 * <li>readRow()</li>
 * <li>rejectRow()</li>
 * <li>writeRow()</li>
 * <li>terminate()</li>
 * </ul>
 */
public class Stage {

// Process return codes
public final static int OUTPUT_STATUS_READY = 1; // more output rows to come
public final static int OUTPUT_STATUS_NOT_READY = 2; // need more input or output not ready
public final static int OUTPUT_STATUS_END_OF_DATA = 3; // end of processing 

	/**
	 * Constructor.
	 * <p>
	 * This constructor is invoked to instantiate a Stage object.
	 */
	public Stage() {
		m_traceFlag = false;
		m_processor = null;
	}

	/**
	 * Process data for the stage.
	 * <p>
	 * Override this method to perform the processing required for
	 * transforming input data to output data.
	 * <p>
	 * The default implementation returns 0.
	 * <p>
	 * @return OUTPUT_STATUS_READY, OUTPUT_STATUS_NOT_READY, or OUTPUT_STATUS_END_OF_DATA
	 */
	public int process() { 
		int ret = 0;
		return ret;
	}

	/**
	 * Read a row from the designated input.
	 * <p>
	 * @return Row that was read
	 * @exception LinkErrorException on link error
	 * @exception LinkNotReadyException when the link is not ready
	 */
	public Row readRow() throws LinkErrorException, LinkNotReadyException {

		Row row = m_processor.readRow();
		return row;
	}
	
	/**
	 * Write a row to the designated output.
	 * <p>
	 * A null row is ignored.
	 * <p>
	 * @param row to be written
	 * @exception LinkErrorException on link error
	 * @exception LinkNotReadyException when the link is not ready
	 */
	public void writeRow(Row row) throws LinkErrorException, LinkNotReadyException {

		if (row == null) {
			return;
		}
		m_processor.writeRow(row);
	}
	
	/**
	 * Write a row to the reject output.
	 * <p>
	 * A null row is ignored.
	 * <p>
	 * @param row is the rejected row
	 * @exception LinkErrorException on link error
	 * @exception LinkNotReadyException when the link is not ready
	 */
	public void rejectRow(Row row) throws LinkErrorException, LinkNotReadyException {

		if (row == null) {
			return;
		}
		m_processor.rejectRow(row);
	}
	
	/**
	 * Create a Row for the input link.
	 * <p>
	 * @return Row
	 */
	public Row createInputRow() {

		return m_processor.createInputRow();
	}
	
	/**
	 * Create a Row for the output link.
	 * <p>
	 * @return Row
	 */
	public Row createOutputRow() {

		return m_processor.createOutputRow();
	}
	
	/**
	 * Create a Row for the reject link.
	 * <p>
	 * @return Row
	 */
	public Row createRejectRow() {

		return m_processor.createRejectRow();
	}
	
	/**
	 * Return true if stage has an input link.
	 * <p>
	 * @return true for existence of input link
	 */
	public final boolean hasInputLink() {
		return m_processor.hasInputLink();
	}
	
	/**
	 * Return true if stage has an output link.
	 * <p>
	 * @return true for existence of output link
	 */
	public final boolean hasOutputLink() {
		return m_processor.hasOutputLink();
	}

	/**
	 * Return true if stage has a reference link.
	 * <p>
	 * @return true for existence of reference link
	 */
	public final boolean hasReferenceLink() {
		return m_processor.hasReferenceLink();
	}

	/**
	 * Return true if stage has a reject link.
	 * <p>
	 * @return true for existence of reject link
	 */
	public boolean hasRejectLink() {
		return m_processor.hasRejectLink();
	}

	/**
	 * Get the user property values of the stage.
	 * <p>
	 * @return the property values as a String
	 */
	public String getUserProperties() {
		return m_processor.getUserPropertiesAsString();
	}

	/** 
	 * Determine whether a job has been stopped.
	 * <p>
	 * Check status in a long running process and perform cleanup if the job is stopped. 
	 * <p>
	 * @return job stopped status
	 */
	public boolean isJobStopped() {
		return m_processor.isJobStopped();
	}

	/**
	 * Check trace variable.
	 * <p>
	 * @return trace flag
	 */
	public boolean isTraceOn() {
		return m_traceFlag; 
	}

	/**
	 * Report a fatal error message.
	 * <p>
	 * @param message is the error description to be printed
	 */
	public void fatal(String message) {
		m_processor.fatal(message);
	}

	/**
	 * Report a warning.
	 * <p>
	 * @param message is the warning description to be printed
	 */
	public void warn(String message) {
		CC_JavaLogger.warn(message);
	}

	/**
	 * Report an informational message.
	 * <p>
	 * @param message is the information to be printed
	 */
	public void info(String message) {
		CC_JavaLogger.info(message);
	}

	/**
	 * Report a trace message.
	 * <p>
	 * The message is logged only if the trace flag is set.
	 * Use isTraceOn() to see if trace flag is set.
	 * <p>
	 * @param message is the trace message to be printed
	 */
	public void trace(String message) {
		if (m_traceFlag) {
			CC_JavaLogger.debug(message);
		}
	}

	/*
	 * Default initialize() does nothing.
	 */
	public void initialize() {
		return;
	}

	/*
	 * Default terminate() does nothing.
	 */
	public void terminate() {
		return;
	}

	/* 
	 * Default abort() does nothing.
	 */
	public void abort() {
		return;
	}

	public final void setup(Object context) {

		if (context instanceof CC_JavaPackProcessor) {
			m_processor = (CC_JavaPackProcessor)context;
		}
	}

	// Private properties from this invocation
 	private boolean m_traceFlag = false;
 	private CC_JavaPackProcessor m_processor = null;
}
