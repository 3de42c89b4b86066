package com.ibm.is.bpel.ui.statementeditor;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TParameter;

import java.util.List;

import org.eclipse.swt.events.FocusListener;

/**
 * Interface to be implemented by clients as callback for certain user actions.
 */
public interface IEmbeddedSqlEditorListener extends FocusListener
{
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corporation\n5724-I66\n\u00a9 Copyright Example Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +
      "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();

  /**
   * Notifies the client that a parameter was clicked.
   * 
   * @param parameter the parameter model object
   * @param parameterNames the names of all parameters that can be specified
   */
  void parameterClicked(TParameter parameter, List parameterNames);
  
  /**
   * Notifies the client that a set reference was clicked.
   * 
   * @param setRef the set reference model object
   * @param setRefNames the names of all set references that can be specified
   */
  void setReferenceClicked(TInputSetReference setRef, List setRefNames);
  
  /**
   * Notifies the client that the text changed.
   */
  void textChanged();  
}
