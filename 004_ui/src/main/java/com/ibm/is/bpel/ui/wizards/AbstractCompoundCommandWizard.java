package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.commands.CompoundWizardCommand;

import org.eclipse.jface.wizard.Wizard;

/**
 * Base implementation to build up a compound command in a wizard.
 * Cancelling the wizard undoes the command.
 */
@SuppressWarnings("nls")
public abstract class AbstractCompoundCommandWizard extends Wizard {


  private CompoundWizardCommand fWizardCommand;

  /*
   * Constructor 
   */
  public AbstractCompoundCommandWizard() {

    // Create command to encompass a whole wizard.
    fWizardCommand = new CompoundWizardCommand();
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.wizard.Wizard#performFinish()
   * By default, always accepts the commands and allows finishing the operation.
   */
  public boolean performFinish() {
  	// Do nothing by default.
    return true;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.wizard.Wizard#performCancel()
   */
  public boolean performCancel() {
    // Undo wizard command and ensure that the command cannot be redone further (commands called on undo/redo after cancel)
    fWizardCommand.undo();
    fWizardCommand.setCanRedo(false);
    
    return super.performCancel();
  }

  public void setCommandLabel(String commandLabel) {
    fWizardCommand.setLabel(commandLabel);
  }

  public CompoundWizardCommand getWizardCommand() {
    return fWizardCommand;
  }
  
}
