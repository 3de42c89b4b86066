/*
 * Supplies text documents for SQL statements and gives each one a plain annotation model, a new
 * AnnotationModel created for every element, whatever that element is.
 */
package com.ibm.is.bpel.ui.statementeditor;

import com.ibm.wbit.bpel.ui.editors.TextDocumentProvider;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.text.source.AnnotationModel;
import org.eclipse.jface.text.source.IAnnotationModel;

/**
 * Document provider that uses a plain annotation model.
 */

public class SqlStatementDocumentProvider extends TextDocumentProvider {

	public static final String COPYRIGHT =  "\n\nLicensed Material - Property of Example Vendor"     + //$NON-NLS-1$
	                                        "\n5724-I66"                                   + //$NON-NLS-1$  
	                                        "\n© Copyright Example Vendor 2006 - All Rights Reserved." + //$NON-NLS-1$
	                                        "\nNote to U.S. Government Users Restricted Rights - Use, duplication or disclosure" + //$NON-NLS-1$
	                                        "\nrestricted by GSA ADP Schedule Contract with Example Vendor.\n\n" //$NON-NLS-1$
	                                            .intern();
	
	/**
	 * The element is not examined, and this override itself throws no CoreException.
	 */
	protected IAnnotationModel createAnnotationModel(Object element) throws CoreException {
        return new AnnotationModel();
    }
	
}
