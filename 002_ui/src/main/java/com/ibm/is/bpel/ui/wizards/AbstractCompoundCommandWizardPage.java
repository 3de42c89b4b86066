/*
 * Base for wizard pages that share a parent compound wizard command and an EMF input object, both
 * fixed at construction and read by subclasses through protected getters.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.commands.CompoundWizardCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.WizardPage;

public abstract class AbstractCompoundCommandWizardPage extends WizardPage
{
   /**
    * Copyright Statement
    */
   public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
         + "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$

   /**
    * Assigned only in the constructor, so each page stays bound to one command.
    */
   private CompoundWizardCommand fCommand = null;

   private EObject fInput = null;

   /**
    * Arguments are stored unchecked; a null passed here comes back from the getters.
    */
   protected AbstractCompoundCommandWizardPage( String pageName,
         CompoundWizardCommand parentCommand, EObject input )
   {
      super( pageName );
      fCommand = parentCommand;
      fInput = input;
   }

   protected CompoundWizardCommand getCompoundCommand( )
   {
      return fCommand;
   }

   protected EObject getInput( )
   {
      return fInput;
   }

}
