/*
 * Hides tree nodes unless their model object is a BPEL variable, WSDL message or WSDL part whose
 * XSD element or type matches one of the accepted QNames. select resolves each ITreeNode's model
 * object through XSDUtils, then passes variables to isVariableValid and parts to isPartValid. Both
 * validators build a QName from the target namespace and name and test membership in
 * fTypeQualifiers. fAllowParts decides whether messages and parts may pass at all, including
 * message-typed variables, while an empty qualifier list lets every element through.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.model.utils.xsd.XSDUtils;
import com.ibm.wbit.visual.utils.tree.ITreeNode;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * A viewer filter that can filter on the variable type.
 * Expected that the elements in the tree are ITreeNodes.
 */
public class TypeFilter  extends ViewerFilter {

    public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n© Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$;

    /**
     * Accepted QNames, tested with contains, so both namespace URI and local name must be equal
     * for a match; duplicate entries do no harm.
     */
    private List fTypeQualifiers = new ArrayList();
    /**
     * When false, messages and parts are always hidden and a variable typed only by a message
     * never passes.
     */
    private boolean fAllowParts;
    
    /**
     * Initialize the filter with the type qualifier and allowed parts
     * @param typeQualifier
     * @param allowParts
     */
    public TypeFilter(QName typeQualifier, boolean allowParts) {
        super();
        fTypeQualifiers.add(typeQualifier);
        fAllowParts = allowParts;
    }
    
    public TypeFilter(List typeQualifiers, boolean allowParts) {
        super();
        // The entries are copied into this filter's own list, so later changes to the caller's
        // list do not change what the filter accepts.
        fTypeQualifiers.addAll(typeQualifiers);
        fAllowParts = allowParts;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
     */
    public boolean select(Viewer viewer, Object parentElement, Object element) {
        // An empty qualifier list turns filtering off entirely, so every element, tree node or
        // not, is shown.
        if(fTypeQualifiers.isEmpty()) {
            return true;
        }
        if (element instanceof ITreeNode) {
            ITreeNode node = (ITreeNode)element;
            // The model object is resolved before the type tests; anything that is not a variable,
            // message or part ends at the final return false.
            Object obj = XSDUtils.resolveXSDObject(node.getModelObject());
            if(obj instanceof BPELVariable) {
                BPELVariable variable = (BPELVariable)obj;
                return isVariableValid(variable);
            }
            else if(obj instanceof Message && fAllowParts) {
                // A message passes whatever its parts are; each part is judged separately in the
                // Part branch below.
                return true;
            }
            else if(obj instanceof Part && fAllowParts) {
                return isPartValid((Part)obj);
            }
        }
        return false;
    }

    private boolean isPartValid(Part part) {
        // Check if the part is ok, in which case we return true
        XSDTypeDefinition typeDef = part.getTypeDefinition();
        // The part's type definition wins over its element declaration; a part with neither is
        // rejected.
        if (typeDef != null) {
            // For example, a type named "string" in namespace N gives the QName {N}string, which
            // passes only if that exact QName is listed.
            QName t = new QName(typeDef.getTargetNamespace(), typeDef.getName());
            return fTypeQualifiers.contains(t);
        } 
        else {
            XSDElementDeclaration elem = part.getElementDeclaration();
            if (elem != null) {
                QName e = new QName(elem.getTargetNamespace(), elem.getName());
                return fTypeQualifiers.contains(e);
            }
        }
        return false;
    }

    public boolean isVariableValid(BPELVariable variable) {
    	// First check the XSD element.
        XSDElementDeclaration elem = variable.getXSDElement();
        // If an element is set, its result is final and the variable's type is never consulted.
        if(elem != null) {
            QName qname = new QName(elem.getTargetNamespace(), elem.getName());
            return (fTypeQualifiers.contains(qname));
        }
        // Next check the XSD type.
        XSDTypeDefinition type = variable.getType();
        if(type != null) {
            QName qname = new QName(type.getTargetNamespace(), type.getName());
            return (fTypeQualifiers.contains(qname));
        }
        // Finally check the first part of the wsdl message.
        Message msg = variable.getMessageType();
        // Only the first part of the message is judged; a message with no parts rejects the
        // variable.
        if(msg != null && fAllowParts) {
            List parts = msg.getEParts();
            if(!parts.isEmpty()) {
                Part part = (Part)parts.get(0);
                return isPartValid(part);
            }
        }
        return false;
    }

}
