package com.ibm.is.bpel.ui.statementeditor;

import com.ibm.is.bpel.ui.util.DmaUIUtil;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.RuleBasedScanner;
import org.eclipse.jface.text.rules.Token;

/**
 * Parser for the '#schema#' and '#table#' tags in the table descriptor, so they can be colored differently.
 */
public class SchemaTableRule implements IRule {

    public static final String COPYRIGHT =  "\n\nLicensed Material - Property of Example Vendor"     + //$NON-NLS-1$
                                            "\n5724-I66"                                   + //$NON-NLS-1$
                                            "\n© Copyright Example Vendor 2006 - All Rights Reserved." + //$NON-NLS-1$
                                            "\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$
                                            "\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n" //$NON-NLS-1$
														.intern();

	private IToken fSchemaToken, fTableToken;

	public SchemaTableRule() {
		super();
		EmbeddedColorProvider cp = new EmbeddedColorProvider();
		fSchemaToken = new Token(new TextAttribute(cp.getColor(EmbeddedColorProvider.SCHEMATAG)));
		fTableToken = new Token(new TextAttribute(cp.getColor(EmbeddedColorProvider.TABLETAG)));
	}
	
	/**
	 * Parses out a '#schema#' or '#table#' tag.
	 */
	public IToken evaluate(RuleBasedScanner scanner) {
		int char0 = scanner.getTokenOffset();
		int char1;
		int readCount = 0;
		
		//get the first character in this token.
		StringBuffer buffer = new StringBuffer();
		if (char0 != 0) {
			//check to make sure the first character is a white space or delimiter, otherwise
			//this is in the middle of a word.
			scanner.unread();
			char1 = scanner.read();
			if (!Character.isWhitespace((char) char1) && !DmaUIUtil.isDelimiter((char) char1)) {
				return Token.UNDEFINED;
			}
		}
		char1 = scanner.read();
		readCount++;
		if ((char) char1 == '#') {
			//its possible;  keep scanning up to the next whitespace or delimiter, the word should end with another '#'
			int next;
			do {
				next = scanner.read();
				readCount++;
				buffer.append((char) next);
			} while (next != -1 && !Character.isWhitespace((char) next) && !DmaUIUtil.isDelimiter((char) next));
			buffer.deleteCharAt(buffer.length()-1);		//remove the character that caused the while() to exit.
			scanner.unread();
			readCount--;
			
			//if the word ends with '#' then we probably have a valid tag
			if ((buffer.length() != 0) && buffer.charAt(buffer.length()-1) == '#') {
				buffer.deleteCharAt(buffer.length() - 1);

				String name = buffer.toString().toLowerCase();
				if (name.equals("schema".toLowerCase())) { //$NON-NLS-1$
					return fSchemaToken;
				}
				if (name.equals("table".toLowerCase())) { //$NON-NLS-1$
					return fTableToken;
				}
			}
		}

		//its not valid; restore reader
		for (int i=0;i<readCount;i++) {
			scanner.unread();
		}
		return Token.UNDEFINED;
	}
	
	public IToken evaluate(ICharacterScanner scanner) {
		return evaluate((RuleBasedScanner) scanner);
	}
}
