/*
 * Finds the complex type that a parameter's query is evaluated against. Each public
 * getBaseComponent overload looks up the named BPEL variable from the parameter, then the named
 * part of that variable. It passes both to the private overload, which returns a complex type or
 * null.
 */
package com.ibm.is.bpel.ui.refactor;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.etools.wsdl.Part;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.wbit.bpel.BPELVariable;

import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class InfoServerRefactorUtil {
	public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
											"Licensed Material - Property of Examplesoft\n" + //$NON-NLS-1$
											"5724-I66\n" +//$NON-NLS-1$
											"© Copyright Examplesoft Ltd. 2006 - All Rights Reserved.\n" +//$NON-NLS-1$
											"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +//$NON-NLS-1$
											"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n".intern(); //$NON-NLS-1$
	
	public static XSDComplexTypeDefinition getBaseComponent(
			TInvokeInformationServiceParameter param) {
	    
	    BPELVariable variable = DmaUIUtil.getVariableForName(param, param.getVariable());
	    Part part = DmaUIUtil.getPartForName(variable, param.getPart());
	    return InfoServerRefactorUtil.getBaseComponent(variable, part);
	}
	   
	
	/**
	 * Precedence: the variable's declared type, then its element's type. For message-typed
	 * variables it then tries the part's type or, failing that, the type of the part's resolved
	 * element declaration.
	 */
	private static XSDComplexTypeDefinition getBaseComponent(BPELVariable variable, Part part) {

	    if (variable == null) {
	        return null;
	    }
	    XSDTypeDefinition component = null;
	// Each break leaves the labelled block at the first source that is set, so later sources are
	// not consulted.
	syncLabel: {
	    if (variable.getType() != null) {
	        component = variable.getType();
	        break syncLabel;
	    }
		if (variable.getXSDElement() != null) {  
		    component = variable.getXSDElement().getType();
		    break syncLabel;
		}
		if (variable.getMessageType() != null && part != null) {
		       if (part.getTypeDefinition() != null) {
		           component = part.getTypeDefinition();
		       } else if (part.getElementDeclaration() != null) {
		           part.getElementDeclaration().getResolvedElementDeclaration();
		           // The resolved declaration is used so that an element referring to another
		           // declaration yields that declaration's type.
		           component = part.getElementDeclaration().getResolvedElementDeclaration().getType();
		       }
		       
		}
	}
		// A simple type, or no type found, gives null.
		return component instanceof XSDComplexTypeDefinition ? (XSDComplexTypeDefinition)component : null;
	}


	public static XSDComplexTypeDefinition getBaseComponent(
			TParameter param) {
	    BPELVariable variable = DmaUIUtil.getVariableForName(param, param.getVariable());
        Part part = DmaUIUtil.getPartForName(variable, param.getPart());
        return InfoServerRefactorUtil.getBaseComponent(variable, part);
	}


}
