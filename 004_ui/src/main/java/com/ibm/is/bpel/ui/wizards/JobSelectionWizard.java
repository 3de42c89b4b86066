package com.ibm.is.bpel.ui.wizards;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.datastage.DataStageJob;

import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard used to choose a InfoServer job.
 * 
 */
public class JobSelectionWizard extends Wizard
{
  public static final String COPYRIGHT = new StringBuffer()
      .append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
      .append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString();

  // Pages
  private JobSelectionWizardPage fPage = new JobSelectionWizardPage(Messages.getString("JobSelectionWizard.Data_Stage_Selection_Page_Title")); //$NON-NLS-1$

  /**
   * JobSelectionWizard
   */
  public JobSelectionWizard()
  {
    super();
    setWindowTitle(Messages.getString("JobSelectionWizard.Window_Title")); //$NON-NLS-1$
  }

  /**
   * Add pages to the wizard.
   */
  public void addPages()
  {
    super.addPages();
    addPage(fPage);
  }
  
  /**
   * Nothing to do on finish; the selected job is read through getJob().
   * @see org.eclipse.jface.wizard.IWizard#performFinish()
   */
  public boolean performFinish()
  {
    return true;
  }
  
  /**
   * Return the selected InfoServer job
   * 
   * @return the job
   */
  public DataStageJob getJob()
  {
    return fPage.getSelectedJob();
  }
  
  public boolean needsProgressMonitor()
  {
    return true;
  }
}
