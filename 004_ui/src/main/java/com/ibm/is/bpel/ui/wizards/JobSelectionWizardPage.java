/*
 * Wizard page that collects a server, user name and password, lists that server's projects, jobs
 * and job parameters in a tree, and lets the user pick one job. Pressing the list button creates
 * fClient from the three fields and then calls fillTree. fillTree runs buildModel in a forked,
 * cancelable runnable that stores its result in fModel, and afterwards sets that model as the
 * tree's input. buildModel sets fRecieveError whenever a project's jobs or a job's parameters
 * cannot be read, and fillTree checks that flag afterwards to show a warning. The page is complete
 * only while a DataStageJob node is selected, and getSelectedJob returns that node.
 */
package com.ibm.is.bpel.ui.wizards;

import com.ibm.bpe.customactivities.dma.DMARuntimeException;
import com.ibm.bpe.customactivities.dma.ds.DSClient;
import com.ibm.bpe.customactivities.dma.ds.DSClientImpl;
import com.ibm.bpe.customactivities.dma.model.datastage.JobType;
import com.ibm.bpe.customactivities.dma.model.datastage.ParamSetType;
import com.ibm.bpe.customactivities.dma.model.datastage.ParamType;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.datastage.DataStageJob;
import com.ibm.is.bpel.ui.datastage.JobModel;
import com.ibm.is.bpel.ui.datastage.JobParameter;
import com.ibm.is.bpel.ui.datastage.Project;
import com.ibm.is.bpel.ui.util.DataStageJobContentProvider;
import com.ibm.is.bpel.ui.util.DataStageJobLabelProvider;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

/**
 * This wizard page is for the purpose of selecting a DataStage job.
 */
public class JobSelectionWizardPage extends WizardPage {

	public static final String COPYRIGHT = 
		"\n\nLicensed Material - Property of IBM\n5724-I66\n© Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n"; //$NON-NLS-1$

	private Text fServerText;
	
	private Text fUserText;
	
	private Text fPasswordText;
	
	private Button fListButton;

	/**
	 * Replaced on every list-button click; buildModel reads it, so it must be assigned before
	 * fillTree runs.
	 */
	private DSClient fClient;

	private Tree fJobTree;

	private TreeViewer fJobTreeViewer;

	private DataStageJobContentProvider fJobContentProvider;
	
	/**
	 * Null unless the first selected tree element is a DataStageJob; this value alone decides
	 * whether the page is complete.
	 */
	private DataStageJob fSelectedJob;
	
	/**
	 * Assigned by the runnable in fillTree and then set as the tree's input, so each new listing
	 * replaces the previous model.
	 */
	private JobModel fModel;
	
	/**
	 * Whether an error occurred while receiving jobs or their parameters
	 * */
	private boolean fRecieveError;

	/**
	 * Creates a new instance of this page.
	 * 
	 * @param name The page name
	 */
	protected JobSelectionWizardPage(String name) {
		super(name);
		// The page name also serves as the visible title.
		setTitle(name);
		setDescription(Messages.getString("JobSelectionWizardPage.Description")); //$NON-NLS-1$
		setImageDescriptor(UIPlugin.getPlugin().getImageRegistry().getDescriptor("wizban/job_select_wizban.gif")); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		// A single-column grid holds the three-column login form on top and the job tree below it,
		// taking the remaining space.
		Composite composite = new Composite(parent, 0);
		composite.setLayout(new GridLayout());

		{
			Composite subComp = new Composite(composite, 0);
			subComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			// Columns are label, field and a third cell; the filler labels keep the rows aligned
			// so the list button lands in the third cell of the password row.
			subComp.setLayout(new GridLayout(3, false));

			// server location
			{
				Label label = new Label(subComp, 0);
				label.setText(Messages.getString("JobSelectionWizardPage.Server_Label")); //$NON-NLS-1$
	
				fServerText = new Text(subComp, SWT.BORDER);
				fServerText.setToolTipText(Messages.getString("JobSelectionWizardPage.Server_Text_Tool_Tip")); //$NON-NLS-1$
				fServerText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			}
			{
				// empty space
				new Label(subComp, 0);
			}
			
			// user name
			{
				Label label = new Label(subComp, 0);
				label.setText(Messages.getString("JobSelectionWizardPage.User_Label")); //$NON-NLS-1$
	
				fUserText = new Text(subComp, SWT.BORDER);
				fUserText.setToolTipText(Messages.getString("JobSelectionWizardPage.User_Text_Tool_Tip")); //$NON-NLS-1$
				fUserText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			}
			{
				// empty space
				new Label(subComp, 0);
			}
			
			// password
			{
				Label label = new Label(subComp, 0);
				label.setText(Messages.getString("JobSelectionWizardPage.Password_Label")); //$NON-NLS-1$
	
				fPasswordText = new Text(subComp, SWT.BORDER | SWT.PASSWORD);
				fPasswordText.setToolTipText(Messages.getString("JobSelectionWizardPage.Password_Text_Tool_Tip")); //$NON-NLS-1$
				fPasswordText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
			}

			// connect button
			{
				fListButton = new Button(subComp, SWT.PUSH);
				fListButton.setText(Messages.getString("JobSelectionWizardPage.List_Jobs_Button_Text")); //$NON-NLS-1$
				fListButton.setToolTipText(Messages.getString("JobSelectionWizardPage.List_Jobs_Button_Tool_Tip")); //$NON-NLS-1$
				// Stays disabled until all three fields are non-empty; every text modification
				// re-evaluates it through enableConnectButton.
				fListButton.setEnabled(false);
				fListButton.setFocus();
			}
			
			// the job tree
			{
				Label label = new Label(subComp, 0);
				label.setText(Messages.getString("JobSelectionWizardPage.Jobs_Label")); //$NON-NLS-1$
				GridData gd = new GridData();
				gd.horizontalSpan = 3;
				label.setLayoutData(gd);
	
				// Parented to the outer composite, not the form, so FILL_BOTH lets the tree grow
				// under the whole form.
				Composite jobSubComp = new Composite(composite, 0);
				jobSubComp.setLayoutData(new GridData(GridData.FILL_BOTH));
				jobSubComp.setLayout(new FillLayout());
			
				fJobTree = new Tree(jobSubComp, SWT.BORDER);
				fJobTreeViewer = new TreeViewer(fJobTree);
				fJobContentProvider = new DataStageJobContentProvider();
				fJobTreeViewer.setContentProvider(fJobContentProvider);
				fJobTreeViewer.setLabelProvider(new DataStageJobLabelProvider());
			}
		}

		addListeners();

		// Only the tree selection listener can mark the page complete.
		setPageComplete(false);
		setControl(composite);

		PlatformUI.getWorkbench().getHelpSystem().setHelp(composite, "com.ibm.is.bpel.ui.WizardPages_JobSelection"); //$NON-NLS-1$
	}

	/**
	 * Adds listeners to this dialog.
	 */
	private void addListeners() {
		// Enable the connect button if all the values are valid
		ModifyListener listener = new ModifyListener() {

			public void modifyText(ModifyEvent event) {
				enableConnectButton();
			}
		};
		fServerText.addModifyListener(listener);
		fUserText.addModifyListener(listener);
		fPasswordText.addModifyListener(listener);
		
		fListButton.addSelectionListener(new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				// do nothing
			}

			public void widgetSelected(SelectionEvent e) {
				String server = fServerText.getText();
				String user = fUserText.getText();
				String password = fPasswordText.getText();
				// Each click builds a new client from the current field values, so editing the
				// fields and listing again connects with the new credentials.
				fClient = DSClientImpl.create(server, user, password);
				
				fillTree();
			}
		});
		
		fJobTreeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
			
			public void selectionChanged(SelectionChangedEvent event) {
				// An empty selection yields null and a project node is not a DataStageJob, so both
				// clear the selected job and make the page incomplete.
				Object object = ((IStructuredSelection) event.getSelection()).getFirstElement();
				if (object instanceof DataStageJob) {
					fSelectedJob = (DataStageJob) object;
				} else {
					fSelectedJob = null;
				}
				setPageComplete(fSelectedJob != null);
			}
		});
	}

	/**
	 * Enables the listButton if all of the required text fields are filled in.
	 */
	private void enableConnectButton() {
		// Only the empty string counts as unfilled, so a field holding just spaces still enables
		// the button.
		boolean isServerFilled = fServerText.getText() != null && !fServerText.getText().equals("");  //$NON-NLS-1$
		boolean isUserFilled = fUserText.getText() != null && !fUserText.getText().equals("");  //$NON-NLS-1$
		boolean isPasswordFilled = fPasswordText.getText() != null && !fPasswordText.getText().equals("");  //$NON-NLS-1$
		
		fListButton.setEnabled(isServerFilled && isUserFilled && isPasswordFilled);
		// Any edit also clears an earlier connection error shown by fillTree.
		setErrorMessage(null);
	}
	
	/**
	 * Queries the DS client for the jobs and updates the tree
	 * */
	private void fillTree() {
		IRunnableWithProgress runnable = new IRunnableWithProgress() {
		
			// The server name is read here on the UI thread, because the forked runnable must not
			// access SWT widgets.
			String server = fServerText.getText();
			
			public void run(IProgressMonitor pMonitor) throws InvocationTargetException, InterruptedException {
				fModel = buildModel(pMonitor, server);
			}
		};
		
		// Reset before each listing so that a warning reflects only the current server's failures.
		fRecieveError = false;
		try {
			// Forked and cancelable; this blocks until buildModel finishes, and if it throws,
			// setInput is skipped and the tree keeps its previous input.
			getContainer().run(true, true, runnable);
			fJobTreeViewer.setInput(fModel);
			// Recomputes the button state after the run and clears any leftover error message.
			enableConnectButton();
		} catch (InvocationTargetException e) {
			// Only a DMARuntimeException produces a user-visible message, with the server name
			// placed between two message parts; other failures are only logged.
			if (e.getTargetException() instanceof DMARuntimeException) {
				String server = fServerText.getText();
				setErrorMessage(Messages.getString("JobSelectionWizardPage.Error_Message_Could_Not_Connect_To_Server") //$NON-NLS-1$
						 + server + Messages.getString("JobSelectionWizardPage.Error_Message_Could_Not_Connect_To_Server_Reason")); //$NON-NLS-1$
			}
			UIPlugin.getPlugin().logException(e, false);
		} catch (InterruptedException e) { }
		
		// Shown after a listing that succeeded only partly, with the server name appended to the
		// dialog title.
		if (fRecieveError) {
			MessageDialog d = new MessageDialog(new Shell(), Messages.getString("JobSelectionWizardPage.Jobs_Incomplete_Warning_Dialog_Title") + fServerText.getText(),  //$NON-NLS-1$
					null, Messages.getString("JobSelectionWizardPage.Jobs_Incomplete_Warning_Dialog_Message"), //$NON-NLS-1$
					MessageDialog.WARNING,  new String[] { IDialogConstants.OK_LABEL }, 0);
			d.create();
			d.open();
		}
	}
	
	/**
	 * Builds the job model from the projects and jobs on the server.
	 * 
	 * @param pMonitor progress monitor
	 * @param pServer the server name
	 * @return the built model
	 */
	private JobModel buildModel(IProgressMonitor pMonitor, String pServer) {
		// the task progress
		final int taskSize = 1000;
		
		// The whole listing is measured as 1000 units, of which 100 are reported once the project
		// names arrive.
		pMonitor.beginTask(Messages.getString("JobSelectionWizardPage.Monitor_Recieving") + pServer, taskSize); //$NON-NLS-1$

		JobModel exampleModel = new JobModel();

		// get the project names
		List projectNameList = fClient.getProjectNames();
		
		// initial work weight for getting projects in server
		final int baseWeight = 100;
		// send work weight to the monitor
		pMonitor.worked(baseWeight);
		
		int taskLeft = taskSize - baseWeight;
		// The remaining 900 units are split evenly among projects; with 7 projects each gets 900 /
		// 7 = 128, and the 4 units left by integer division are never reported.
		int fraction = (projectNameList.size() == 0) ? taskLeft : taskLeft / projectNameList.size();
		
		Iterator iter = projectNameList.iterator();
		
		while (iter.hasNext()) {
			String projectName = (String) iter.next();
			Project project = new Project(projectName);				
			pMonitor.subTask(Messages.getString("JobSelectionWizardPage.Monitor_Project") + project.getProjectName()); //$NON-NLS-1$

			// get the jobs for said project
			try {
				List jobList = fClient.getJobs(project.getProjectName());
				
				// A project's share is split among its jobs, for example 128 / 3 = 42 per job; a
				// project with no jobs runs no loop and reports none of its share.
				int jobFraction = (jobList.size() == 0) ? fraction : (fraction / jobList.size());
				
				Iterator jobListIter = jobList.iterator();
				while (jobListIter.hasNext()) {
					JobType job = (JobType) jobListIter.next();
					DataStageJob dataStageJob = new DataStageJob(job.getName(), job.getDesc());
					
					// get the job's parameters
					try {
						// A null parameter set means the job is added without parameters.
						ParamSetType paramSet = job.getParamSet();
						if (paramSet != null) {
							Iterator paramsIter = paramSet.getParam().iterator();
							while (paramsIter.hasNext()) {
								ParamType paramType = (ParamType) paramsIter.next();
								JobParameter jobParam = new JobParameter(paramType.getName(), paramType.getDesc());
								dataStageJob.addParameter(jobParam);
							}
						}
					} catch (Exception e) {
						// A failure while reading parameters keeps the job, with whatever
						// parameters were added before the failure.
						UIPlugin.getPlugin().logException(e, false);
						// continue with the job
						fRecieveError = true;
					}
					project.addJob(dataStageJob);
					
					pMonitor.worked(jobFraction);
				}
			} catch (Exception ex) {
				// If listing a project's jobs fails, its whole share is reported so the progress
				// bar still advances, and the project keeps any jobs added before the failure.
				UIPlugin.getPlugin().logException(ex, false);
				// continue with projects
				pMonitor.worked(fraction);
				fRecieveError = true;
			}

			// Every project name becomes a node, even when reading its jobs failed.
			exampleModel.addProject(project);
		}

		return exampleModel;
	}
	
	/**
	 * Returns the selected DataStageJob if the selection is valid, otherwise null.
	 * 
	 * @return the selected job
	 */
	public DataStageJob getSelectedJob() {
		// Null until a job node is selected, and reset whenever the selection moves to anything
		// else.
		return fSelectedJob;
	}
}
