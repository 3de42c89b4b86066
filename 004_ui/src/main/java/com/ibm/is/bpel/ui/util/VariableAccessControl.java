/*
 * Builds a two-column panel with a labelled VariablePartTree on the first row and a labelled query
 * text field on the second. Most getters and expand methods just delegate to the tree. A selection
 * listener on the tree copies the query derived for the selected node into the text field.
 * Restoring a VariablePartSelection detaches that listener for the duration, so the restored
 * selection leaves the field's current text alone.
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

public class VariableAccessControl extends Composite {

    public static final String COPYRIGHT = new StringBuffer()
            .append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n") //$NON-NLS-1$
            .append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString(); //$NON-NLS-1$

    private VariablePartTree fTree;

    private Text fText;

    private Label fTreeLabel;

    private Label fQueryLabel;

    private SelectionListener fSelectionListener;

    /**
     * Both providers are stored before createControls runs, because the tree is built from them.
     */
    IExpandableVariableTreeContentProvider fContentProvider;

    ILabelProvider fLabelProvider;

    public VariableAccessControl(Composite parent, int style,
            IExpandableVariableTreeContentProvider contentProvider,
            ILabelProvider labelProvider) {
        super(parent, style);
        this.fContentProvider = contentProvider;
        this.fLabelProvider = labelProvider;
        // This must follow the two assignments above, or the tree would receive null providers.
        createControls(this);
    }

    /**
     * @param parent
     */
    private void createControls(VariableAccessControl parent) {
        // The tree label and the query label fall in the first column and their widgets in the
        // second. Zero margins let the panel line up with surrounding controls.
        GridLayout gl = new GridLayout(2, false);
        gl.marginWidth = 0;
        gl.marginHeight = 0;
        parent.setLayout(gl);
        fTreeLabel = new Label(parent, SWT.NONE);
        fTreeLabel.setText(Messages.getString("VariableAccessControl.Variable_Part_Label")); //$NON-NLS-1$
        GridData data = new GridData();
        // Keeps the label at the top of its cell instead of centring it beside a tall tree.
        data.verticalAlignment = GridData.BEGINNING;
        fTreeLabel.setLayoutData(data);
        fTree = new VariablePartTree(parent, SWT.BORDER,
                fContentProvider, fLabelProvider);
        // FILL_BOTH lets the tree take the extra width and height, while the query field below
        // only stretches horizontally.
        GridData gd2 = new GridData(GridData.FILL_BOTH);
        fTree.setLayoutData(gd2);
        fTree
                .setToolTipText(Messages.getString("VariableAccessControl.List_ToolTip")); //$NON-NLS-1$

        fQueryLabel = new Label(parent, SWT.NONE);
        fQueryLabel.setText(Messages.getString("VariableAccessControl.Query_Label")); //$NON-NLS-1$
        fText = new Text(parent, SWT.BORDER);
        GridData gButtons = new GridData(GridData.FILL_HORIZONTAL);
        fText.setLayoutData(gButtons);
        fText
                .setToolTipText(Messages.getString("VariableAccessControl.Query_Tooltip")); //$NON-NLS-1$

        // Each user selection overwrites the query field. A default selection, such as a
        // double-click, adds nothing beyond that.
        fSelectionListener = new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                updateQueryFieldFromTreeSelection();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }
        };

        fTree.addSelectionListener(fSelectionListener);

    }

    public Text getQueryText() {

        return fText;
    }

    public VariablePartTree getTree() {
        return fTree;
    }

    /**
     * Each child is disabled explicitly so that the labels, tree and text field also show the
     * disabled state.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        fTree.setEnabled(enabled);
        fText.setEnabled(enabled);
        fTreeLabel.setEnabled(enabled);
        fQueryLabel.setEnabled(enabled);

    }

    public void expandAndSelect(Object root, String variableName,
            String partName) {
        fTree.expandAndSelect(root, variableName, partName);
    }

    public void expandAndSelectQuery(Object root, String variableName,
            String query) {
        fTree.expandAndSelectQuery(root, variableName, query);
    }

    /**
     * The listener is removed while the saved selection is applied and re-added afterwards. This
     * way a programmatic restore does not replace the query text, whereas the two other expand
     * methods leave the listener attached.
     */
    public void expandAndSelect(Object root, VariablePartSelection anAccess) {
        fTree.removeSelectionListener(fSelectionListener);
        fTree.expandAndSelect(root, anAccess);
        fTree.addSelectionListener(fSelectionListener);
    }

    public void setQueryText(String text) {
        // SWT Text rejects null, so a missing query clears the field instead.
        fText.setText(text == null ? "" : text); //$NON-NLS-1$
    }

    public void setTreeInput(Object object) {
        fTree.setInput(object);
    }

    public Object getSelectedVariable() {
        return fTree.getSelectedVariable();
    }

    public Object getSelectedPart() {
        return fTree.getSelectedPart();
    }

    public String getQueryFromSelection() {
        // The content provider's query object must be a String or null, otherwise this cast throws
        // ClassCastException.
        return (String) fTree.getQueryFromSelection();
    }

    public void addTypeFilter(TypeFilter filter) {
        fTree.addTypeFilter(filter);
    }

    protected void updateQueryFieldFromTreeSelection() {

        // A null query from the provider goes through setQueryText, so an unqueryable selection
        // empties the field.
        setQueryText((String) fTree.getQueryFromSelection());

    }

}
