/*
 * Overrides getCurrentAction of ModeBasedWizardActionProxy so that the delegate handed back for a
 * given RMRGMode is the one its getReplayAction returns.
 */
package com.ibm.is.sappack.gen.tools.sap.product;

import com.ibm.is.sappack.gen.common.ui.ModeBasedWizardActionProxy;
import com.ibm.is.sappack.gen.common.ui.RMRGMode;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.ui.IObjectActionDelegate;

public class MetadataImportReplayActionProxy extends ModeBasedWizardActionProxy
   {
   
   public MetadataImportReplayActionProxy()
      {
      }

   static String copyright(){ return Copyright.IBM_COPYRIGHT_SHORT;}
   
   @Override
   protected IObjectActionDelegate getCurrentAction( RMRGMode mode, IDialogSettings dialogSettings )
      {
      // The dialog settings are not read here, so only the mode decides which delegate comes back.
      return mode.getReplayAction();
      }

   }
