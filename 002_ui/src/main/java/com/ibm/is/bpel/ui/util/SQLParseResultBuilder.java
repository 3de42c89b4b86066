/*
 * Renders an SQL statement model to text through the inherited printer and cuts that text into an
 * ordered list of fragments. Plain text pieces are kept as strings, table names become
 * ConvertTable entries and host variables become ConvertHostVariable entries. The visit callbacks
 * run in the order the printer walks the statement. Each one first flushes the text printed since
 * the last cut and then inspects what its own node added. lastPosition is the shared cursor into
 * the printed string that marks where the next string fragment starts.
 */
package com.ibm.is.bpel.ui.util;

import com.ibm.etools.sqlquery.SQLCorrelation;
import com.ibm.etools.sqlquery.SQLFromTable;
import com.ibm.etools.sqlquery.SQLPrinter;
import com.ibm.etools.sqlquery.SQLSimpleExpression;

import java.util.ArrayList;
import java.util.List;

public class SQLParseResultBuilder extends SQLPrinter {
    
    public final static String COPYRIGHT = "\n\nLicensed Material - Property of Sample Vendor\n5724-I66\n\u00a9 Copyright Sample Vendor Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Sample Vendor Corp.\n\n".intern();

    /**
     * Holds a mix of String and ConvertTable or ConvertHostVariable objects, in the order they
     * occur in the printed statement.
     */
    List statementFragments;
    /**
     * Offset in getString() up to which text has already been put into a fragment.
     */
    int lastPosition = 0;

	public SQLParseResultBuilder() {
		super();
		statementFragments = new ArrayList();		
	}
	
	/**
	 * Adds any text printed after the last cut as a final string fragment. Because the cursor then
	 * moves to the end, a repeated call adds nothing more.
	 */
	public List getStatementFragments() {
		String str = this.getString();
		String finalFrag = str.substring(lastPosition, str.length());
		if (finalFrag.length() != 0) {
			statementFragments.add(finalFrag);
			lastPosition = str.length();
		}
		return statementFragments;
	}
	
	/**
	 * Returns the current printed length so callers can use it as the start offset of the text
	 * their node is about to print.
	 */
	int addCurrentStringFragment() {
		String str = this.getString();
		int currentIndex = str.length();
		String frag = str.substring(lastPosition, currentIndex);
		if (frag.length() != 0) {
			statementFragments.add(frag);
		}
		lastPosition = currentIndex;
		return currentIndex;
	}
	
	
  /**
   * Example: if the correlation prints "T.EMP EMP1" and its name is "EMP1", the part before the
   * last "EMP1" trims to "T.EMP" (length 5). The cursor is set five characters past startIdx, so "
   * EMP1" stays pending for the next string fragment.
   */
  public void visitSQLCorrelation(SQLCorrelation correlation) {
	  SQLFromTable fromTab = correlation.getSQLFromTable();
	  int startIdx = addCurrentStringFragment();
	  
      super.visitSQLCorrelation(correlation);
      if (fromTab != null) {
    	  String str = this.getString();
    	  String subStr = str.substring(startIdx);
    	  if (correlation.getName() == null) {
    		  // Should actually never happen for newly generated correlations!
    	  }
    	  int aliasStartIdx = subStr.lastIndexOf(correlation.getName());
    	  String justTableName = subStr.substring(0, aliasStartIdx).trim();
    	  int currentIndex = startIdx + justTableName.length();
    	  lastPosition = currentIndex; 
    	  statementFragments.add(new ConvertTable(justTableName));
      }
  }

  /**
   * Only text starting with ':' is treated as a host variable and moves the cursor to the end. Any
   * other printed expression stays pending and ends up in a later string fragment.
   */
  public void visitSQLSimpleExpression(SQLSimpleExpression expression) {
	  int startIdx = addCurrentStringFragment();
	  super.visitSQLSimpleExpression(expression);
	  String str = this.getString();
	  String subStr = str.substring(startIdx, str.length());
	  if (subStr.startsWith(":")) {
		  lastPosition = str.length();
		  subStr = subStr.substring(1); // cut off the variable prefix
		  statementFragments.add(new ConvertHostVariable(subStr));
	  }
  }
}
