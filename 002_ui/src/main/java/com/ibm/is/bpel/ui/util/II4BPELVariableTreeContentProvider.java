/*
 * Maps between variable/part/query names and the nodes of a variable tree shown in a TreeViewer,
 * in both directions. The expand methods resolve names to model objects through DmaUIUtil, find
 * the matching nodes level by level, then reveal and select the deepest node found. The
 * getSelected methods go the other way: they walk the node path returned for the selected element,
 * resolve each node's model object with XSDUtils, and pick out the variable, the part, or the
 * element and attribute names that make up the query.
 */
package com.ibm.is.bpel.ui.util;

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
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;

/**
 * Variable tree content provider for BPEL process variables that is able to expand to and
 * select a variable, part and query.
 */
public class II4BPELVariableTreeContentProvider extends VariableTreeContentProvider
    implements IExpandableVariableTreeContentProvider {
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern(); //$NON-NLS-1$

  /**
   * @param showVariablesToken
   * @param hideMessageSchemaToken
   * @param hideXPathExtensionsToken
   */
  public II4BPELVariableTreeContentProvider(boolean showVariablesToken,
      boolean hideMessageSchemaToken, boolean hideXPathExtensionsToken) {
    super(hideMessageSchemaToken, hideXPathExtensionsToken);
  }

  /**
   * @param selection
   * @return BPELVariable
   */
  private BPELVariable getBPELVariableForSelection(final IStructuredSelection selection) {

    // Returns the first BPELVariable met along the path, or null if no node on it resolves to one.
    Object[] pathToRoot = getPathToRoot(selection.getFirstElement());
    for (int i = 0; i < pathToRoot.length; i++) {
      ITreeNode node = (ITreeNode) pathToRoot[i];
      Object object = XSDUtils.resolveXSDObject(node.getModelObject());
      if (object instanceof BPELVariable) return (BPELVariable) object;
    }
    return null;
  }

  /**
   * @param selection
   * @return Part
   */
  private Part getPartForSelection(final IStructuredSelection selection) {

    // Same walk as for the variable, but stops at the first WSDL Part, so a selection on the
    // variable node itself yields null.
    Object[] pathToRoot = getPathToRoot(selection.getFirstElement());
    for (int i = 0; i < pathToRoot.length; i++) {
      ITreeNode node = (ITreeNode) pathToRoot[i];
      Object object = XSDUtils.resolveXSDObject(node.getModelObject());
      if (object instanceof Part) return (Part) object;
    }
    return null;
  }

  /**
   * Handles only variable and part, with no query. If the part name does not resolve, the variable
   * node is selected instead.
   */
  public void expandAndSelectVariableAndPart(com.ibm.wbit.bpel.Process base, String variable,
      String part, TreeViewer viewer) {

    // Collapsing first means that only the path to the new selection is left expanded.
    viewer.collapseAll();

    BPELVariable bpelvar = null;
    if (variable != null) {
      bpelvar = DmaUIUtil.getVariableForName(base, variable);
    }
    if (bpelvar != null) {

      // Select root of variable
      Part partpart = null;
      if (part != null) {
        partpart = DmaUIUtil.getPartForName(bpelvar, part);
      }
      ITreeNode partNode = null;

      // Select first element
      ITreeNode varNode = findModelNode(getElements(viewer.getInput()),
          bpelvar, 0);
      // With no node for the variable, the method returns with the tree collapsed and the old
      // selection untouched.
      if (varNode == null) {
        return;
      }
      if (partpart != null) {
        partNode = findModelNode(getChildren(varNode), partpart, 1);
        // The part resolved in the model but has no node under the variable, so the selection
        // falls back to the variable node.
        if (partNode == null) {
          partNode = varNode;
        }
        // Level 0 reveals the node by expanding its ancestors but leaves its own children closed.
        viewer.expandToLevel(partNode, 0);
        viewer.setSelection(new StructuredSelection(partNode), true);
      } else {
        viewer.expandToLevel(varNode, 0);
        viewer.setSelection(new StructuredSelection(varNode), true);
      }
    }
  }

  /**
   * Convenience overload that unpacks a VariablePartSelection into the name-based form.
   */
  public void expandAndSelect(final Object base, final VariablePartSelection part,
      final TreeViewer viewer) {
    expandAndSelect(base, part.getVariable(), part.getPart(), part.getQuery(), viewer);
  }

  /**
   * Collects the nodes matched along variable, part and query steps in nodesToSelect. Only the
   * last one is revealed and selected, so a path that stops matching part way still selects its
   * deepest match.
   */
  public void expandAndSelect(final Object base, String variable, String part, String query, final TreeViewer viewer) {

    // reset the whole tree
    viewer.collapseAll();

    BPELVariable bpelvar = null;
    if (variable != null) {
      // base must be an EObject; any other type fails with a ClassCastException here.
      bpelvar = DmaUIUtil.getVariableForName((EObject) base, variable);
    }
    if (bpelvar != null) {
    	
      // Select root of variable
      ITreeNode varNode = findModelNode(getElements(viewer.getInput()), bpelvar, 0);
      Object[] varChildren = getChildren(varNode);
      
      // Nodes along the path to the selection
      Vector nodesToSelect = new Vector();
      
      // Add variable node to select list
      nodesToSelect.add(varNode);
      
      // Part node
      ITreeNode partNode = null;

      if (part != null) {
        Part partpart = null;
		if (part != null) {
		  partpart = DmaUIUtil.getPartForName(bpelvar, part);
		}
        // When the part does not resolve or has no node, varChildren stays at the variable's
        // children, and the query is matched directly below the variable.
        if (partpart != null) {
          partNode = findModelNode(varChildren, partpart, 1); 
          if (partNode != null) {
        	  nodesToSelect.add(partNode);
        	  varChildren = getChildren(partNode);
          }
        }
      }
      
      // Parse rest of query
      if (query != null) {
        ITreeNode queryNode = null;
        
        // Process query
        String queryComp;
        
        // Splits the query on '/'. For "a/b", the first pass takes "a" and sets idx to 2, the
        // second takes "b" and sets idx to -1, which ends the loop. Empty components, as from a
        // leading or doubled slash, are skipped without consuming a tree level.
        int idx = 0; int qLen = query.length();
        boolean findNode = true;
        while ((idx >= 0 ) && (idx < qLen) && findNode) {
        	int newIdx = query.indexOf('/', idx);
        	if (newIdx >= 0) {
        		queryComp = query.substring(idx, newIdx);
        		idx = newIdx + 1;
        	} else {
        		queryComp = query.substring(idx);
        		idx = -1;
        	}
        	if (queryComp.length() > 0) {
	    		// Cleared before each non-empty component and set again only on a match, so the
	    		// first component that matches no child stops the walk.
	    		findNode = false;
	        	
		        // for all leave nodes of children
	        	Object[] qChildren = varChildren;
		        for (Object node : qChildren) {
		        	Object qNode = ((ITreeNode) node).getModelObject();
		        	Object queryObject = XSDUtils.resolveXSDObject(qNode);
		              
		        	// A component matches a child whose model object resolves to an element or
		        	// attribute declaration of the same name.
		        	if ((queryObject instanceof XSDElementDeclaration || queryObject instanceof XSDAttributeDeclaration) &&
		        		queryComp.equals(((XSDNamedComponent)queryObject).getName())) { 
		                    // The node is looked up again through findModelNode using the
		                    // unresolved model object; if this yields null, the loop keeps trying
		                    // the remaining children.
		                    queryNode = findModelNode(varChildren, qNode, 0); 
			                if (queryNode != null) {
	        	            	nodesToSelect.add(queryNode);
	        	            	varChildren = getChildren(queryNode);
	        	            	findNode = true;
			                	break;
	        	            }
		       		}
			    }
	        }
        }
      }

      // Last node to select
      ITreeNode toSelect = null;
      // The list always holds at least the variable entry, so the last entry is the deepest node
      // matched.
      if (nodesToSelect.size() > 0) toSelect = (ITreeNode) nodesToSelect.get(nodesToSelect.size()-1);
      
      // Select last node
      if (toSelect != null) {
        viewer.expandToLevel(toSelect, 0);
        viewer.setSelection(new StructuredSelection(toSelect), true);  
      }
    }
  }

  /**
   * Builds a query from the element and attribute names on the path, skipping parts, by putting
   * each new name in front. Names met as "b" then "a" give "a/b", with no leading slash; with no
   * such names the result is the empty string.
   */
  public Object getSelectedQueryObject(final IStructuredSelection selection) {

    Object[] pathToRoot = getPathToRoot(selection.getFirstElement());
    String query_comps = "";
    for (int i = 0; i < pathToRoot.length; i++) {
      ITreeNode node = (ITreeNode) pathToRoot[i];
      Object object = XSDUtils.resolveXSDObject(node.getModelObject());
      if (object instanceof Part) continue;
      if ((object instanceof XSDElementDeclaration) ||
          (object instanceof XSDAttributeDeclaration)) {
        String qelement = ((XSDNamedComponent) object).getName();
        if (qelement != null ) {
          if (!query_comps.equals("")) {
            query_comps = qelement + "/" + query_comps;
          } else {
            query_comps = qelement;
          }
        }
      }
    }
    
    // Return new query
    return query_comps;
  }


  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.is.bpel.ui.util.IExpandableVariableTreeContentProvider#getSelectedVariableObject(org.eclipse.jface.viewers.IStructuredSelection)
   */
  public Object getSelectedVariableObject(IStructuredSelection selection) {
    // Exposes the private path walk through the interface.
    return getBPELVariableForSelection(selection);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.is.bpel.ui.util.IExpandableVariableTreeContentProvider#getSelectedPartObject(org.eclipse.jface.viewers.IStructuredSelection)
   */
  public Object getSelectedPartObject(IStructuredSelection selection) {
    // Exposes the private part walk through the interface.
    return getPartForSelection(selection);
  }
}
