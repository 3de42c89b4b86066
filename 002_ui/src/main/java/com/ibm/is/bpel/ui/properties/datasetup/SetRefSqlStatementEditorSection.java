/*
 * Edits the body of a preparation or cleanup data definition statement as plain text. The body is
 * an EMF mixed feature map of CDATA text runs interleaved with table and schema marker entries.
 * getTextFromStatement flattens it into a string with #table# and #schema# placeholders, and
 * createStatementBody parses edited text back into that form. Each change yields a new statement
 * of the same kind, which replaces the current one through an update command.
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

	/**
	 * The copyright notice.
	 */
	static public final String COPYRIGHT = 
		"\n\nLicensed Material - Property of Example Vendor\n5724-I66\n\u00a9 Copyright Example Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Vendor.\n\n".intern(); //$NON-NLS-1$
	
	
	private BPELPropertySection fParentSection;
	
	public SetRefSqlStatementEditorSection(BPELPropertySection parentSection) {
		super();
		this.fParentSection = parentSection;

	}
	
	/* (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.SqlEditorSection#getStatementChangedCommad(java.lang.String)
	 */
	protected Command getStatementChangedCommad(String newText) {
		// The current statement must be an EMF object held by a set of data definition statements;
		// that container receives the replacement.
		TSetDataDefinitionStatements setRef = (TSetDataDefinitionStatements)((EObject)fCurrentStatement).eContainer();
		TDataDefinitionStatement newRef = null;
		// The replacement keeps the kind of the statement being edited, either cleanup or
		// preparation.
		if (fCurrentStatement instanceof TCleanupStatement) {
			newRef = DmaFactory.eINSTANCE.createTCleanupStatement();
		} else if (fCurrentStatement instanceof TPreparationStatement) {
			newRef = DmaFactory.eINSTANCE.createTPreparationStatement();
		}
		createStatementBody(newRef,newText);
		CompoundCommand cmd = new CompoundCommand();
		cmd.add(new UpdateDataDefinitionStatementCommand(setRef,(TDataDefinitionStatement)fCurrentStatement,newRef));	
		// fCurrentStatement moves to the replacement as soon as the command is built, before it is
		// executed, so the next edit builds on the new statement.
		fCurrentStatement = newRef;
		return cmd;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.SqlEditorSection#getEditorInput()
	 */
	protected String getEditorInput() {
		return getTextFromStatement(this.fCurrentStatement);
	}
	
	/**
	 * Create the statements from text. Text containing the tags #table# and #schema# will be
	 * replaced by instances of TDataDefinitionStatement#table and TDataDefinitionStatement#schema respectively in the
	 * Mixed FeatureMap
	 * @param newBody
	 */
	protected void createStatementBody(TDataDefinitionStatement statement,
			String newBody) {
		// Splits the text at each placeholder: every placeholder adds a CDATA entry for the text
		// before it, possibly empty, and then its marker entry. For "a#schema#b#table#" this gives
		// CDATA "a", schema, CDATA "b", table, and the loop stops when pos reaches the end, so no
		// trailing CDATA is added.
		int pos = 0;
		FeatureMap mixedFeatureMap = statement.getMixed();
		// Clearing first makes the new text replace any existing body instead of appending to it.
		mixedFeatureMap.clear();
		boolean running = true;
		int startIndex = -1;
		int endIndex = -1;
		while(running) {
			startIndex = newBody.indexOf("#table#",pos); //$NON-NLS-1$
			endIndex = newBody.indexOf("#schema#",pos); //$NON-NLS-1$
			boolean isAtEnd = (startIndex == -1 && endIndex == -1);
			// The two placeholders differ in their second character, so they never start at the
			// same index, and at most one of isTable and isSchema holds.
			boolean isTable = (startIndex!=-1) && (startIndex<endIndex || endIndex == -1);
			boolean isSchema = (endIndex!=-1) && (endIndex<startIndex || startIndex == -1);
			
			String literal = ""; //$NON-NLS-1$
			FeatureMap.Entry lastEntry = null;
			if (isTable) {				
			    literal=newBody.substring(pos,startIndex);
				lastEntry = FeatureMapUtil.createEntry(DmaPackage.eINSTANCE.getTDataDefinitionStatement_Table(),""); //$NON-NLS-1$
				pos=startIndex + "#table#".length(); //$NON-NLS-1$
								
			} 
			else if (isSchema) {
			    literal=newBody.substring(pos,endIndex);
				lastEntry = FeatureMapUtil.createEntry(DmaPackage.eINSTANCE.getTDataDefinitionStatement_Schema(),""); //$NON-NLS-1$
				pos=endIndex + "#schema#".length(); //$NON-NLS-1$
			}
			else if (isAtEnd) {
		    	 // When no placeholder remains, the rest of the text becomes the final CDATA
		    	 // entry; empty text therefore yields one empty CDATA entry.
		    	 literal = newBody.substring(pos,newBody.length());
		    	 lastEntry = null;
		    	 running = false;
			}
			
			mixedFeatureMap.add(FeatureMapUtil.createEntry(XMLTypePackage.eINSTANCE.getXMLTypeDocumentRoot_CDATA(),literal));
		    if (lastEntry!=null) {
		        
		    	mixedFeatureMap.add(lastEntry);
		    }
			if (pos == newBody.length()) {
				running = false;
			}
		}
	}
	

	/**
	 * Create a string from a statement body. Instances of TDataDefinitionStatement#table and TDataDefinitionStatement#schema
	 * will be replaced by the tags #table# and #schema# respectively in the final text
	 * @param statement
	 */
	protected String getTextFromStatement(Object statement) {
		// Works as the inverse of createStatementBody: marker entries become placeholders and the
		// String values of other entries are appended in order. Non-String values are skipped, and
		// a null statement gives an empty string.
		String result = ""; //$NON-NLS-1$
		if (statement==null) {
			return result;
		}
		Iterator iter = ((TDataDefinitionStatement)statement).getMixed().iterator();
		while(iter.hasNext()) {
			FeatureMap.Entry entry = (FeatureMap.Entry)iter.next();
			if (entry.getEStructuralFeature().equals(DmaPackage.eINSTANCE.getTDataDefinitionStatement_Schema())) {
				result = result + "#schema#"; //$NON-NLS-1$
			}
			else if (entry.getEStructuralFeature().equals(DmaPackage.eINSTANCE.getTDataDefinitionStatement_Table())) {
				result = result + "#table#"; //$NON-NLS-1$
			}
			else {
				Object value = entry.getValue();
				if (value instanceof String) {
					result=result+value;
				}
			}
		}
		return result;
	}



	/* (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.SqlEditorSection#insertTable()
	 */
	public void insertTable() {
		int offset = this.fEditor.getCurrentTextOffset();
		String text = (String)this.fEditor.getBody();
		// Example: body "ab" with the caret at 1 becomes "a#table#b", and the caret moves to 8,
		// just past the placeholder.
		String newText = text.substring(0,offset) + "#table#" + text.substring(offset,text.length()); //$NON-NLS-1$
		fEditor.setBody(newText);
		setFocusToEditor();
		this.setTextOffset(offset + "#table#".length()); //$NON-NLS-1$
		notifyEditorChanged();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.is.bpel.ui.properties.datasetup.SqlEditorSection#insertSchema()
	 */
	public void insertSchema() {
		int offset = this.fEditor.getCurrentTextOffset();
		String text = (String)this.fEditor.getBody();
		// Same splice as insertTable, except that the caret moves 8 characters on, the length of
		// #schema#.
		String newText = text.substring(0,offset) + "#schema#" + text.substring(offset,text.length()); //$NON-NLS-1$
		fEditor.setBody(newText);
		setFocusToEditor();
		this.setTextOffset(offset + "#schema#".length()); //$NON-NLS-1$
		notifyEditorChanged();
	}

    /* (non-Javadoc)
     * @see com.ibm.is.bpel.ui.properties.datasetup.SqlEditorSection#createScannerRules()
     */
    protected List createScannerRules() {
        List rules = new ArrayList();
        rules.add(new SchemaTableRule());	
        return rules;
    }
    
    public Command wrapInShowContextCommand(Command cmd) {
        // Delegates to the parent section and throws ClassCastException if that section is not a
        // VariableValueContainerSection.
        return ((VariableValueContainerSection)this.fParentSection).wrap(cmd);
    }

}
