/*
 * Chooses the value editor for a BPEL variable and supplies the fill-layout composite it is placed
 * in. getNewSection returns code 3 for a name that is not an XML NCName, and 4 when the variable's
 * grandparent is not a Process. Otherwise it returns getSectionForQName of the variable's element,
 * type or sole message part, or 0 when none of these applies.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Part;
import com.ibm.wbit.bpel.BPELVariable;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.xml.utils.XMLChar;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

public class VariableValueContainerSection extends AbstractVariableValueContainerSection {
    public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
                                           "Licensed Material - Property of Examplesoft\n" + //$NON-NLS-1$
                                           "5724-I66\n" +//$NON-NLS-1$
                                           "© Copyright Examplesoft Ltd. 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
                                           "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
                                           "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n".intern(); //$NON-NLS-1$

    /**
     * Built by createContainerClient; it stays null, and so getParentComposite returns null, until
     * that method has run.
     */
    private Composite fContainer;

    protected void createContainerClient(Composite parent) {
        fContainer = wf.createComposite(parent);
        FillLayout layout = new FillLayout();
        fContainer.setLayout(layout);
    }

    protected Part getInputPartForCurrentSection() {
        // Yields null unless the input variable has a message type with exactly one part.
        BPELVariable bvar = (BPELVariable)getInput();
        
        Message msg = bvar.getMessageType();
        if (msg != null) {
            List parts = msg.getEParts();
            // Only a message with exactly one part is handled
            if (parts.size() != 1)
                return null;
            return (Part)parts.get(0);
        }
        return null;
    }
    
    protected Composite getParentComposite() {
        return fContainer;
    }

    protected int getNewSection() {
        // A name such as "1total" fails the NCName test, which forbids a leading digit, so it gets
        // 3 whatever its type.
        BPELVariable variable = (BPELVariable)getInput();
        
        // Check to see if the variable name is a valid NCNAME
        if (!XMLChar.isValidNCName(variable.getName()))
            return 3;
                
        // The check looks two eContainer steps up and runs before any typing is examined.
        EObject pProc = variable.eContainer().eContainer();
        if (!(pProc instanceof com.ibm.wbit.bpel.Process))
            return 4;

        // The element declaration is checked before the type, so the element decides the QName
        // when both are set.
        XSDElementDeclaration elem = variable.getXSDElement();
        if (elem != null)
            return getSectionForQName(new QName(elem.getTargetNamespace(),elem.getName()));
        
        XSDTypeDefinition xsdtyp = variable.getType();
        if (xsdtyp != null) 
            return getSectionForQName(new QName(xsdtyp.getTargetNamespace(), xsdtyp.getName()));        

        Message msg = variable.getMessageType();
        if (msg != null) {
            List parts = msg.getEParts();
            // Only a message with exactly one part is handled
            if (parts.size() != 1)
                return 0;
            
            Part part = (Part)parts.get(0);
            // Within a message part the order is reversed: the type definition is tried before the
            // element declaration.
            xsdtyp = part.getTypeDefinition();
            if (xsdtyp != null) 
                return getSectionForQName(new QName(xsdtyp.getTargetNamespace(), xsdtyp.getName()));
            else {
                elem = part.getElementDeclaration();
                // A part with neither a type nor an element falls through to code 0.
                if (elem != null)
                    return getSectionForQName(new QName(elem.getTargetNamespace(),elem.getName()));
            }
        }
        
        // At this point the var is untyped
        return 0;
        
    }
}
