package com.ibm.is.cc.javastage.api.extensions;

import com.ibm.is.cc.javastage.api.Capabilities;

public class ExtendedCapabilities extends Capabilities
{
  // Constants defaults
  public static final int DEFAULT_BULK_DATA_TRANSFER_ROW_COUNT = 1000;

  // Enable Bulk Data Transfer
  public boolean isBulkDataTransferEnabled()
  {
	return m_bulkDataTransferEnabled;
  }
  public void setBulkDataTransferEnabled(boolean bulkDataTransferEnabled)
  {
	m_bulkDataTransferEnabled = bulkDataTransferEnabled;
  }
  private boolean m_bulkDataTransferEnabled = false;

  // Length/Size of a Bulk Data Transfer;
  // the number of rows contained in each message.
  public int getBulkDataTransferRowCount()
  {
	return m_bulkDataTransferRowCount;
  }
  public void setBulkDataTransferRowCount(int bulkDataTransferRowCount)
  {
	if (bulkDataTransferRowCount > 0)
	  m_bulkDataTransferRowCount = bulkDataTransferRowCount;
	else
	  throw new IllegalArgumentException();
  }
  private int m_bulkDataTransferRowCount = DEFAULT_BULK_DATA_TRANSFER_ROW_COUNT;

}
