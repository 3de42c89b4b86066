/*
 * Finds schema and table references in a list of data definition statements, offers each kind once
 * as a replaceable prefilled from the set reference's address, and rebuilds the statement text
 * using the names the user entered. hasReplaceAbles must run first: it builds fReplaceables, which
 * getReplaceables returns and computeStatements reads. The same HashMaps are edited by the wizard
 * page, so computeStatements picks up the current names and copies them into fields that
 * getTextFromStatement uses.
 */
package com.ibm.is.bpel.ui.testsql;

import com.ibm.bpe.customactivities.dma.model.DmaPackage;
import com.ibm.bpe.customactivities.dma.model.TDataDefinitionStatement;
import com.ibm.bpe.customactivities.dma.model.TSetAddress;
import com.ibm.bpe.customactivities.dma.model.TSetReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * This creator identifies used schema and tables and lets the user replace it with 
 * one of his/ her liking.
 *
 */
public class SetReferenceStatementCreator implements ITestStatementCreator {

	private List fStatements;
	private ArrayList fReplaceables;
	/**
	 * Hold the EMF schema and table features, not names; they are stored as the REPLACEABLE entry
	 * and stay null when no statement uses that part.
	 */
	private Object fSchema;
	private Object fTable;
	/**
	 * Set from the replaceables in computeStatements and read by getTextFromStatement for every
	 * schema or table entry.
	 */
	private String fSchemaName;
	private String fTableName;

	private TSetReference fRef;
	
	
	public SetReferenceStatementCreator(List statements, TSetReference ref) {
		super();
		fStatements = statements;
		fRef = ref;
	}


	public List getReplaceables() {
		return fReplaceables;
	}

	public List computeStatements() {
		List result = new ArrayList();
		// With no statements the result is empty and the replaceables are not read.
		if (fStatements == null) return result;
		for (Iterator iterator = fReplaceables.iterator(); iterator.hasNext();) {
			HashMap replaceable = (HashMap) iterator.next();
			if (replaceable.get(ITestStatementCreator.TYPE) == ITestStatementCreator.TYPE_SCHEMA) {
				  fSchemaName = (String) replaceable.get(ITestStatementCreator.VALUES);
			}
			else if (replaceable.get(ITestStatementCreator.TYPE) == ITestStatementCreator.TYPE_TABLE) {
				   fTableName = (String) replaceable.get(ITestStatementCreator.VALUES);
						
			}
		}
		for (Iterator iter = fStatements.iterator(); iter.hasNext();) {
			TDataDefinitionStatement element = (TDataDefinitionStatement) iter.next();
			result.add(getTextFromStatement(element));
		}
		return result;
	}

	public boolean hasReplaceAbles() {
		fReplaceables = new ArrayList();
		if (fStatements == null) return false;
		for (Iterator iter = fStatements.iterator(); iter.hasNext();) {
			TDataDefinitionStatement statement = (TDataDefinitionStatement) iter.next();
			// One statement using a schema is enough to offer a schema replacement, and the loop
			// stops once both schema and table have been found.
			if (!statement.getSchema().isEmpty()) {
				fSchema = DmaPackage.eINSTANCE.getTDataDefinitionStatement_Schema();
				
			}
			if (! statement.getTable().isEmpty()) {
				fTable = DmaPackage.eINSTANCE.getTDataDefinitionStatement_Table();
			}
			if (fTable != null && fSchema != null) {
				break;
			}
		}
		// Defaults stay empty when the set address or its schema or table is missing, which leaves
		// the matching field on the wizard page empty and the page incomplete.
		String schemaName = "";  //$NON-NLS-1$
		String tableName = ""; //$NON-NLS-1$
		TSetAddress setAddress = fRef.getSetAddress();
		if (fSchema != null) {
			if (setAddress != null) {
				if (setAddress.getSchema() != null) {
					schemaName = setAddress.getSchema().getName();
				}
			}
			HashMap map = new HashMap();
			map.put(ITestStatementCreator.TYPE, ITestStatementCreator.TYPE_SCHEMA);
			map.put(ITestStatementCreator.REPLACEABLE, fSchema);
			map.put(ITestStatementCreator.VALUES, schemaName);
			fReplaceables.add(map);
		}
		if (fTable != null) {
			if (setAddress != null) {
				if (setAddress.getTable() != null) {
					tableName = setAddress.getTable().getName();
				}
			}
			HashMap map = new HashMap();
			map.put(ITestStatementCreator.TYPE, ITestStatementCreator.TYPE_TABLE);
			map.put(ITestStatementCreator.REPLACEABLE, fTable);
			map.put(ITestStatementCreator.VALUES, tableName);
			fReplaceables.add(map);
		}

		return !fReplaceables.isEmpty();
	}

	/**
	 * Walks the statement's mixed content in order, putting the current schema or table name in
	 * place of those entries and keeping other String values; for example, text "SELECT * FROM ",
	 * a schema entry, ".", and a table entry with names S and T give "SELECT * FROM S.T".
	 * Non-String values of other entries are dropped.
	 */
	protected  String getTextFromStatement(TDataDefinitionStatement statement) {
		StringBuffer buffer = new StringBuffer();
		if (statement == null) {
			return buffer.toString();
		}

		for (Iterator iterator = statement.getMixed().iterator(); iterator.hasNext();) {
			FeatureMap.Entry entry = (FeatureMap.Entry) iterator.next();
			EStructuralFeature feature = entry.getEStructuralFeature();
			if (feature.equals(DmaPackage.eINSTANCE.getTDataDefinitionStatement_Schema())) {
				buffer.append(fSchemaName);
			}
			else if (feature.equals(DmaPackage.eINSTANCE.getTDataDefinitionStatement_Table())) {
				buffer.append(fTableName);
			}
			else {
				Object value = entry.getValue();
				if (value instanceof String) {
					buffer.append(value);
				}
			}
		}
		return SQLTestUtil.replaceSelectInto(buffer.toString());
		
	}
}
