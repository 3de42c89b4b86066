/*
 * Colours SQL text by turning it into tokens through an ordered list of rules. The list puts any
 * caller-given rules first, then numbers, quoted strings, line comments, whitespace and words,
 * where words from the SQL keyword list get the keyword colour. RuleBasedScanner tries rules in
 * order and uses the first that matches, so for 'it' -- c the single-quote rule yields a string
 * token, whitespace follows, and the comment rule takes -- c up to the line end. The whole list is
 * rebuilt with current colours whenever colours or additional rules change.
 */
package com.ibm.is.bpel.ui.statementeditor;

import com.ibm.datatools.sqlbuilder.views.source.CaseControlledWordRule;
import com.ibm.datatools.sqlbuilder.views.source.SQLKeywords;
import com.ibm.datatools.sqlbuilder.views.source.SQLWhitespaceDetector;
import com.ibm.datatools.sqlbuilder.views.source.SQLWordDetector;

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
 * Rule based scanner for sql statements.
 */
public class StatementScanner extends RuleBasedScanner implements SQLKeywords
{

	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor" //$NON-NLS-1$
			+ "\n5724-I66" //$NON-NLS-1$
			+ "\n© Copyright Example Vendor 2006 - All Rights Reserved." //$NON-NLS-1$
			+ "\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure" //$NON-NLS-1$
			+ "\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n" //$NON-NLS-1$
			.intern();
	
	/**
	 * Each scanner owns its own colour provider, which updateColors refreshes before reading
	 * colours.
	 */
	private EmbeddedColorProvider fColourProvider = new EmbeddedColorProvider();
	private List fAdditionalRules;
	
	/**
	 * @param rules additional rules evaluated before the sql rules, may be <code>null</code>
	 */
	public StatementScanner(List rules)
	{
		super();
		fAdditionalRules = rules;
		// Rules are built here so the scanner is usable as soon as it is constructed.
		updateColors();
	}

   /**
    * Discards the previous rules and rebuilds every token and rule, so changed colours take effect
    * only through this call.
    */
   public void updateColors()
	{
		fColourProvider.updateColors();

		TextAttribute attr = new TextAttribute(
        	fColourProvider.getColor(EmbeddedColorProvider.KEYWORD));
			
		TextAttribute commentAttr = new TextAttribute(
	        	fColourProvider.getColor(EmbeddedColorProvider.COMMENT));
		TextAttribute miscAttr = new TextAttribute(
        	fColourProvider.getColor(EmbeddedColorProvider.DEFAULT));
        TextAttribute stringAttr = new TextAttribute(
            fColourProvider.getColor(EmbeddedColorProvider.STRING));
                
        Token keyword = new Token(attr);
        Token comment = new Token(commentAttr);
        Token misc = new Token(miscAttr);
        Token string = new Token(stringAttr);
		
        List rules = new ArrayList();
        // A null list means no extra rules; the entries are copied so they come first and take
        // precedence over the SQL rules.
        if (fAdditionalRules != null) {
        		for (Iterator i=fAdditionalRules.iterator();i.hasNext();) {
        			rules.add(i.next());
        		}
        }
        //numbers rule
        NumberRule nr = new NumberRule(misc); 
        rules.add(nr);
         
        //string rule
        MultiLineRule sr = new MultiLineRule("\'", "\'", string); //$NON-NLS-1$ //$NON-NLS-2$ 
        rules.add(sr);
        MultiLineRule dq = new MultiLineRule("\"", "\"", string); //$NON-NLS-1$ //$NON-NLS-2$
        rules.add(dq);
          
        //comments
		EndOfLineRule ec = new EndOfLineRule("--", comment); 		//$NON-NLS-1$
		rules.add(ec);

 		WhitespaceRule wr = new WhitespaceRule(new SQLWhitespaceDetector()); 
		rules.add(wr);

        // Words the detector accepts but that are not keywords get the default colour token.
        WordRule wl = new CaseControlledWordRule(new SQLWordDetector(), misc);

        for (int i = 0; i < fSQLKeywordList.length; i++)
        {
            wl.addWord(fSQLKeywordList[i], keyword);
        }

        rules.add(wl);

 		NumberRule nrr = new NumberRule(misc);
		rules.add(nrr);

        IRule[] ruleList = new IRule[rules.size()];
        rules.toArray(ruleList);

        // Replaces any rule array set before.
        setRules(ruleList);
	}

    /**
     * Takes effect at once by rebuilding all rules; passing null removes the extra rules.
     */
    public void setAdditionalRules(List rules) {
		fAdditionalRules = rules;
		updateColors();
    }

}
