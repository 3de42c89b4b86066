/*
 * Abstract base for a statement's property panel that is nested inside StatementListSection.
 * Subclasses supply the widgets through createStatementClient, and createClient wraps them in an
 * expanded, titled form Section with zero-margin fill layouts. The input resolves to fStatement
 * either directly or through an IStatementContainer adapter. Commands are wrapped by the parent
 * list section once setParent has been called, and otherwise by the base behaviour.
 */
package com.ibm.is.bpel.ui.properties;

import com.ibm.bpe.customactivities.dma.model.TAbstractStatement;
import com.ibm.is.bpel.ui.adapters.IStatementContainer;
import com.ibm.wbit.bpel.ui.BPELTabbedPropertySheetPage;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;
import com.ibm.wbit.bpel.ui.util.BPELUtil;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetWidgetFactory;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Section;

/**
 * Base class for statement type related property sections. 
 * 
 */
public abstract class StatementPropertySection extends BPELPropertySection {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	
	protected abstract void createStatementClient(Composite parent);
	protected abstract String getDescriptionLabel();

	private String fId;
	private String fTitle;
	private String fDescription;
	private StatementListSection fParentSection;

	/**
	 * The input statement which this section is showing.
	 */
	private TAbstractStatement fStatement;

	/**
	 * The section element this class serves.
	 */
	private Section fSection;

	/**
	 * Adapters are detached before the input changes and reattached afterwards, so the model
	 * listeners follow the new statement.
	 */
	public void setInputStatement(TAbstractStatement statement) {
		removeAllAdapters();
		fStatement = statement;
		basicSetInput(statement);
		addAllAdapters();
	}
	
	/**
	 * Must run before any use of wf; createClient calls it first.
	 */
	private void initializeSection(TabbedPropertySheetPage tabbedPropertySheetPage) {
		this.tabbedPropertySheetPage = (BPELTabbedPropertySheetPage) tabbedPropertySheetPage;
		wf = getWidgetFactory();
	}

	public TAbstractStatement getInputStatement() {
		return fStatement;
	}

	/**
	 * When the element is not a statement and has no IStatementContainer adapter, fStatement keeps
	 * its previous value.
	 */
	protected void basicSetInput(EObject newElement) {
		super.basicSetInput(newElement);
		if (newElement instanceof TAbstractStatement) {
			fStatement = (TAbstractStatement) newElement;
		} else {
		    // The adapter interface is looked up by name on first use and cached
		    IStatementContainer isc = (IStatementContainer) BPELUtil.adapt(newElement, iStatementContainerClass == null 
		            ? (iStatementContainerClass = StatementPropertySection.loadClass("com.ibm.is.bpel.ui.adapters.IStatementContainer")) //$NON-NLS-1$
		                    : iStatementContainerClass);
		    
		    if (isc != null) {
		        fStatement = isc.getStatement(newElement);
		    }
		}
	}

	public boolean shouldUseExtraSpace() {
		// Let the statement section take all the space it can get.
		return true;
	}

	/**
	 * Valid only after createClient has set isCreated. It disposes the Section widget and then
	 * this section.
	 */
	public void hide() {
		Assert.isTrue(isCreated);
		aboutToBeHidden();
		fSection.dispose();
		dispose();
	}

	public void show(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		createClient(parent, tabbedPropertySheetPage);
		aboutToBeShown();
	}

	public String getDescription() {
		return fDescription;
	}

	public void setDescription(String description) {
		this.fDescription = description;
	}

	public String getId() {
		return fId;
	}

	public void setId(String id) {
		this.fId = id;
	}

	public String getTitle() {
		return fTitle;
	}

	public void setTitle(String title) {
		this.fTitle = title;
	}

	/**
	 * The page and widget factory are set first, then the subclass content is built inside client,
	 * and only then is client attached to the Section.
	 */
	protected void createClient(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		initializeSection(tabbedPropertySheetPage);
		fSection = wf.createSection(parent, ExpandableComposite.EXPANDED);
		
		fSection.setText(fTitle);

		fSection.marginHeight = 0;
		fSection.marginWidth = 0;
		
		fSection.setLayout(new FillLayout());

		Composite client = wf.createComposite(fSection);
		FillLayout fl = new FillLayout();
		fl.marginHeight = 0;
		fl.marginWidth = 0;
		client.setLayout(fl);

		createClient(client);

		fSection.setClient(client);
		
		// The section stays marked hidden until aboutToBeShown runs, as show does right after this
		// method.
		isHidden = true;
		isCreated = true;
		
		// Detaching the adapters when the parent is disposed stops model notifications from
		// reaching disposed widgets.
		parent.addDisposeListener(new DisposeListener(){
			public void widgetDisposed(DisposeEvent e) {
				removeAllAdapters();				
			}
		});
		
		parent.layout();
	}

	public TabbedPropertySheetWidgetFactory getWidgetFactory() {
		return tabbedPropertySheetPage.getWidgetFactory();
	}

	/**
	 * The saved context is ignored; the section only re-reads its input.
	 */
	public void restoreUserContext(Object userContext) {
		refresh();
	}

	public Command getWrappedCommand(Command command) {
		return wrapInShowContextCommand(command);
	}
	
	public void setParent(StatementListSection statementListSection) {
		fParentSection = statementListSection;
	}
	
    protected void createClient(Composite parent) {
    	createStatementClient(parent);
    }    

    /**
     * Lets the parent list section wrap the command, if there is one.
     */
    protected Command wrapInShowContextCommand(Command command) {
    	// Without a parent list section the base wrapping applies.
    	if (fParentSection == null) {
    		return super.wrapInShowContextCommand(command);
    	}
    	return fParentSection.wrap(command);
    }

	static Class iStatementContainerClass;

/**
 * Turns a missing class into an unchecked NoClassDefFoundError for the cached adapter lookup in
 * basicSetInput.
 */
static Class loadClass(String s) {
  try {
    return Class.forName(s);
  } catch (ClassNotFoundException classnotfoundexception) {
    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
  }
}
}
