/*
 * Base for a sub-section that edits the value bound to one BPEL variable, optionally narrowed to
 * one part, inside an instance data setup model. It finds the variable entry by variable and part
 * name and reads its value either through a named declaration entry or directly from the entry.
 * New values are written as commands added to a caller's CompoundCommand, so the model changes
 * only when that command runs. setInstanceDataSetup and setVariablePartInput must be called before
 * any lookup, because lookups dereference fIds and fVariable.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TDeclarationEntry;
import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.bpe.customactivities.dma.model.TVariableEntry;
import com.ibm.etools.wsdl.Part;
import com.ibm.is.bpel.ui.commands.AddDeclarationEntryToIdsCommand;
import com.ibm.is.bpel.ui.commands.AddVariableEntryToIdsCommand;
import com.ibm.is.bpel.ui.commands.SetDeclarationNameForVariableEntryCommand;
import com.ibm.is.bpel.ui.commands.SetValueForDeclarationEntryCommand;
import com.ibm.is.bpel.ui.commands.SetValueForVariableEntryCommand;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractVariableValueSection extends BPELPropertySection
{
  public static final String COPYRIGHT = 
	  "\n\n" + "Licensed Material - Property of Acme" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"\n" + "5724-I66" +   //$NON-NLS-1$ //$NON-NLS-2$
					"\n" + "\u00a9 Copyright Acme Corporation 2006 - All Rights Reserved." + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"\n" + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$ //$NON-NLS-2$
					"\n" + "restricted by GSA ADP Schedule Contract with Acme Corp." + //$NON-NLS-1$ //$NON-NLS-2$
					"\n\n".intern(); //$NON-NLS-1$
  
  private TInstanceDataSetup fIds;
  private BPELVariable fVariable;
  private Part fPart;
  
  private Composite fParentComposite;

  public void setInstanceDataSetup(TInstanceDataSetup ids)
  {
    fIds = ids;
    // The setup is also made the section's input.
    basicSetInput(ids);
  }
  
  public void setVariablePartInput(BPELVariable variable, Part part)
  {
    // Adapters are removed before the variable and part change and are added again afterwards, in
    // that order.
    removeAllAdapters();
    fVariable = variable;
    fPart = part;
    addAllAdapters();
  }
  
  protected void createClient(Composite composite)
  {
    // Create the parent composite for the section
    fParentComposite = wf.createComposite(composite);
    FillLayout layout = new FillLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    fParentComposite.setLayout(layout);

    createValueClient(fParentComposite);
  }
  
  protected abstract void createValueClient(Composite composite);
  
  public void dispose()
  {
    super.dispose();
    
    if (fParentComposite != null)
    {
      fParentComposite.dispose();
    }
  }

  public boolean shouldUseExtraSpace()
  {
    return true;
  }

  /**
   * Finds the variable entry, then returns the first declaration entry whose name equals that
   * entry's valueDeclaration. It returns null when there is no variable entry or no name matches.
   * Every declaration name must be non-null.
   */
  public TDeclarationEntry getDeclarationEntry()
  {
    TDeclarationEntry ret = null;
    TVariableEntry entry = getVariableEntry();
    
    if (entry != null)
    {
      String valueDeclaration = entry.getValueDeclaration();
      List list = fIds.getDeclarationEntry();

      for (Iterator it = list.iterator(); it.hasNext(); )
      {
        TDeclarationEntry de = (TDeclarationEntry) it.next();
        
        String name = de.getName();
        if (name.equals(valueDeclaration) == true)
        {
          ret = de;
          break;
        }
      }
    }
    return ret;
  }

  /**
   * The variable name must match. With no part set, the first entry for that variable matches
   * whatever its part is; for example, a variable named order with no part matches an entry for
   * order with part header. With a part set, the entry's part must match too.
   */
  protected TVariableEntry getVariableEntry()
  {
    String name = fVariable.getName();
    String partname = null;
    if (fPart != null)
    {
      partname = fPart.getName();
    }
    
    List list = fIds.getVariableEntry();
    for (Iterator it = list.iterator(); it.hasNext(); )
    {
      TVariableEntry entry = (TVariableEntry) it.next();
      
      String varname = entry.getVariable();

      if ((varname != null) && (varname.equals(name) == true))
      {
        if (partname == null)
        {
          return entry;
        }
        else
        {
          String epartname = entry.getPart();
          if ((epartname != null) && (epartname.equals(partname) == true))
          {
            return entry;
          }
        }
      }
    }
    return null;
  }
  
  protected TVariableEntry createNewVariableEntry()
  {
    String varname = fVariable.getName();
    String partname = null;
    if (fPart != null)
    {
      partname = fPart.getName();
    }
    TVariableEntry ret = DmaFactory.eINSTANCE.createTVariableEntry();
    ret.setVariable(varname);
    ret.setPart(partname);
    return ret;
  }
  
  /**
   * Example: for variable order with part header, the name starts as orderheaderValue. If that
   * name is taken, the binary form of 0 is appended, giving orderheaderValue0; then 1 gives
   * orderheaderValue01, then 10 gives orderheaderValue0110. Suffixes add up rather than replace
   * one another.
   */
  private String getUniqueDeclarationName()
  {
    List declarationEntries = fIds.getDeclarationEntry();
    boolean nameFound = true;
    int i = 0;
    
    // Generate a valid name
    String varName = fVariable.getName();
    if (fPart != null)
      varName = varName + fPart.getName();
    
    String newname = varName + "Value"; //$NON-NLS-1$
    
    // Make sure this name is not already in use
    while (nameFound)
    {
      // The whole list is scanned again after each change, until a pass finds no clash.
      nameFound = false;
      for (Iterator it = declarationEntries.iterator(); it.hasNext(); )
      {
        TDeclarationEntry dentry = (TDeclarationEntry) it.next();
        String dname = dentry.getName();
        if (dname.equals(newname))
        {
          nameFound = true;
          break;
        }
      }
      // If the name found, then change it
      if (nameFound)
      {
        newname += Integer.toBinaryString(i++);
      }
    }
    return newname;
  }
  
  protected TDeclarationEntry createNewDeclarationEntry(String newname)
  {
    TDeclarationEntry ret = DmaFactory.eINSTANCE.createTDeclarationEntry();
    ret.setName(newname);
    return ret;
  }
  
  public TInstanceDataSetup getInstanceDataSetup()
  {
    return fIds;
  }

  /**
   * A declaration's value takes precedence over the variable entry's inline value; it returns null
   * when neither entry exists.
   */
  protected EObject getVariableValue()
  {
    EObject ret = null;
    TDeclarationEntry declarationEntry = getDeclarationEntry();
    
    if (declarationEntry != null)
    {
      ret = declarationEntry.getValue();
    }
    else
    {
      TVariableEntry variableEntry = getVariableEntry();
      if (variableEntry != null)
      {
        ret = variableEntry.getValue();
      }
      else
      {
        ret = null;
      }
    }
    return ret;
  }
  
  /**
   * If this variable's declaration is not shared, its value is set in place. Otherwise the inline
   * value is cleared, or a new variable entry is added, and the value goes into a new uniquely
   * named declaration linked to the entry. Example: two entries share xValue, and editing one
   * gives it its own declaration while the other keeps xValue.
   */
  protected void setVariableValue(CompoundCommand cmd, EObject newValue)
  {
    TDeclarationEntry declarationEntry = getDeclarationEntry();
    TVariableEntry variableEntry = null;
    
    if ((declarationEntry != null) && (isEntryMultiplyUsed(declarationEntry) == false))
    {
      cmd.add(new SetValueForDeclarationEntryCommand(declarationEntry, newValue));
      return;
    }

    // Does have a variable entry but does not have a declaration
    variableEntry = getVariableEntry();
    if (variableEntry != null)
    {
      // Clear the data source value
      if (variableEntry.getValue() != null)
      {
        // Clears the inline value so that the declaration added below is the only source of the
        // value.
        cmd.add(new SetValueForVariableEntryCommand(variableEntry, null));
      }
    }
    else
    {
      // Does not have a variable entry, so create one
      variableEntry = DmaFactory.eINSTANCE.createTVariableEntry();
      variableEntry.setVariable(fVariable.getName());
      String partName = null;
      if (fPart != null)
      {
        partName = fPart.getName();
      }
      variableEntry.setPart(partName);
      // The new entry joins fIds only when cmd executes, which is before the link command added
      // below.
      cmd.add(new AddVariableEntryToIdsCommand(fIds,variableEntry));
    }
    
    // It is possible that this value is used by multiple entries.
    // If so, then create a new value as a
    // declaration-entry. Create a valid name.
    declarationEntry = DmaFactory.eINSTANCE.createTDeclarationEntry();
    String newname = getUniqueDeclarationName();
    
    declarationEntry.setValue(newValue);
    declarationEntry.setName(newname);
    cmd.add(new AddDeclarationEntryToIdsCommand(fIds,declarationEntry));
    cmd.add(new SetDeclarationNameForVariableEntryCommand(variableEntry,newname));
  }
  
  /**
   * Counts the variable entries whose valueDeclaration equals de's name, and stops counting at 2.
   * Example: the counts 0 and 1 give false, while 2 or more gives true.
   */
  private boolean isEntryMultiplyUsed(TDeclarationEntry de)
  {
    int count = 0;
    // Does have a declaration. Check to see if the variable value is already set with another declaration
    for (Iterator it = fIds.getVariableEntry().iterator(); it.hasNext(); )
    {
      TVariableEntry ve = (TVariableEntry) it.next();
      if (de.getName().equals(ve.getValueDeclaration()))
      {
        count++;
      }
      if (count > 1) break;
    }
    return (count > 1);
  }
}
