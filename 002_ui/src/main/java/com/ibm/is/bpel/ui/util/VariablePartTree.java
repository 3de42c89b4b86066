package com.ibm.is.bpel.ui.util;

import com.ibm.is.bpel.ui.wizards.VariablePartSelection;
import com.ibm.wbit.visual.utils.tree.provider.ModelTreeLabelProvider;

import org.eclipse.jface.util.Assert;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Abstraction of a tree showing variables and their parts.
 *
 */
public class VariablePartTree {
	
    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$;
    
    private IExpandableVariableTreeContentProvider fContentProvider;
    private ILabelProvider fLabelProvider;
    private TreeViewer fViewer;
    private Tree fTree;
    
    /**
     * @deprecated Use the other constructor. This default creates a II4BPELVariableTreeContentProvider
     * and a ModelTreeLabelProvider.
     * @param parent
     * @param style
     */
    @Deprecated
    public VariablePartTree(Composite parent, int style) {
        this(parent, style, new II4BPELVariableTreeContentProvider(true, false, true),
                new ModelTreeLabelProvider());
    }

    public VariablePartTree(Composite parent, int style, IExpandableVariableTreeContentProvider contentProvider, ILabelProvider labelProvider ) {
    	fTree = new Tree(parent, style);
        fViewer = new TreeViewer(fTree);
        fContentProvider = contentProvider;
        fViewer.setContentProvider(fContentProvider);
        fLabelProvider = labelProvider;
        fViewer.setLabelProvider(fLabelProvider);
    }
    
    /**
     * Sets the input of the variable tree
     * @param input the input to the viewer.
     */ 
    public void setInput(Object input) {
    	fViewer.setInput(input);
    }
    
    public void expandAndSelect(Object contentInput, String variableName, String partName) {
        fContentProvider.expandAndSelect(contentInput, variableName, partName, null, fViewer);
    }
    
    /**
     * @deprecated Use one of the other 2 methods of this Class to select VariablePart objects.
     * @param contentInput
     * @param variableName
     * @param queryString
     */
    @Deprecated
    public void expandAndSelectQuery(Object contentInput, String variableName, String queryString) {
        fContentProvider.expandAndSelect(contentInput, variableName, null, queryString, fViewer);
    }
    
    public void expandAndSelect(Object contentInput, VariablePartSelection selection) {
    	fContentProvider.expandAndSelect(contentInput, selection.getVariable(), selection.getPart(), selection.getQuery(), fViewer);
    }
    
    public Object getSelectedVariable() {
    	IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
    	return fContentProvider.getSelectedVariableObject(selection);
    }
    
    public Object getSelectedPart() {
    	IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
    	return fContentProvider.getSelectedPartObject(selection);
    }
    
    
    /**
     * Add a TypeFilter to the Tree.
     * @param typeFilter
     */
    public void addTypeFilter(TypeFilter typeFilter) {
    	Assert.isNotNull(fViewer);
        fViewer.addFilter(typeFilter);
    }
    
    /**
     * Add a PreselectedSetRefFilter to the Tree.
     * @param setRefFilter
     */    
    public void addPreselectedSetRefFilter(PreselectedSetRefFilter setRefFilter) {
        Assert.isNotNull(fViewer);
        fViewer.addFilter(setRefFilter);
    }

    
    public IStructuredSelection getStructuredSelection () {
    	return (IStructuredSelection)fViewer.getSelection(); 
    }
    
    public Object getQueryFromSelection() {
    	IStructuredSelection selection = (IStructuredSelection) fViewer.getSelection();
    	return fContentProvider.getSelectedQueryObject(selection);
    }

    /**
     * Convenience method for UI
     * @param layoutData
     */
    public void setLayoutData(Object layoutData) {
    	fTree.setLayoutData(layoutData);
    }

    /**
     * Convenience method for UI
     * @param tooltip
     */
    public void setToolTipText(String tooltip) {
    	fTree.setToolTipText(tooltip);
    }

    /**
     * Convenience method for UI
     */
    public void addSelectionListener(SelectionListener listener) {
    	fTree.addSelectionListener(listener);
    }
    
    /**
     * Convenience method for UI
     */
    public void setEnabled(boolean enabled) {
    	fTree.setEnabled(enabled);
    }

    /**
     * Convenience method for UI
     */
    public void removeSelectionListener(SelectionListener listener) {
    	fTree.removeSelectionListener(listener);
    }
    
    /**
     * Convenience method for UI
     */
	public TreeItem[] getSelection() {
		return fTree.getSelection();
	}

    /**
     * Convenience method for UI
     */
	public void addListener(int eventType, PageCompletListener listener) {
		fTree.addListener(eventType, listener);
	}


	public void deselectAll() {
		fTree.deselectAll();
	}


	public Control getTree() {
		return fTree;
	}

}
