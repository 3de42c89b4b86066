/*
 * Extends an SWT Tree that hosts a JFace TreeViewer on itself, with the content and label
 * providers fixed at construction. Expand-and-select calls pass the viewer to the content
 * provider, which locates the node. Selection getters hand the viewer's current structured
 * selection to the same provider, which maps it to a variable, part or query object. Filters are
 * added directly to the viewer.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.is.bpel.ui.wizards.VariablePartSelection;
import com.ibm.wbit.visual.utils.tree.provider.ModelTreeLabelProvider;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

public class VariablePartTree extends Tree {

    public static final String COPYRIGHT = new StringBuffer()
            .append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n") //$NON-NLS-1$
            .append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString(); //$NON-NLS-1$

    private IExpandableVariableTreeContentProvider fContentProvider;

    private ILabelProvider fLabelProvider;

    private TreeViewer fViewer;

    /**
     * Defaults to an II4BPELVariableTreeContentProvider built with the flags true, false, true and
     * a ModelTreeLabelProvider.
     */
    public VariablePartTree(Composite parentComp, int style) {

        this(
                parentComp,
                style,
                (IExpandableVariableTreeContentProvider) new II4BPELVariableTreeContentProvider(
                        true, false, true), new ModelTreeLabelProvider());
    }

    public VariablePartTree(Composite parentComp, int style,
            IExpandableVariableTreeContentProvider contentProvider,
            ILabelProvider labelProvider) {
        super(parentComp, style);
        // The viewer wraps this widget itself, so the tree and the viewer share one control; the
        // providers are attached only after the viewer exists.
        fViewer = new TreeViewer(this);
        this.fContentProvider = contentProvider;
        fViewer.setContentProvider(fContentProvider);
        fLabelProvider = labelProvider;
        fViewer.setLabelProvider(fLabelProvider);

    }

    public void setInput(Object root) {
        fViewer.setInput(root);
    }

    public void expandAndSelect(Object root, String variableName,
            String partName) {
        // A null query tells the provider to select by part name.
        fContentProvider.expandAndSelect(root, variableName, partName, null,
                fViewer);
    }

    /**
     * @param root
     * @param variable
     * @param query
     */
    public void expandAndSelectQuery(Object root, String variable, String query) {
        // Passes a null part, so the provider selects by query string.
        fContentProvider.expandAndSelect(root, variable, null, query, fViewer);
    }

    /**
     * Method expandAndSelect.
     * 
     * @param root
     * @param anVariableSelection
     */
    public void expandAndSelect(Object root,
            VariablePartSelection anVariableSelection) {
        // All three values come from the saved selection, and any of them may be null.
        fContentProvider.expandAndSelect(root, anVariableSelection
                .getVariable(), anVariableSelection.getPart(),
                anVariableSelection.getQuery(), fViewer);
    }

    public Object getSelectedVariable() {
        // TreeViewer selections are structured, so the cast holds; the provider decides what
        // counts as the variable for the selected node.
        return fContentProvider.getSelectedVariableObject((IStructuredSelection) fViewer
                .getSelection());

    }

    public Object getSelectedPart() {
        return fContentProvider.getSelectedPartObject((IStructuredSelection) fViewer
                .getSelection());

    }

    public void addTypeFilter(TypeFilter typeFilter) {
        // Filters accumulate on the viewer, so an element stays visible only if every added filter
        // accepts it.
        Assert.isNotNull(fViewer);
        fViewer.addFilter(typeFilter);

    }

    public void addPreselectedSetRefFilter(PreselectedSetRefFilter typeFilter) {
        Assert.isNotNull(fViewer);
        fViewer.addFilter(typeFilter);
    }

    public IStructuredSelection getStructuredSelection() {

        return (IStructuredSelection) fViewer.getSelection();
    }

    public Object getQueryFromSelection() {

        return fContentProvider
                .getSelectedQueryObject((IStructuredSelection) fViewer
                        .getSelection());
    }

    /**
     * SWT's default check rejects subclasses of Tree declared outside SWT, so this empty override
     * is what allows this class to extend it.
     */
    protected void checkSubclass() {
        // a tree of variables and parts is a tree
    }
}
