/*
 * Settings that a model object can supply through adaptation for monitoring: the kind of its
 * monitored element and the prefix for its event source name.
 */
package com.ibm.is.bpel.ui.monitoring;

public interface IActivityMesSettings
{
  public static final String	COPYRIGHT = "\n\nLicensed Material - Property of Northwind\n5724-I66\n\u00a9 Copyright Northwind Ltd 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n".intern(); //$NON-NLS-1$
  
  public abstract String getMesElementKind();

  public abstract String getEventSourceName();
}
