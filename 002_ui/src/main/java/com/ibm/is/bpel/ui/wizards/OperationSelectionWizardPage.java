package com.ibm.is.bpel.ui.wizards;

import com.ascential.rti.metadata.ProcessTypeInfo;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.metadata.ISMetaDataLookup;
import com.ibm.is.bpel.ui.metadata.InfoServerApplication;
import com.ibm.is.bpel.ui.metadata.InfoServerMetaData;
import com.ibm.is.bpel.ui.metadata.InfoServerOperation;
import com.ibm.is.bpel.ui.metadata.InfoServerService;
import com.ibm.is.bpel.ui.metadata.ServiceDetailsDialog;
import com.ibm.is.bpel.ui.util.InfoServiceLabelProvider;
import com.ibm.is.bpel.ui.util.InfoServiceOperationContentProvider;
import com.ibm.is.bpel.ui.util.SelectionResult;
import com.ibm.wbit.bpel.ui.util.BPELUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.PlatformUI;

/**
 * This wizard page lists all the operations returned from an InfoServer query in a
 * tree. Along side it there is a filter allowing to select all types, or just certain types that
 * you are interested in.
 */

public class OperationSelectionWizardPage extends WizardPage
{
 public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
                                        + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

 private SelectionResult        fSelection;
 private Tree                   fOperationTree;
 private TreeViewer             fOperationTreeViewer;
 private CheckboxTableViewer    fCheckList;
 private ViewerFilter           fTypeFilter;
 private InfoserverConnectionPage fConnectionPage;
 private Button                 fDetailsButton;
 private Button                 fSelectAllButton;
 private Button                 fDeSelectAllButton;
 private static int BUTTON_SIZE = 60;
 
 /**
  * Create an operation selection wizard page with the following parameters.
  * 
  * @param pageName
  *          - the name of the page
  * @param selection
  *          - the selection instance
  * @param fConnectionPage
  *          - the page holding the connection to the server
  */
 protected OperationSelectionWizardPage(String pageName, SelectionResult selection, InfoserverConnectionPage fConnectionPage)
 {
  super(pageName);
  fSelection = selection;
  setTitle(Messages.getString("OperationSelectionWizardPage.PageTitle")); //$NON-NLS-1$
  setDescription(Messages.getString("OperationSelectionWizardPage.Description")); //$NON-NLS-1$
  setImageDescriptor(UIPlugin.getPlugin().getImageRegistry().getDescriptor("wizban/infsrvi_wizban.gif")); //$NON-NLS-1$
  this.fConnectionPage = fConnectionPage;
 }

 /*
  * (non-Javadoc)
  * 
  * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
  */
 public void createControl(Composite parent)
 {
  // Create the composite
  Composite composite = new Composite(parent, SWT.NONE);
  composite.setLayout(new GridLayout());
  // Set help context
  PlatformUI.getWorkbench().getHelpSystem().setHelp(composite,
                                                    "com.ibm.is.bpel.ui.WizardPages_OperationSelection"); //$NON-NLS-1$
  
  Composite content = new Composite(composite, SWT.NONE);
  content.setLayoutData(new GridData(GridData.FILL_BOTH));
  
  GridLayout gl = new GridLayout(2, false);
  content.setLayout(gl);
  
  // Top of left hand side - Label
  Label label = new Label(content, SWT.NONE);
  label.setText(Messages.getString("OperationSelectionWizardPage.OperationsLabel")); //$NON-NLS-1$
  GridData labelData = new GridData();
  labelData.horizontalSpan = 2;
  label.setLayoutData(labelData);
  
  // Operation list
  fOperationTree = new Tree(content, SWT.BORDER);
  fOperationTree.setToolTipText(Messages.getString("OperationSelectionWizardPage.OperationsTreeTooltip")); //$NON-NLS-1$
  fOperationTreeViewer = new TreeViewer(fOperationTree);
  fOperationTreeViewer.setContentProvider(new InfoServiceOperationContentProvider());
  fOperationTreeViewer.setLabelProvider(new InfoServiceLabelProvider());
  GridData gdGridData = new GridData(GridData.FILL_BOTH);
  gdGridData.verticalSpan = 2;
  fOperationTree.setLayoutData(gdGridData);

  // Details button
  fDetailsButton = new Button(content, SWT.PUSH);
  fDetailsButton.setText(Messages.getString("OperationSelectionWizardPage.Details_Button_Label")); //$NON-NLS-1$
  fDetailsButton.setToolTipText(Messages.getString("OperationSelectionWizardPage.Details_Button_Tooltip")); //$NON-NLS-1$
  fDetailsButton.setEnabled(false);

  // Label for operation Type list
  Label operationTypeLabel = new Label(content,SWT.NONE);
  operationTypeLabel.setText(Messages.getString("OperationSelectionWizardPage.TypesLabel")); //$NON-NLS-1$
  operationTypeLabel.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
  GridData gdLabel = new GridData();
  gdLabel.horizontalSpan = 2;
  operationTypeLabel.setLayoutData(gdLabel);
  
  // CheckList
  fCheckList = CheckboxTableViewer.newCheckList(content, SWT.BORDER | SWT.FLAT);
  fCheckList.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
  fCheckList.getTable().setToolTipText(Messages.getString("OperationSelectionWizardPage.CheckListTooltip")); //$NON-NLS-1$
  ProcessTypeContentProvider tableController = new ProcessTypeContentProvider();
  fCheckList.setContentProvider(tableController);
  fCheckList.setLabelProvider(tableController);
  fCheckList.getTable().setLayoutData(new GridData(GridData.FILL_BOTH));
  
  // Buttons for selecting types
  Composite typesContent = new Composite(content, SWT.NONE);
  typesContent.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
  GridLayout buttonsLayout = new GridLayout();
  buttonsLayout.marginHeight = 0;
  buttonsLayout.marginWidth = 0;
  typesContent.setLayout(buttonsLayout);
  
  fSelectAllButton = new Button(typesContent, SWT.PUSH);
  fSelectAllButton.setText(Messages.getString("OperationSelectionWizardPage.Check_All_Button_Label"));//$NON-NLS-1$
  fSelectAllButton.setToolTipText(Messages.getString("OperationSelectionWizardPage.Check_All_Button_Tooltip"));//$NON-NLS-1$
  
  fDeSelectAllButton = new Button(typesContent, SWT.PUSH);
  fDeSelectAllButton.setText(Messages.getString("OperationSelectionWizardPage.Uncheck_All_Button_Label"));//$NON-NLS-1$
  fDeSelectAllButton.setToolTipText(Messages.getString("OperationSelectionWizardPage.Uncheck_All_Button_Tooltip"));//$NON-NLS-1$
  
  // Calculate and set the desired button size
  int deselectButtonWidth = BPELUtil.calculateButtonWidth(fDeSelectAllButton, BUTTON_SIZE);
  int selectButtonWidth = BPELUtil.calculateButtonWidth(fSelectAllButton, BUTTON_SIZE);
  int detailsButtonWidth = BPELUtil.calculateButtonWidth(fDetailsButton, BUTTON_SIZE);
  
  // Set the width of the buttons to be the same
  int buttonWidth = Math.max(deselectButtonWidth, selectButtonWidth);
  buttonWidth = Math.max(buttonWidth, detailsButtonWidth);
  
  // Set the hint on the width of the buttons
  GridData buttonWidthGridData = new GridData();
  buttonWidthGridData.widthHint = buttonWidth;
  fDeSelectAllButton.setLayoutData(buttonWidthGridData);
  
  buttonWidthGridData = new GridData();
  buttonWidthGridData.widthHint = buttonWidth;
  fSelectAllButton.setLayoutData(buttonWidthGridData);
  
  buttonWidthGridData = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
  buttonWidthGridData.widthHint = buttonWidth;
  fDetailsButton.setLayoutData(buttonWidthGridData);
  
  // Add listeners
  addListeners();
  
  setPageComplete(false);
  // Set the control
  setControl(composite);
 }


 /*
  * Add the specified listeners.
  */
 private void addListeners()
 {
  // Listen to what is selected in the tree, here we will store in information about
  // the selection.
  fOperationTreeViewer.addSelectionChangedListener(new ISelectionChangedListener()
  {
   public void selectionChanged(SelectionChangedEvent event)
   {
    IStructuredSelection selection = (IStructuredSelection) event.getSelection();
    Object first = selection.getFirstElement();
    // Assume that you do not have an operation until proven otherwise
    fDetailsButton.setEnabled(false);
    if (first instanceof InfoServerOperation)
    {
     InfoServerOperation op = (InfoServerOperation) first;
     // Accumulate all the data about the selection, but be warned, this data
     // is not complete until you have fetched the additional information
     // about the selection.
     fSelection.setOperation(op);

     InfoServerService service = (InfoServerService) op.getParent();
     fSelection.setService(service.getServiceInfo());
     InfoServerApplication app = (InfoServerApplication) service.getParent();
     fSelection.setApplication(app.getApplicationInfo());
     setErrorMessage(null);
     setPageComplete(true);
     fDetailsButton.setEnabled(true);
    }
    else
    {
     setPageComplete(false);
     setErrorMessage(Messages.getString("OperationSelectionWizardPage.ErrorMessageNoOperationSelected")); //$NON-NLS-1$
    }
   }
  });

  // Add listener to the details button, since it can give us information
  // to help the user select the correct operation
  fDetailsButton.addSelectionListener(new SelectionListener()
  {
   public void widgetSelected(SelectionEvent e)
   {
    IStructuredSelection selection = (IStructuredSelection) fOperationTreeViewer.getSelection();
    Object first = selection.getFirstElement();
    if (first instanceof InfoServerOperation)
    {
     InfoServerOperation op = (InfoServerOperation) first;
     op.getParent();
     ServiceDetailsDialog dialog = new ServiceDetailsDialog(getShell(), null, op, false,fConnectionPage.getAuthentication());
     dialog.create();
     dialog.getShell().setSize(560, 500);
     dialog.open();
    }
   }
   public void widgetDefaultSelected(SelectionEvent e)
   {
   }
  });
  

  fSelectAllButton.addSelectionListener(new SelectionListener()
  {

   public void widgetSelected(SelectionEvent e)
   {
    // Simply checks all the items, and re-computes the tree
    fCheckList.setAllChecked(true);
    reComputeTree();
   }

   public void widgetDefaultSelected(SelectionEvent e)
   {
   }
  });
  
  fDeSelectAllButton.addSelectionListener(new SelectionListener()
  {

   public void widgetSelected(SelectionEvent e)
   {
    // Unchecks all the items and repopulate the tree (with an empty tree)
    fCheckList.setAllChecked(false);
    reComputeTree();
   }

   public void widgetDefaultSelected(SelectionEvent e)
   {
   }
  });
  
  // When the state changes of a check box, we must recompute the tree.
  fCheckList.addCheckStateListener(new ICheckStateListener()
  {
      public void checkStateChanged(CheckStateChangedEvent event)
      {
        reComputeTree();
      }
  });

 }

 
 /*
  * Recompute the tree.
  */
 private void reComputeTree()
 {
  Object[] selection = fCheckList.getCheckedElements();
  if (fTypeFilter != null)
   fOperationTreeViewer.removeFilter(fTypeFilter);
  fTypeFilter = new TypeFilter(selection);
  fOperationTreeViewer.addFilter(fTypeFilter);
 }
 
 /*
  * Fill the tree with the initial information, which is everything
  * from the meta data, and the check list with the types of the operations.
  */
 private void fillTree()
 {
   InfoServerMetaData meta = fConnectionPage.getMetaData();
   if (fTypeFilter != null)
    fOperationTreeViewer.removeFilter(fTypeFilter);
   fOperationTreeViewer.setInput(meta);
   fCheckList.setInput(meta);
   fCheckList.setAllChecked(true);
   setErrorMessage(null);
 }

 /*
  * Overridden to populate the tree each time the page becomes visible.
  */
 @Override
 public void setVisible(boolean visible)
 {
  super.setVisible(visible);
  if (visible)
   fillTree();
 }

 /**
  * Indicate that we can flip to the next page only when there is an operation selected. When we
  * move to the next page we will pull off additional information, not stored on the tree, such as
  * the URL, the Namespace, and the wsdl definition so that we can used when we create the web
  * services client.
  */
 public boolean canFlipToNextPage()
 {
  return isPageComplete();
 }

 /*
  * (non-Javadoc)
  * 
  * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
  */
 @Override
 public IWizardPage getNextPage()
 {
  try
  {
  getContainer().run(false, false, new IRunnableWithProgress()
   {
    public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
    {
     try
     {
      InfoServerService infoService = (InfoServerService)fSelection.getOperation().getParent();
      ISMetaDataLookup.AdditionalWSDLInfo info = ISMetaDataLookup.extractAdditionalWSDLInfo(infoService,fSelection.getServer(),Integer.parseInt(fSelection.getServicePort()),null);
      fSelection.setNamespace(info.getNamespace());
      fSelection.setServiceURI(info.getServiceURI());
      fSelection.setWsdlDefinition(info.getWsdlDefinition());
     }
     catch (Exception e)
     {
      // wrap any failure so it can be handled by the caller of the runnable
      throw new InvocationTargetException(e);
     }
    }
   });
  }
  catch (InvocationTargetException e)
  {
   if (e.getCause() instanceof IOException)
   {
    // There is an IO error with the connection to the
    // WSDL file
    String connectionErrorMessage = Messages.getString("BOCreationWizardPage.Connection_Error_Message"); //$NON-NLS-1$
    setErrorMessage(connectionErrorMessage);
    UIPlugin.getPlugin().logException(e,false);
    return this;
   }
   UIPlugin.getPlugin().logException(e,true);
   return this;
  }
  catch(InterruptedException e)
  {
  }

  return super.getNextPage();
 }

   
 
 /*
   * Filters the tree to the operations whose process type is checked.
   */
  private class TypeFilter extends ViewerFilter
  {
     public static final String COPYRIGHT = "\n\n(C) Copyright Example Corp 2006.\n\n";

    private Object[] fTypes; 
    TypeFilter(Object[] types)
    {
      fTypes = types;
    }

    public boolean select(Viewer viewer, Object parentElement, Object element)
    {
      if (element instanceof InfoServerApplication)
      {
        InfoServerApplication app = (InfoServerApplication)element;
        try
        {
          InfoServerService[] services = app.getServices();
          for (InfoServerService service : services)
          {
            if (selectService(service))
            {
              return true;
            }
          }
        }
        catch (InvocationTargetException e)
        {
          UIPlugin.getPlugin().logException(e,true);
        }
        return false;
      }
      if (element instanceof InfoServerService)
      {
        InfoServerService service = (InfoServerService)element;
        return selectService(service);
      }
      if (element instanceof InfoServerOperation)
      {
        InfoServerOperation op = (InfoServerOperation)element;
        return selectOperation(op);
      }
      return false;
    }

    private boolean selectService(InfoServerService service)
    {
      InfoServerOperation[] operations = service.getOperations();
      for (InfoServerOperation op : operations)
      {
        if (selectOperation(op))
        {
          return true;
        }
      }
      return false;
    }
  
    private boolean selectOperation(InfoServerOperation op)
    {
      ProcessTypeInfo type = op.getOperation().getProcessType();
      for (Object o : fTypes)
      {
          if (type.getName().equals(((ProcessTypeInfo)o).getName()))
          {
            return true;
          }
      }
      return false;
    }
    
  }
  

}
