/*
 * Declares what a stage can query about its run: environment and user properties, its input,
 * output, stream-output and reject links with counts and indexed access, its node number within a
 * node count, a sparse lookup mode, a data channel and a connector name. The string constants are
 * fixed key and engine names, and the interface itself reads none of them.
 */
package com.ibm.is.cc.javastage.api;

import java.util.List;
import java.util.Properties;

public interface Configuration
{
  public static final String LOCALE_KEY = "Locale";
  public static final String ENGINE_NAME_KEY = "EngineName";
  public static final String PROJECT_NAME_KEY = "Project";
  public static final String STAGE_NAME_KEY = "Stage";
  public static final String JOB_NAME_KEY = "Job";
  public static final String ENGINE_NAME_PARALLEL = "Parallel";

  public abstract Properties getRuntimeEnvironment();

  public abstract List<Link> getLinks();

  public abstract List<InputLink> getInputLinks();

  public abstract List<OutputLink> getOutputLinks();

  public abstract int getInputLinkCount();

  public abstract int getOutputLinkCount();

  public abstract int getStreamOutputLinkCount();

  public abstract int getRejectLinkCount();

  public abstract InputLink getInputLink(int paramInt);

  public abstract OutputLink getOutputLink(int paramInt);

  public abstract OutputLink getStreamOutputLink(int paramInt);

  public abstract Properties getUserProperties();

  public abstract int getNodeNumber();

  public abstract int getNodeCount();

  public abstract SparseLookupMode getSparseLookupMode();

  public abstract DataChannel getDataChannel();

  public abstract String getConnectorName();

  public static enum SparseLookupMode
  {
    NOT_SPARSE, CONTINUE, DROP, FAIL, REJECT;
  }
}
