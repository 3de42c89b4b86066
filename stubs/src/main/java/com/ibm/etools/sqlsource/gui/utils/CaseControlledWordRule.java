/*
 * Stand-in for IBM's SQL source editor utilities (com.ibm.etools.sqlsource.gui.utils): only the members the plug-in calls.
 */
package com.ibm.etools.sqlsource.gui.utils;

import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.IWordDetector;
import org.eclipse.jface.text.rules.WordRule;

/** A word rule that finds its words in any case, as SQL keywords are written. */
public class CaseControlledWordRule extends WordRule {

	public CaseControlledWordRule(IWordDetector detector, IToken defaultToken) {
		super(detector, defaultToken, true);
	}
}
