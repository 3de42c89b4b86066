/*
 * Document provider for SQL statement editors that gives each element a new, empty AnnotationModel
 * in place of the model TextDocumentProvider would create.
 */
package com.ibm.is.bpel.ui.statementeditor;

import com.ibm.wbit.bpel.ui.editors.TextDocumentProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.source.AnnotationModel;
import org.eclipse.jface.text.source.IAnnotationModel;

/**
 * Document provider for SQL statements
 */

public class SqlStatementDocumentProvider extends TextDocumentProvider {

    public static final String COPYRIGHT =
        "\n\nLicensed Material - Property of Acme Vendor\n5724-I66\n\u00a9 Copyright Acme Vendor 2006 - All Rights Reserved.\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n"
        + "restricted by GSA ADP Schedule Contract with Acme Vendor.\n\n";

	public SqlStatementDocumentProvider() {
		super();
	}

	protected IAnnotationModel createAnnotationModel(Object element) throws CoreException {

		// No annotations, just an empty model
		AnnotationModel annotationModel = new AnnotationModel();
		// A fresh model is returned on each call, so documents never share annotations.
		return annotationModel;
	}
}
