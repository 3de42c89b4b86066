/*
 * Property section for an information-service statement that hands its controls to an InfoServerUI
 * and acts as that UI's InfoServerUIContext. createStatementClient records the parent composite
 * before asking the UI to build its controls, refresh brings the UI up to date after the base
 * class, and basicSetInput clears the UI's metadata whenever the input changes. Model edits return
 * as GEF commands, which execute wraps before the command framework runs them. One adapter listens
 * to the statement and its input and output parameters, starts listening on each input parameter
 * added later, and reports set or unset changes on a parameter to the UI.
 */
package com.ibm.is.bpel.ui.properties;

import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceParameter;
import com.ibm.bpe.customactivities.dma.model.TInvokeInformationServiceStatement;
import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.commands.EMFSetCommand;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.is.bpel.ui.wizards.VariablePartSelection;
import com.ibm.is.bpel.ui.wizards.VariablePartWizard;
import com.ibm.wbit.bpel.ui.commands.AddToListCommand;
import com.ibm.wbit.bpel.ui.commands.util.AutoUndoCommand;
import com.ibm.wbit.bpel.ui.util.MultiObjectAdapter;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.PlatformUI;

public class InfoServiceStatementSection extends StatementPropertySection implements InfoServerUIContext {
	
  public static final String COPYRIGHT = 
    "\n\n" +//$NON-NLS-1$
    "Licensed Material - Property of IBM\n" +//$NON-NLS-1$
    "5724-I66\n" +//$NON-NLS-1$
    "\u00a9 Copyright IBM Corporation 2006 - All Rights Reserved.\n" +//$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +//$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern();   //$NON-NLS-1$

  /**
   * Built with this section as its context when the section is constructed, before any parent
   * composite exists; fParentComposite is only assigned in createStatementClient.
   */
  InfoServerUI fInfoServerUI = new InfoServerUI(this);
  Composite fParentComposite;	
	
  protected void createStatementClient(Composite parent) {
	// Assigned before createControls so that getParentComposite no longer returns null while the
	// controls are being created.
	fParentComposite = parent;
	fInfoServerUI.createControls();
	PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.is.bpel.ui.PropertySections_InfoServer"); //$NON-NLS-1$
  }
  
  protected String getDescriptionLabel() {
    return Messages.getString("InfoServiceStatementSection.Description");//$NON-NLS-1$
  }
	
  public TInvokeInformationServiceStatement getInformationServiceModel() {
	// The cast requires the input statement to be an information-service statement; any other
	// statement type throws ClassCastException.
	return (TInvokeInformationServiceStatement) getInputStatement();  
  }
	
  public void execute(Command cmd) {
	// Every command goes through wrapInShowContextCommand first, so commands built by the UI need
	// no wrapping of their own.
	getCommandFramework().execute(wrapInShowContextCommand(cmd));
  }
	
  public Command createUpdateCommand(EObject obj, EStructuralFeature feature, Object newValue, String label) {
    return new EMFSetCommand(obj, feature, newValue, label);
  }

  public Command createAddToListCommand(EObject obj, EStructuralFeature feature, Object listElement, String label) {
    // The anonymous subclass looks the list up through eGet each time getList is called, so any
    // list-valued feature of obj can be the target, not a fixed one.
    return new AddToListCommand(obj, listElement, label) {
      protected List getList() {
        return (List) obj.eGet(feature);
      }
    };
  }

  public Command createRemoveAllFromListCommand(EObject obj, EStructuralFeature feature, String label) {
    return new AutoUndoCommand(label, obj) {
      // Clears the whole list held in feature inside an AutoUndoCommand on obj; an already empty
      // list stays empty.
      public void doExecute() {
        ((List) obj.eGet(feature)).clear();
      }
    };
  }

  public Composite getParentComposite() {
	return fParentComposite;
  }

  public TabbedPropertySheetWidgetFactory getTabbedPropertySheetWidgetFactory() {
	return wf;
  }

  public CompoundCommand createCompoundCommand() {
	return new CompoundCommand();
  }

  public Command createWrappedCommand(Command cmd) {
	return getWrappedCommand(cmd);
  }

  public VariablePartSelection getParameterMappingSelection(VariablePartSelection currentSelection, boolean showSource) {
	VariablePartWizard wizard = new VariablePartWizard(getInputStatement());
    wizard.initializeSelection(currentSelection);
    // Any return code other than Window.OK, such as a cancelled wizard, yields null rather than a
    // partial selection.
    if (DmaUIUtil.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard) == Window.OK)
      return wizard.getSelection();
    return null;
  }

  public IProject getEnclosingProject() {
 	return getBPELFile().getProject();
  }
	
  public void refresh() {
  	super.refresh();
  	// The base class refreshes first so the UI is updated against the current section state.
  	fInfoServerUI.refresh();
  }
	  
  protected MultiObjectAdapter[] createAdapters() {
    return new MultiObjectAdapter[] {
      // Parameter  
      new MultiObjectAdapter() {
      	public void notify(Notification event) {
          // Starts listening on the newly added parameter object itself, so later attribute
          // changes on it reach notify as SET or UNSET events.
          if (isParameterAdded(event))               
            adapters[0].addToObject((Notifier) event.getNewValue());
          else if (isParameterModified(event))  
            fInfoServerUI.parameterChanged(event.getNotifier());
      	}  
          
        // Only SET and UNSET events on a parameter object count; ADD or REMOVE on a parameter's
        // own lists are ignored.
        private boolean isParameterModified(Notification event) {
          if (event.getNotifier() instanceof TInvokeInformationServiceParameter)
            return (event.getEventType() == Notification.SET ||
                    event.getEventType() == Notification.UNSET);
          return false;
        }
        
        // True only for a single ADD on the statement whose new value is a parameter; ADD_MANY,
        // REMOVE and all other event types return false.
        private boolean isParameterAdded(Notification event) {
          if (!(event.getNotifier() instanceof TInvokeInformationServiceStatement))
            return false;
          if (event.getEventType() == Notification.ADD) {
            Object element = event.getNewValue();
            return element instanceof TInvokeInformationServiceParameter;
          }
          return false;
        }    
      }
    };
  }

  // add adapters to Info Service model and its elements
  protected void addAllAdapters() {
    // Base adapters are attached first, then this section's listener on the statement and its
    // parameters.
    super.addAllAdapters();

    TInvokeInformationServiceStatement info = (TInvokeInformationServiceStatement) getInputStatement();
    adapters[0].addToObject(info); // listen to the statement itself
    List params = info.getInput();
    // A null input list is skipped, and parameters added afterwards are picked up by
    // isParameterAdded instead.
    if (params != null) {
      Iterator it = params.iterator();
      while (it.hasNext())
        adapters[0].addToObject((Notifier)it.next()); // listen to each input parameter
	}
	// The output parameter is listened to only when present.
	if (info.getOutput() != null)
	  adapters[0].addToObject(info.getOutput()); // listen to the output parameter
  }

  public IResource getUnderlyingResource() {
  	return getBPELFile();
  }
  
  // keep UI in-synch
  protected void basicSetInput(EObject arg0) {
    super.basicSetInput(arg0);
    // Runs after the base class has switched the input, so the UI drops metadata belonging to the
    // previous statement.
    fInfoServerUI.unsetMetaData();
  }	
}
