package com.ibm.is.bpel.ui.wizards;

import com.ibm.etools.wsdl.Part;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.util.II4BPELVariableTreeContentProvider;
import com.ibm.is.bpel.ui.util.PageCompletListener;
import com.ibm.is.bpel.ui.util.ParameterData;
import com.ibm.is.bpel.ui.util.VariablePartTree;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.visual.utils.tree.provider.ModelTreeLabelProvider;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard Page for an input parameter. It allows to enter a Display Name, to
 * select a Kind and to select a BPEL variable part or query.
 */
public class InputParameterWizardPage extends WizardPage {
    
    public final static String COPYRIGHT =
            "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n"; //$NON-NLS-1$


    // inputs
    private EObject fInput;

    private List fDisplayNames;

    private ParameterData fData;

    // controls
    private Label fDisplayNameLabel;

    private Label fKindLabel;

    private Label fVariableLabel;
    
    private Label fQueryLabel;

    private Text fDisplayNameText;
    
    private Text fQueryText;

    private Combo fKindCombo;

    private VariablePartTree fVariablePartTree;
    
    private boolean fAllowOutputParameters = true;

    /**
     * Constructor
     */
    protected InputParameterWizardPage(List displayNames, ParameterData data, EObject parent) {
        super(Messages.getString("InputParameterWizardPage.Window_Title")); //$NON-NLS-1$
        Assert.isNotNull(data);
        this.setTitle(Messages.getString("InputParameterWizardPage.Title")); //$NON-NLS-1$
        this.setDescription(Messages.getString("InputParameterWizardPage.Description")); //$NON-NLS-1$
        this.setImageDescriptor(UIPlugin.getPlugin()
                .getImageRegistry()
                .getDescriptor("wizban/inputp_wizban.gif")); //$NON-NLS-1$
        fData = data;
        fDisplayNames = displayNames;
        fInput = parent;
    }

    /**
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent) {

        Composite container = new Composite(parent, SWT.NULL);
        container.setLayout(new GridLayout(2, false));

        fDisplayNameLabel = new Label(container, SWT.NULL);
        fDisplayNameLabel.setText(Messages.getString("InputParameterWizardPage.Display_Name_Label")); //$NON-NLS-1$
        fDisplayNameText = new Text(container, SWT.BORDER);
        GridData displayNameGridData = new GridData(GridData.FILL_HORIZONTAL);
        fDisplayNameText.setLayoutData(displayNameGridData);
        fDisplayNameText.setToolTipText(Messages.getString("InputParameterWizardPage.Display_Name_Text_Tool_Tip")); //$NON-NLS-1$

        if (fAllowOutputParameters){
            fKindLabel = new Label(container, SWT.NULL);
            fKindLabel.setText(Messages.getString("InputParameterWizardPage.Kind_Label")); //$NON-NLS-1$
            // The style guarantees that no one can edit the text field.
            fKindCombo = new Combo(container, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
            fKindCombo.add(Messages.getString("InputParameterWizardPage.Kind_Combo_Value_In"), 0); //$NON-NLS-1$
            fKindCombo.add(Messages.getString("InputParameterWizardPage.Kind_Combo_Value_Out"), 1); //$NON-NLS-1$
            fKindCombo.add(Messages.getString("InputParameterWizardPage.Kind_Combo_Value_In_Out"), 2); //$NON-NLS-1$
            GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
            fKindCombo.setLayoutData(gridData);
            fKindCombo.setToolTipText(Messages.getString("InputParameterWizardPage.Kind_Combo_Tool_Tip")); //$NON-NLS-1$
        }
        
        fVariableLabel = new Label(container, SWT.NULL);
        fVariableLabel.setText(Messages.getString("InputParameterWizardPage.Variable_Part_Label")); //$NON-NLS-1$
        GridData variableLabelGridData = new GridData();
        variableLabelGridData.verticalAlignment = SWT.LEFT;
        fVariableLabel.setLayoutData(variableLabelGridData);
        fVariablePartTree = new VariablePartTree(container, SWT.BORDER,
                new II4BPELVariableTreeContentProvider(true, false, true),
                new ModelTreeLabelProvider());
        GridData gridData = new GridData(GridData.FILL_BOTH);
        fVariablePartTree.setLayoutData(gridData);
        fVariablePartTree.setInput(fInput);
        fVariablePartTree.setToolTipText(Messages.getString("InputParameterWizardPage.Variable_Part_Tree_Tool_Tip")); //$NON-NLS-1$
        
        fQueryLabel = new Label(container, SWT.NULL);
        fQueryLabel.setText(Messages.getString("InputParameterWizardPage.Query_Label")); //$NON-NLS-1$
        fQueryText = new Text(container, SWT.BORDER);
        GridData queryTextGridData = new GridData(GridData.FILL_HORIZONTAL);
        fQueryText.setLayoutData(queryTextGridData);
        fQueryText.setToolTipText(Messages.getString("InputParameterWizardPage.Query_Text_Tool_Tip")); //$NON-NLS-1$

        refresh();
        enableFinish();
        setErrorMessage(null);

        createFinishListener();
        createControlListeners();

        setControl(container);
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.is.bpel.ui.WizardPages_InputParameter"); //$NON-NLS-1$
    }

    /**
     * Creates the listener for all control elements on this page.
     */
    private void createControlListeners() {
        createTreeListener();
        createDisplayNameListener();
        if (fAllowOutputParameters) {
            createKindListener();
        }
        createQueryListener();
    }
    
    /**
     * Creates and add a modify text listener to the query text text field.
     */
    private void createQueryListener() {
        ModifyListener listener = new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                fData.setQuery(fQueryText.getText().equals("") ? null : fQueryText.getText()); //$NON-NLS-1$
                fData.setModified(true);
            }
        };
        fQueryText.addModifyListener(listener);
    }

    /**
     * Creates and add a selection listener to the Kind combo.
     */
    private void createKindListener() {
        SelectionListener listener = new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
                // Nothing to do on selection here.
            }

            public void widgetSelected(SelectionEvent e) {
                fData.setKind(fKindCombo.getSelectionIndex());
                fData.setModified(true);
            }
        };
        fKindCombo.addSelectionListener(listener);
    }

    /**
     * Creates and add a modify text listener to the Display Name text field.
     */
    private void createDisplayNameListener() {
        ModifyListener listener = new ModifyListener() {
            public void modifyText(ModifyEvent e) {
                String text = fDisplayNameText.getText();
                fData.setDisplayName(text.equals("") ? null : text); //$NON-NLS-1$
                fData.setModified(true);
            }
        };
        fDisplayNameText.addModifyListener(listener);
    }

    /**
     * Creates and add a selection listener tot he tree of BPEL variables and
     * parts.
     */
    private void createTreeListener() {
        SelectionListener treeListener = new SelectionListener() {
            public void widgetDefaultSelected(SelectionEvent e) {
                // Nothing to do on default selection.
            }

            public void widgetSelected(SelectionEvent e) {
                String newQuery = (String) fVariablePartTree.getQueryFromSelection();
                BPELVariable var = (BPELVariable) fVariablePartTree.getSelectedVariable();
                String variableName = var != null ? var.getName() : null;
                fData.setVariableName(variableName);
                Part part = (Part) fVariablePartTree.getSelectedPart();
                String partName = part != null ? part.getName() : null;
                fData.setPartName(partName);
                if (newQuery == null){
                    fQueryText.setText(""); //$NON-NLS-1$
                } else {
                    fQueryText.setText(newQuery);
                    if (newQuery.equals("")){ //$NON-NLS-1$
                        newQuery = null;
                    }
                }
                fData.setQuery(newQuery);
                fData.setModified(true);
            }
        };
        fVariablePartTree.addSelectionListener(treeListener);
    }

    /**
     * Sets the information in the data class into the controls.
     */
    private void refresh() {
        fDisplayNameText.setText(fData.getDisplayName() == null ? "" : fData.getDisplayName()); //$NON-NLS-1$
        fQueryText.setText(fData.getQuery() == null ? "" : fData.getQuery()); //$NON-NLS-1$
        if (fAllowOutputParameters) {
            fKindCombo.select(fData.getKind());
        }
        selectVariable();
    }

    /**
     * Selects the variable and part in the tree.
     */
    private void selectVariable() {
        VariablePartSelection sel = new VariablePartSelection(fData.getVariableName(), fData.getPartName(), fData.getQuery());
        fVariablePartTree.expandAndSelect(fInput, sel);
    }

    /**
     * Creates a listener that updates the possibility to click on Finish in the
     * wizard when anything is changed on this page.
     */
    private void createFinishListener() {
        PageCompletListener textListener = new PageCompletListener() {
            protected void updateCanFinish() {
                enableFinish();
            }
        };
        fDisplayNameText.addListener(SWT.Modify, textListener);
        fVariablePartTree.addListener(SWT.Selection, textListener);
        fQueryText.addListener(SWT.Modify, textListener);
    }

    /**
     * Enables the finish button depending on the current state of this page:
     * Display Name not empty, Display Name must not already exist, a BPEL
     * variable must be selected.
     */
    protected void enableFinish() {

        // Check that the Display Name is not empty.
        String name = fDisplayNameText.getText();
        boolean canFinish = name != null && !name.equals(""); //$NON-NLS-1$
        if (!canFinish) {
            setErrorMessage(Messages.getString("InputParameterWizardPage.Error_Message_No_Display_Name")); //$NON-NLS-1$
            setPageComplete(canFinish);
        } else {
            // Check the display name for not allowed charaters.
            canFinish = -1 == name.indexOf('#');
            if (!canFinish) {
                setErrorMessage(Messages.getString("InputParameterWizardPage.Error_Message_Invalid_Display_Name")); //$NON-NLS-1$
                setPageComplete(canFinish);
            } else {
                canFinish = name.length() < 65;
                if (!canFinish) {
                    setErrorMessage(Messages.getString("InputParameterWizardPage.DisplayNameTooLong")); //$NON-NLS-1$
                    setPageComplete(canFinish); 
                } else {
                
                    // Check if the display name is unique for the moment.
                    canFinish = !fDisplayNames.contains(name)
                            || (fData.getParameter() != null && name.equals(fData.getParameter()
                                    .getDisplayName()));
                    if (!canFinish) {
                        setErrorMessage(Messages.getString("InputParameterWizardPage.Error_Message_Display_Name_Exists")); //$NON-NLS-1$
                        setPageComplete(canFinish);
                    } else {
                        // Check that a variable is selected in the variable part tree.
                        canFinish = fVariablePartTree.getSelectedVariable() != null;
                        if (!canFinish) {
                            setErrorMessage(Messages.getString("InputParameterWizardPage.Error_Message_No_Variable_Selected")); //$NON-NLS-1$
                            setPageComplete(canFinish);
                        } else {
                            setErrorMessage(null);
                            setPageComplete(canFinish);
                        }
                    }
                }
            }
        }
    }

    public ParameterData getData() {
        return fData;
    }

    public void allowOutputParameters(boolean allows){
        fAllowOutputParameters = allows;
    }
}
