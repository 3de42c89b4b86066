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
 * Wizard page that connects to a DataStage server and lists its jobs so that one of them can be
 * selected.
 */
public class JobSelectionWizardPage extends WizardPage

{
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of IBM\n5724-I66\n" //$NON-NLS-1$
		+ "© Copyright IBM Corporation 2006 - All Rights Reserved.\n" //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern(); //$NON-NLS-1$;

	/**
	 * The text box for the server URL
	 */
	private Text fServerText;

	/**
	 * The text box for entering the user name
	 */
	private Text fUserText;

	/**
	 * The text box for entering the password
	 */
	private Text fPasswordText;

	/**
	 * The button to connect to the server and list the jobs
	 */
	private Button fListButton;

	/**
	 * The object to connect to DataStage and list the jobs
	 */
	private DSClient fClient;

	/**
	 * The SWT tree for viewing existing jobs on the server
	 */
	private Tree fJobTree;

	/**
	 * The JFace viewer for viewing existing jobs
	 */
	private TreeViewer fJobTreeViewer;

	/**
	 * The content provider for the jobs view
	 */
	private DataStageJobContentProvider fJobContentProvider;

	/**
	 * The job that has been selected for transformation to BOs
	 */
	private DataStageJob fSelectedJob;

	/**
	 * The model which serves as input to the input viewer
	 */
	private JobModel fModel;

	/**
	 * True if an internal error occurred during the reading of the jobs.
	 */
	private boolean fRecieveError;

	/**
	 * Creates the wizard page
	 * 
	 * @param pageName
	 *            the name of the page
	 */
    protected JobSelectionWizardPage(String pageName)
    {
    	super(pageName);
    	setTitle(pageName);
    	setDescription(Messages.getString("JobSelectionWizardPage.Description")); //$NON-NLS-1$
    	this.setImageDescriptor(UIPlugin.getPlugin().getImageRegistry().getDescriptor("wizban/job_select_wizban.gif")); //$NON-NLS-1$
	}

	@Override
	public void createControl(Composite parent)
    {
	    // Create the page master
    	Composite control = new Composite(parent, SWT.NONE);
    	control.setLayout(new GridLayout());

    	// Create the leading section. That consists of the server/user/password
    	// labels, text and list button as well as the label over the DataStage
    	// job list
    	Composite composite = new Composite(control, SWT.NONE);
    	composite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	composite.setLayout(new GridLayout(3, false));
    	Label label = new Label(composite, SWT.NONE);
    	label.setText(Messages.getString("JobSelectionWizardPage.Server_Label")); //$NON-NLS-1$
    	fServerText = new Text(composite, SWT.BORDER);
    	fServerText.setToolTipText(Messages.getString("JobSelectionWizardPage.Server_Text_Tool_Tip")); //$NON-NLS-1$
    	fServerText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	label = new Label(composite, SWT.NONE);
    	label = new Label(composite, SWT.NONE);
    	label.setText(Messages.getString("JobSelectionWizardPage.User_Label")); //$NON-NLS-1$
    	fUserText = new Text(composite, SWT.BORDER);
    	fUserText.setToolTipText(Messages.getString("JobSelectionWizardPage.User_Text_Tool_Tip")); //$NON-NLS-1$
    	fUserText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	label = new Label(composite, SWT.NONE);
    	label = new Label(composite, SWT.NONE);
    	label.setText(Messages.getString("JobSelectionWizardPage.Password_Label")); //$NON-NLS-1$
    	fPasswordText = new Text(composite, SWT.BORDER | SWT.PASSWORD);
    	fPasswordText.setToolTipText(Messages
    		.getString("JobSelectionWizardPage.Password_Text_Tool_Tip")); //$NON-NLS-1$
    	fPasswordText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
    	fListButton = new Button(composite, SWT.PUSH);
    	fListButton.setText(Messages.getString("JobSelectionWizardPage.List_Jobs_Button_Text")); //$NON-NLS-1$
    	fListButton
    		.setToolTipText(Messages.getString("JobSelectionWizardPage.List_Jobs_Button_Tool_Tip")); //$NON-NLS-1$
    	fListButton.setEnabled(false);
    	fListButton.setFocus();
    	label = new Label(composite, SWT.NONE);
    	label.setText(Messages.getString("JobSelectionWizardPage.Jobs_Label")); //$NON-NLS-1$
    	GridData gd = new GridData();
    	gd.horizontalSpan = 3;
    	label.setLayoutData(gd);

    	// Create the 'filling' section of the page, which holds the DataStage job tree.
    	composite = new Composite(control, SWT.NONE);
    	GridData woGd = new GridData(GridData.FILL_BOTH);
    	composite.setLayoutData(woGd);
    	composite.setLayout(new FillLayout());

    	// Create the job tree and its viewer
    	fJobTree = new Tree(composite, SWT.BORDER);
    	fJobTreeViewer = new TreeViewer(fJobTree);
    	fJobContentProvider = new DataStageJobContentProvider();
    	fJobTreeViewer.setContentProvider(fJobContentProvider);
    	fJobTreeViewer.setLabelProvider(new DataStageJobLabelProvider());

    	addListeners();

    	setPageComplete(false);
    	// Controls have been created, display the panel
    	setControl(control);
    	PlatformUI.getWorkbench().getHelpSystem().setHelp(control,
    		"com.ibm.is.bpel.ui.WizardPages_JobSelection"); //$NON-NLS-1$
	}

	/**
	 * Add listeners to the controls in the wizard page
	 */
	private void addListeners()

	{
		ModifyListener ml = new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				enableConnectButton();
			}
		};
		fServerText.addModifyListener(ml);
		fUserText.addModifyListener(ml);
		fPasswordText.addModifyListener(ml);
		fListButton.addSelectionListener(new SelectionListener()
		{
			public void widgetDefaultSelected(SelectionEvent e)
			{
			}

			public void widgetSelected(SelectionEvent e)
			{
				String server = fServerText.getText();
				String user = fUserText.getText();
				String password = fPasswordText.getText();
				fClient = DSClientImpl.create(server, user, password);
				fillTree();
			}
		});
		fJobTreeViewer.addSelectionChangedListener(new ISelectionChangedListener()
		{
			public void selectionChanged(SelectionChangedEvent event)
			{
				Object selection = ((IStructuredSelection) event.getSelection()).getFirstElement();
				if (selection instanceof DataStageJob)
				{
					fSelectedJob = (DataStageJob) selection;
				}
				else
				{
					fSelectedJob = null;
				}
				setPageComplete(fSelectedJob != null);
			}
		});
	}

	/**
	 * Enable the Connect button only if the server, user name and password are all filled in. This
	 * increases the usability
	 */
	private void enableConnectButton()
    {
    	// The button should only be enabled if all of the fields are filled in
		boolean serverFilled = fServerText.getText() != null && !fServerText.getText().equals(""); //$NON-NLS-1$
		boolean userFilled = fUserText.getText() != null && !fUserText.getText().equals(""); //$NON-NLS-1$
		boolean passwordFilled = fPasswordText.getText() != null && !fPasswordText.getText().equals(""); //$NON-NLS-1$
    	fListButton.setEnabled(serverFilled && userFilled && passwordFilled);
    	setErrorMessage(null);
	}

	/**
	 * Reset the input on the trees
	 */
	private void fillTree()
	{
		// Errors from an earlier listing do not apply to this one
		fRecieveError = false;
		// Read all of the jobs from DataStage
		IRunnableWithProgress runnable = new IRunnableWithProgress()
		{
			String server = fServerText.getText();

			public void run(IProgressMonitor monitor) throws InvocationTargetException,
				InterruptedException
			{
				fModel = buildModel(monitor, server);
			}
		};
		try
		{
			getContainer().run(true, true, runnable);
			// Set the input on the viewer to be the model
			fJobTreeViewer.setInput(fModel);
			enableConnectButton();
		}
		catch (InvocationTargetException ex)
		{
			Throwable t = ex.getTargetException();
			if(t instanceof DMARuntimeException)
			{
				String server = fServerText.getText();
				String errMessage = Messages.getString("JobSelectionWizardPage.Error_Message_Could_Not_Connect_To_Server") + server +
								Messages.getString("JobSelectionWizardPage.Error_Message_Could_Not_Connect_To_Server_Reason"); //$NON-NLS-1$ //$NON-NLS-2$
				setErrorMessage(errMessage);
			}
			UIPlugin.getPlugin().logException(ex, false);
		}
		catch (InterruptedException ex)
		{
			// Ignore this exception, the operation was cancelled by the user
		}
		
		// If the reading of the jobs or parameters failed then the user should be notified
		if(fRecieveError)
		{
			MessageDialog md = new MessageDialog(new Shell(),Messages.getString("JobSelectionWizardPage.Jobs_Incomplete_Warning_Dialog_Title") + fServerText.getText(),
					null, Messages.getString("JobSelectionWizardPage.Jobs_Incomplete_Warning_Dialog_Message"), MessageDialog.WARNING, new String[] { IDialogConstants.OK_LABEL }, 0); //$NON-NLS-1$ //$NON-NLS-2$
			md.create();
			md.open();
		}
	}

	/**
	 * Build a model representing the jobs on the server. This is used to populate the JFace tree
	 * viewer for editing.
	 * 
	 * @param monitor
	 *            the progress monitor for reporting on the state of the communications task
	 * @param server
	 *            the URL of the server - used for output messages
	 * @return the model holding the server, projects, jobs and parameters
	 */
	private JobModel buildModel(IProgressMonitor monitor, String server)
    {
	    // Read all of the jobs from the specified project. Simulate monitor
    	// progress
    	int totalWork = 1000;
    	monitor.beginTask(Messages.getString("JobSelectionWizardPage.Monitor_Recieving") + server, totalWork); //$NON-NLS-1$
    	JobModel model = new JobModel();
    	List<String> projects = fClient.getProjectNames();
    	monitor.worked(100);
    	// Retrieving the project names is counted as 10% of the work
    	totalWork -= 100;
    	// Next up, determine how much work each project takes
		int workPerProject = projects.size() == 0 ? (int) totalWork : (int) (totalWork / projects.size());
    	Iterator<String> it = projects.iterator();
		while (it.hasNext())
    	{
    		Project project = new Project(it.next());
    		monitor.subTask(Messages.getString("JobSelectionWizardPage.Monitor_Project") + project.getProjectName()); //$NON-NLS-1$
    		try
    		{
    			List<JobType> jobs = fClient.getJobs(project.getProjectName());
				// Approximate how much monitor work each job takes
				int monitorPerJob = jobs.size() == 0 ? workPerProject : (int) (workPerProject / jobs.size());
    			Iterator<JobType> jit = jobs.iterator();
    			while (jit.hasNext())
    			{
    				JobType jt = jit.next();
    				DataStageJob job = new DataStageJob(jt.getName(), jt.getDesc());
    				try

    				{
    					ParamSetType pst = jt.getParamSet();
    					if (pst != null)
							for (Iterator<ParamType> pit = pst.getParam().iterator(); pit.hasNext();)

    					{
    						ParamType pt = pit.next();
    						job.addParameter(new JobParameter(pt.getName(), pt.getDesc()));
    					}
    				}
    				catch (Exception e)
    				{
						// Dont allow a parameter list problem to stop the job from appearing
    					UIPlugin.getPlugin().logException(e, false);
    					fRecieveError = true;
    				}
    				project.addJob(job);
					// Report the progress for this job
    				monitor.worked(monitorPerJob);
    			}
    		}
    		catch (Exception e)
    		{
				// Dont allow a job list problem to stop the project from appearing
    			UIPlugin.getPlugin().logException(e, false);
    			monitor.worked(workPerProject);
    			fRecieveError = true;
    		}
    		model.addProject(project);
    	}
	    return model;
	}

	/**
	 * Return the DataStage job selected by the user for BO transformation.
	 * 
	 * @return the job selected or null if no job was chosen
	 */
	public DataStageJob getSelectedJob()
	{
		return fSelectedJob;
	}
}
