/*
 * Stand-in for com.ibm.wbit.bpel.ui.details.providers.VariableTreeContentProvider of the WID BPEL editor: the
 * tree of the variables visible from a model object, with their message parts and the elements and
 * attributes of their XSD types.
 */
package com.ibm.wbit.bpel.ui.details.providers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;

import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Part;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.wbit.model.utils.xsd.XSDUtils;
import com.ibm.wbit.visual.utils.tree.ITreeNode;

public class VariableTreeContentProvider implements ITreeContentProvider {

	/** A node of the tree; nodes are equal when they show the same object at the same place. */
	private static final class Node implements ITreeNode {
		private final Object fModelObject;
		private final ITreeNode fParent;

		Node(Object modelObject, ITreeNode parent) {
			fModelObject = modelObject;
			fParent = parent;
		}

		public Object getModelObject() {
			return fModelObject;
		}

		public ITreeNode getParent() {
			return fParent;
		}

		public boolean equals(Object obj) {
			return obj instanceof Node && ((Node) obj).fModelObject == fModelObject
					&& (fParent == null ? ((Node) obj).fParent == null : fParent.equals(((Node) obj).fParent));
		}

		public int hashCode() {
			return System.identityHashCode(fModelObject);
		}
	}

	/** The tree shows no required/optional markers; the flags are taken as WID's callers give them. */
	public VariableTreeContentProvider(boolean showRequiredOptionalUtilityTypes, boolean showRequiredOptionalMessageTypes) {
	}

	/** The variables visible from the input (a model object). */
	public Object[] getElements(Object input) {
		return input instanceof EObject ? nodes(BPELUtil.getVisibleVariables((EObject) input), null) : new Object[0];
	}

	public Object[] getChildren(Object parent) {
		if (!(parent instanceof ITreeNode)) {
			return new Object[0];
		}
		Object model = XSDUtils.resolveXSDObject(((ITreeNode) parent).getModelObject());
		List children = new ArrayList();
		if (model instanceof BPELVariable) {
			BPELVariable variable = (BPELVariable) model;
			Message message = variable.getMessageType();
			if (message != null) {
				children.addAll(message.getEParts());
			} else {
				addContent(variable.getXSDElement() != null ? variable.getXSDElement().getTypeDefinition() : variable.getType(), children);
			}
		} else if (model instanceof Part) {
			Part part = (Part) model;
			addContent(part.getElementDeclaration() != null ? part.getElementDeclaration().getTypeDefinition() : part.getTypeDefinition(), children);
		} else if (model instanceof XSDElementDeclaration) {
			addContent(((XSDElementDeclaration) model).getTypeDefinition(), children);
		}
		return nodes(children.toArray(), (ITreeNode) parent);
	}

	public Object getParent(Object element) {
		return element instanceof ITreeNode ? ((ITreeNode) element).getParent() : null;
	}

	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	/** The node and its ancestors, the node first. */
	protected Object[] getPathToRoot(Object node) {
		List path = new ArrayList();
		for (Object n = node; n instanceof ITreeNode; n = ((ITreeNode) n).getParent()) {
			path.add(n);
		}
		return path.toArray();
	}

	/** The node among the nodes (of the given tree level) that shows the model object, or null. */
	protected ITreeNode findModelNode(Object[] nodes, Object modelObject, int level) {
		for (int i = 0; i < nodes.length; i++) {
			if (nodes[i] instanceof ITreeNode && ((ITreeNode) nodes[i]).getModelObject() == modelObject) {
				return (ITreeNode) nodes[i];
			}
		}
		return null;
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	private static Object[] nodes(Object[] modelObjects, ITreeNode parent) {
		Object[] nodes = new Object[modelObjects.length];
		for (int i = 0; i < nodes.length; i++) {
			nodes[i] = new Node(modelObjects[i], parent);
		}
		return nodes;
	}

	/** The elements and attributes of a complex type. */
	private static void addContent(XSDTypeDefinition type, List children) {
		if (type instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) type;
			if (complexType.getContentType() instanceof XSDParticle) {
				addParticle((XSDParticle) complexType.getContentType(), children);
			}
			for (Iterator i = complexType.getAttributeUses().iterator(); i.hasNext();) {
				children.add(((XSDAttributeUse) i.next()).getAttributeDeclaration());
			}
		}
	}

	private static void addParticle(XSDParticle particle, List children) {
		if (particle.getTerm() instanceof XSDElementDeclaration) {
			children.add(particle.getTerm());
		} else if (particle.getTerm() instanceof XSDModelGroup) {
			for (Iterator i = ((XSDModelGroup) particle.getTerm()).getContents().iterator(); i.hasNext();) {
				addParticle((XSDParticle) i.next(), children);
			}
		}
	}
}
