/*
 * Shows one value sub-section at a time inside a fill-layout composite, choosing it from a state
 * code that subclasses compute in getNewSection. createClient builds the five sub-section
 * instances and the parent composite, and each refresh calls showSection with the new state.
 * showSection rebuilds the container only when the state changes, then gives the visible
 * sub-section the instance data setup, the input variable and the subclass's part. The setup comes
 * from setInstanceDataSetup or is loaded lazily from the editor's side file.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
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
import org.eclipse.wst.wsdl.Part;

/**
 * Abstract superclass for sections that manage the Value information for a variable.
 * It manages a container that hosts another section depending on the type of Set Reference.
 *
 */
public abstract class AbstractVariableValueContainerSection extends BPELPropertySection {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();

	/**
	 * Cached setup passed to each sub-section; stays null until set or until a lazy load succeeds.
	 */
	private TInstanceDataSetup fIds;
	/**
	 * Index into fSections of the visible sub-section, or UN_INITIALIZED before the first
	 * showSection.
	 */
	protected int fCurrentSection = -1;
	protected AbstractVariableValueSection[] fSections;

	/**
	 * State codes; 0 to 4 double as indexes into fSections, while -1 only marks that no section
	 * has been shown.
	 */
	protected static final int UN_INITIALIZED = -1;
	protected static final int NO_VALUE = 0;
	protected static final int DATA_SOURCE_VALUE = 1;
	protected static final int SET_REF_VALUE = 2;
	protected static final int CORRUPT_NAME = 3;
	protected static final int WRONG_SCOPE = 4;

	private Composite fParentComposite;
	private Composite fContainerComposite;

	//The following must match the order of the states above
	private void createValueSections(){
		
		// Five slots cover state codes 0 to 4, so each code from NO_VALUE to WRONG_SCOPE has a
		// section.
		fSections = new AbstractVariableValueSection[5];
		fSections[NO_VALUE] = new NoIDSValueSection();
		fSections[DATA_SOURCE_VALUE] = new DataSourceValueSection();
		fSections[SET_REF_VALUE] = new SetRefValueSection(this);
		fSections[CORRUPT_NAME] = new CorruptVariableNameSection();
		fSections[WRONG_SCOPE] = new WrongScopeSection();
	}
	


	public void setInstanceDataSetup(TInstanceDataSetup ids) {
		fIds = ids;
	}


	@Override
	protected void createClient(Composite parent) {

		createValueSections();
		fParentComposite = wf.createComposite(parent);
		FillLayout layout = new FillLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		fParentComposite.setLayout(layout);

		createContainerClient(fParentComposite);

	}


	protected abstract void createContainerClient(Composite parent);



	/**
	 * When the state is unchanged, the existing controls are kept and only refilled; on a change,
	 * the old section and its container are disposed before new controls are built.
	 */
	protected void showSection(Composite parent, int newSection) {

		AbstractVariableValueSection oldSection = null;
		if (fCurrentSection != UN_INITIALIZED) {
			oldSection = fSections[fCurrentSection];
		}

		if (fCurrentSection != newSection) {
			if (oldSection != null) {
				oldSection.dispose();
			}
			fCurrentSection = newSection;

			// From here oldSection holds the newly selected section, not the previous one.
			oldSection = fSections[fCurrentSection];
			if (fContainerComposite != null) {
				fContainerComposite.dispose();
			}
			// A fresh container is created for each switch, because the previous one was disposed
			// with the old section's controls.
			fContainerComposite = wf.createComposite(parent);
			FillLayout layout = new FillLayout();
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			fContainerComposite.setLayout(layout);
			oldSection.createControls(fContainerComposite,
					getTabbedPropertySheetPage());
		}

		// These steps run on every call, even without a switch, so the visible section always
		// reflects the current setup, variable and part.
		oldSection.setInstanceDataSetup(getInstanceDataSetup());
		// getInput() is cast to BPELVariable, so the input set on this section must be a variable.
		oldSection.setVariablePartInput((BPELVariable) getInput(), getInputPartForCurrentSection());
		oldSection.aboutToBeShown(); // hook section for extra initialization work.
		oldSection.refresh();
		// Re-lays out the parent so a newly created container is sized.
		parent.layout(true);

	}


	protected abstract Part getInputPartForCurrentSection();

	@Override
	public void refresh() {
		super.refresh();		
		int newSection = getNewSection();		
		showSection(getParentComposite(), newSection);
	}


	protected abstract Composite getParentComposite();



	protected abstract int getNewSection();



	/**
	 * Maps a based-on qualifier to a state: the set reference qualifier gives SET_REF_VALUE, the
	 * data source qualifier gives DATA_SOURCE_VALUE, and any other name gives NO_VALUE.
	 */
	protected int getSectionForQName(QName basedOn) {
		if (basedOn.equals(InfoserverUIConstants.SET_REFERENCE_QUALIFIER)) {
			return SET_REF_VALUE;
		}
		if (basedOn.equals(InfoserverUIConstants.DATASOURCE_QUALIFIER)) {
			return DATA_SOURCE_VALUE;
		}

		return NO_VALUE;
	}


	public void setVariableInput(EObject variable) {
		basicSetInput(variable);
	}


	@Override
	public void dispose() {
		super.dispose();
		// Disposing the parent composite also disposes its SWT children, including the current
		// container.
		if (fParentComposite != null) {
			fParentComposite.dispose();
		}
	}

	@Override
	public boolean shouldUseExtraSpace() {
		return true;
	}

	/**
	 * Loads the setup only while the cache is null; if loading throws, the error is logged, null
	 * is returned, and the next call tries again.
	 */
	private TInstanceDataSetup getInstanceDataSetup() {
		if (fIds == null) {
			try {
				fIds = SideFileManager.getInstanceDataSetup(getBPELEditor());
			} catch (Throwable e) {
				UIPlugin.getPlugin().logException(e, true);
			}
		}
		return fIds;
	}

	/**
	 * Wraps the model modification command with a command that shows this section.
	 */
	public Command wrap(Command command) {
		// Lets a sub-section wrap its model command so that running it brings this container
		// section into view.
		return wrapInShowContextCommand(command, this);
	}


	/**
	 * Return the user context for the value section that's currently being displayed
	 */
	@Override
	public Object getUserContext() {
		// Delegates to the visible sub-section, so it assumes showSection has already set
		// fCurrentSection.
		return fSections[fCurrentSection].getUserContext();
	}


	/**
	 * Tell the visible section to restore its user context
	 */
	@Override
	public void restoreUserContext(Object userContext) {
		fSections[fCurrentSection].restoreUserContext(userContext);
	}
}
