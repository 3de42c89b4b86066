/*
 * Connects a BPEL variable tree to a UI that works in terms of variable, part and query names, in
 * both directions. The expand methods collapse the viewer and then look up the named variable and
 * part through DmaUIUtil. They descend from the viewer input's top-level nodes through
 * getChildren, matching each slash-separated query segment against element or attribute names, and
 * finally reveal and select the deepest node they reached. The getSelected methods go the other
 * way: they walk getPathToRoot from the first selected element and resolve each node's model
 * object through XSDUtils to recover the variable, the part, or a query string. The class keeps no
 * state of its own; everything comes from the viewer and the inherited provider.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.etools.wsdl.Part;
import com.ibm.is.bpel.ui.wizards.VariablePartSelection;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.ui.details.providers.VariableTreeContentProvider;
import com.ibm.wbit.model.utils.xsd.XSDUtils;
import com.ibm.wbit.visual.utils.tree.ITreeNode;

import java.util.Vector;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;

/**
 * This class adapts the VariableTreeContentProvider to the
 * IExpandableVariableTreeContentProvider interface used by the DMA UI.
 */
public class II4BPELVariableTreeContentProvider extends VariableTreeContentProvider 
            implements IExpandableVariableTreeContentProvider {    

    public static final String COPYRIGHT =
	    "\n\nLicensed Material - Property of Example Vendor Inc.\n" + //$NON-NLS-1$
	    "5724-I66\n" + //$NON-NLS-1$
	    "\u00A9 Copyright Example Vendor Inc. 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
	    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
	    "restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n".intern(); //$NON-NLS-1$


    // The first parameter is not passed to the super class.
    public II4BPELVariableTreeContentProvider(boolean bb0, boolean showRequiredOptionalUtilityTypes, boolean showRequiredOptionalMessageTypes) {
        // The two flags are passed to the superclass in the same order they arrive.
        super(showRequiredOptionalUtilityTypes, showRequiredOptionalMessageTypes);
    }

    /**
     * Expands the tree to the given variable, or to its part if one is
     * given, and selects that node.
     */
    public void expandAndSelectVariableAndPart(com.ibm.wbit.bpel.Process modelObject, 
                                                  String variableName,
                                                  String partName,
                                                  TreeViewer treeViewer) {
    
        /***************************************************
         * Structure of the variable tree:
         * 
         * tree-root -
         *         |
         *         + variable-node-1
         *         |      |
         *         |      + top-element-node-1
         *         |      |      |
         *         |      |      + sub-element-node-11
         *         |      |      |
         *         |      |      + sub-element-node-11
         *         |      |      |
         *         |      |      ...
         *         |      |
         *         |      + top-element-node-2
         *         |      |      |
         *         |      |      + sub-element-node-21
         *         |      |      |
         *         |      |      + sub-element-node-21
         *         |      |      |
         *         |      |      ...
         *         |      |
         *         |      ...
         *         |
         *         + variable-node-1
         *         |	
         *         ...
         */
        
        treeViewer.collapseAll();
        
        // With a null variable name the variable stays null and the method ends after collapsing
        // the tree, with no selection change.
        BPELVariable bpelVariable = null;
        if (variableName != null) {
            bpelVariable = DmaUIUtil.getVariableForName(modelObject, variableName);
        }
        
        if (bpelVariable != null) {
            Part part = null;
            if (partName != null) {
                part = DmaUIUtil.getPartForName(bpelVariable, partName);
            }
 
            ITreeNode top_element_node = null;
            ITreeNode variable_node = null;
            
            top_element_node = null;
            // The viewer input's top-level elements are the variable nodes, so the variable is
            // searched only at that level.
            Object topLevelNodes[] = this.getElements(treeViewer.getInput());                
            variable_node = findModelNode(topLevelNodes, 
                bpelVariable, 0);
            // When the variable has no node in the tree, the method returns with the tree
            // collapsed and the selection unchanged.
            if (variable_node == null) {
                return;
            }
            
            if (part != null) {
                Object variableLevelNodes[] = this.getChildren(variable_node);
                top_element_node = findModelNode(variableLevelNodes, 
                        part, 1);
                // When the part is unknown or has no node under the variable, the variable node
                // itself is revealed and selected instead.
                if (top_element_node == null) {
                    top_element_node = variable_node;
                }

                // In JFace, a level of 0 expands only the ancestors needed to show the node,
                // without opening its children; the true passed to setSelection scrolls it into
                // view.
                treeViewer.expandToLevel(top_element_node, 0);
                treeViewer.setSelection(new StructuredSelection(top_element_node), true);
            } else {
                treeViewer.expandToLevel(variable_node, 0);
                treeViewer.setSelection(new StructuredSelection(variable_node), true);
            }
        }
    }

    /**
     * Expands and selects the variable, part and query of the given selection.
     */
    public void expandAndSelect(Object modelObject, VariablePartSelection selection, TreeViewer treeViewer) {
    	// The selection object must be non-null; its three names are forwarded unchanged to the
    	// name-based overload.
    	expandAndSelect(
    			modelObject, 
    			selection.getVariable(), 
    			selection.getPart(), 
    			selection.getQuery(), 
    			treeViewer);
    }

    /**
     * This method will expand and select the variable within the tree, including
     * the part and query selection.
     * The model object is taken as context for getting the visible variables.
     */
    public void expandAndSelect(Object modelObject, 
        										String variableName, 
        										String partName, 
        										String queryPath,
        										TreeViewer treeViewer) {
        /***************************************************
         * Structure of the variable tree:
         * 
         * tree-root -
         *         |
         *         + variable-node-1
         *         |      |
         *         |      + top-element-node-1
         *         |      |      |
         *         |      |      + sub-element-node-11
         *         |      |      |
         *         |      |      + sub-element-node-11
         *         |      |      |
         *         |      |      ...
         *         |      |
         *         |      + top-element-node-2
         *         |      |      |
         *         |      |      + sub-element-node-21
         *         |      |      |
         *         |      |      + sub-element-node-21
         *         |      |      |
         *         |      |      ...
         *         |      |
         *         |      ...
         *         |
         *         + variable-node-1
         *         |	
         *         ...
         */
        
        treeViewer.collapseAll();
        
        ITreeNode node = null;
        Object nodes[] = null;

        BPELVariable bpelVariable = null;
        Object variableNodes[] = null;
        
        if (variableName != null) {
            // The model object is cast to EObject here, so callers must pass an EMF object for the
            // variable lookup to run.
            bpelVariable = DmaUIUtil.getVariableForName((EObject)modelObject, variableName);
        }
        
        if (bpelVariable != null) {
            node = null;
            nodes = this.getElements(treeViewer.getInput());                
            node = findModelNode(nodes, bpelVariable, 0);
            // variableNodes always holds the children of the deepest node matched so far, and each
            // later step searches only within it.
            variableNodes = this.getChildren(node);

            // Collect the node-objects which have to be 
            // expanded and selected later.
            Vector expandAndSelectNodes = new Vector();
            // The variable node goes into the list first, so the list is never empty from here on,
            // and later matches are appended deeper.
            expandAndSelectNodes.add(node);
            
            // The last selected node is expanded and selected.
            // This may be a node of a variable, part of a variable,
            // a query, a sub-part ...
            Object selectedNode = null;

            // Pick the right part child from a variable.
            if (partName != null) {
                Part part = null;
                if (partName != null) {
                    part = DmaUIUtil.getPartForName(bpelVariable, partName);
                }
 
                if (part != null) {
                    // When the part node is not found, variableNodes stays at the variable's
                    // children, and the query segments are then matched directly under the
                    // variable.
                    node = findModelNode(variableNodes, part, 1);
                    if (node != null) {
                        selectedNode = node;
                        expandAndSelectNodes.add(node);
                        variableNodes = this.getChildren(node);
                    }
                }
            }
            
            // Pick the right query-element child from the part child.
            if (queryPath != null) {
                Object queryNodes[] = null;
                
                String queryElement = null;
                boolean hasQueryElementToCheck = true;
                int queryIndex = 0;

                // The query is split on '/', one segment per pass. For "order/item", the first
                // pass finds '/' at index 5, takes "order" and moves queryIndex to 6; the second
                // finds no '/', takes "item" and sets queryIndex to -1, which ends the loop.
                while (queryIndex >= 0 && queryIndex < queryPath.length() && hasQueryElementToCheck) {
                    int delemiterIndex = queryPath.indexOf('/', queryIndex);
                    if (delemiterIndex >= 0) {
                        queryElement = queryPath.substring(queryIndex, delemiterIndex);
                        queryIndex = delemiterIndex +1;
                    } else {
                        queryElement = queryPath.substring(queryIndex);
                        queryIndex = -1;
                    } 

                    // Empty segments, such as the one produced by a leading "/", are skipped
                    // without touching the flag, so matching carries on with the next segment; for
                    // a trailing slash, queryIndex reaches the length and the loop ends.
                    if (queryElement.length() > 0) {
                        // The flag is set back to true only when a child matches, so the first
                        // segment with no matching child stops the walk, leaving the last matched
                        // node as the target.
                        hasQueryElementToCheck = false;
                        for (int ii = 0; ii < variableNodes.length; ++ii) {
                            Object modelObjectOfTreeNode = ((ITreeNode)variableNodes[ii]).getModelObject();
                            // Only children whose resolved model object is an element or attribute
                            // declaration are compared by name; the comparison is case-sensitive
                            // through equals.
                            Object unresolvedXSD = XSDUtils.resolveXSDObject(modelObjectOfTreeNode);
                            if ((unresolvedXSD instanceof XSDElementDeclaration) ||
                                    (unresolvedXSD instanceof XSDAttributeDeclaration)) {
                                
                                String nodeName = ((XSDNamedComponent)unresolvedXSD).getName();
                                if (queryElement.equals(nodeName)) {
                                    // The tree node is located again by its unresolved model
                                    // object among the same siblings, and its children become the
                                    // search level for the next segment.
                                    node = findModelNode(variableNodes, modelObjectOfTreeNode, 0);
                                    if (node != null) {
                                        selectedNode = node;
                                        expandAndSelectNodes.add(node);                                
                                        hasQueryElementToCheck = true;
                                        variableNodes = this.getChildren(node);
                                        break;                                
                                    }
                                }
                            }
                        }

                    }
                }

                queryNodes = null;                
            }

            // reset
            node = null; 
            nodes = null; 

            // The last selected node is expanded and selected.
            // This may be a node of a variable, part of a variable,
            // a query, a sub-part ...    
            if (expandAndSelectNodes.size() > 0) {
                // The last entry in the list is the deepest node matched, whether that is the
                // variable, the part or a query element.
                selectedNode = expandAndSelectNodes.get(expandAndSelectNodes.size() -1);
            } else {
                selectedNode = null;
            }
            
            if (selectedNode != null) {
                // The node is revealed without expanding its own children, then selected and
                // scrolled into view.
                treeViewer.expandToLevel(selectedNode, 0);
                treeViewer.setSelection(new StructuredSelection(selectedNode), true);
            } 

           // reset 
            expandAndSelectNodes = null;
            selectedNode = null;
        }
    }
    
    /**
     * Returns the query path of the selection, built from the element and
     * attribute names on its path to the root.
     */
    public Object getSelectedQueryObject(IStructuredSelection selection) {
        // The result stays "" when no node on the path resolves to a named element or attribute
        // declaration.
        String query = ""; //$NON-NLS-1$
        // Only the first selected element is used; any others in a multiple selection are ignored.
        Object pathElements[] = getPathToRoot(selection.getFirstElement());

        for (int i = 0; i < pathElements.length; i++) {
            Object treeNodeOfPath = pathElements[i];
            Object modelObject = ((ITreeNode)treeNodeOfPath).getModelObject();

            Object unresolvedXSDObject = XSDUtils.resolveXSDObject(modelObject);
            // Variable and part nodes resolve to other types, so they add nothing to the query.
            if (unresolvedXSDObject instanceof XSDElementDeclaration || 
                unresolvedXSDObject instanceof XSDAttributeDeclaration) {
                String name = ((XSDNamedComponent) unresolvedXSDObject).getName();
                if (name != null) {
                    if (!query.equals("")) { //$NON-NLS-1$
                        // Each name is put in front of the names already collected, so path
                        // elements named "item" and then "order" give "order/item".
                        query = name + "/" + query; //$NON-NLS-1$
                    } else {
                        query = name;
                    }
                }
            }
        }
        
        return query;
    }

    /**
     * Returns the BPEL Variable on the path of the selection.
     */
    public Object getSelectedVariableObject(IStructuredSelection selection) {
        // Returns null when no node on the path resolves to a BPELVariable.
        BPELVariable bpelVariable = getBPELVariableForSelection(selection);
        
        return bpelVariable;    
    }

    private BPELVariable getBPELVariableForSelection(IStructuredSelection selection) {
        BPELVariable bpelVariable = null;

        Object pathElements[] = getPathToRoot(selection.getFirstElement());

        for (int i = 0; i < pathElements.length; i++) {
            Object treeNodeOfPath = pathElements[i];
            Object modelObject = ((ITreeNode)treeNodeOfPath).getModelObject();
            Object unresolvedXSDObject = XSDUtils.resolveXSDObject(modelObject);
            // The break keeps the first BPELVariable met in path order.
            if (unresolvedXSDObject instanceof BPELVariable) {
                bpelVariable = (BPELVariable)unresolvedXSDObject;
                break;
            }
        }

        return bpelVariable;
    }

    /**
     * Returns the Part on the path of the selection.
     */
    public Object getSelectedPartObject(IStructuredSelection selection) {
        // Returns null when no node on the path resolves to a Part, for example when the variable
        // node itself is selected.
        Part part = getPartForSelection(selection);
        return part;
    }

    private Part getPartForSelection(IStructuredSelection selection) {
        Part part = null;
        Object pathElements[] = getPathToRoot(selection.getFirstElement());

        for (int i = 0; i < pathElements.length; i++) {
            Object treeNodeOfPath = pathElements[i];
            Object modelObject = ((ITreeNode)treeNodeOfPath).getModelObject();
            Object unresolvedXSDObject = XSDUtils.resolveXSDObject(modelObject);
            // As with the variable lookup, the first Part met in path order is the one returned.
            if (unresolvedXSDObject instanceof Part) {
                part = (Part)unresolvedXSDObject;
                break;
            }
        }

        return part;
    }

}
