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
 * Rule for finding input set references and parameters enclosed in '#' characters
 */

public class InputRule implements IRule {

    public static final String COPYRIGHT =
        "\n\nLicensed Material - Property of Acme Vendor\n5724-I66\n\u00a9 Copyright Acme Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
        + "restricted by GSA ADP Schedule Contract with Acme Vendor.\n\n";
    
    private EmbeddedSqlEditor fEditor;
    private EmbeddedColorProvider fColorProvider;
    
	public InputRule(EmbeddedSqlEditor aEditor) {
		super();
		
		fEditor = aEditor;
		fColorProvider = new EmbeddedColorProvider();
	}

	public IToken evaluate(StatementScanner scanner) {
		int startIndex = scanner.getTokenOffset();
		int charsRead = 0;
		char c ;
		
		StringBuffer tagBuff = new StringBuffer();
		
		if (startIndex != 0) {
			// Make sure that the char before the # is a space or delim
			scanner.unread();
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
				tagBuff.append(c);
			} while ((c2 != -1) && (c2 != '#'));
			
			if (c2 == -1) {
				// Reached end of document, reset scanners position
				for (int i=0; i<charsRead; i++) {
					scanner.unread();
				}
				return Token.UNDEFINED;	
			}
			
			// Make sure the tag is terminated with a delimiter or the end of the document
			int delimChar = scanner.read();
			scanner.unread();			
			if (((delimChar == -1) || DmaUIUtil.isDelimiter((char) delimChar)) && tagBuff.length() > 1) {
				// Remove the last character '#'
				tagBuff.deleteCharAt(tagBuff.length()-1);			
				
				Object object = fEditor.getInputElementsRegistry().get(tagBuff.toString());
				if (object instanceof TInputSetReference) {
				    // Set TextAttribute for the Editor
				    return new Token(new TextAttribute(fColorProvider.getColor(EmbeddedColorProvider.SETREF)));
				}
				else if (object instanceof TParameter) {
				    // Set TextAttribute for the Editor
				    return new Token(new TextAttribute(fColorProvider.getColor(EmbeddedColorProvider.PARAM)));
				}
			}
		}
		
		for (int i=0; i<charsRead; i++) {
			scanner.unread();
		}
		return Token.UNDEFINED;
	}

	public IToken evaluate(ICharacterScanner scanner) {
		return evaluate((StatementScanner)scanner);
	}
}
