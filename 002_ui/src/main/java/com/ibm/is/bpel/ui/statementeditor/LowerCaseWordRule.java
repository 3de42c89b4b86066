package com.ibm.is.bpel.ui.statementeditor;

import org.eclipse.jface.text.Assert;
import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.IWordDetector;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WordRule;

/**
 * Word rule that matches its words case-insensitively. */

public class LowerCaseWordRule extends WordRule implements IRule
{
	public static final String COPYRIGHT = "\n\nLicensed Material - Property of Example Vendor" + //$NON-NLS-1$
			"\n5724-I66" + //$NON-NLS-1$
			"\n© Copyright Example Vendor 2006 - All Rights Reserved." + //$NON-NLS-1$
			"\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$
			"\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n" //$NON-NLS-1$
			.intern();

	/** Buffer used for pattern detection */
	private StringBuffer fBuffer = new StringBuffer();

	/**
	 * Creates a rule which, with the help of an word detector, will return the token
	 * associated with the detected word. If no token has been associated, the scanner
	 * will be rolled back and an undefined token will be returned in order to allow
	 * any subsequent rules to analyze the characters.
	 *
	 * @param detector the word detector to be used by this rule, may not be <code>null</code>
	 *
	 * @see #addWord
	 */
	public LowerCaseWordRule(IWordDetector detector)
	{
		super(detector);
	}

	/**
	 * Adds a word and the token to be returned if it is detected.
	 *
	 * @param word the word this rule will search for, may not be <code>null</code>
	 * @param token the token to be returned if the word has been found, may not be <code>null</code>
	 */
	public void addWord(String word, IToken token)
	{
		Assert.isNotNull(word);
		Assert.isNotNull(token);

		fWords.put(word.toLowerCase(), token);
	}

	/**
	 * @see IRule#evaluate
	 */
	public IToken evaluate(ICharacterScanner scanner)
	{
		int param = scanner.read();
		if (fDetector.isWordStart((char) param))
		{
			if (fColumn == UNDEFINED || (fColumn == scanner.getColumn() - 1))
			{
				fBuffer.setLength(0);
				do
				{
					fBuffer.append((char) param);
					param = scanner.read();
				} while (param != ICharacterScanner.EOF && fDetector.isWordPart((char) param));
				scanner.unread();

				IToken token = (IToken) fWords.get(fBuffer.toString().toLowerCase());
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
	protected void unreadBuffer(ICharacterScanner scanner)
	{
		for (int i = fBuffer.length() - 1; i >= 0; i--)
			scanner.unread();
	}
}
