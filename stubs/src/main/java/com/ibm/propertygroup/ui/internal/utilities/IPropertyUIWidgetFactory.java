/*
 * Stand-in for com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory of WID's property group UI:
 * makes the controls that the property widgets are built of.
 */
package com.ibm.propertygroup.ui.internal.utilities;

import org.eclipse.swt.widgets.Composite;

public interface IPropertyUIWidgetFactory {

	Composite createComposite(Composite parent, int style);
}
