package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.commands.CompoundWizardCommand;

import org.eclipse.jface.wizard.Wizard;

/**
 * <pre>
 * 
 * Description: This is the abstract super class for all compound command wizards, which are wizards
 * that collect their work in a compound wizard command.
 * 
 * </pre>
 */
public abstract class AbstractCompoundCommandWizard extends Wizard
{

   /**
    * Copyright Statement
    */
   public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
         + "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$

   /**
    * field fWizardCommand
    */
   private CompoundWizardCommand fWizardCommand = null;

   /**
    * Constructor for AbstractCompoundWizard.
    */
   public AbstractCompoundCommandWizard( )
   {
      super( );

      fWizardCommand = new CompoundWizardCommand( );
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.jface.wizard.Wizard#performFinish()
    */
   public boolean performFinish( )
   {
      return true;
   }

   /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.jface.wizard.Wizard#performCancel()
    */
   public boolean performCancel( )
   {
      fWizardCommand.undo( );
      fWizardCommand.setCanRedo( false );

      return super.performCancel( );
   }

   /**
    * <pre>
    * 
    * Sets the label of the wizard command.
    * 
    * </pre>
    * 
    * @param label
    */
   public void setCommandLabel( String label )
   {
      fWizardCommand.setLabel( label );
   }

   /**
    * @return the compound command of this wizard
    */
   public CompoundWizardCommand getWizardCommand( )
   {
      return fWizardCommand;
   }
}
