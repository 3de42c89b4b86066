/*
 * Builds the test SQL text for one SQL body. getReplaceables collects one map per input set
 * reference and one per literal input parameter, and prefills set references with schema and table
 * names taken from the instance data setup. computeStatements then renders the body's mixed
 * content, putting each replaceable's values in place of its model object, and strips any
 * select-into. modelToText finds maps through the cached replaceables list, so getReplaceables
 * must run before computeStatements.
 */
package com.ibm.is.bpel.ui.testsql;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.bpe.customactivities.dma.model.TParameterKind;
import com.ibm.bpe.customactivities.dma.model.TSetAddress;
import com.ibm.bpe.customactivities.dma.model.TSetReference;
import com.ibm.bpe.customactivities.dma.model.TSqlBody;
import com.ibm.is.bpel.ui.util.DmaUIUtil;
import com.ibm.wbit.bpel.BPELVariable;
import com.ibm.wbit.bpel.ui.BPELEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;

/**
 * This creator is used to insert preinitialized set references and 
 * inline inputs as replaceables into the enclosing statement.
 */
public class SqlBodyStatementCreator implements ITestStatementCreator {

	/**
	 * Built on the first getReplaceables call and returned unchanged afterwards, so values stored
	 * in its maps are the ones modelToText later writes out.
	 */
	private List fReplaceables;
	protected BPELEditor fEditor;
	private TSqlBody fBody;

	public SqlBodyStatementCreator(BPELEditor editor, TSqlBody body) {
		super();
		fEditor = editor;
		fBody = body;
	}

	public List getReplaceables() {
		// Once cached, later changes to the body are not picked up.
		if (fReplaceables != null) return fReplaceables;
		else {
			fReplaceables = new ArrayList();
		}
		if (fBody == null) return fReplaceables;
		
		for (Iterator iter = fBody.getSetReference().iterator(); iter.hasNext();) {
			TInputSetReference element = (TInputSetReference) iter.next();
			HashMap map = new HashMap(3);
			map.put(ITestStatementCreator.TYPE, ITestStatementCreator.TYPE_INPUT_SET);
			map.put(ITestStatementCreator.REPLACEABLE, element);
			// Index 0 holds the schema name and index 1 the table name; both stay null unless the
			// variable's initial value is a set reference with an address.
			String[] values = new String[2];
			String variableName = element.getVariable();
			if (variableName != null) {
				Object initialValue = SQLTestUtil.getInitialValueForVariable(variableName, fEditor);
				if (initialValue instanceof TSetReference) {
					TSetReference ref = (TSetReference) initialValue;
					if (ref != null) {
						TSetAddress addr = ref.getSetAddress();
						if (addr != null) {
							// A missing schema or table gives an empty string rather than null.
							values[0] = addr.getSchema() != null ? addr.getSchema().getName() : ""; //$NON-NLS-1$
							values[1] = addr.getTable() != null ? addr.getTable().getName() : ""; //$NON-NLS-1$						
						}
					}					
				}
			}
			map.put(ITestStatementCreator.VALUES, values);
			fReplaceables.add(map);
		}
		for (Iterator iter = fBody.getParameter().iterator(); iter.hasNext();) {
			TParameter paramter = (TParameter) iter.next();
			TParameterKind kind  = paramter.getKind();
			// Only IN_LITERAL parameters become replaceables. No VALUES entry is put into their
			// maps here, so modelToText reads null until a value is stored.
			if (!kind.equals(TParameterKind.IN_LITERAL)) continue;
			HashMap map = new HashMap(3);
			map.put(ITestStatementCreator.TYPE, ITestStatementCreator.TYPE_INPUT_PARAM);
			map.put(ITestStatementCreator.REPLACEABLE, paramter);
			BPELVariable variable = DmaUIUtil.getVariableForName(paramter, paramter.getVariable());
			XSDTypeDefinition td = variable != null ? variable.getType() : null;
			if (td != null) {
				String name = td.getName();
				// QUOTE is true only when the type name is "string"; a variable with neither type
				// nor element gets no QUOTE entry and is written unquoted.
				map.put(ITestStatementCreator.QUOTE, Boolean.valueOf(name.equals("string"))); //$NON-NLS-1$
			} else {
				XSDElementDeclaration ed = variable != null ? variable.getXSDElement() : null;
				if (ed != null) {
					String name = ed.getName();
					map.put(ITestStatementCreator.QUOTE, Boolean.valueOf(name.equals("string"))); //$NON-NLS-1$
				}
			}
			fReplaceables.add(map);
		}
		return fReplaceables;
	}

	public boolean hasReplaceAbles() {
		if (fBody == null) return false;
		boolean result = false;
		// True for any set reference or any parameter, including non-literal ones that
		// getReplaceables skips.
		if (!fBody.getSetReference().isEmpty()) {
			return true;
		}
		if (!fBody.getParameter().isEmpty()) {
			return true;
		}
		return result;
	}
	
	public List computeStatements() {
		List result = new ArrayList();
		result.add(modelToText(fBody));
		return result;
	}
	
	public String modelToText(TSqlBody body) {
		StringBuffer buffer = new StringBuffer();
		if (body == null) {
			return buffer.toString();
		}

		for (Iterator iterator = body.getMixed().iterator(); iterator.hasNext();) {
			FeatureMap.Entry entry = (FeatureMap.Entry) iterator.next();
			// Entries of the feature named "text" are skipped; other String values are appended as
			// they are.
			if (entry.getEStructuralFeature().getName().equals("text")) continue; //$NON-NLS-1$

			Object value = entry.getValue();
			if (value instanceof String) {
				buffer.append((String) value);
			} else if (value instanceof TInputSetReference) {
				HashMap map = this.findReplaceable(value);
				if (map != null) {
					// With VALUES {"S", "T"} this appends "S.T".
					buffer.append(((String[])map.get(ITestStatementCreator.VALUES))[0] + "." + ((String[])map.get(ITestStatementCreator.VALUES))[1]); //$NON-NLS-1$
				}
			} else if (value instanceof TParameter) {
				HashMap map = this.findReplaceable(value);
				if (map != null) {
					String parVal = (String) map.get(ITestStatementCreator.VALUES);
					Boolean quote = (Boolean) map.get(ITestStatementCreator.QUOTE);
					// A value 42 with QUOTE true is written as '42'; without QUOTE, as 42.
					if (quote != null && quote.booleanValue()) {
						buffer.append("'"); //$NON-NLS-1$
						buffer.append(parVal);
						buffer.append("'"); //$NON-NLS-1$
					} else buffer.append(parVal);
				}
			}
		}
		// The select-into reduction runs on the fully assembled text, after substitution.
		return SQLTestUtil.replaceSelectInto(buffer.toString());
	}
	private HashMap findReplaceable(Object value) {
		for (Iterator iter = fReplaceables.iterator(); iter.hasNext();) {
			HashMap map = (HashMap) iter.next();
			// Matches by identity, so only the same model object finds its map, not an equal one.
			if (map.get(ITestStatementCreator.REPLACEABLE) == value) return map;
		}
		return null;
	}	

}
