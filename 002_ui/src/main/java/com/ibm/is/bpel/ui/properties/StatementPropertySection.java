package com.ibm.is.bpel.ui.properties;

import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.is.bpel.ui.adapters.IStatementContainer;
import com.ibm.wbit.bpel.ui.BPELTabbedPropertySheetPage;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;
import com.ibm.wbit.bpel.ui.util.BPELUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.util.Assert;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

public abstract class StatementPropertySection extends BPELPropertySection {

  public final static String COPYRIGHT = "\n\nLicensed Material - Property of Northwind Systems\n5724-I66\n\u00a9 Copyright Northwind Systems 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n".intern(); //$NON-NLS-1$

  /*
   * The statement represented by this property section
   */
  private TAbstractStatement fStatement;

  // ---- fields to support the deprecated workflow

  /*
   * The section containing this property section's controls
   */
  private Section fSection;

  /**
   * The Eclipse section id (TabbedPropertySection)
   */
  private String fId;

  /**
   * The Eclipse section title (TabbedPropertySection)
   */
  private String fTitle;

  /**
   * The description, or help text (TabbedPropertySection)
   */
  private String fDescription;

  // fields to support the deprecated workflow ----

  private StatementListSection fParentSection;

  /**
   * Sets the statement represented by this section
   *
   * @param statement
   *          the statement.
   */
  @Deprecated
  public void setInputStatement(TAbstractStatement statement) {
    removeAllAdapters();
    fStatement = statement;
    basicSetInput(statement);
    addAllAdapters();
  }

  /**
   * Initialize the section with the tab reference and widget factory (BPELPropertySection)
   *
   * @param tab
   */
  @Deprecated
  private void initializeSection(TabbedPropertySheetPage tab) {
    tabbedPropertySheetPage = (BPELTabbedPropertySheetPage) tab;
    wf = getWidgetFactory();
  }

  /**
   * Get the statement represented by this property section
   *
   * @return the current statement.
   */
  public TAbstractStatement getInputStatement() {
    return fStatement;
  }

  protected void basicSetInput(EObject object) {
    super.basicSetInput(object);
    if(object instanceof TAbstractStatement) {
      fStatement = (TAbstractStatement)object;
    } else {
      IStatementContainer container = (IStatementContainer)BPELUtil.adapt(object,IStatementContainer.class);
      if(container != null) {
        fStatement = container.getStatement(object);
      }
    }
  }

  /**
   * @see com.ibm.wbit.bpel.ui.properties.BPELPropertySection#shouldUseExtraSpace()
   */
  public boolean shouldUseExtraSpace() {
    return true;
  }

  // ---- deprecated workflow methods
  /**
   * DEPRECATED.
   */
  @Deprecated
  public void hide() {
    Assert.isTrue(isCreated);
    aboutToBeHidden();
    fSection.dispose();
    dispose();
  }

  /**
   * DEPRECATED.
   */
  @Deprecated
  public void show(Composite parent, TabbedPropertySheetPage tab) {
    createClient(parent, tab);
    aboutToBeShown();
  }

  /**
   * DEPRECATED.
   */
  @Deprecated
  public String getDescription() {
    return fDescription;
  }

  /**
   * DEPRECATED.
   *
   * @param description
   */
  @Deprecated
  public void setDescription(String description) {
    fDescription = description;
  }

  /**
   * DEPRECATED.
   */
  @Deprecated
  public String getId() {
    return fId;
  }

  /**
   * DEPRECATED.
   *
   * @param id
   */
  @Deprecated
  public void setId(String id) {
    fId = id;
  }

  /**
   * DEPRECATED.
   */
  @Deprecated
  public String getTitle() {
    return fTitle;
  }

  /**
   * DEPRECATED.
   *
   * @param title
   */
  @Deprecated
  public void setTitle(String title) {
    fTitle = title;
  }

  /**
   * DEPRECATED.
   */
  @Deprecated
  protected void createClient(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
    initializeSection(aTabbedPropertySheetPage);
    fSection = wf.createSection(parent, Section.EXPANDED);
    fSection.setText(fTitle);
    fSection.marginHeight = 0;
    fSection.marginWidth = 0;
    fSection.setLayout(new FillLayout());

    Composite c = wf.createComposite(fSection);
    FillLayout layout = new FillLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    c.setLayout(layout);
    createClient(c);
    fSection.setClient(c);
    isHidden = true;
    isCreated = true;

    parent.addDisposeListener(new DisposeListener() {
      public void widgetDisposed(DisposeEvent e) {
        removeAllAdapters();
      }
    });

    parent.layout();
  }

  public TabbedPropertySheetWidgetFactory getWidgetFactory() {
    return this.tabbedPropertySheetPage.getWidgetFactory();
  }

  // deprecated workflow methods ----

  public void restoreUserContext(Object userContext) {
    refresh();
  }

  public Command getWrappedCommand(Command command) {
    return wrapInShowContextCommand(command);
  }

//  ---- abstract methods

  /**
   * Must be implemented by subclass Add the controls that are unique to a statement type.
   * 
   * @param parent
   */
  protected abstract void createStatementClient(Composite parent);

  /**
   * Get the label to display for the statement description.
   * 
   * @return
   */
  protected abstract String getDescriptionLabel();

  // abstract methods ----

  protected void createClient(Composite parent) {
    createStatementClient(parent);
  }

  public void setParent(StatementListSection statementListSection) {
    fParentSection = statementListSection;
  }

  public Command wrapInShowContextCommand(Command c) {
    if (fParentSection == null) {
      return super.wrapInShowContextCommand(c);
    } else {
      return fParentSection.wrap(c);
    }
  }
}
