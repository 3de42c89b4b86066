/*
 * Filters a tree so that only nodes whose model object, once resolved through the XSD utilities,
 * is a BPEL variable with the given name stay visible. Any other element, including elements that
 * are not tree nodes, is hidden.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.model.utils.xsd.XSDUtils;
import com.ibm.wbit.visual.utils.tree.ITreeNode;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * This class is a view filter that selects the variable corresponding to the input set reference.
 */
public class PreselectedSetRefFilter extends ViewerFilter {

	public static final String COPYRIGHT = "\n\n" //$NON-NLS-1$
			+ "Licensed Material - Property of IBM" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "5724-I66" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "© Copyright IBM Corporation 2006 - All Rights Reserved." + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + "\n" //$NON-NLS-1$ //$NON-NLS-2$
			+ "restricted by GSA ADP Schedule Contract with IBM Corp."
			+ "\n\n".intern(); //$NON-NLS-1$
	
	/**
	 * Compared by exact, case-sensitive equality; a null name matches nothing, because
	 * equals(null) is false.
	 */
	private String preselectedVarName;
	
	public PreselectedSetRefFilter(String preselectedVarName) {
		super();
		this.preselectedVarName = preselectedVarName;
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		
		if (element instanceof ITreeNode) {
			ITreeNode node = (ITreeNode) element;			
			Object obj = node.getModelObject();
			// The model object is resolved first, so that a wrapped or referenced object is tested
			// as the variable it points to.
			obj = XSDUtils.resolveXSDObject(obj);
	        
	        if (obj instanceof BPELVariable) {
	            BPELVariable variable = (BPELVariable) obj;
	            
	            if (variable.getName().equals(preselectedVarName)) {
	            	return true;
	            }
	        }
		}
		
		// A tree viewer applies the filter level by level, so a matching variable stays visible
		// only if every node above it also passes.
		return false;
	}
}
