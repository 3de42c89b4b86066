package com.ibm.is.bpel.ui.refactor;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.wbit.bpel.BPELVariable;

import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * A utility class for Information Server refactoring.
 */
public class InfoServerRefactorUtil {

  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$

  /**
   * Get the XSD Complex Type Definition associated with the given parameter.
   * 
   * @param invokeParam
   *          the DMA invoke parameter whose associated complex type should be
   *          returned
   * @return the complex type for the parameter
   */
  public static XSDComplexTypeDefinition getBaseComponent(
      TInvokeInformationServiceParameter invokeParam) {
    BPELVariable variable = DmaUIUtil.getVariableForName(invokeParam,
        invokeParam.getVariable());

    return getBaseComponent(variable, DmaUIUtil.getPartForName(variable,
        invokeParam.getPart()));
  }

  /**
   * Get the XSD Complex Type Definition associated with the given variable
   * and part.
   * 
   * @param variable
   *          the variable
   * @param part
   *          the message part, may be null
   * @return the associated complex type
   */
  private static XSDComplexTypeDefinition getBaseComponent(
      BPELVariable variable, Part part) {
    if (variable == null) {
      return null;
    }

    XSDTypeDefinition typeDef = null;

    if (variable.getType() != null) {
      typeDef = variable.getType();
    } else if (variable.getXSDElement() != null) {
      typeDef = variable.getXSDElement().getType();
    } else if (variable.getMessageType() != null && part != null) {
      if (part.getTypeDefinition() != null) {
        typeDef = part.getTypeDefinition();
      } else if (part.getElementDeclaration() != null) {
        part.getElementDeclaration().getResolvedElementDeclaration();

        typeDef = part.getElementDeclaration()
            .getResolvedElementDeclaration().getType();
      }
    }

    return (typeDef instanceof XSDComplexTypeDefinition) ? (XSDComplexTypeDefinition) typeDef
        : null;
  }

  /**
   * Get the XSD Complex Type Definition associated with the given parameter.
   * 
   * @param param
   *          the DMA parameter whose associated complex type should be returned
   * @return the complex type for the parameter
   */
  public static XSDComplexTypeDefinition getBaseComponent(TParameter param) {
    BPELVariable variable = DmaUIUtil.getVariableForName(param, param.getVariable());

    return getBaseComponent(variable, DmaUIUtil.getPartForName(variable, param.getPart()));
  }
}
