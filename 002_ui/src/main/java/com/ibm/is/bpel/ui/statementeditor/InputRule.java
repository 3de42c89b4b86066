package com.ibm.is.bpel.ui.statementeditor;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TParameter;
import com.ibm.is.bpel.ui.util.DmaUIUtil;

import org.eclipse.jface.text.TextAttribute;
import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.Token;

/**
 * A rule for the sql phrase editor.  This rule checks the yet unresolved
 * sql phrase for input expressions, which look like '#<elementname>#', and uses the editor's input elements registry to look up the element
 * and returns the proper color for that token.
 */
public class InputRule implements IRule {
    public static final String COPYRIGHT =  "\n\nLicensed Material - Property of Example Vendor"     + //$NON-NLS-1$
                                            "\n5724-I66"                                   + //$NON-NLS-1$
                                            "\n© Copyright Example Vendor 2006 - All Rights Reserved." + //$NON-NLS-1$
                                            "\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$
                                            "\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n" //$NON-NLS-1$
														.intern();

	private EmbeddedSqlEditor				fEditor;
	private EmbeddedColorProvider			fColorProvider;

	public InputRule(EmbeddedSqlEditor editor) {
		super();
		fEditor = editor;
		fColorProvider = new EmbeddedColorProvider();
	}
		
	/**
	 * Parses out input elements from sql phrase.
	 */
	public IToken evaluate(ICharacterScanner scanner) {
		return evaluate((StatementScanner) scanner);
	}
	
	public IToken evaluate(StatementScanner scanner) {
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
			//its possible;  keep scanning, there should be a following actual element name and then another '#'
			int next;
			do {
				next = scanner.read();
				readCount++;
				buffer.append((char) next);
			} while (next != -1 && next != '#');
			if (next == -1) {
				//end of statement; not a complete input rule;
				for (int i=0;i<readCount;i++) {
					scanner.unread();
				}
				return Token.UNDEFINED;
			}
			
			//next character should be a delimiter or the end of the statement.
			next = scanner.read();
			scanner.unread();
			if ((next == -1 || DmaUIUtil.isDelimiter((char) next)) && buffer.length() > 1) {
				//found a complete input rule
				//remove trailing '#'
				buffer.deleteCharAt(buffer.length()-1);
				
				//lookup the element in the editor's registry
				Object obj = fEditor.getInputElementsRegistry().get(buffer.toString());
				if (obj instanceof TInputSetReference) {
					return new Token(new TextAttribute(fColorProvider.getColor(EmbeddedColorProvider.SETREF)));
				} else if (obj instanceof TParameter) {
					return new Token(new TextAttribute(fColorProvider.getColor(EmbeddedColorProvider.PARAM)));
				}
			}
		}

		//not an input rule; restore reader
		for (int i=0;i<readCount;i++) {
			scanner.unread();
		}
		return Token.UNDEFINED;
	}
	

}
