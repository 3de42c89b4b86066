package com.ibm.is.cc.javastage.api;

import com.ibm.is.cc.javastage.logging.CC_JavaLogger;

/**
 * Logger class that writes messages to the log window of the job for
 * severities Fatal, Warning, Information, and Debug. Logging methods can be
 * invoked on any thread.
 * <p>
 * Note: Developers should throw an exception if the job should abort due to
 * some unexpected problem.
 * When the exception thrown is not native to the Java library, it should
 * be wrapped in a JavaStageException. For a Scala job, the exception
 * does not need to be wrapped.
 * </p>
 **/
public class Logger
{
  
  public static final int MAX_CUSTOM_MESSAGE_NUMBER = 99999;
  public static final int MIN_CUSTOM_MESSAGE_NUMBER = 0;
  public static final int COMPONENT_ID_MAX_LEN = 8;


  
  public static final String COMPONENT_ID_DEFAULT = "JAVA";



  /**
   * Logs a message of type Fatal to the log window. 
   * <p>
   * Messages of type Fatal should include a unique message id.
   * </p>
   * <p>Note:</p>
   *   <ul>
   *     <li>Once the message has been logged, the job should throw an exception.
   *         The resulting behavior depends on whether the stage is part of a JVM
   *         or a Scala container.</li>
   *   </ul>
   * @param message text to log
   **/
  public static void fatal(String message)
  {
      CC_JavaLogger.fatal(message);
  }
  
  
  /**
   * Logs a message of type Warning to the log window. 
   * <p>
   * Messages of type Warning should include a unique message id.
   * </p>
   * @param message text to log
   **/
  public static void warning(String message)
  {
	  CC_JavaLogger.warn(message);
  }
  
  
  /**
   * Logs a message of type Informational to the log window. 
   * <p>
   * Messages of type Informational should include a unique message id.
   * </p>
   * @param message text to log
   **/
  public static void information(String message)
  {
    CC_JavaLogger.info(message);
  }
  
  
  /**
   * Logs a message of type Debug to the log window.
   * <p>
   * Messages of type Debug should include a unique message id.
   * </p>
   * @param message text to log
   **/
  public static void debug(String message)
  {
    CC_JavaLogger.debug(message);
  }

  /**
   * Returns the current component ID used in the log messages.
   *
   * @return the current component ID
   */
  public static String getComponentID()
  {
      return CC_JavaLogger.getComponentID();
  }

  /**
   * Sets the component ID value for use in log messages.
   *
   * @param compID the new component ID value
   */
  public static void setComponentID(String compID)
  {
      CC_JavaLogger.setComponentID(compID);
  }

  /**
   * Logs a message of type Warning to the log window.
   *
   * @param messageNumber Unique user-supplied message number
   *  (limited to the range: MIN_CUSTOM_MESSAGE_NUMBER to MAX_CUSTOM_MESSAGE_NUMBER).
   * @param message The message to log.
   **/
  public static void warning(int messageNumber, String message)
  {
      CC_JavaLogger.warn(messageNumber, message);
  }

  /**
   * Logs a message of type Informational to the log window.
   *
   * @param messageNumber Unique user-supplied message number
   *  (limited to the range: MIN_CUSTOM_MESSAGE_NUMBER to MAX_CUSTOM_MESSAGE_NUMBER).
   * @param message The message to log.
   **/
  public static void information(int messageNumber, String message)
  {
     CC_JavaLogger.info(messageNumber, message);
  }

  /**
   * Logs a message of type Debug to the log window.
   *
   * @param messageNumber Unique user-supplied message number
   *     (limited to the range: MIN_CUSTOM_MESSAGE_NUMBER to MAX_CUSTOM_MESSAGE_NUMBER).
   * @param message The message to log.
   **/
  public static void debug(int messageNumber, String message)
  {
      CC_JavaLogger.debug(messageNumber, message);
  }

  /**
   * Returns true if the debug level logging is active
   **/
  public static boolean isDebugEnabled()
  {
      return CC_JavaLogger.isDebugEnabled();
  }
}
