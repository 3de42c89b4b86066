/*
 * A Link that also reads records and exposes its reject link and partition type.
 */
package com.ibm.is.cc.javastage.api;

public interface InputLink extends Link
{
  public abstract InputRecord readRecord();

  public abstract OutputLink getAssociatedRejectLink();

  public abstract int getPartitionType();
}
