/*
 * Leaf node for a single service operation; it holds the operation's details and has no children.
 * findProcessTypeDisplayName turns the operation's process-type name into a readable label by
 * searching the process types listed by the parent's integration service. When no match is found
 * or the lookup fails, it falls back to the raw type name.
 */
package com.ibm.is.bpel.ui.metadata;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.is.isd.integration.client.IntegrationException;
import com.ibm.is.isd.integration.client.ProcessTypeDetails;
import com.ibm.is.isd.integration.client.ServiceOperationDetails;

public class InfoServerOperation extends AbstractInfoServerMetaData {
  
  /**
   * COPYRIGHT - start of copyright statement
   */
  public static final String COPYRIGHT =
		"\n\nLicensed Material - Property of IBM" + //$NON-NLS-1$
		"\n5724-I66" + //$NON-NLS-1$
		"\n\u00A9 Copyright IBM Corporation 2006, 2008 - All Rights Reserved." + //$NON-NLS-1$
		"\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$
		"\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

  private ServiceOperationDetails fOperation;
  
  /**
   * @param parent
   * @param operation
   */
  public InfoServerOperation(IInfoServerMetaDataObject parent, ServiceOperationDetails operation) {
    super(parent);
    fOperation = operation;
  }
  /**
   * @see com.ibm.is.bpel.ui.metadata.IInfoServerMetaDataObject#getChildren()
   */
  public IInfoServerMetaDataObject[] getChildren() {
    // Null rather than an empty array marks an operation as a leaf.
    return null;
  }
  
  /**
   * @return ServiceOperationDetails
   */
  public ServiceOperationDetails getOperation() {
    return fOperation;
  }
  
  /**
   * @return The process type display name
   */
  public String findProcessTypeDisplayName() {
    String pt = null;
    String typeName = fOperation.getProcessTypeName();
    
    try {
      ProcessTypeDetails[] processTypes = getParent().getIntegrationService().getProcessTypes();
      // The first match wins, because both the pt == null test and the index jump below end the
      // loop. For example, with types [A, B, B] and typeName B, the display name of the first B is
      // returned.
      for(int i = 0; i < processTypes.length && pt == null; i++) {
        if (typeName.equals(processTypes[i].getTypeName())) {
          pt = processTypes[i].getDisplayName();
          i = processTypes.length;
        }
      }
    } catch (IntegrationException ie) {
      String message;
      // Use the underlying cause's message when there is one; the wrapper's own message is the
      // fallback.
      if (ie.getCause() == null) {
        message = ie.getMessage();
      } else {
        message = ie.getCause().getMessage();
      }
      
      DmaUIUtil.popUserError(Messages.getString("DmaUIUtil.Dialog_Error_Title"), message); //$NON-NLS-1$

      pt = null;
    }
    
    // Covers no match, a failed lookup and a match whose display name is null. For example,
    // typeName X with no entry named X returns X itself.
    if (pt == null) {
      pt = typeName;
    }

    return pt;
  }

}
