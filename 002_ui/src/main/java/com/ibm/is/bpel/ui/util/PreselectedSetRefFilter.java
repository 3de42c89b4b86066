/*
 * Viewer filter that shows only tree nodes whose model object resolves to a BPEL variable with
 * exactly the name given at construction. Every other element is hidden, including tree nodes that
 * do not resolve to a variable and elements that are not tree nodes.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.model.utils.xsd.XSDUtils;
import com.ibm.wbit.visual.utils.tree.ITreeNode;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class PreselectedSetRefFilter extends ViewerFilter {
    
    public static final String COPYRIGHT = 
        "\n\nLicensed Material - Property of IBM\n5724-I66\n" +
        "\u00A9 Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
        "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

  private String preselectedVarName;

    public PreselectedSetRefFilter(String preselectedVarName)
    {
       this.preselectedVarName = preselectedVarName;
    }
    
    public boolean select(Viewer viewer, Object parentElement, Object element) {
        if (element instanceof ITreeNode) {
            Object modelObj = ((ITreeNode)element).getModelObject();
            // The model object goes through XSDUtils.resolveXSDObject before the type test, so the
            // test applies to the resolved object rather than the node's raw model object.
            modelObj = XSDUtils.resolveXSDObject(modelObj);
            if (modelObj instanceof BPELVariable)
            {
                String varName = ((BPELVariable)modelObj).getName();
                // The comparison is case-sensitive; a null preselected name matches nothing, while
                // a variable whose name is null would throw NullPointerException here.
                if (varName.equals(preselectedVarName))
                return true;
            }
        }

        return false;
   
    }

}
