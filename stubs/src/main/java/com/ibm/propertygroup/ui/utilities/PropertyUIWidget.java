/*
 * Stand-in for com.ibm.propertygroup.ui.utilities.PropertyUIWidget of WID's property group UI:
 * the widget that shows one property; plug-ins register their own for a property ID.
 */
package com.ibm.propertygroup.ui.utilities;

import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public abstract class PropertyUIWidget {

	protected IPropertyDescriptor propertyDescriptor_;

	protected IPropertyUIWidgetFactory factory_;

	public PropertyUIWidget(IPropertyDescriptor desc, IPropertyUIWidgetFactory factory) {
		propertyDescriptor_ = desc;
		factory_ = factory;
	}

	public abstract void createControl(Composite parent);

	public abstract void update();

	public abstract void update(int eventMask);

	public abstract Control[] getUIControls();

	public abstract Control getDefaultFocusControl();

	public abstract void changeColumnNumber(int i);
}
