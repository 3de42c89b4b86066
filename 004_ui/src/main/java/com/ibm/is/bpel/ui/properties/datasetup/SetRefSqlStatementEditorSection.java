/*
 * Edits the SQL of a cleanup or preparation statement as plain text, where table and schema
 * references appear as "#table#" and "#schema#" markers. getTextFromStatement flattens the
 * statement's mixed feature map into that text for the editor, and createStatementBody parses
 * edited text back into CDATA text entries interleaved with empty table or schema marker entries.
 * On each edit, getStatementChangedCommad builds a fresh statement of the same kind from the text
 * and returns a command that replaces the old statement in its parent; fCurrentStatement points at
 * the new object from then on. insertTable and insertSchema splice a marker in at the caret and
 * report the change.
 */
package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.DmaFactory;
import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TCleanupStatement;
import com.ibm.bpe.customactivities.dma.model.TDataDefinitionStatement;
import com.ibm.bpe.customactivities.dma.model.TPreparationStatement;
import com.ibm.bpe.customactivities.dma.model.TSetDataDefinitionStatements;
import com.ibm.is.bpel.ui.commands.UpdateDataDefinitionStatementCommand;
import com.ibm.is.bpel.ui.statementeditor.SchemaTableRule;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.util.FeatureMapUtil;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

public class SetRefSqlStatementEditorSection extends SqlEditorSection {

	public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
			"Licensed Material - Property of Acme Software\n" + //$NON-NLS-1$
			"5724-I66\n" + //$NON-NLS-1$
			"\u00a9 Copyright Acme Software 2006 - All Rights Reserved.\n" + //$NON-NLS-1$
			"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$

	/**
	 * Used only by wrapInShowContextCommand, which casts it to VariableValueContainerSection, so
	 * the section passed in must be of that type when wrapping is needed.
	 */
	private BPELPropertySection fParentSection;

	/**
	 * Creates a new {@code SetRefSqlStatementEditorSection}.
	 */
	public SetRefSqlStatementEditorSection(BPELPropertySection parentSection) {
		super();
		this.fParentSection = parentSection;
	}

	@Override
	protected Command getStatementChangedCommad(String newStatementText) {

		// The current statement must be an EObject held directly by a
		// TSetDataDefinitionStatements, or this cast fails.
		TSetDataDefinitionStatements parent = (TSetDataDefinitionStatements) ((EObject) fCurrentStatement)
				.eContainer();

		// The replacement keeps the kind of the current statement; only cleanup and preparation
		// statements are matched here, and any other kind leaves it null.
		TDataDefinitionStatement newStatement = null;
		if (fCurrentStatement instanceof TCleanupStatement) {
			newStatement = DmaFactory.eINSTANCE.createTCleanupStatement();
		} else if (fCurrentStatement instanceof TPreparationStatement) {
			newStatement = DmaFactory.eINSTANCE.createTPreparationStatement();
		}

		createStatementBody(newStatement, newStatementText);

		CompoundCommand cmd = new CompoundCommand();

		cmd.add(new UpdateDataDefinitionStatementCommand(parent,
				(TDataDefinitionStatement) fCurrentStatement, newStatement));

		// The field is switched before the command runs, so getEditorInput and the next edit work
		// on the new statement, and the next command replaces this one rather than the original.
		fCurrentStatement = newStatement;

		return cmd;
	}

	@Override
	protected String getEditorInput() {
		return getTextFromStatement(fCurrentStatement);
	}

	/**
	 * copies the given text to the statement's mixed body by splitting it into
	 * SQL text, table and schema markers
	 * 
	 * @param statement
	 *            the statement to set the text
	 * @param text
	 *            the copy source
	 */
	protected void createStatementBody(TDataDefinitionStatement statement,
			String text) {

		// The body is rebuilt entirely from the text, so entries from earlier edits are dropped
		// first.
		FeatureMap mixedBody = statement.getMixed();
		mixedBody.clear();

		int tableIdx = -1;
		int schemaIdx = -1;
		int cur = 0;

		boolean again = true;
		// Each pass takes the nearer marker after cur, adds the text before it as a CDATA entry,
		// then the marker entry. Example "DROP #schema#.#table#" (length 21): pass one adds "DROP
		// " and a schema marker, cur=13; pass two adds "." and a table marker, cur=21, and the
		// loop ends.
		while (again) {
			tableIdx = text.indexOf("#table#", cur);//$NON-NLS-1$
			schemaIdx = text.indexOf("#schema#", cur);//$NON-NLS-1$

			// The two markers differ in their second character, so they cannot start at the same
			// index and exactly one of the three flags is true.
			boolean tableFirst = tableIdx != -1
					&& (tableIdx < schemaIdx || schemaIdx == -1);
			boolean schemaFirst = schemaIdx != -1
					&& (schemaIdx < tableIdx || tableIdx == -1);
			boolean neitherFound = tableIdx == -1 && schemaIdx == -1;

			String nextString = "";//$NON-NLS-1$
			FeatureMap.Entry nextMarker = null;

			if (tableFirst) {
				nextString = text.substring(cur, tableIdx);
				nextMarker = FeatureMapUtil.createEntry(DmaPackage.eINSTANCE
						.getTDataDefinitionStatement_Table(), "");//$NON-NLS-1$

				cur = (tableIdx + "#table#".length());//$NON-NLS-1$
			} else if (schemaFirst) {
				nextString = text.substring(cur, schemaIdx);
				nextMarker = FeatureMapUtil.createEntry(DmaPackage.eINSTANCE
						.getTDataDefinitionStatement_Schema(), "");//$NON-NLS-1$

				cur = (schemaIdx + "#schema#".length());//$NON-NLS-1$
			} else if (neitherFound) {
				nextString = text.substring(cur, text.length());
				nextMarker = null;
				again = false;
			}

			// A CDATA entry is added on every pass, even when empty, so text starting with a
			// marker yields an empty entry before it, and empty text yields a single empty entry.
			mixedBody.add(FeatureMapUtil.createEntry(
					XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_CDATA(),
					nextString));
			if (nextMarker != null) {
				mixedBody.add(nextMarker);
			}

			// Stops when a marker ends the text, so no trailing empty CDATA entry is added after
			// it.
			if (cur == text.length()) {
				again = false;
			}

		}
	}

	/**
	 * returns the text of the given statement, with table and schema markers
	 * 
	 * @param statement
	 *            the current statement
	 * @return the text version of the current statement
	 */
	protected String getTextFromStatement(Object statement) {
		// A null statement gives empty text.
		String text = "";//$NON-NLS-1$
		if (statement == null) {
			return text;
		}

		FeatureMap mixedBody = ((TDataDefinitionStatement) statement)
				.getMixed();

		// Inverse of createStatementBody: marker entries become their marker strings and String
		// values are appended as is, so the example text above comes back unchanged; non-String
		// values are skipped.
		for (Iterator iter = mixedBody.iterator(); iter.hasNext();) {
			FeatureMap.Entry entry = (FeatureMap.Entry) iter.next();

			if (entry.getEStructuralFeature().equals(
					DmaPackage.eINSTANCE.getTDataDefinitionStatement_Schema())) {
				text += "#schema#";//$NON-NLS-1$
			} else if (entry.getEStructuralFeature().equals(
					DmaPackage.eINSTANCE.getTDataDefinitionStatement_Table())) {
				text += "#table#";//$NON-NLS-1$
			} else {
				Object value = entry.getValue();
				if (value instanceof String) {
					text += value;
				}
			}
		}

		return text;
	}

	/**
	 * inserts #table# at the current text offset
	 */
	public void insertTable() {
		// The offset must lie within the body, or substring throws; the caret is then moved just
		// past the inserted marker.
		int textOffset = fEditor.getCurrentTextOffset();
		String oldBody = (String) fEditor.getBody();
		String newBody = oldBody.substring(0, textOffset)
				+ "#table#"//$NON-NLS-1$
				+ oldBody.substring(textOffset, oldBody.length());
		fEditor.setBody(newBody);

		setFocusToEditor();
		setTextOffset(textOffset + "#table#".length());//$NON-NLS-1$

		notifyEditorChanged();
	}

	/**
	 * inserts #schema# at the current text offset
	 */
	public void insertSchema() {
		int textOffset = fEditor.getCurrentTextOffset();
		String oldBody = (String) fEditor.getBody();
		String newBody = oldBody.substring(0, textOffset)
				+ "#schema#"//$NON-NLS-1$
				+ oldBody.substring(textOffset, oldBody.length());
		fEditor.setBody(newBody);

		setFocusToEditor();
		setTextOffset(textOffset + "#schema#".length());//$NON-NLS-1$

		notifyEditorChanged();
	}

	/**
	 * adds the rule highlighting the table and schema markers
	 */
	protected List createScannerRules() {
		// A single SchemaTableRule is supplied as the scanner rule.
		List result = new ArrayList();
		result.add(new SchemaTableRule());
		return result;
	}

	protected Command wrapInShowContextCommand(Command cmd) {
		return ((VariableValueContainerSection) fParentSection).wrap(cmd);
	}

}
