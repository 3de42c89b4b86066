/*
 * Reads and writes the value of one variable, or one part of it, within an instance data setup
 * model. A variable entry is found by variable name and optional part name, and its value
 * declaration name leads to a declaration entry; the value comes from that declaration if present,
 * else from the variable entry. Writes do not change the model directly: setVariableValue adds
 * commands to a compound command, either setting the value on an unshared declaration or creating
 * a uniquely named declaration and pointing the variable entry at it. setInstanceDataSetup and
 * setVariablePartInput must be called before the lookup methods, which dereference fIds and
 * fVariable.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.TDeclarationEntry;
import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.bpe.customactivities.dma.model.TVariableEntry;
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
import org.eclipse.wst.wsdl.Part;

/**
 * Abstract superclass for input sections for managing Variable Value Sections
 *
 */
public abstract class AbstractVariableValueSection extends BPELPropertySection {

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Corp\n5724-I66\n\u00a9 Copyright Example Corp 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
			+ "restricted by GSA ADP Schedule Contract with Example Corp.\n\n".intern();

	/**
	 * The setup is stored here and also used as the section's input.
	 */
	private TInstanceDataSetup fIds;
	private BPELVariable fVariable;
	private Part fPart;
	private Composite fParentComposite;


	public void setInstanceDataSetup(TInstanceDataSetup ids) {
		fIds = ids;
		basicSetInput(ids);
	}


	public void setVariablePartInput(BPELVariable variable, Part part) {
		// Adapters are removed before the variable and part change and added again afterwards, so
		// the remove and the add each see a consistent pair.
		removeAllAdapters();
		fVariable = variable;
		fPart = part;
		addAllAdapters();
	}


	@Override
	protected void createClient(Composite parent) {

		fParentComposite = wf.createComposite(parent);
		FillLayout layout = new FillLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		fParentComposite.setLayout(layout);

		createValueClient(fParentComposite);

	}


	protected abstract void createValueClient(Composite parent);



	@Override
	public void dispose() {
		super.dispose();
		if (fParentComposite != null) {
			fParentComposite.dispose();
		}
	}

	@Override
	public boolean shouldUseExtraSpace() {
		return true;
	}

	/**
	 * Finds the declaration named by the matching variable entry's value declaration; returns null
	 * when no variable entry exists or no declaration name matches, for example when the value
	 * declaration is null.
	 */
	public TDeclarationEntry getDeclarationEntry() {

		TVariableEntry variableEntry = getVariableEntry();
		if (variableEntry == null) {
			return null;
		}

		String declarationName = variableEntry.getValueDeclaration();
		Iterator<TDeclarationEntry> entries = fIds.getDeclarationEntry().iterator();
		while (entries.hasNext()) {
			TDeclarationEntry tDeclarationEntry = entries.next();
			if (tDeclarationEntry.getName().equals(declarationName)) {
				return tDeclarationEntry;
			}
		}
		return null;
	}

	/**
	 * Get the variable entry (if any) for the variable/part currently selected
	 */
	protected TVariableEntry getVariableEntry() {

		// With no part, the first entry whose variable matches is returned whatever its part; with
		// part "item", only an entry whose part is also "item" matches, and entries with a null
		// part are skipped.
		String variableName = fVariable.getName();

		String partName = null;
		if (fPart != null) {
			partName = fPart.getName();
		}

		Iterator<TVariableEntry> entries = fIds.getVariableEntry().iterator();
		while (entries.hasNext()) {
			TVariableEntry variableEntry = entries.next();
			String entryVariableName = variableEntry.getVariable();
			if (entryVariableName == null) {
				//Should never happen  - from outside the perspective
			} else if (entryVariableName.equals(variableName)) {

				//If no part name, the first entry for the variable matches
				if (partName == null) {
					return variableEntry;
				}

				//If there is a part name, the check to see if it
				//matches the part name in the variable entry
				String entryPartName = variableEntry.getPart();
				if (entryPartName != null && entryPartName.equals(partName)) {
					return variableEntry;
				}
			}
		}
		return null;
	}

	/**
	 * The new entry is not added to fIds; the caller must add it, for example with
	 * AddVariableEntryToIdsCommand.
	 */
	protected TVariableEntry createNewVariableEntry() {
		String variableName = fVariable.getName();
		String partName = null;
		if (fPart != null) {
			partName = fPart.getName();
		}
		TVariableEntry variableEntry = DmaFactory.eINSTANCE.createTVariableEntry();
		variableEntry.setVariable(variableName);
		variableEntry.setPart(partName);
		return variableEntry;
	}

	/**
	 * Starts from the variable name, then the part name if any, then "Value"; on a clash the
	 * binary form of a rising counter is appended to the name so far. For example, if "orderValue"
	 * and "orderValue0" both exist, the tries are "orderValue", "orderValue0", then
	 * "orderValue01".
	 */
	private String getUniqueDeclarationName() {

		List<TDeclarationEntry> declarations = fIds.getDeclarationEntry();

		String declName = fVariable.getName();
		if (fPart != null) {
			declName += fPart.getName();
		}
		declName += "Value"; //$NON-NLS-1$

		String newName = declName;
		int count = 0;
		boolean nameFound = true;
		while (nameFound) {
			// Each pass rescans every declaration, because the previous pass has just changed the
			// candidate name.
			nameFound = false;
			for (TDeclarationEntry declarationEntry : declarations) {
				if (declarationEntry.getName().equals(newName)) {
					nameFound = true;
				}
			}
			if (nameFound) {
				newName = newName + Integer.toBinaryString(count);
				count++;
			}
		}

		return newName;
	}

	protected TDeclarationEntry createNewDeclarationEntry(String declarationName) {
		TDeclarationEntry declarationEntry = DmaFactory.eINSTANCE.createTDeclarationEntry();
		declarationEntry.setName(declarationName);
		return declarationEntry;
	}

	public TInstanceDataSetup getInstanceDataSetup() {
		return fIds;
	}


	/**
	 * A value on the declaration entry takes precedence over a value stored directly on the
	 * variable entry.
	 */
	protected EObject getVariableValue() {
		TDeclarationEntry declarationEntry = getDeclarationEntry();

		if (declarationEntry != null) {
			return declarationEntry.getValue();
		}
		TVariableEntry variableEntry = getVariableEntry();
		if (variableEntry != null) {
			return variableEntry.getValue();
		}
		return null;
	}

	/**
	 * Only adds commands, so the model changes when the compound command runs.
	 */
	protected void setVariableValue(CompoundCommand command, EObject value) {

		TDeclarationEntry declarationEntry = getDeclarationEntry();
		TVariableEntry variableEntry = null;

		// Editing a declaration that several variable entries use would change all of them, so in
		// that case a new declaration is created instead.
		if (declarationEntry != null && isEntryMultiplyUsed(declarationEntry) == false) {
			//Then just set the value on this declaration entry & we are done

			command.add(new SetValueForDeclarationEntryCommand(declarationEntry, value));
			return;
		} else if ((variableEntry = getVariableEntry()) != null) {

			//A direct value on the variable entry is removed; the value
			//is moved into a new declaration entry below

			if (variableEntry.getValue() != null) {
				// Clears the direct value so it cannot disagree with the new declaration.
				command.add(new SetValueForVariableEntryCommand(variableEntry, null));
			}
		} else {
			//create a new variable entry
			variableEntry = DmaFactory.eINSTANCE.createTVariableEntry();
			variableEntry.setVariable(fVariable.getName());
			variableEntry.setPart(fPart != null ? fPart.getName() : null);
			command.add(new AddVariableEntryToIdsCommand(fIds, variableEntry));
		}

		//Add the new declaration and set the new value
		TDeclarationEntry newDeclarationEntry = DmaFactory.eINSTANCE.createTDeclarationEntry();
		// Uniqueness is checked against the declarations now in fIds, not against those waiting in
		// the command.
		String declName = getUniqueDeclarationName();
		newDeclarationEntry.setValue(value);
		newDeclarationEntry.setName(declName);
		command.add(new AddDeclarationEntryToIdsCommand(fIds, newDeclarationEntry));
		// Points the variable entry at the new declaration, so getDeclarationEntry will find it
		// after the command runs.
		command.add(new SetDeclarationNameForVariableEntryCommand(variableEntry, declName));

	}

	/**
	 * Returns whether more than one variable entry refers to the given declaration entry.
	 */
	private boolean isEntryMultiplyUsed(TDeclarationEntry declarationEntry) {
		// Counts every variable entry whose value declaration equals this name; one user gives
		// false, two or more give true.
		int count = 0;
		Iterator<TVariableEntry> variableEntries = fIds.getVariableEntry().iterator();
		while (variableEntries.hasNext()) {
			TVariableEntry variableEntry = variableEntries.next();
			if (declarationEntry.getName().equals(variableEntry.getValueDeclaration())) {
				count++;
			}
		}
		return count > 1;
	}
}
