/*
 * Property section that keeps five alternative value sub-sections and shows one at a time, picked
 * by an index that subclasses compute. createClient builds every sub-section and a fill-layout
 * parent, then hands that parent to the subclass. Each refresh asks getNewSection for an index and
 * calls showSection, which rebuilds the controls only when the index changes. It then pushes the
 * instance data setup, the variable and the part into the visible sub-section and refreshes it.
 * User-context calls are passed to the current sub-section, so they need a section to have been
 * shown first.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.etools.wsdl.Part;
import com.ibm.is.bpel.ui.InfoserverUIConstants;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.is.bpel.ui.serialization.SideFileManager;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;

public abstract class AbstractVariableValueContainerSection extends BPELPropertySection
{
  public static final String COPYRIGHT = 
	  "\n\n" + "Licensed Material - Property of Acme" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"\n" + "5724-I66" +   //$NON-NLS-1$ //$NON-NLS-2$
					"\n" + "\u00a9 Copyright Acme Corporation 2006 - All Rights Reserved." + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					"\n" + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$ //$NON-NLS-2$
					"\n" + "restricted by GSA ADP Schedule Contract with Acme Corp." + //$NON-NLS-1$ //$NON-NLS-2$
					"\n\n".intern(); //$NON-NLS-1$
  
  /**
   * Given to each shown sub-section; it stays null until setInstanceDataSetup supplies it or
   * getInstanceDataSetup loads it.
   */
  private TInstanceDataSetup fIds;
  
  /**
   * Index into fSections of the visible sub-section; it stays UN_INITIALIZED (-1) until the first
   * showSection, and indexing with it before then fails.
   */
  protected int fCurrentSection = -1;
  protected AbstractVariableValueSection[] fSections;

  /**
   * The constants from NO_VALUE to WRONG_SCOPE (0 to 4) are slots in fSections; UN_INITIALIZED is
   * only ever a value of fCurrentSection.
   */
  protected static final int UN_INITIALIZED = -1;
  protected static final int NO_VALUE = 0;
  protected static final int DATA_SOURCE_VALUE = 1;
  protected static final int SET_REF_VALUE = 2;
  protected static final int CORRUPT_NAME = 3;
  protected static final int WRONG_SCOPE = 4;
  private Composite fParentComposite;
  private Composite fContainerComposite;
  
  private void createValueSections()
  {
    // The size 5 matches the five slot constants, so adding a kind of section needs both a new
    // constant and a larger array.
    fSections = new AbstractVariableValueSection[5];
    fSections[NO_VALUE] = new NoIDSValueSection();
    fSections[DATA_SOURCE_VALUE] = new DataSourceValueSection();
    fSections[SET_REF_VALUE] = new SetRefValueSection(this);
    fSections[CORRUPT_NAME] = new CorruptVariableNameSection();
    fSections[WRONG_SCOPE] = new WrongScopeSection();
  }

  public void setInstanceDataSetup(TInstanceDataSetup ids)
  {
    fIds = ids;
  }

  protected void createClient(Composite composite)
  {
    // The sub-sections must exist before any refresh, because showSection indexes fSections.
    createValueSections();
    
    // Create the parent composite for the section
    fParentComposite = wf.createComposite(composite);
    FillLayout layout = new FillLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    fParentComposite.setLayout(layout);
    
    createContainerClient(fParentComposite);
  }
  
  protected abstract void createContainerClient(Composite composite);
  
  /**
   * Example: with current 1 and new 2, it disposes the data-source sub-section and the old
   * container, makes a new container under parent and builds the set-reference controls in it.
   * With current 2 and new 2, it only refreshes the inputs.
   */
  protected void showSection(Composite parent, int newSection)
  {
    AbstractVariableValueSection vvSection = null;
    if (fCurrentSection != UN_INITIALIZED)
    {
      // Save the currently selected section
      vvSection = fSections[fCurrentSection];
    }
    // Check if the currently selected section is the new section
    if (fCurrentSection != newSection)
    {
      // Dispose the currently selected section if any
      if (vvSection != null)
      {
        vvSection.dispose();
      }
      
      // Show the new section
      fCurrentSection = newSection;
      vvSection =  fSections[fCurrentSection];

      // Dispose the current container
      if (fContainerComposite != null)
      {
        fContainerComposite.dispose();
      }
      
      // Create the container for the new section
      fContainerComposite = wf.createComposite(parent);
      FillLayout layout = new FillLayout();
      layout.marginHeight = 0;
      layout.marginWidth = 0;
      fContainerComposite.setLayout(layout);
      
      // Sub-section objects are reused, so a section shown again gets fresh controls on each new
      // container.
      vvSection.createControls(fContainerComposite, getTabbedPropertySheetPage());
    }
    
    // Refresh the control values
    vvSection.setInstanceDataSetup(getInstanceDataSetup());
    // The section input must be a BPELVariable, or this cast fails.
    vvSection.setVariablePartInput((BPELVariable) getInput(), getInputPartForCurrentSection());
    vvSection.aboutToBeShown();
    vvSection.refresh();
    // Lays out the parent again so that the newly created container is sized.
    parent.layout(true);
  }
  
  protected abstract Part getInputPartForCurrentSection();

  public void refresh()
  {
    super.refresh();

    int newSection = getNewSection();

    showSection(getParentComposite(), newSection);
  }
  
  protected abstract Composite getParentComposite();
  
  protected abstract int getNewSection();

  /**
   * Get the index of the section that matches the specified qualifier.
   * 
   * @param qname
   *          Qualifier that has the section to be returned.
   *          
   * @return Index of the section that matches the specified qualifier. If no 
   * section matches, then NO_VALUE section index is returned.
   */
  protected int getSectionForQName(QName qname)
  {
    int ret;
    
    // qname must be non-null. Only two qualifiers are mapped, so this method never returns
    // CORRUPT_NAME or WRONG_SCOPE.
    if (qname.equals(InfoserverUIConstants.SET_REFERENCE_QUALIFIER))
    {
      ret = SET_REF_VALUE;
    }
    else if (qname.equals(InfoserverUIConstants.DATASOURCE_QUALIFIER))
    {
      ret = DATA_SOURCE_VALUE;
    }
    else
    {
      ret = NO_VALUE;
    }
    return ret;
  }
  
  public void setVariableInput(EObject newInput) 
  {
    basicSetInput(newInput);
  }
  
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

  private TInstanceDataSetup getInstanceDataSetup()
  {
    // Loaded lazily; if loading throws, the error is logged, null is returned and the next call
    // tries again.
    if (fIds == null)
    {
      try
      {
        fIds = SideFileManager.getInstanceDataSetup(getBPELEditor());
      }
      catch (Throwable e)
      {
        UIPlugin.getPlugin().logException(e,true);
      }
    }
    return fIds;
  }

  public Command wrap(Command cmd)
  {
    return wrapInShowContextCommand(cmd, this);
  }

  public Object getUserContext()
  {
    // Both user-context methods act on whichever sub-section showSection last selected.
    return fSections[fCurrentSection].getUserContext();
  }

  public void restoreUserContext(Object userContext)
  {
    fSections[fCurrentSection].restoreUserContext(userContext);
  }
}
