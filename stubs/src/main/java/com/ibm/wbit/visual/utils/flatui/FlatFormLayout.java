/*
 * Stand-in for com.ibm.wbit.visual.utils.flatui.FlatFormLayout of WebSphere Integration Developer (WID):
 * lays out the children by their FlatFormData, handing the work on to SWT's FormLayout.
 */
package com.ibm.wbit.visual.utils.flatui;

import java.lang.reflect.Method;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

public class FlatFormLayout extends Layout {

	public int marginWidth = 0;
	public int marginHeight = 0;

	private final FormLayout delegate = new FormLayout();

	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		return (Point) delegate(composite, "computeSize", //$NON-NLS-1$
				new Class[] { Composite.class, int.class, int.class, boolean.class },
				new Object[] { composite, wHint, hHint, flushCache });
	}

	protected void layout(Composite composite, boolean flushCache) {
		delegate(composite, "layout", new Class[] { Composite.class, boolean.class }, //$NON-NLS-1$
				new Object[] { composite, flushCache });
	}

	/** Turns the children's FlatFormData into FormData, then calls the FormLayout's own (protected) method. */
	private Object delegate(Composite composite, String name, Class[] types, Object[] args) {
		for (Control child : composite.getChildren()) {
			if (child.getLayoutData() instanceof FlatFormData) {
				child.setLayoutData(((FlatFormData) child.getLayoutData()).toFormData());
			}
		}
		delegate.marginWidth = marginWidth;
		delegate.marginHeight = marginHeight;
		try {
			Method method = Layout.class.getDeclaredMethod(name, types);
			method.setAccessible(true);
			return method.invoke(delegate, args);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
