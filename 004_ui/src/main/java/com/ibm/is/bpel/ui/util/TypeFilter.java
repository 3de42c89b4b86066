package com.ibm.is.bpel.ui.util;

import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Part;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.model.utils.xsd.XSDUtils;
import com.ibm.wbit.visual.utils.tree.ITreeNode;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * A filter for variables, messages and parts that only allows elements whose type or element name is within the list
 * of valid qualified names.
 */
public class TypeFilter extends ViewerFilter {

  public static final String COPYRIGHT = new StringBuffer()
      .append("\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n") //$NON-NLS-1$
      .append("restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern()).toString(); //$NON-NLS-1$

  private List fTypeQualifiers = new ArrayList(); //list of QNames
  private boolean fAllowParts = false;

  /**
   * Constructor for TypeFilter.
   * @param typeToAllow
   * @param allowParts
   */
  public TypeFilter(QName typeToAllow, boolean allowParts) {
    super();
    fTypeQualifiers.add(typeToAllow);
    fAllowParts = allowParts;
  }

  /**
   * Constructor for TypeFilter. The list holds the qualified names to allow.
   */
  public TypeFilter(List listOfValidQNames, boolean allowParts) {
    super();
    fTypeQualifiers.addAll(listOfValidQNames);
    fAllowParts = allowParts;
  }

  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.jface.viewers.ViewerFilter#select(org.eclipse.jface.viewers.Viewer, java.lang.Object,
   * java.lang.Object)
   */
  public boolean select(Viewer viewer, Object parentElement, Object element) {

    if (fTypeQualifiers.isEmpty()) {
      // nothing to filter by, show all nodes
      return true;
    }

    if (element instanceof ITreeNode) {

      ITreeNode node = (ITreeNode) element;
      Object modelObject = node.getModelObject();

      Object doc = XSDUtils.resolveXSDObject(modelObject);
      if (doc instanceof BPELVariable) {
        BPELVariable variable = (BPELVariable) doc;
        return isVariableValid(variable);
      } else if (doc instanceof Message && fAllowParts) {
        // messages are not checked themselves, only their parts
        return true;
      } else if (doc instanceof Part && fAllowParts) {
        return isPartValid((Part) doc);
      } else {
        return false;
      }

    } // selection is in tree

    // else not valid
    return false;

  }

  /**
   * Method isPartValid.
   * 
   * @param part
   * @return boolean
   */
  private boolean isPartValid(Part part) {
    XSDTypeDefinition type = part.getTypeDefinition();

    if (type != null) {
      QName typeName = new QName(type.getTargetNamespace(), type.getName());
      return fTypeQualifiers.contains(typeName);
    }
    XSDElementDeclaration element = part.getElementDeclaration();

    if (element != null) {
      QName elementName = new QName(element.getTargetNamespace(), element.getName());
      return fTypeQualifiers.contains(elementName);
    }
    return false;
  }

  /**
   * Method isVariableValid.
   * 
   * @param variable
   * @return boolean
   */
  public boolean isVariableValid(BPELVariable variable) {

    XSDElementDeclaration element = variable.getXSDElement();
    if (element != null) {
      QName elementName = new QName(element.getTargetNamespace(), element.getName());
      return fTypeQualifiers.contains(elementName);
    }
    XSDTypeDefinition type = variable.getType();
    if (type != null) {
      QName typeName = new QName(type.getTargetNamespace(), type.getName());
      return fTypeQualifiers.contains(typeName);
    }
    Message message = variable.getMessageType();
    if (message != null && fAllowParts) {
      List parts = message.getEParts();
      if (!parts.isEmpty()) {
        return isPartValid((Part) parts.get(0));
      }
    }

    return false;
  }

}
