package com.ibm.is.bpel.ui.metadata;

import org.eclipse.jface.dialogs.IDialogPage;

/**
 * Interface for the service details wizard page contributions.
 */
public interface IServiceDetailsPage extends IDialogPage {

  /**
   * COPYRIGHT - start of copyright statement
   */
  public static final String COPYRIGHT =
		"\n\nLicensed Material - Property of IBM" +  //$NON-NLS-1$
		"\n5724-I66" + //$NON-NLS-1$
		"\n\u00A9 Copyright IBM Corporation 2006, 2008 - All Rights Reserved." + //$NON-NLS-1$
		"\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$
		"\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$
  
  
  
  /**
   * Initialize the page with this service and operation.
   * 
   * @param infoServerOperation The operation that will be deployed.
   * @param serviceDefinition Path to the WSDL definition for the service package.
   */
  public void init(InfoServerOperation infoServerOperation, Object serviceDefinition);
  
  /**
   * Can this UI display an editor object that represents the named operation?  For example, for BPEL Java
   * this operation will return true if the Java source file can be found so the Java UI can display
   * it.  Thise is used to enable/disable the button for this contribution.
   * 
   * @param operation Operation to check.
   * 
   * @return True if the editor can be displayed.
   */
  public boolean canDisplayObject(InfoServerOperation operation);

  /**
   * Get the name of contributed page.  In the list of pages this is what appears in the 
   * right button.
   * 
   * @return The name of the page. 
   */
  public String getName();
  
  /**
   * Set the page name
   *
   * @param name The new name
   */
  public void setName( String name );
  
}
