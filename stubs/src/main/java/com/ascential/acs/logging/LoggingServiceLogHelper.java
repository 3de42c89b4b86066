// Stand-in for the ACS logging service's LoggingServiceLogHelper (not served): logs to java.util.logging under its category.
package com.ascential.acs.logging;

import java.util.logging.Logger;

public class LoggingServiceLogHelper {

	private final Logger fLogger;

	public LoggingServiceLogHelper(String category) {
		fLogger = Logger.getLogger(category);
	}

	public void logDebug(String message) {
		fLogger.fine(message);
	}
}
