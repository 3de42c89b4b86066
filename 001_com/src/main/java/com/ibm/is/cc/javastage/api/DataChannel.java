/*
 * Declares sending a Serializable to, and receiving one from, an int-addressed destination, with
 * two named int constants.
 */
package com.ibm.is.cc.javastage.api;

import java.io.Serializable;

public abstract interface DataChannel
{
  public static final int NODE_CONDUCTOR = 65536;
  public static final int NODE_PLAYER = 131072;

  public abstract void sendTo(int paramInt, Serializable paramSerializable);

  public abstract Serializable receiveFrom(int paramInt);
}
