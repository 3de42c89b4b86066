/*
 * Callbacks that the embedded SQL editor viewer sends: inherited focus events, clicks on a
 * parameter or an input set reference along with the names already in use, and a notice after each
 * text edit.
 */
package com.ibm.is.bpel.ui.statementeditor;

import com.ibm.bpe.customactivities.dma.model.TInputSetReference;
import com.ibm.bpe.customactivities.dma.model.TParameter;

import java.util.List;

import org.eclipse.swt.events.FocusListener;

public interface IEmbeddedSqlEditorListener extends FocusListener {
		public static final String COPYRIGHT = new StringBuffer()
				.append("\n\nLicensed Material - Property of IBM\n5724-I66\n\u00a9 Copyright IBM Corporation 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n")
				.append("restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern()).toString();
		public void parameterClicked(TParameter parameter, List existingParamNames);
		public void setReferenceClicked(TInputSetReference ref, List existingParamNames);
		public void textChanged();
	    
	}
