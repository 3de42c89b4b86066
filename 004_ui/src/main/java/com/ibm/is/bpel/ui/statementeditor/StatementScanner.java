/*
 * Rule-based scanner that colors prepare statement text: numbers, single- and double-quoted
 * strings, -- line comments, whitespace and SQL keywords. Any caller-supplied rules are tried
 * before these. updateColors refreshes the color provider and rebuilds the whole rule array from
 * scratch. Both the constructor and setAdditionalRules call it, so changing the extra rules or the
 * colors replaces the entire rule set.
 */
package com.ibm.is.bpel.ui.statementeditor;

import com.ibm.etools.sqlsource.gui.utils.CaseControlledWordRule;
import com.ibm.etools.sqlsource.gui.utils.SQLKeywords;
import com.ibm.etools.sqlsource.gui.utils.SQLWhitespaceDetector;
import com.ibm.etools.sqlsource.gui.utils.SQLWordDetector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.EndOfLineRule;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.MultiLineRule;
import org.eclipse.jface.text.rules.NumberRule;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;
import org.eclipse.jface.text.rules.WordRule;

/**
 * A rule based scanner for the prepare statements
 */

public class StatementScanner extends RuleBasedScanner implements SQLKeywords {

    public static final String COPYRIGHT =
        "\n\nLicensed Material - Property of Acme Vendor\n5724-I66\n\u00a9 Copyright Acme Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
        + "restricted by GSA ADP Schedule Contract with Acme Vendor.\n\n";
	
	private EmbeddedColorProvider fColourProvider;
	/**
	 * May be null, meaning no extra rules; the reference is kept and its elements are read again
	 * on each rebuild.
	 */
	private List fAdditionalRules;
	
	public StatementScanner(List aAdditionalRules) {
		super();
		fColourProvider = new EmbeddedColorProvider();
		fAdditionalRules = aAdditionalRules;
		updateColors();
	}
	
	public void updateColors () {

	    // Colors are refreshed first so the attributes built below pick up the current values.
	    this.fColourProvider.updateColors();
	    
		TextAttribute kwAttr = new TextAttribute(this.fColourProvider
				.getColor(EmbeddedColorProvider.KEYWORD));
		
		TextAttribute cmtAttr = new TextAttribute(this.fColourProvider
				.getColor(EmbeddedColorProvider.COMMENT));		
		
		 TextAttribute defAttr = new TextAttribute(this.fColourProvider
				.getColor(EmbeddedColorProvider.DEFAULT));

		 TextAttribute strAttr = new TextAttribute(this.fColourProvider
					.getColor(EmbeddedColorProvider.STRING));
			
		Token kwTok = new Token(kwAttr);
		Token cmtTok = new Token(cmtAttr);
		Token defTok = new Token(defAttr);
		Token strTok = new Token(strAttr);
			
		List ruleList = new ArrayList();
		 
		// Add the rules for the base editor
		if (fAdditionalRules != null) {
			// Extra rules come first because the scanner returns the token of the first rule that
			// matches, so they claim text before any SQL rule sees it.
			Iterator iterator = fAdditionalRules.iterator();
			while (iterator.hasNext()) {
				ruleList.add(iterator.next());
			}
		}

		
		// Add rule for numbers
		ruleList.add(new NumberRule(defTok));

		// Add rule for single and double quotes
		ruleList.add(new MultiLineRule("\'", "\'", strTok));
		// Quoted strings use MultiLineRule, so a string may span line ends.
		ruleList.add(new MultiLineRule("\"", "\"", strTok));
		
		// Add rules for comments and whitespace.
		ruleList.add(new EndOfLineRule("--", cmtTok));
		ruleList.add(new WhitespaceRule(new SQLWhitespaceDetector()));

		// Add word rule for keywords, types, and constants.
		WordRule wordRule= new CaseControlledWordRule(new SQLWordDetector(), defTok);
		for (int i= 0; i < fSQLKeywordList.length; i++)
			wordRule.addWord(fSQLKeywordList[i], kwTok);
			
		ruleList.add(wordRule);


		ruleList.add(new NumberRule(defTok));
		
		IRule[] result= new IRule[ruleList.size()];
		ruleList.toArray(result);
		// setRules replaces the previous rules, so repeated rebuilds do not pile them up.
		setRules(result);
	}

	public void setAdditionalRules(List list) {
		fAdditionalRules = list;
		updateColors();
	}

}
