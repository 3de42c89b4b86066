package com.ibm.is.bpel.ui.properties.datasetup;

import com.ibm.bpe.customactivities.dma.model.TStatementDataDefinitionEntry;
import com.ibm.is.bpel.ui.commands.ReplaceStatementInStatementDataDefinitionEntryCommand;
import com.ibm.wbit.bpel.ui.properties.BPELPropertySection;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.commands.Command;

/**
 * The editor of a preparation or cleanup statement of a data source entry of the process's SQL support,
 * where the statements are plain strings.
 */
public class StringStatementSqlEditorSection extends SqlEditorSection {

	private BPELPropertySection fParentSection;
	private TStatementDataDefinitionEntry fEntry;
	/** 0 for the preparation statements, 1 for the cleanup statements. */
	private int fType;
	private int fIndex;

	public StringStatementSqlEditorSection(BPELPropertySection parentSection) {
		super();
		fParentSection = parentSection;
	}

	public void setStatementDataDefinitionEntry(TStatementDataDefinitionEntry entry) {
		fEntry = entry;
	}

	/**
	 * @param statement the text of the statement
	 * @param type 0 for a preparation statement, 1 for a cleanup statement
	 * @param index the position of the statement in its list
	 */
	public void setInputStatement(Object statement, int type, int index) {
		setInputStatement(statement);
		fType = type;
		fIndex = index;
	}

	protected Command getStatementChangedCommad(String newStatementText) {
		fCurrentStatement = newStatementText;
		return new ReplaceStatementInStatementDataDefinitionEntryCommand(fEntry, fIndex, newStatementText, fType);
	}

	protected String getEditorInput() {
		return fCurrentStatement == null ? "" : (String) fCurrentStatement; //$NON-NLS-1$
	}

	/** Plain SQL statements have no markers to highlight. */
	protected List createScannerRules() {
		return new ArrayList();
	}

	protected Command wrapInShowContextCommand(Command cmd) {
		return ((SqlSupportSection) fParentSection).wrap(cmd);
	}
}
