/*
 * Lays out a two-column composite with a labelled VariablePartTree on the first row and a labelled
 * query text field on the second. A selection listener on the tree copies the tree's query for the
 * selected node into the text field. expandAndSelect with a VariablePartSelection detaches that
 * listener while it selects, so the listener does not rewrite the query text during that call. The
 * other public methods hand their work to the tree or the text field.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.wizards.VariablePartSelection;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * A Control used to select a variable or part and edit a query.
 *
 */
public class VariableAccessControl extends Composite {
	
    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$;

	private VariablePartTree fTree;
	private Text fText ;
	private Label fTreeLabel;
	private Label fQueryLabel;
	/**
	 * Kept as a field so expandAndSelect can remove and re-add the very same listener instance.
	 */
	private SelectionListener fSelectionListener;
	IExpandableVariableTreeContentProvider fContentProvider;
	ILabelProvider fLabelProvider;
	
    /**
     * Creates the Control.
     * @param parent
     * @param style
     * @param contentProvider
     * @param labelProvider
     */
	public VariableAccessControl(Composite parent, int style, IExpandableVariableTreeContentProvider contentProvider, ILabelProvider labelProvider) {
		super(parent, style);
		this.fContentProvider = contentProvider;
		this.fLabelProvider = labelProvider;
		// The providers are assigned first because createControls hands them to the new tree.
		createControls(this);
	}

	/**
	 * Create the controls
	 * @param cp
	 */
	private void createControls(VariableAccessControl cp) {
		// With two columns, widgets fill cells in creation order, so creating them in a different
		// order would break the label and widget pairs.
		GridLayout layout = new GridLayout(2, false);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		cp.setLayout(layout);
		fTreeLabel = new Label(cp, SWT.NULL);
		fTreeLabel.setText(Messages.getString("VariableAccessControl.Variable_Part_Label")); //$NON-NLS-1$
		GridData gd = new GridData();
        // Top alignment keeps the label level with the top of the tree, which grows vertically.
        gd.verticalAlignment = GridData.BEGINNING;
        fTreeLabel.setLayoutData(gd);
		
		fTree = new VariablePartTree(cp, SWT.BORDER, this.fContentProvider, this.fLabelProvider);
		// FILL_BOTH lets the tree take the spare width and height, while the query field below
		// only stretches horizontally.
		gd = new GridData(GridData.FILL_BOTH);
		fTree.setLayoutData(gd);
		fTree.setToolTipText(Messages.getString("VariableAccessControl.List_ToolTip")); //$NON-NLS-1$
		
		fQueryLabel = new Label(cp, SWT.NULL);
		fQueryLabel.setText(Messages.getString("VariableAccessControl.Query_Label")); //$NON-NLS-1$
		
		fText = new Text(cp,  SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fText.setLayoutData(gd);
		fText.setToolTipText(Messages.getString("VariableAccessControl.Query_Tooltip")); //$NON-NLS-1$
		
        fSelectionListener = new SelectionListener() {

            /* (non-Javadoc)
             * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
             */
            public void widgetSelected(SelectionEvent e) {
                // Each tree selection replaces whatever query the user has typed.
                updateQueryFieldFromTreeSelection();
                
            }
            /* (non-Javadoc)
             * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
             */
            public void widgetDefaultSelected(SelectionEvent e) {
            }
        };
        // Added only after the text field exists, because the listener writes into fText.
        fTree.addSelectionListener(fSelectionListener);
	}

	/**
	 * @return Returns the query text field.
	 */
	public Text getQueryText() {
		return fText;
	}
	
	public VariablePartTree getTree() {
		return fTree;
	}
	/**
	 * Set the Enabled on the child controls
	 */
	public void setEnabled(boolean enabled) {
		// Each child is set as well, so every label, the tree and the text field show the same
		// enabled state as the composite.
		super.setEnabled(enabled);
		fTree.setEnabled(enabled);
		fText.setEnabled(enabled);
		fTreeLabel.setEnabled(enabled);
		fQueryLabel.setEnabled(enabled);
	}

	
	/**
	 * @deprecated Should use the other expandAndSelectMethod
	 * @param contentInput
	 * @param variableName
	 * @param partName
	 */
	@Deprecated
	public void expandAndSelect(Object contentInput, String variableName, String partName) {
		fTree.expandAndSelect(contentInput, variableName, partName);
	}
	
    /**
     * @deprecated Should use the other expandAndSelectMethod
     * @param contentInput
     * @param variableName
     * @param queryName
     */
    @Deprecated
    public void expandAndSelectQuery(Object contentInput, String variableName, String queryName) {
        // Unlike the VariablePartSelection overload, both deprecated methods leave the selection
        // listener attached.
        fTree.expandAndSelectQuery(contentInput, variableName, queryName);
    }
	
	public void expandAndSelect(Object contentInput, VariablePartSelection selection) {
	    // Detached so the listener does not run during this programmatic selection; it is
	    // reattached right after.
	    fTree.removeSelectionListener(fSelectionListener);
		fTree.expandAndSelect(contentInput, selection);
		fTree.addSelectionListener(fSelectionListener);
	}
	
	public void setQueryText(String query) {
		// SWT Text.setText throws on null, so a null query is shown as an empty field.
		fText.setText(query == null ? "" : query); //$NON-NLS-1$
	}
	
	/**
	 * Set the input for the tree
	 */
	public void setTreeInput(Object input) {
		fTree.setInput(input);
	}
	
    public Object getSelectedVariable() {
		return fTree.getSelectedVariable();
    }
    
    public Object getSelectedPart() {
		return fTree.getSelectedPart();
    }
    
    public String getQueryFromSelection(){
        // The cast expects the tree to return either a String or null.
        return (String)fTree.getQueryFromSelection(); 
    }
    
    /**
     * Add a TypeFilter to the Tree.
     * @param typeFilter
     */
    public void addTypeFilter(TypeFilter typeFilter) {
        fTree.addTypeFilter(typeFilter);
    }
    
    protected void updateQueryFieldFromTreeSelection() {
        // A null query from the tree clears the field through setQueryText.
        setQueryText((String)fTree.getQueryFromSelection()) ;
    }



}
