/*
 * Overrides getCurrentAction of ModeBasedWizardActionProxy so that the delegate handed back for a
 * given RMRGMode is the one its getRMAction returns.
 */
package com.ibm.is.sappack.gen.tools.sap.product;

import com.ibm.is.sappack.gen.common.ui.ModeBasedWizardActionProxy;
import com.ibm.is.sappack.gen.common.ui.RMRGMode;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.ui.IObjectActionDelegate;

public class MetadataImportWizardActionProxy extends ModeBasedWizardActionProxy
   {
   static String copyright(){ return Copyright.IBM_COPYRIGHT_SHORT;}

   public MetadataImportWizardActionProxy()
      {
      }

   
   @Override
   protected IObjectActionDelegate getCurrentAction( RMRGMode mode, IDialogSettings dialogSettings )
      {
      // This call is the only difference from MetadataImportReplayActionProxy, and dialogSettings
      // is likewise ignored.
      return mode.getRMAction();
      }
   }
