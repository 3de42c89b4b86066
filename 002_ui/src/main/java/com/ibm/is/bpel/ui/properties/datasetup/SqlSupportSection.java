/*
 * Top-level SQL support property section with two tabs: process installation, backed by a
 * DeploymentDataSetupSection, and process start, backed by an InstanceDataSetupSection.
 * createClient builds the tab folder and both nested sections. basicSetInput passes the model
 * object to both sections, and refresh and dispose are passed to both as well. getUserContext and
 * restoreUserContext save and bring back which tab is active, along with that tab's tree expansion
 * and selection, in an SQLSupportUserContext.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.is.bpel.ui.Messages;
import com.ibm.is.bpel.ui.UIPlugin;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * This is the top level SQL data setup support section.
 * 
 */
public class SqlSupportSection extends BPELPropertySection {

  /**
   * The copyright string.
   */
  public static final String COPYRIGHT = "\n\nLicensed Material - Property of Acme Software\n5724-I66\n© Copyright Acme Software 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + "restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

  private DeploymentDataSetupSection fDeploymentSection;
  private InstanceDataSetupSection fInstanceSection;
  /**
   * Tab index 0 is the installation tab and 1 the start tab; restoreUserContext relies on that
   * order.
   */
  private CTabFolder fTabFolder;

  protected void createClient(Composite parent) {
    fTabFolder = wf.createTabFolder(parent, SWT.TOP);
    wf.adapt(fTabFolder);
    // The selected tab gets a vertical gradient from the forms toolbar background to white, with
    // the colour change at 80 percent.
    fTabFolder.setSelectionBackground(new Color[] { wf.getColors().getColor("org.eclipse.ui.forms.TB_BG"), Display.getCurrent().getSystemColor(SWT.COLOR_WHITE) }, new int[] { 80 }, true); //$NON-NLS-1$

    // Created first, so it gets tab index 0.
    CTabItem dsTab = wf.createTabItem(fTabFolder, SWT.FLAT);
    dsTab.setText(Messages.getString("SqlSupportSection.Process_Installation_Tab_Name")); //$NON-NLS-1$
    dsTab.setImage(UIPlugin.getDefault().getImageRegistry().get("obj16/statelist_obj.gif")); //$NON-NLS-1$
    dsTab.setToolTipText(Messages.getString("SqlSupportSection.InstallTab_Tooltip")); //$NON-NLS-1$

    CTabItem isTab = wf.createTabItem(fTabFolder, SWT.FLAT);
    isTab.setText(Messages.getString("SqlSupportSection.Process_Start_Tab_Name")); //$NON-NLS-1$
    isTab.setImage(UIPlugin.getDefault().getImageRegistry().get("obj16/statelist_obj.gif")); //$NON-NLS-1$
    isTab.setToolTipText(Messages.getString("SqlSupportSection.StartTab_Tooltip")); //$NON-NLS-1$

    Composite dsComp = wf.createComposite(fTabFolder);
    dsComp.setLayout(new FillLayout());
    Composite isComp = wf.createComposite(fTabFolder);
    isComp.setLayout(new FillLayout());

    // Both nested sections get this section as their top section.
    fDeploymentSection = new DeploymentDataSetupSection(this);
    fInstanceSection = new InstanceDataSetupSection(this);
    fDeploymentSection.createControls(dsComp, getTabbedPropertySheetPage());
    fInstanceSection.createControls(isComp, getTabbedPropertySheetPage());

    // Binding each composite to its tab makes it appear only while that tab is selected.
    dsTab.setControl(dsComp);
    isTab.setControl(isComp);

    PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.is.bpel.ui.PropertySections_SQLSupport");
  }

  protected void basicSetInput(EObject newInput) {
    // super runs first so that getInput returns the new object, which both sections then receive
    // as a one-element selection.
    super.basicSetInput(newInput);
    fDeploymentSection.setInput(getBPELEditor(), new StructuredSelection(getInput()));
    fInstanceSection.setInput(getBPELEditor(), new StructuredSelection(getInput()));
    fTabFolder.setFocus();
  }

  /**
   * Refreshing only passes down to the two nested sections.
   */
  public void refresh() {
    fDeploymentSection.refresh();
    fInstanceSection.refresh();
  }

  public void dispose() {
    fDeploymentSection.dispose();
    fInstanceSection.dispose();
    super.dispose();
  }

  /**
   * Asks the tabbed property sheet to give this section the remaining vertical space.
   */
  public boolean shouldUseExtraSpace() {
    return true;
  }

  public void restoreUserContext(Object userContext) {
    // The cast requires a context made by getUserContext; any other type throws
    // ClassCastException.
    SQLSupportUserContext context = (SQLSupportUserContext) userContext;
    if (context.isDDS()) {
      fTabFolder.setSelection(0);
      // The tree is refreshed first so its items match the current model before the saved
      // expansion and selection are applied.
      fDeploymentSection.fSelectionTreeViewer.refresh();
      fDeploymentSection.fSelectionTreeViewer.setExpandedElements(context.getExpandedElements());
      // A saved selection is applied only if it is structured, and true scrolls it into view.
      if (context.getSelection() instanceof IStructuredSelection) {
        fDeploymentSection.fSelectionTreeViewer.setSelection(context.getSelection(), true);
      }
    } else if (context.isIDS()) {
      fTabFolder.setSelection(1);
      fInstanceSection.fSelectionTreeViewer.refresh();
      fInstanceSection.fSelectionTreeViewer.setExpandedElements(context.getExpandedElements());
      if (context.getSelection() instanceof IStructuredSelection) {
        fInstanceSection.fSelectionTreeViewer.setSelection(context.getSelection(), true);
      }
    }
  }

  public Object getUserContext() {
    SQLSupportUserContext context = new SQLSupportUserContext();
    // The active tab is picked by its label: if it matches the installation tab text, the
    // deployment tree state is saved; in every other case the instance tree state is saved.
    if (fTabFolder.getSelection().getText() == Messages.getString("SqlSupportSection.Process_Installation_Tab_Name")) { //$NON-NLS-1$
      context.setDDS(true);
      context.setSelection((IStructuredSelection) fDeploymentSection.fSelectionTreeViewer.getSelection());
      context.setExpandedElements(fDeploymentSection.fSelectionTreeViewer.getExpandedElements());
      return context;
    } else {
      context.setIDS(true);
      context.setSelection((IStructuredSelection) fInstanceSection.fSelectionTreeViewer.getSelection());
      context.setExpandedElements(fInstanceSection.fSelectionTreeViewer.getExpandedElements());
      return context;
    }
  }

  /**
   * {@inheritDoc}
   */
  public Command wrap(Command command) {
    return wrapInShowContextCommand(command, this);
  }

}
