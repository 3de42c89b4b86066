package com.ibm.is.bpel.ui.testsql;

import com.ibm.bpe.customactivities.dma.model.TDeclarationEntry;
import com.ibm.bpe.customactivities.dma.model.TInstanceDataSetup;
import com.ibm.bpe.customactivities.dma.model.TVariableEntry;
import com.ibm.is.bpel.ui.serialization.SideFileManager;
import com.ibm.wbit.bpel.Invoke;
import com.ibm.wbit.bpel.ui.BPELEditor;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;

/**
 * Utiltiy class for SQL testing.
 *
 */
public class SQLTestUtil {

	/**
	 * Returns the value of the declaration entry that the named variable's entry points to.
	 * Returns null when there is no such entry, no declaration name or no matching declaration.
	 * Any exception is printed and also gives null.
	 */
	public static Object getInitialValueForVariable(String varName, BPELEditor editor) {
	   try {
		   TInstanceDataSetup dataSetup = SideFileManager.getInstanceDataSetup(editor);   
		   for (Iterator iter = dataSetup.getVariableEntry().iterator(); iter.hasNext();) {
			   TVariableEntry varEntry = (TVariableEntry) iter.next();
			   String varName2 = varEntry.getVariable();
			   if (varName2 != null && varName2.equals(varName)) {
				   String varDecl = varEntry.getValueDeclaration();
				   if (varDecl != null) {
					   for (Iterator iter2 = dataSetup.getDeclarationEntry().iterator(); iter2.hasNext();) {
						   TDeclarationEntry declEntry = (TDeclarationEntry) iter2.next();
						   if (varDecl.equals(declEntry.getName())) 
							   return declEntry.getValue();
					   }
					   // The first entry for this name that has a declaration decides the result.
					   // Later entries with the same name are never checked.
					   return null;
				   }
			   }
		   }
	   } catch (Exception e) {
		   e.printStackTrace();
	   }
	   return null;
	}
	
	/**
	 * Replaces all selects of the form: select ... into ... from
	 * with just select ... from because we don't want to insert into a variable in the test case.
	 * @param statement the statement.
	 * @return the modified statement.
	 */
	public static String replaceSelectInto(String statement) {
		String lowerCaseStatement = statement.toLowerCase();
		int intoIndex = lowerCaseStatement.indexOf(" into "); //$NON-NLS-1$
		int fromIndex = lowerCaseStatement.indexOf(" from "); //$NON-NLS-1$
		// Only the first " into " and the first " from " are used, and case is ignored. The
		// surrounding spaces stop words that merely contain them from matching. For example,
		// "SELECT a INTO :x FROM t" becomes "SELECT a FROM t".
		if (intoIndex == -1 || fromIndex == -1 || intoIndex > fromIndex
				|| !lowerCaseStatement.trim().startsWith("select"))	return statement; //$NON-NLS-1$
		else return statement.substring(0, intoIndex) + statement.substring(fromIndex);
	} 
	
	/**
	 * Walks up the containers to the nearest Invoke and returns its name. Returns "" when no
	 * Invoke encloses the node.
	 */
	public static String getStatementName(EObject node) {
		if (node == null) return ""; //$NON-NLS-1$
		if (node instanceof Invoke) return ((Invoke) node).getName();
		else return getStatementName(node.eContainer());
	}
}
