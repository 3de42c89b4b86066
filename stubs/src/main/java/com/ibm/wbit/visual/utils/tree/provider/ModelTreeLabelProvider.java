/*
 * Stand-in for com.ibm.wbit.visual.utils.tree.provider.ModelTreeLabelProvider of WebSphere Integration
 * Developer (WID): labels a model tree node by the name of its model object.
 */
package com.ibm.wbit.visual.utils.tree.provider;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.xsd.XSDNamedComponent;

import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.model.utils.xsd.XSDUtils;
import com.ibm.wbit.visual.utils.tree.ITreeNode;

public class ModelTreeLabelProvider extends LabelProvider {

	public String getText(Object element) {
		Object model = element instanceof ITreeNode ? XSDUtils.resolveXSDObject(((ITreeNode) element).getModelObject()) : element;
		if (model instanceof BPELVariable) {
			return ((BPELVariable) model).getName();
		}
		if (model instanceof javax.wsdl.Part) {
			return ((javax.wsdl.Part) model).getName();
		}
		if (model instanceof XSDNamedComponent) {
			return ((XSDNamedComponent) model).getName();
		}
		return super.getText(model);
	}
}
