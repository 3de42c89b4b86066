/*
 * Callback contract with one method, which takes a part type code, a part name and the new value
 * as a string.
 */
package com.ibm.is.bpel.ui.refactor;

public interface IInitialValueChangeListener {
    public static final String COPYRIGHT = "\n\n" + //$NON-NLS-1$
											"Licensed Material - Property of Examplesoft\n" + //$NON-NLS-1$
											"5724-I66\n" +//$NON-NLS-1$
											"© Copyright Examplesoft Ltd. 2006 - All Rights Reserved.\n" +//$NON-NLS-1$
											"Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure\n" +//$NON-NLS-1$
											"restricted by GSA ADP Schedule Contract with Examplesoft Ltd.\n\n".intern(); //$NON-NLS-1$

    /**
     * The interface sets no range for partType and no rule for null values.
     */
    public void initialValueChanged(int partType, String partName, String newValue);
}
