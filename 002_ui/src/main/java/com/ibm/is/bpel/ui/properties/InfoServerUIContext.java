/*
 * Lets a separate information-service UI component work against its host property section without
 * depending on it directly. Through it the component reads the information-service statement model
 * and builds undoable commands: setting a feature, appending to a list feature, clearing a list
 * feature, compound commands and wrapped commands. It runs those commands with execute and gets
 * the SWT parent composite and widget factory for its controls. It can also ask the user to pick a
 * variable part and find the enclosing project and underlying resource.
 */
package com.ibm.is.bpel.ui.properties;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceStatement;
import com.ibm.is.bpel.ui.wizards.VariablePartSelection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public interface InfoServerUIContext
{
  final static String COPYRIGHT =
    "\n\n" + //$NON-NLS-1$
    "Licensed Material - Property of Acme Software\n" + //$NON-NLS-1$
    "5724-I66\n" + //$NON-NLS-1$
    "© Copyright Acme Software 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$


  public TInvokeInformationServiceStatement getInformationServiceModel();
  
  public CompoundCommand createCompoundCommand();
  
  public Command createWrappedCommand(Command aCommand);
  
  /**
   * aLabel names the resulting command; aModel must own aFeature.
   */
  public Command createUpdateCommand(EObject aModel, EStructuralFeature aFeature, Object aValue, String aLabel);
  
  /**
   * aFeature is expected to be a multi-valued feature of aModel whose value is a List.
   */
  public Command createAddToListCommand(EObject aModel, EStructuralFeature aFeature, Object aValue, String aName);
  
  public Command createRemoveAllFromListCommand(EObject aModel, EStructuralFeature aFeature, String aName);
  
  public void execute(Command command);
  
  public Composite getParentComposite();
  
  public TabbedPropertySheetWidgetFactory getTabbedPropertySheetWidgetFactory();
  
  /**
   * previous seeds the choice; in the shown implementation, a cancelled dialog gives null.
   */
  public VariablePartSelection getParameterMappingSelection(VariablePartSelection previous, boolean aRequiresXpath);
  
  public IProject getEnclosingProject();
  
  public IResource getUnderlyingResource();
}
