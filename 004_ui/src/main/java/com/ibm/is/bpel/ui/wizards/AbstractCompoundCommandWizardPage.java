/*
 * Keeps, for JFace wizard page subclasses, a compound wizard command and the EMF object they work
 * on, both set once at construction and read through protected getters.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.commands.CompoundWizardCommand;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.wizard.WizardPage;

/**
 * Base class for wizard pages involving a compound command.
 */
@SuppressWarnings("nls")
public abstract class AbstractCompoundCommandWizardPage extends WizardPage {


  private CompoundWizardCommand fCommand;
  private EObject               fInput;

  /*
   * Constructor
   */
  protected AbstractCompoundCommandWizardPage(
    String pageName,
    CompoundWizardCommand command,
    EObject input) {
    
    super(pageName);
    
    // Stored as given with no null check, so subclasses must handle a null command or input.
    fCommand = command;
    fInput = input;
  }
  
  protected CompoundWizardCommand getCompoundCommand() {
    return fCommand;
  }

  protected EObject getInput() {
    return fInput;
  }

}
