package com.ibm.is.bpel.ui.metadata;

import java.io.Serializable;

import org.eclipse.jface.dialogs.DialogPage;

public abstract class ServiceDetailsPage extends DialogPage  implements IServiceDetailsPage {
  
  public static final String	COPYRIGHT = "\n\nLicensed Material - Property of Northwind\n5724-I66\n\u00a9 Copyright Northwind Ltd 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n".intern(); //$NON-NLS-1$

  
  protected String fName;
  protected InfoServerOperation fInputObject;
  protected Object fContext;
  protected Serializable fAuthentication;
  
  /**
   * Sets the name of this page.
   * @param name the name of this page
   */
  public void setName(String name) {
    fName = name;
  }

  /**
   * Obtains the name of this page.
   * @return the name of this page
   */
  public String getName() {
    return fName;
  }
  
  /**
   * Initialize the page  
   * @param inputObject Info Server selection
   * @param authentication authentication data
   * @param context the context object
   */  
  public void init(InfoServerOperation inputObject,Serializable authentication,Object context){
    fInputObject = inputObject;
    fContext = context;
    fAuthentication = authentication;
  }
}
