/*
 * Highlights #schema# and #table# tags in statement text as a rule for the JFace rule-based
 * scanner. evaluate first requires the character before the token to be whitespace or a delimiter,
 * unless the token starts the document. It then reads a '#' and the characters up to the next
 * whitespace, delimiter or end of input. If that text, without its closing '#', equals schema or
 * table ignoring case, the matching colored token is returned. Otherwise every character read is
 * pushed back, and UNDEFINED lets later rules try.
 */
package com.ibm.is.bpel.ui.statementeditor;

import com.ibm.is.bpel.ui.util.DmaUIUtil;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.Token;

/**
 * Rule for finding schema tags/variables
 */

public class SchemaTableRule implements IRule {

    public static final String COPYRIGHT =
        "\n\nLicensed Material - Property of Acme Vendor\n5724-I66\n\u00a9 Copyright Acme Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
        + "restricted by GSA ADP Schedule Contract with Acme Vendor.\n\n";
	
	/**
	 * Both tokens are built once, from colors given by a new EmbeddedColorProvider, and do not
	 * change after construction.
	 */
	private IToken fSchemaToken;
	private IToken fTableToken;
	
	
	public SchemaTableRule() {
		super();
		
		EmbeddedColorProvider colorProvider = new EmbeddedColorProvider();

		// Set TextAttribute for the Editor
		this.fSchemaToken = new Token(new TextAttribute(colorProvider.getColor(EmbeddedColorProvider.SCHEMATAG)));
		this.fTableToken = new Token(new TextAttribute(colorProvider.getColor(EmbeddedColorProvider.TABLETAG)));
	}

	public IToken evaluate(RuleBasedScanner scanner) {
		int startIndex = scanner.getTokenOffset();
		int charsRead = 0;
		char c ;
		
		StringBuffer tagBuff = new StringBuffer();
		
		if (startIndex != 0) {
			// Make sure that the char before the #schema is a space or delim
			scanner.unread();
			// unread followed by read yields the previous character and leaves the scanner where
			// it was, so charsRead is not touched.
			int prevChar = scanner.read();
			if (!Character.isWhitespace((char) prevChar) && !DmaUIUtil.isDelimiter((char) prevChar)) {
				return Token.UNDEFINED;	
			}
		}		
		
		int c2 = scanner.read();
		charsRead++;
		c = (char)c2;
		if (c == '#') {	
			do {
				c2 = scanner.read();
				charsRead++;
				c = (char)c2;
				// The terminating character, or the char cast of -1 at end of input, is appended
				// as well and removed below.
				tagBuff.append(c);
			} while ((c2 != -1) && !Character.isWhitespace((char) c2) && !DmaUIUtil.isDelimiter((char) c2));
		
			// Remove the last tag (space or delim) char
			tagBuff.deleteCharAt(tagBuff.length()-1);
			// The terminator is pushed back so it is not part of the token; for "#Schema# " the
			// token covers the 8 characters #Schema#, and tagStr becomes schema.
			scanner.unread();
			charsRead--;
			
			// Make sure schema tag is terminated with a # char
			if (tagBuff.length() != 0 && tagBuff.charAt(tagBuff.length()-1) == '#') {
				// Remove the last #
				tagBuff.deleteCharAt(tagBuff.length()-1);
				String tagStr = tagBuff.toString().toLowerCase(); 
				
				if (tagStr.equals("schema")) {
					return this.fSchemaToken;
				}
				else if (tagStr.equals("table")) {
					return this.fTableToken;
				}
			}
		}
		
		// charsRead counts every character still consumed, so undoing them restores the offset for
		// the next rule.
		for (int i=0; i<charsRead; i++) {
			scanner.unread();
		}
		return Token.UNDEFINED;
	}

	/**
	 * @see org.eclipse.jface.text.rules.IRule#evaluate(ICharacterScanner)
	 */
	public IToken evaluate(ICharacterScanner scanner) {
		// The cast means this rule can only be used inside a RuleBasedScanner.
		return evaluate((RuleBasedScanner)scanner);
	}
}
