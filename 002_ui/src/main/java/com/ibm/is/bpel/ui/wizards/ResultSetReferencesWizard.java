package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.model.TSqlSnippetStatement;
import com.ibm.is.bpel.ui.Messages;

import org.eclipse.emf.ecore.EObject;

/**
 * This wizard allows you to set a Result Set Reference on a TSqlSnippetStatement
 */
public class ResultSetReferencesWizard extends AbstractCompoundCommandWizard
{
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
                                        + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

  private ResultSetReferencesWizardPage fResultSetReferencesWizardPage;
  
  
  /**
   * Create a new result set reference wizard 
   * @param object the object handed to the wizard page
   */
  public ResultSetReferencesWizard(EObject object){
     setWindowTitle(Messages.getString("ResultSetReferencesWizard.Window_Title")); //$NON-NLS-1$    
     fResultSetReferencesWizardPage = new ResultSetReferencesWizardPage(Messages.getString("ResultSetReferencesWizard.Result_Set_Reference_Page_Title"),getWizardCommand(),object);
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.wizard.Wizard#addPages()
   */
  @Override
  public void addPages(){
    super.addPages();
    addPage(fResultSetReferencesWizardPage);
  }
  
  /**
   * Sets the TSqlSnippetStatement used by the wizard page
   * @param statement
   */
  public void setInputStatement(TSqlSnippetStatement statement){
    fResultSetReferencesWizardPage.setStatementInput(statement);
  }

}
