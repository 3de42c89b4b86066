/*
 * Unchecked exception carrying a message and an optional message number; the message-only
 * constructor leaves the number null, so getMessageNumber returns null.
 */
package com.ibm.is.cc.javastage.api;

public class ConnectorException extends RuntimeException
{
  private Integer m_messageNumber;

  public ConnectorException(String message)
  {
    super(message);
  }

  public ConnectorException(Integer messageNumber, String message) {
    super(message);

    this.m_messageNumber = messageNumber;
  }

  public Integer getMessageNumber() {
    return this.m_messageNumber;
  }
}
