package com.ibm.is.sappack.gen.common.ui;

import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.ui.IObjectActionDelegate;

import com.ibm.is.sappack.gen.tools.sap.wizard.SapWizardAction;

/**
 * The mode the SAP pack's tools work in: Rapid Modeler (RM) or Rapid Generator (RG).
 * The mode is kept in the dialog settings under DIALOG_SETTINGS_KEY; each mode has its own
 * metadata import and replay actions.
 */
public enum RMRGMode
   {
   RM, RG;

   public static final String DIALOG_SETTINGS_KEY = "RMRGMode"; //$NON-NLS-1$

   /** The mode that the dialog settings hold; RM when they hold none. */
   public static RMRGMode fromDialogSettings( IDialogSettings dialogSettings )
      {
      String mode = dialogSettings.get( DIALOG_SETTINGS_KEY );
      return RG.name().equals( mode ) ? RG : RM;
      }

   public IObjectActionDelegate getRMAction()
      {
      return new SapWizardAction( this, SapWizardAction.METADATA_IMPORT );
      }

   public IObjectActionDelegate getReplayAction()
      {
      return new SapWizardAction( this, SapWizardAction.METADATA_IMPORT_REPLAY );
      }
   }
