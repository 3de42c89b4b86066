package com.ibm.is.bpel.ui.statementeditor;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.IWordDetector;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WordRule;

/**
 * Case insensitive version of the WordRule
 */

public class LowerCaseWordRule extends WordRule implements IRule {

    public static final String COPYRIGHT =
        "\n\nLicensed Material - Property of Acme Vendor\n5724-I66\n\u00a9 Copyright Acme Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
        + "restricted by GSA ADP Schedule Contract with Acme Vendor.\n\n";

    private StringBuffer fBuffer= new StringBuffer();
    
	public LowerCaseWordRule(IWordDetector detector) {
		super(detector);
	}

	/**
	 * Adds a word; words are stored in lowercase so that matching is case-insensitive.
	 */
	public void addWord(String word, IToken token) {
		Assert.isNotNull(word);
		Assert.isNotNull(token);
		
		fWords.put(word.toLowerCase(), token);
	}
	
	public IToken evaluate(ICharacterScanner scanner) {

		int c= scanner.read();
		if (fDetector.isWordStart((char) c)) {
			if (fColumn == UNDEFINED || (fColumn == scanner.getColumn() - 1)) {

				fBuffer.setLength(0);
				do {
					fBuffer.append((char) c);
					c= scanner.read();
				} while (c != ICharacterScanner.EOF && fDetector.isWordPart((char) c));
				scanner.unread();

				IToken token= (IToken) fWords.get(fBuffer.toString().toLowerCase());  // added words are stored in lowercase
				if (token != null)
					return token;

				if (fDefaultToken.isUndefined())
					unreadBuffer(scanner);

				return fDefaultToken;
			}
		}

		scanner.unread();
		return Token.UNDEFINED;	
	}

    /**
     * Returns the characters in the buffer to the scanner.
     *
     * @param scanner the scanner to be used
     */
    protected void unreadBuffer(ICharacterScanner scanner) {   
        for (int i= fBuffer.length() - 1; i >= 0; i--)
            scanner.unread();
    }   
    
}
