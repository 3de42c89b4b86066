/*
 * Declares the services a statement property section gives the controls that edit an
 * information-service statement: the statement model, factories for model-change commands, a way
 * to execute them, the parent widget and widget factory, a parameter-mapping picker, and the
 * enclosing project and resource. InfoServiceStatementSection implements it and passes itself to
 * its InfoServerUI, so editing code builds commands here and hands them back to execute instead of
 * changing the model directly.
 */
package com.ibm.is.bpel.ui.properties;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceStatement;
import com.ibm.is.bpel.ui.wizards.VariablePartSelection;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.widgets.Composite;

/**
 * This interface is used for providing common externally seen methods from
 * StatementSection to the InfoServer UI part (Used in the InfoServer UI
 * part).
 */
public interface InfoServerUIContext {
  public final static String COPYRIGHT = 
    "\n\n" +//$NON-NLS-1$
    "Licensed Material - Property of IBM\n" +//$NON-NLS-1$
    "5724-I66\n" +//$NON-NLS-1$
    "\u00a9 Copyright IBM Corporation 2006 - All Rights Reserved.\n" +//$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +//$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();   //$NON-NLS-1$

  TInvokeInformationServiceStatement getInformationServiceModel();
  /**
   * In the implementation shown, the create methods only construct command objects; the model is
   * not touched until a command is passed to execute.
   */
  CompoundCommand createCompoundCommand();
  Command createWrappedCommand(Command cmd);
  Command createUpdateCommand(EObject obj, EStructuralFeature feature, Object newValue, String label);
  Command createAddToListCommand(EObject obj, EStructuralFeature feature, Object listElement, String label);
  Command createRemoveAllFromListCommand(EObject obj, EStructuralFeature feature, String label);
  void execute(Command cmd);
  Composite getParentComposite();
  TabbedPropertySheetWidgetFactory getTabbedPropertySheetWidgetFactory();
  /**
   * In InfoServiceStatementSection this opens a wizard seeded with currentSelection and returns
   * null unless the wizard closes with OK, so callers must treat null as cancelled.
   */
  VariablePartSelection getParameterMappingSelection(VariablePartSelection currentSelection, boolean showSource);
  IProject getEnclosingProject();
  /**
   * @return The resource underlying the currently active editor
   */
  IResource getUnderlyingResource();
}
