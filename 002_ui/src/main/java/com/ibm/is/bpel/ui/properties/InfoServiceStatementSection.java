/*
 * Property-sheet section for an information-service statement that hands control creation and
 * refreshing to an InfoServerUI, which calls back into this section through InfoServerUIContext.
 * Edits from that UI come back as command objects built here and run via execute, which wraps each
 * one before passing it to the command framework. Model listeners attach to the statement, its
 * inputs and its output. They attach listeners to parameters added later and forward SET/UNSET
 * changes on parameters to the UI. Switching the input clears the UI's metadata so nothing from
 * the previous statement carries over.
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
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public class InfoServiceStatementSection extends StatementPropertySection implements InfoServerUIContext
{
  public final static String COPYRIGHT =
    "\n\n" + //$NON-NLS-1$
    "Licensed Material - Property of Acme Software\n" + //$NON-NLS-1$
    "5724-I66\n" + //$NON-NLS-1$
    "© Copyright Acme Software 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
    "restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$
  
  /**
   * Built at construction with a reference to this section, so it can call any context method,
   * including getParentComposite, which stays null until createStatementClient runs.
   */
  InfoServerUI fInfoServerUI = new InfoServerUI(this);  
  Composite fParentComposite;
  
  @Override
  protected void createStatementClient(Composite aParent)
  {
    // Stored before createControls so that getParentComposite returns this composite, not null,
    // while the controls are being built.
    fParentComposite = aParent;
    fInfoServerUI.createControls();    
    
    PlatformUI.getWorkbench().getHelpSystem().setHelp(aParent, "com.ibm.is.bpel.ui.PropertySections_InfoServer"); //$NON-NLS-1$
  }

  @Override
  protected String getDescriptionLabel()
  {
    return Messages.getString("InfoServiceStatementSection.Description"); //$NON-NLS-1$
  }
  
  public TInvokeInformationServiceStatement getInformationServiceModel()
  {
    return (TInvokeInformationServiceStatement)getInputStatement();
  }
  
  public void execute(Command command)
  {
    // Every edit goes through the same wrapping, so undo and redo of any UI change also bring this
    // statement back into view.
    getCommandFramework().execute(wrapInShowContextCommand(command));
  }
  
  public Command createUpdateCommand(EObject aModel, EStructuralFeature aFeature, Object aValue, String aLabel)
  {
    return new EMFSetCommand(aModel, aFeature, aValue, aLabel);
  }
  
  public Command createAddToListCommand(final EObject objectForList, final EStructuralFeature feature, Object value, String label)
  {
    // Anonymous subclass reads the list through eGet on the given feature, so one command class
    // serves any list-valued feature; the cast fails if the feature's value is not a List.
    return new AddToListCommand(objectForList, value, label)
    {
      @Override
      protected List getList()
      {
        return (List)objectForList.eGet(feature);
      }
    };
  }
  
  public Command createRemoveAllFromListCommand(final EObject objectForList, final EStructuralFeature feature, String aName)
  {
    return new AutoUndoCommand(aName, objectForList)
    {
      // Empties the whole list in one step; an already empty list is left unchanged.
      public void doExecute()
      {
        ((List)objectForList.eGet(feature)).clear();
      }  
    };
  }
  
  public Composite getParentComposite()
  {
    return fParentComposite;
  }
  
  public TabbedPropertySheetWidgetFactory getTabbedPropertySheetWidgetFactory()
  {
    // Returns the widget factory field inherited from the superclass.
    return wf;
  }
  
  public CompoundCommand createCompoundCommand()
  {
    return new CompoundCommand();
  }
  
  public Command createWrappedCommand(Command aCommand)
  {
    return getWrappedCommand(aCommand);
  }
  
  public VariablePartSelection getParameterMappingSelection(VariablePartSelection previous, boolean aRequiresXpath)
  {
    VariablePartWizard wizard = new VariablePartWizard(getInputStatement());
    wizard.initializeSelection(previous);
    
    // Only an OK result returns the wizard's selection; cancelling yields null, so callers must
    // check before using it.
    if (DmaUIUtil.openWizard(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard) == Window.OK)
    {
      return wizard.getSelection();
    }
    return null;
  }

  public IProject getEnclosingProject()
  {
    return getBPELFile().getProject();
  }
  
  public void refresh()
  {
    // The superclass state is refreshed first, and then the information-service controls are
    // redrawn from the model.
    super.refresh();
    fInfoServerUI.refresh();
  }

  protected MultiObjectAdapter[] createAdapters()
  {
    return new MultiObjectAdapter[] {
      new MultiObjectAdapter()
      {
        public void notify(Notification aNotification)
        {
          // A parameter added to the statement gets this same adapter attached, so later SET/UNSET
          // on that new parameter also reach parameterChanged; otherwise edits to it would go
          // unnoticed.
          if(isParameterAdded(aNotification))
          {
            adapters[0].addToObject((Notifier)aNotification.getNewValue());
          }
          else if(isParameterModified(aNotification))
          {
            fInfoServerUI.parameterChanged(aNotification.getNotifier());
          }
        }
        
        private boolean isParameterModified(Notification aNotification)
        {
          if(aNotification.getNotifier() instanceof TInvokeInformationServiceParameter)
          {
            // Only single-value changes count; list ADD/REMOVE events on a parameter are ignored
            // here.
            return (aNotification.getEventType() == Notification.SET ||
                aNotification.getEventType() == Notification.UNSET);
          }
          return false;
        }
        
        private boolean isParameterAdded(Notification aNotification)
        {
          if(aNotification.getNotifier() instanceof TInvokeInformationServiceStatement)
          {
            // An ADD on the statement counts only when the new value is a parameter; adding any
            // other kind of value returns false.
            if(aNotification.getEventType() == Notification.ADD)
              return aNotification.getNewValue() instanceof TInvokeInformationServiceParameter;
          }
          return false;
        }
      }
    };
  }

  @Override
  protected void addAllAdapters()
  {
    super.addAllAdapters();
    TInvokeInformationServiceStatement statement = (TInvokeInformationServiceStatement) getInputStatement();
    // The statement, each input parameter and the output share the one adapter, so notifications
    // from all of them pass through the same notify method.
    adapters[0].addToObject(statement);
    List inputs = statement.getInput();
    // A null input list is skipped, and an empty one adds nothing beyond the statement itself.
    if(inputs != null)
    {
      Iterator iterator = inputs.iterator();
      while(iterator.hasNext())
      {
        adapters[0].addToObject((Notifier)iterator.next());
      }
    }
    if(statement.getOutput() != null)
    {
      adapters[0].addToObject(statement.getOutput());
    }
  }

  public IResource getUnderlyingResource()
  {
    return getBPELFile();
  }

  protected void basicSetInput(EObject anInput)
  {
    super.basicSetInput(anInput);
    // Runs after the superclass stores the new input, so metadata cached for the previous
    // statement is dropped before the next refresh.
    fInfoServerUI.unsetMetaData();   
  }
}
